/*
 * Evaluates filter conditions with three-valued logic: each comparison returns True, False or
 * Unknown rather than a plain boolean. The string, boolean, number and version-string evaluators
 * compare a left value with a right value under a given operator. When input is missing,
 * unparsable or paired with an unsupported operator, they return Unknown, and most of those paths
 * also log a warning. ABTFilterAnd and ABTFilterOr then combine such results so that Unknown
 * spreads through a compound filter instead of being forced to True or False. Every method is
 * static and keeps no shared state, so calls can happen in any order.
 */
package com.apptimize.filter;

import haxe.NativeStackTrace;
import haxe.root.Std;
import haxe.root.Type;

import thx.semver._Version.Version_Impl_;

/**
 * Holds no instance fields; every useful member is static and takes all its inputs as arguments.
 */
public class ABTFilterUtils extends haxe.lang.HxObject
{
	/**
	 * Constructor taking an EmptyObject; it skips the initialisation helper that the no-argument
	 * constructor runs.
	 */
	public ABTFilterUtils(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTFilterUtils()
	{
		// Delegates to the static helper, whose body is empty, so a new instance carries no set-up
		// state.
		com.apptimize.filter.ABTFilterUtils.__hx_ctor_apptimize_filter_ABTFilterUtils(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_filter_ABTFilterUtils(com.apptimize.filter.ABTFilterUtils __hx_this)
	{
	}
	
	
	/**
	 * Three-valued AND. False on either side wins, Unknown beats True, and True results only when
	 * neither side is False or Unknown.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTFilterAnd(com.apptimize.filter.ABTFilterResult lhs, com.apptimize.filter.ABTFilterResult rhs)
	{
		// With lhs True the result is decided by rhs: Unknown gives Unknown, False gives False,
		// and any other rhs returns lhs (True).
		if (( lhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ))
		{
			if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ))
			{
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			else 
			{
				if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ))
				{
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
				}
				else 
				{
					return lhs;
				}
				
			}
			
		}
		else 
		{
			// With lhs Unknown, only a False rhs can settle the result; for example, Unknown AND
			// True stays Unknown.
			if (( lhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ))
			{
				if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ))
				{
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
				}
				else 
				{
					return lhs;
				}
				
			}
			else 
			{
				// Any other lhs, such as False, is returned unchanged, so False AND Unknown is
				// False.
				return lhs;
			}
			
		}
		
	}
	
	
	/**
	 * Three-valued OR. True on either side wins, Unknown beats False, and False results only when
	 * both sides are False.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTFilterOr(com.apptimize.filter.ABTFilterResult lhs, com.apptimize.filter.ABTFilterResult rhs)
	{
		// With lhs Unknown, a False rhs keeps the result Unknown; otherwise rhs is returned, so
		// Unknown OR True is True.
		if (( lhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ))
		{
			if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ))
			{
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			else 
			{
				return rhs;
			}
			
		}
		else 
		{
			// With lhs True, a False or Unknown rhs still yields True; any other rhs is returned
			// as is.
			if (( lhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ))
			{
				if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ))
				{
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
				}
				else 
				{
					if (( rhs ==  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ))
					{
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
					}
					else 
					{
						return rhs;
					}
					
				}
				
			}
			else 
			{
				// For any other lhs, such as False, the result is simply rhs, so False OR Unknown
				// is Unknown.
				return rhs;
			}
			
		}
		
	}
	
	
	/**
	 * Compares the string forms of two values without regard to case, and supports only Equals and
	 * NotEquals.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTEvaluateString(java.lang.Object lhs, com.apptimize.filter.ABTFilterOperator op, java.lang.Object rhs)
	{
		{
			// Both sides start as empty strings and keep that value unless their string form
			// passes the class check below.
			java.lang.String lhsString = "";
			java.lang.String rhsString = "";
			// A null on either side skips comparison entirely and yields Unknown with a warning.
			if (( ( lhs != null )  &&  ( rhs != null ) ))
			{
				// Only a string form whose runtime class is java.lang.String is taken as the
				// operand.
				if (( Type.getClass(haxe.lang.Runtime.toString(lhs)) == java.lang.String.class ))
				{
					lhsString = haxe.lang.Runtime.toString(lhs);
				}
				
				if (( Type.getClass(haxe.lang.Runtime.toString(rhs)) == java.lang.String.class ))
				{
					rhsString = haxe.lang.Runtime.toString(rhs);
				}
				
				// Lowercasing both sides makes the match case-insensitive; for example, "Android"
				// Equals "android" gives True.
				lhsString = lhsString.toLowerCase();
				rhsString = rhsString.toLowerCase();
				// Equality uses the runtime's value equality on the lowercased strings, not
				// reference identity.
				if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorEquals ))
				{
					if (haxe.lang.Runtime.valEq(lhsString, rhsString))
					{
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
					}
					
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
				}
				else 
				{
					if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorNotEquals ))
					{
						if (( ! (haxe.lang.Runtime.valEq(lhsString, rhsString)) ))
						{
							return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
						}
						
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
					}
					else 
					{
						// Ordering operators such as GreaterThan are not defined for strings here,
						// so they produce a warning and Unknown instead of False.
						com.apptimize.ABTLogger.w("String comparison attempted with an invalid operator. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateString"}, new java.lang.String[]{"lineNumber"}, new double[]{729.0}));
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
					}
					
				}
				
			}
			else 
			{
				// The warning carries caller position details (class, file, method) like every
				// other log call in these evaluators.
				com.apptimize.ABTLogger.w("String comparison attempted with null string. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateString"}, new java.lang.String[]{"lineNumber"}, new double[]{709.0}));
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
		}
		
	}
	
	
	/**
	 * Boolean comparison supporting only Equals and NotEquals; true Equals true gives True, and
	 * true NotEquals false gives True.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTEvaluateBool(boolean lhs, com.apptimize.filter.ABTFilterOperator op, boolean rhs)
	{
		// Primitive booleans cannot be null, so the only path to Unknown is an unsupported
		// operator.
		if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorEquals ))
		{
			if (( lhs == rhs ))
			{
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
			}
			
			return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
		}
		else 
		{
			if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorNotEquals ))
			{
				if (( lhs != rhs ))
				{
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
				}
				
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
			}
			else 
			{
				// Any ordering operator falls through to here, is logged, and becomes Unknown.
				com.apptimize.ABTLogger.w("Bool comparison attempted with an invalid operator. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateBool"}, new java.lang.String[]{"lineNumber"}, new double[]{738.0}));
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
		}
		
	}
	
	
	/**
	 * Numeric comparison supporting Equals, NotEquals and the four ordering operators, done on
	 * doubles.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTEvaluateNumber(java.lang.Object lhs, com.apptimize.filter.ABTFilterOperator op, java.lang.Object rhs)
	{
		{
			// These defaults are always overwritten once both operands are non-null.
			double lhsNumber = 0.0;
			double rhsNumber = 0.0;
			// Unlike the string evaluator, a null operand here returns Unknown without logging
			// anything.
			if (( ( lhs != null )  &&  ( rhs != null ) ))
			{
				// Operands whose string form is a java.lang.String are parsed with Std.parseFloat,
				// so "10" becomes 10.0; other operands go through the runtime's double conversion.
				if (( Type.getClass(haxe.lang.Runtime.toString(lhs)) == java.lang.String.class ))
				{
					lhsNumber = Std.parseFloat(haxe.lang.Runtime.toString(lhs));
				}
				else 
				{
					lhsNumber = haxe.lang.Runtime.toDouble(lhs);
				}
				
				if (( Type.getClass(haxe.lang.Runtime.toString(rhs)) == java.lang.String.class ))
				{
					rhsNumber = Std.parseFloat(haxe.lang.Runtime.toString(rhs));
				}
				else 
				{
					rhsNumber = haxe.lang.Runtime.toDouble(rhs);
				}
				
				// Comparisons use plain double operators; for example, lhs "10" GreaterThan rhs
				// 9.5 compares 10.0 > 9.5 and gives True. If parsing yields NaN, every branch
				// below gives False except NotEquals, which gives True.
				if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorEquals ))
				{
					if (( lhsNumber == rhsNumber ))
					{
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
					}
					
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
				}
				else 
				{
					if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorNotEquals ))
					{
						if (( lhsNumber != rhsNumber ))
						{
							return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
						}
						
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
					}
					else 
					{
						if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorGreaterThan ))
						{
							if (( lhsNumber > rhsNumber ))
							{
								return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
							}
							
							return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
						}
						else 
						{
							if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorGreaterThanOrEqual ))
							{
								if (( lhsNumber >= rhsNumber ))
								{
									return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
								}
								
								return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
							}
							else 
							{
								if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorLessThan ))
								{
									if (( lhsNumber < rhsNumber ))
									{
										return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
									}
									
									return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
								}
								else 
								{
									if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorLessThanOrEqual ))
									{
										if (( lhsNumber <= rhsNumber ))
										{
											return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
										}
										
										return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
									}
									else 
									{
										// An operator outside these six is logged and answered
										// with Unknown.
										com.apptimize.ABTLogger.w("Number comparison attempted with an invalid operator. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateNumber"}, new java.lang.String[]{"lineNumber"}, new double[]{770.0}));
										return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
									}
									
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			else 
			{
				// Reached only when lhs or rhs is null.
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
		}
		
	}
	
	
	/**
	 * Compares dotted version strings as semantic versions. lhs is the current value and rhs the
	 * filter value, as the log messages name them.
	 */
	public static   com.apptimize.filter.ABTFilterResult ABTEvaluateVersionString(java.lang.Object lhs, com.apptimize.filter.ABTFilterOperator op, java.lang.Object rhs)
	{
		{
			// A null or empty operand is treated as "0", so a missing version compares as 0.0.0
			// rather than producing Unknown.
			if (( ( lhs == null )  ||  (haxe.lang.Runtime.eq(lhs, "")) ))
			{
				lhs = "0";
			}
			
			if (( ( rhs == null )  ||  (haxe.lang.Runtime.eq(rhs, "")) ))
			{
				rhs = "0";
			}
			
			// The class check runs after the null substitution, so nulls can no longer reach it.
			if (( ( Type.getClass(haxe.lang.Runtime.toString(lhs)) != java.lang.String.class )  ||  ( Type.getClass(haxe.lang.Runtime.toString(rhs)) != java.lang.String.class ) ))
			{
				com.apptimize.ABTLogger.w("Unable to compare versions as values are not strings. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateVersionString"}, new java.lang.String[]{"lineNumber"}, new double[]{788.0}));
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
			java.lang.String lhsString = haxe.lang.Runtime.toString(lhs);
			java.lang.String rhsString = haxe.lang.Runtime.toString(rhs);
			// Each side is split on "." so that the number of components can be counted before
			// parsing.
			haxe.root.Array<java.lang.String> lhsArray = haxe.lang.StringExt.split(lhsString, ".");
			haxe.root.Array<java.lang.String> rhsArray = haxe.lang.StringExt.split(rhsString, ".");
			// Pad both versions to at least major.minor.patch
			int numEntries = lhsArray.length;
			{
				// Appends "0" until there are three components; for example, "2" becomes
				// ["2","0","0"] and "1.5" becomes ["1","5","0"], while four or more parts are left
				// as they are.
				int _g = numEntries;
				while (( _g < 3 ))
				{
					_g = ( _g + 1 );
					lhsArray.push("0");
				}
				
			}
			
			numEntries = rhsArray.length;
			{
				int _g = numEntries;
				while (( _g < 3 ))
				{
					_g = ( _g + 1 );
					rhsArray.push("0");
				}
				
			}
			
			// Rejoining gives strings such as "2.0.0" and "1.5.0", which are what the semver
			// parser receives.
			lhsString = lhsArray.join(".");
			rhsString = rhsArray.join(".");
			java.lang.Object lhsVersion;
			try 
			{
				// Parsing lhs first means a bad lhs is reported and returned as Unknown before rhs
				// is even parsed.
				lhsVersion = Version_Impl_.stringToVersion(lhsString);
			}
			catch (java.lang.Throwable e)
			{
				// The caught throwable is stored in the runtime's native stack-trace slot before
				// the warning is logged; the method then returns Unknown instead of rethrowing.
				NativeStackTrace.exception.set(e);
				com.apptimize.ABTLogger.w(("Unable to validate left (current) version: " + lhsString + ". Filter match is unknown."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateVersionString"}, new java.lang.String[]{"lineNumber"}, new double[]{828.0}));
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
			
			// Parsed the same way as lhs, with its own message naming the right side.
			java.lang.Object rhsVersion;
			try 
			{
				rhsVersion = Version_Impl_.stringToVersion(rhsString);
			}
			catch (java.lang.Throwable e)
			{
				NativeStackTrace.exception.set(e);
				com.apptimize.ABTLogger.w(("Unable to validate right (filter) version: " + rhsString + ". Filter match is unknown."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateVersionString"}, new java.lang.String[]{"lineNumber"}, new double[]{834.0}));
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
			}
			
			
			// Each operator maps to the matching semver comparison; for example, "1.5"
			// GreaterThanOrEqual "1.4.9" compares 1.5.0 with 1.4.9 and gives True.
			if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorEquals ))
			{
				if (Version_Impl_.equals(lhsVersion, rhsVersion))
				{
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
				}
				
				return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
			}
			else 
			{
				if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorNotEquals ))
				{
					if (( ! (Version_Impl_.equals(lhsVersion, rhsVersion)) ))
					{
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
					}
					
					return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
				}
				else 
				{
					// Ordering follows semver precedence rather than string order, so 1.10.0
					// GreaterThan 1.9.0 gives True.
					if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorGreaterThan ))
					{
						if (Version_Impl_.greaterThan(lhsVersion, rhsVersion))
						{
							return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
						}
						
						return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
					}
					else 
					{
						if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorGreaterThanOrEqual ))
						{
							if (Version_Impl_.greaterThanOrEqual(lhsVersion, rhsVersion))
							{
								return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
							}
							
							return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
						}
						else 
						{
							if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorLessThan ))
							{
								if (Version_Impl_.lessThan(lhsVersion, rhsVersion))
								{
									return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
								}
								
								return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
							}
							else 
							{
								if (( op ==  com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorLessThanOrEqual ))
								{
									if (Version_Impl_.lessThanOrEqual(lhsVersion, rhsVersion))
									{
										return  com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ;
									}
									
									return  com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse ;
								}
								else 
								{
									// An unsupported operator is the last Unknown path here, after
									// both versions have parsed successfully.
									com.apptimize.ABTLogger.w("Version comparison attempted with an invalid operator. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterUtils", "src/apptimize/filter/ABTFilter.hx", "ABTEvaluateVersionString"}, new java.lang.String[]{"lineNumber"}, new double[]{846.0}));
									return  com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown ;
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Static metadata object built once when the class loads.
	 */
	public static java.lang.Object __meta__;
	static 
	{
		java.lang.Object tmp = null;
		haxe.lang.DynamicObject tmp1 = new haxe.lang.DynamicObject(new java.lang.String[]{"static"}, new java.lang.Object[]{tmp}, new java.lang.String[0], new double[0]);
		haxe.lang.DynamicObject tmp2 = new haxe.lang.DynamicObject(new java.lang.String[]{"static"}, new java.lang.Object[]{tmp}, new java.lang.String[0], new double[0]);
		haxe.lang.DynamicObject tmp3 = new haxe.lang.DynamicObject(new java.lang.String[]{"static"}, new java.lang.Object[]{tmp}, new java.lang.String[0], new double[0]);
		// Maps ABTEvaluateBool, ABTEvaluateNumber and ABTEvaluateString to entries with a "static"
		// key holding null; ABTEvaluateVersionString has no entry.
		haxe.lang.DynamicObject tmp4 = new haxe.lang.DynamicObject(new java.lang.String[]{"ABTEvaluateBool", "ABTEvaluateNumber", "ABTEvaluateString"}, new java.lang.Object[]{tmp2, tmp3, tmp1}, new java.lang.String[0], new double[0]);
		com.apptimize.filter.ABTFilterUtils.__meta__ = new haxe.lang.DynamicObject(new java.lang.String[]{"statics"}, new java.lang.Object[]{tmp4}, new java.lang.String[0], new double[0]);
	}
	
	
}
