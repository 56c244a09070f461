// Stand-in for the metadata and results servers, which can't be had here: a small HTTPS server on
// 127.0.0.1 that serves the files of a data folder, with a certificate that keytool makes on the spot.
//   GET  <any path>/<appKey>                : <data>/<appKey>.json, gzip-compressed, with an ETag
//                                             (304 when If-None-Match matches, 404 for an unknown key)
//   POST <any path>/server/v4/              : a results upload; kept, printed, answered resultsStatus
//                                             (415 unless its Content-Type is application/json)
//   GET  /api/pilot-groups/?appKey=<appKey> : the JSON list under that key in <data>/pilot-groups.json
// Run: java -cp <classes> standin.StandInServer <data folder> <port> <key folder>; callers trust it with
// -Djavax.net.ssl.trustStore=<key folder>/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer
{
	public static final String PASSWORD = "changeit";

	/** The bodies of the results uploads received, oldest first. */
	public final List<String> results = Collections.synchronizedList(new ArrayList<>());
	/** The status that results uploads are answered with. */
	public volatile int resultsStatus = 200;

	private final Path dataDir;
	private final HttpsServer server;

	public StandInServer(final Path dataDir, final int port, final Path keyDir) throws Exception
	{
		this.dataDir = dataDir;
		final KeyStore keys = KeyStore.getInstance("PKCS12");
		try ( var in = Files.newInputStream(makeKeys(keyDir).resolveSibling("server.p12")) )
		{
			keys.load(in, PASSWORD.toCharArray());
		}
		final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		final SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		this.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		this.server.setHttpsConfigurator(new HttpsConfigurator(context));
		this.server.createContext("/", this::handle);
		this.server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
			final Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}));
		this.server.start();
	}

	public int port()
	{
		return this.server.getAddress().getPort();
	}

	public void stop()
	{
		this.server.stop(0);
	}

	/**
	 * Makes a self-signed key pair for 127.0.0.1 and localhost (server.p12) and a trust store holding
	 * its certificate (truststore.p12) in keyDir, unless they are there already; returns the trust store.
	 */
	public static synchronized Path makeKeys(final Path keyDir) throws Exception
	{
		final Path trustStore = keyDir.resolve("truststore.p12");
		if ( Files.exists(trustStore) )
		{
			return trustStore;
		}
		Files.createDirectories(keyDir);
		final Path serverKeys = keyDir.resolve("server.p12");
		final Path certificate = keyDir.resolve("server.pem");
		Files.deleteIfExists(serverKeys);
		keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-keystore", serverKeys.toString());
		keytool("-exportcert", "-rfc", "-alias", "standin", "-keystore", serverKeys.toString(), "-file", certificate.toString());
		keytool("-importcert", "-noprompt", "-alias", "standin", "-file", certificate.toString(),
				"-keystore", keyDir.resolve("truststore.tmp").toString());
		Files.move(keyDir.resolve("truststore.tmp"), trustStore);
		return trustStore;
	}

	private static void keytool(final String... args) throws Exception
	{
		final List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
		command.addAll(List.of(args));
		command.addAll(List.of("-storetype", "PKCS12", "-storepass", PASSWORD));
		final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if ( process.waitFor() != 0 )
		{
			throw new IllegalStateException("keytool failed: " + output);
		}
	}

	private void handle(final HttpExchange exchange) throws java.io.IOException
	{
		try ( exchange )
		{
			final String path = exchange.getRequestURI().getPath();
			final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if ( "POST".equals(exchange.getRequestMethod()) && path.endsWith("/server/v4/") )
			{
				if ( !"application/json".equals(exchange.getRequestHeaders().getFirst("Content-Type")) )
				{
					send(exchange, 415, new byte[0], null);
					return;
				}
				this.results.add(body);
				System.out.println("stand-in: results upload for " + exchange.getRequestHeaders().getFirst("X-App-Key") + ": " + body);
				send(exchange, this.resultsStatus, new byte[0], null);
			}
			else if ( path.startsWith("/api/pilot-groups/") )
			{
				final String appKey = queryValue(exchange.getRequestURI().getRawQuery(), "appKey");
				final Object groups = haxe.lang.Runtime.getField(new haxe.format.JsonParser(read("pilot-groups.json")).doParse(), appKey, false);
				send(exchange, 200, haxe.format.JsonPrinter.print(groups == null ? new haxe.root.Array<>() : groups, null, null).getBytes(StandardCharsets.UTF_8), null);
			}
			else
			{
				final Path file = this.dataDir.resolve(path.substring(path.lastIndexOf('/') + 1) + ".json");
				if ( !Files.isRegularFile(file) )
				{
					send(exchange, 404, new byte[0], null);
					return;
				}
				final byte[] metadata = Files.readAllBytes(file);
				final String etag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(metadata)) + "\"";
				if ( etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match")) )
				{
					send(exchange, 304, null, etag);
					return;
				}
				final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try ( GZIPOutputStream gzip = new GZIPOutputStream(zipped) )
				{
					gzip.write(metadata);
				}
				send(exchange, 200, zipped.toByteArray(), etag);
			}
		}
		catch ( final Exception ex )
		{
			ex.printStackTrace();
			send(exchange, 500, new byte[0], null);
		}
	}

	private String read(final String name) throws java.io.IOException
	{
		return Files.readString(this.dataDir.resolve(name));
	}

	private static String queryValue(final String query, final String name)
	{
		for ( final String pair : (query == null ? "" : query).split("&") )
		{
			if ( pair.startsWith(name + "=") )
			{
				return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void send(final HttpExchange exchange, final int status, final byte[] body, final String etag) throws java.io.IOException
	{
		if ( etag != null )
		{
			exchange.getResponseHeaders().set("ETag", etag);
		}
		exchange.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
		if ( body != null && body.length > 0 )
		{
			exchange.getResponseBody().write(body);
		}
	}

	public static void main(final String[] args) throws Exception
	{
		final StandInServer server = new StandInServer(Path.of(args[0]), Integer.parseInt(args[1]), Path.of(args[2]));
		System.out.println("stand-in: serving " + args[0] + " on https://127.0.0.1:" + server.port() + "/ (trust store "
				+ Path.of(args[2]).resolve("truststore.p12") + ", password " + PASSWORD + ")");
	}
}
