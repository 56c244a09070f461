// Stand-in for the thx.semver library's Version abstract: the members ABTFilterUtils calls, handed on
// to the Maven package com.github.zafarkhaja:java-semver. Build metadata does not count in comparisons.
package thx.semver._Version;

import com.github.zafarkhaja.semver.Version;

public class Version_Impl_
{
	/**
	 * Throws on a string that is not MAJOR.MINOR.PATCH[-pre][+build].
	 */
	public static java.lang.Object stringToVersion(final java.lang.String text)
	{
		return Version.parse(text);
	}
	
	
	public static boolean equals(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return compare(lhs, rhs) == 0;
	}
	
	
	public static boolean greaterThan(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return compare(lhs, rhs) > 0;
	}
	
	
	public static boolean greaterThanOrEqual(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return compare(lhs, rhs) >= 0;
	}
	
	
	public static boolean lessThan(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return compare(lhs, rhs) < 0;
	}
	
	
	public static boolean lessThanOrEqual(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return compare(lhs, rhs) <= 0;
	}
	
	
	private static int compare(final java.lang.Object lhs, final java.lang.Object rhs)
	{
		return ((Version) lhs).compareToIgnoreBuildMetadata((Version) rhs);
	}
}
