package com.apptimize.util;

public class ABTUtilGzip
{
	/**
	 * Unpacks gzip data; data that is not gzip throws.
	 */
	public static haxe.io.Bytes decompress(final byte[] data)
	{
		// try-with-resources closes the stream even when reading throws.
		try ( java.util.zip.GZIPInputStream input = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(data)) )
		{
			return haxe.io.Bytes.ofData(input.readAllBytes());
		}
		catch ( final java.io.IOException ex )
		{
			// Rethrown unchecked, so callers need no throws clause; bad gzip input arrives here
			// too.
			throw new java.io.UncheckedIOException(ex);
		}
	}
}
