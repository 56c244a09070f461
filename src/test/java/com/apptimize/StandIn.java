package com.apptimize;

import com.apptimize.events.OnApptimizeInitializedListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The stand-in server of a test, serving a data folder of its own, and the library set up against
 * it. One key pair serves the whole test JVM, whose default trust store is pointed at it.
 */
final class StandIn
{
	static final Path KEYS;

	/**
	 * Runs once per JVM. The trust store must be set before the first HTTPS connection, because
	 * the default SSL context reads these properties once.
	 */
	static
	{
		try
		{
			KEYS = Files.createTempDirectory("standin-keys");
			System.setProperty("javax.net.ssl.trustStore", StandInServer.makeKeys(KEYS).toString());
			System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD);
		}
		catch ( Exception ex )
		{
			// If this fails, every later use of StandIn in this JVM fails with
			// NoClassDefFoundError.
			throw new ExceptionInInitializerError(ex);
		}
	}

	final Path data;
	final Path storage;
	StandInServer server;
	int port;

	StandIn(Path folder) throws Exception
	{
		this.data = Files.createDirectories(folder.resolve("data"));
		this.storage = folder.resolve("storage");
		// Port 0 lets the server choose a free port; start reads back the one it bound.
		start(0);
	}

	/**
	 * Tests that restart the server pass the old port, so URLs already given to the library still
	 * reach it.
	 */
	void start(int port) throws Exception
	{
		this.server = new StandInServer(this.data, port, KEYS);
		this.port = this.server.port();
	}

	/** Serves a file of src/test/resources, else of stubs/standin/sample, with its URLs pointed at this server. */
	StandIn serve(String name) throws Exception
	{
		Path file = Path.of("src/test/resources", name);
		String text = Files.readString(Files.exists(file) ? file : Path.of("stubs/standin/sample", name));
		Files.writeString(this.data.resolve(name), text.replace("127.0.0.1:8443", "127.0.0.1:" + this.port));
		return this;
	}

	Map<String, Object> options()
	{
		Map<String, Object> options = new HashMap<>();
		options.put("meta_data_url", "https://127.0.0.1:" + this.port + "/api/metadata/v4/");
		options.put("local_disk_storage_path", this.storage + "/");
		return options;
	}

	/** Sets the library up with these options and waits for the initialized callback. */
	void setup(String appKey, Map<String, Object> options) throws InterruptedException
	{
		CountDownLatch initialized = new CountDownLatch(1);
		// Set before setup so the callback cannot be missed.
		Apptimize.setOnApptimizeInitializedCallback(new OnApptimizeInitializedListener()
		{
			@Override
			public void onApptimizeInitialized()
			{
				initialized.countDown();
			}
		});
		Apptimize.setup(appKey, options);
		// The 20-second limit turns a hang into a failure.
		if ( !initialized.await(20, TimeUnit.SECONDS) )
		{
			throw new AssertionError("not initialized");
		}
	}

	void setup(String appKey) throws InterruptedException
	{
		setup(appKey, options());
	}

	/**
	 * Shuts the library down, clears what a test may have set and stops the server. Work
	 * dispatched before the shutdown may still reach the storage and open it again under this
	 * test's folder: it is given a moment, and the storage is closed again, so the next test opens
	 * its own.
	 */
	void close() throws InterruptedException
	{
		Apptimize.shutdown();
		Thread.sleep(300);
		com.apptimize.support.persistence.ABTPersistence.shutdown();
		// These settings are static. Clearing them keeps, for example, an app version set in one
		// test out of the next test's uploads.
		Apptimize.setAppVersion(null);
		Apptimize.setAppName(null);
		Apptimize.setOnApptimizeInitializedCallback(null);
		Apptimize.setOnParticipatedInExperimentCallback(null);
		Apptimize.setOnParticipationCallback(null);
		Apptimize.setOnMetadataUpdatedCallback(null);
		this.server.stop();
	}
}
