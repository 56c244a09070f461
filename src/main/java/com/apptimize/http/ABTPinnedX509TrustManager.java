/*
 * Decides whether a server's certificate chain is accepted: first by the platform's default X509
 * trust manager, and only if that check throws, by a trust manager built from a JKS keystore that
 * is bundled as a classpath resource. Both managers are built lazily through _getTrustManager and
 * cached in static fields, so the default one is made on first use and the pinned keystore is read
 * only after a default check has failed. _getTrustManager returns the first X509TrustManager
 * offered by the SunX509 factory of the SunJSSE provider, or null if there is none or any step
 * fails. The last two methods expose the trust-manager methods to by-name lookup through the Haxe
 * runtime.
 */
package com.apptimize.http;

import com.apptimize.ABTLogger;

import haxe.NativeStackTrace;
import haxe.java.Lib;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ABTPinnedX509TrustManager extends HxObject implements X509TrustManager
{
	public    ABTPinnedX509TrustManager(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    ABTPinnedX509TrustManager()
	{
		com.apptimize.http.ABTPinnedX509TrustManager.__hx_ctor_apptimize_http_ABTPinnedX509TrustManager(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_http_ABTPinnedX509TrustManager(com.apptimize.http.ABTPinnedX509TrustManager __hx_this)
	{
	}
	
	
	@Override public   X509Certificate[] getAcceptedIssuers()
	{
		return new java.security.cert.X509Certificate[]{};
	}
	
	
	/**
	 * Passing a null keystore makes TrustManagerFactory.init fall back to the platform's default
	 * trust store. If _getTrustManager returns null, the field stays null and the next call tries
	 * again.
	 */
	public static  javax.net.ssl.X509TrustManager getTrustManager()
	{
		if (( com.apptimize.http.ABTPinnedX509TrustManager._defaultTrustManager == null )) 
		{
			com.apptimize.http.ABTPinnedX509TrustManager._defaultTrustManager = com.apptimize.http.ABTPinnedX509TrustManager._getTrustManager(null);
		}
		
		return com.apptimize.http.ABTPinnedX509TrustManager._defaultTrustManager;
	}
	
	
	/**
	 * The keystore is named by an absolute resource path, and the leading slash makes
	 * Class.getResource look it up from the classpath root. If the resource is missing, the null
	 * from getResource fails at openStream and is rethrown below.
	 */
	public static  javax.net.ssl.X509TrustManager getPinnedTrustManager()
	{
		try 
		{
			if (( com.apptimize.http.ABTPinnedX509TrustManager._pinnedTrustManager == null )) 
			{
				// Load the bundled keystore that holds the pinned certificates
				char[] password = new char[com.apptimize.http.ABTPinnedX509TrustManager.KEYSTORE_PASS.length()];
				// KeyStore.load takes the password as a char array, so the constant string is
				// copied into one of exactly its length.
				new java.lang.StringBuilder(com.apptimize.http.ABTPinnedX509TrustManager.KEYSTORE_PASS).getChars(0, com.apptimize.http.ABTPinnedX509TrustManager.KEYSTORE_PASS.length(), ((char[]) (password) ), 0);
				java.io.InputStream keystoreStream = new java.lang.Object().getClass().getResource(haxe.lang.Runtime.toString(com.apptimize.http.ABTPinnedX509TrustManager.KEYSTORE_PATH)).openStream();
				java.security.KeyStore ks = java.security.KeyStore.getInstance("JKS");
				ks.load(((java.io.InputStream) (keystoreStream) ), ((char[]) (password) ));
				keystoreStream.close();
				com.apptimize.http.ABTPinnedX509TrustManager._pinnedTrustManager = com.apptimize.http.ABTPinnedX509TrustManager._getTrustManager(ks);
			}
			
			return com.apptimize.http.ABTPinnedX509TrustManager._pinnedTrustManager;
		}
		catch (Throwable e)
		{
			// Any checked exception from loading the keystore, such as an IO or keystore error,
			// leaves the method wrapped as an unchecked RuntimeException.
			throw (RuntimeException) haxe.Exception.thrown(e);
		}
	}
	
	
	/**
	 * A null keyStore selects the default trust store, and a loaded one makes its certificates the
	 * only trust anchors. The method never throws, because errors are logged and turn into a null
	 * result.
	 */
	public static  X509TrustManager _getTrustManager(java.security.KeyStore keyStore)
	{
		try 
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
			tmf.init(((java.security.KeyStore) (keyStore) ));
			Array<TrustManager> trustManagers = Array.ofNative(((javax.net.ssl.TrustManager[]) (((javax.net.ssl.TrustManager[]) (tmf.getTrustManagers()) )) ));
			// Return the first X509 trust manager the factory provides
			{
				int index = 0;
				while (( index < trustManagers.length )) 
				{
					TrustManager trustManager = trustManagers.__get(index);
					++ index;
					// The factory may list trust managers of other kinds, so only an
					// X509TrustManager can be returned.
					if (Std.isOfType(trustManager, X509TrustManager.class)) 
					{
						return ((javax.net.ssl.X509TrustManager) (trustManager) );
					}
					
				}
				
			}
			
		}
		catch (Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
			Object e = haxe.Exception.caught(ex).unwrap();
			ABTLogger.e(("Failed to get X509 Trust Manager!  Exception: " + Std.string(e)), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.http.ABTPinnedX509TrustManager", "src/apptimize/http/ABTHttpRequestJava.hx", "_getTrustManager"}, new String[]{"lineNumber"}, new double[]{110.0}));
			return null;
		}
		
		// This is reached when the factory offered no X509TrustManager at all.
		return null;
	}
	
	
	@Override public   void checkClientTrusted(X509Certificate[] chain, String authType)
	{
	}
	
	
	/**
	 * Returning normally accepts the chain. A chain signed by a CA that is only in the bundled
	 * keystore makes the default check throw, gets logged at verbose level, and passes the pinned
	 * check. If the pinned manager rejects it too, that CertificateException reaches the caller.
	 */
	@Override public   void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		try 
		{
			com.apptimize.http.ABTPinnedX509TrustManager.getTrustManager().checkServerTrusted(((java.security.cert.X509Certificate[]) (chain) ), ((java.lang.String) (authType) ));
		}
		catch (Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
			// The default trust store rejected the chain, so fall back to the pinned certificates
			ABTLogger.v("Server certificate chain not trusted.  Checking alternative certificates", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.http.ABTPinnedX509TrustManager", "src/apptimize/http/ABTHttpRequestJava.hx", "checkServerTrusted"}, new String[]{"lineNumber"}, new double[]{55.0}));
			com.apptimize.http.ABTPinnedX509TrustManager.getPinnedTrustManager().checkServerTrusted(((java.security.cert.X509Certificate[]) (chain) ), ((java.lang.String) (authType) ));
		}
		
	}
	
	
	public static    java.lang.String KEYSTORE_PASS;
	
	public static    java.lang.String KEYSTORE_PATH;
	
	public static    javax.net.ssl.X509TrustManager _defaultTrustManager;
	
	public static    javax.net.ssl.X509TrustManager _pinnedTrustManager;
	
	
	public static    Object __meta__;
	
	
	/**
	 * The metadata marks checkServerTrusted as overloaded for the Haxe runtime, and the keystore
	 * constants are set here before any instance exists.
	 */
	static
	{
		DynamicObject overloadMeta = new DynamicObject(new String[]{"overload"}, new Object[]{null}, new String[]{}, new double[]{});
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"checkServerTrusted"}, new Object[]{overloadMeta}, new String[]{}, new double[]{});
		com.apptimize.http.ABTPinnedX509TrustManager.__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[]{}, new double[]{});
		KEYSTORE_PASS = "password";
		KEYSTORE_PATH = "/res/apptimize.jks";
	}
	
	
	/**
	 * Each of the three interface methods is returned as a Closure bound to this instance, and
	 * every other name is handled by HxObject.
	 */
	@Override public   Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "checkServerTrusted":
				{
					return new Closure(this, "checkServerTrusted");
				}
				
				
				case "getAcceptedIssuers":
				{
					return new Closure(this, "getAcceptedIssuers");
				}
				
				
				case "checkClientTrusted":
				{
					return new Closure(this, "checkClientTrusted");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * dynargs[0] must hold the chain and dynargs[1] the auth type. A CertificateException thrown
	 * here leaves the method wrapped as a RuntimeException.
	 */
	@Override public   Object __hx_invokeField(String field, Object[] dynargs)
	{
		try
		{
			if (field != null)
			{
				switch (field)
				{
					case "checkClientTrusted":
					{
						this.checkClientTrusted(((X509Certificate[]) (dynargs[0]) ), haxe.lang.Runtime.toString(dynargs[1]));
						return null;
					}
					
					
					case "checkServerTrusted":
					{
						this.checkServerTrusted(((X509Certificate[]) (dynargs[0]) ), haxe.lang.Runtime.toString(dynargs[1]));
						return null;
					}
					
					
					case "getAcceptedIssuers":
					{
						return this.getAcceptedIssuers();
					}
					
					
					default:
					{
						break;
					}
					
				}
			}
			
			return super.__hx_invokeField(field, dynargs);
		}
		catch (Throwable e)
		{
			throw (RuntimeException) haxe.Exception.thrown(e);
		}
	}
	
	
}
