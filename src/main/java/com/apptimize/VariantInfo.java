/*
 * VariantInfo holds one user's assignment to an experiment variant: variant and experiment ids and
 * names, the experiment type, cycle, phases, the two user ids and a participation flag. Instances
 * come from the full constructor, which hands off to a static initializer, or from
 * initWithVariant, which reads an ABTVariant and sets the participation fields to their starting
 * values. The type enum is worked out once, from the type name, when the object is built, and both
 * are stored. Besides the plain getters, the class answers dynamic access by string name (reads,
 * writes, numeric reads and writes, method calls and field listing), and any name it does not
 * handle goes to the superclass.
 */
package com.apptimize;

public class VariantInfo extends haxe.lang.HxObject
{
	/**
	 * Sets nothing, so every field keeps its Java default: zero, null or false.
	 */
	public    VariantInfo(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Hands all arguments to the static initializer, which does the field assignment.
	 */
	public    VariantInfo(int variantId, java.lang.String variantName, int experimentId, java.lang.String experimentName, java.lang.String experimentTypeName, int cycle, int currentPhase, int participationPhase, java.lang.String userId, java.lang.String anonymousUserId, boolean userHasParticipated)
	{
		com.apptimize.VariantInfo.__hx_ctor_apptimize_VariantInfo(this, variantId, variantName, experimentId, experimentName, experimentTypeName, cycle, currentPhase, participationPhase, userId, anonymousUserId, userHasParticipated);
	}
	
	
	/**
	 * Copies each argument into the given instance with no checks. Only the experiment type is
	 * derived: it comes from experimentTypeName, so a null or unknown name stores Unknown while
	 * the raw name is still kept.
	 */
	protected static   void __hx_ctor_apptimize_VariantInfo(com.apptimize.VariantInfo info, int variantId, java.lang.String variantName, int experimentId, java.lang.String experimentName, java.lang.String experimentTypeName, int cycle, int currentPhase, int participationPhase, java.lang.String userId, java.lang.String anonymousUserId, boolean userHasParticipated)
	{
		info._variantId = variantId;
		info._variantName = variantName;
		info._experimentId = experimentId;
		info._experimentName = experimentName;
		// Example: "Feature-Flag" is lowercased to "feature-flag" and stored as FeatureFlag, while
		// _experimentTypeName keeps "Feature-Flag".
		info._experimentType = com.apptimize.VariantInfo.apptimizeExperimentTypeForString(experimentTypeName);
		info._experimentTypeName = experimentTypeName;
		info._cycle = cycle;
		info._currentPhase = currentPhase;
		info._participationPhase = participationPhase;
		info._userId = userId;
		info._anonymousUserId = anonymousUserId;
		info._userHasParticipated = userHasParticipated;
	}
	
	
	public static   com.apptimize.VariantInfo initWithVariant(com.apptimize.models.ABTVariant variant, java.lang.String userId, java.lang.String anonymousUserId)
	{
		// Always zero here. The variant's own phase goes in as currentPhase, and
		// userHasParticipated starts false.
		int participationPhase = 0;
		// The variant's name, experiment name and type are passed through Runtime.toString to
		// match the String parameters. Argument order must follow the constructor: cycle comes
		// before currentPhase, then participationPhase.
		return new com.apptimize.VariantInfo(variant.getVariantID(), haxe.lang.Runtime.toString(variant.getVariantName()), variant.getExperimentID(), haxe.lang.Runtime.toString(variant.getExperimentName()), haxe.lang.Runtime.toString(variant.getExperimentType()), variant.getCycle(), variant.getPhase(), participationPhase, haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(anonymousUserId), false);
	}
	
	
	// Maps an experiment type name (case-insensitive) to its type; unknown names give Unknown.
	public static   com.apptimize.ApptimizeExperimentType apptimizeExperimentTypeForString(java.lang.String experimentTypeName)
	{
		java.lang.String key = experimentTypeName;
		// A null name skips the switch, which would throw on null, and falls through to Unknown.
		if (key != null)
		{
			// Lowercasing is what makes the match case-insensitive, so "WYSIWYG" reaches the
			// "wysiwyg" case and gives Visual.
			key = key.toLowerCase();
			// Four names share one result: "variables", "int-value", "double-value" and
			// "string-value" all give DynamicVariables.
			switch (key)
			{
				case "variables":
				{
					return com.apptimize.ApptimizeExperimentType.DynamicVariables;
				}
				
				
				case "wysiwyg":
				{
					return com.apptimize.ApptimizeExperimentType.Visual;
				}
				
				
				case "code-block":
				{
					return com.apptimize.ApptimizeExperimentType.CodeBlock;
				}
				
				
				case "int-value":
				{
					return com.apptimize.ApptimizeExperimentType.DynamicVariables;
				}
				
				
				case "double-value":
				{
					return com.apptimize.ApptimizeExperimentType.DynamicVariables;
				}
				
				
				case "feature-config":
				{
					return com.apptimize.ApptimizeExperimentType.FeatureVariables;
				}
				
				
				case "string-value":
				{
					return com.apptimize.ApptimizeExperimentType.DynamicVariables;
				}
				
				
				case "feature-flag":
				{
					return com.apptimize.ApptimizeExperimentType.FeatureFlag;
				}
				
				
				default:
					break;
			}
		}
		
		// Reached for null or any unmatched name, such as "code block" written with a space.
		return com.apptimize.ApptimizeExperimentType.Unknown;
	}
	
	
	public  int _variantId;
	
	public  java.lang.String _variantName;
	
	public  int _experimentId;
	
	public  java.lang.String _experimentName;
	
	/**
	 * Derived from _experimentTypeName only at construction. A later write to either field through
	 * __hx_setField leaves the other unchanged.
	 */
	public  com.apptimize.ApptimizeExperimentType _experimentType;
	
	public  java.lang.String _experimentTypeName;
	
	public  int _currentPhase;
	
	/**
	 * Set to 0 by initWithVariant. It differs from _currentPhase, which comes from the variant.
	 */
	public  int _participationPhase;
	
	public  int _cycle;
	
	public  java.lang.String _userId;
	
	public  java.lang.String _anonymousUserId;
	
	/**
	 * No getter is shown for this flag. It is read and written only through the dynamic field
	 * methods.
	 */
	public  boolean _userHasParticipated;
	
	public   int getVariantId()
	{
		return this._variantId;
	}
	
	
	public   java.lang.String getVariantName()
	{
		return this._variantName;
	}
	
	
	public   int getExperimentId()
	{
		return this._experimentId;
	}
	
	
	public   java.lang.String getExperimentName()
	{
		return this._experimentName;
	}
	
	
	public   com.apptimize.ApptimizeExperimentType getExperimentType()
	{
		return this._experimentType;
	}
	
	
	public   java.lang.String getExperimentTypeName()
	{
		return this._experimentTypeName;
	}
	
	
	public   int getCurrentPhase()
	{
		return this._currentPhase;
	}
	
	
	public   int getParticipationPhase()
	{
		return this._participationPhase;
	}
	
	
	public   int getCycle()
	{
		return this._cycle;
	}
	
	
	public   java.lang.String getUserId()
	{
		return this._userId;
	}
	
	
	public   java.lang.String getAnonymousUserId()
	{
		return this._anonymousUserId;
	}
	
	
	// Reflection setter for the numeric fields; other names go to the superclass.
	@Override public   double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_variantId":
				{
					// The cast drops the fraction, so 3.9 is stored as 3. The method still returns
					// the original double, 3.9.
					this._variantId = ((int) (value) );
					return value;
				}
				
				
				case "_cycle":
				{
					this._cycle = ((int) (value) );
					return value;
				}
				
				
				case "_currentPhase":
				{
					this._currentPhase = ((int) (value) );
					return value;
				}
				
				
				case "_participationPhase":
				{
					this._participationPhase = ((int) (value) );
					return value;
				}
				
				
				case "_experimentId":
				{
					this._experimentId = ((int) (value) );
					return value;
				}
				
				
				default:
					break;
			}
		}
		
		// Unmatched names, and every non-numeric field such as _userId, go to the superclass.
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	// Reflection setter for all declared fields; other names go to the superclass.
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_variantId":
				{
					// Runtime.toInt converts the dynamic value to an int before storing it.
					this._variantId = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "_cycle":
				{
					this._cycle = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "_currentPhase":
				{
					this._currentPhase = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "_participationPhase":
				{
					this._participationPhase = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "_experimentId":
				{
					this._experimentId = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "_experimentName":
				{
					this._experimentName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_experimentType":
				{
					// A plain cast, so a value that is not an ApptimizeExperimentType throws
					// ClassCastException. _experimentTypeName is not updated to match.
					this._experimentType = ((com.apptimize.ApptimizeExperimentType) (value) );
					return value;
				}
				
				
				case "_userId":
				{
					this._userId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_experimentTypeName":
				{
					this._experimentTypeName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_anonymousUserId":
				{
					this._anonymousUserId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_userHasParticipated":
				{
					// The value is cast to Boolean before conversion, so a non-Boolean value
					// throws ClassCastException.
					this._userHasParticipated = haxe.lang.Runtime.toBool(((java.lang.Boolean) (value) ));
					return value;
				}
				
				
				case "_variantName":
				{
					this._variantName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				default:
					break;
			}
		}
		
		// Names not declared in this class go to the superclass with the same flags.
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	// Reflection getter: fields return their values, getters return bound closures.
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "getAnonymousUserId":
				{
					// Each lookup builds a new Closure bound to this instance and the method name.
					return new haxe.lang.Closure(this, "getAnonymousUserId");
				}
				
				
				case "getExperimentType":
				{
					return new haxe.lang.Closure(this, "getExperimentType");
				}
				
				
				case "getCurrentPhase":
				{
					return new haxe.lang.Closure(this, "getCurrentPhase");
				}
				
				
				case "getCycle":
				{
					return new haxe.lang.Closure(this, "getCycle");
				}
				
				
				case "getExperimentName":
				{
					return new haxe.lang.Closure(this, "getExperimentName");
				}
				
				
				case "getExperimentTypeName":
				{
					return new haxe.lang.Closure(this, "getExperimentTypeName");
				}
				
				
				case "getParticipationPhase":
				{
					return new haxe.lang.Closure(this, "getParticipationPhase");
				}
				
				
				case "getUserId":
				{
					return new haxe.lang.Closure(this, "getUserId");
				}
				
				
				case "getVariantName":
				{
					return new haxe.lang.Closure(this, "getVariantName");
				}
				
				
				case "getVariantId":
				{
					return new haxe.lang.Closure(this, "getVariantId");
				}
				
				
				case "getExperimentId":
				{
					return new haxe.lang.Closure(this, "getExperimentId");
				}
				
				
				case "_variantId":
				{
					// The int is boxed to an Integer, since the method returns Object.
					return this._variantId;
				}
				
				
				case "_cycle":
				{
					return this._cycle;
				}
				
				
				case "_currentPhase":
				{
					return this._currentPhase;
				}
				
				
				case "_participationPhase":
				{
					return this._participationPhase;
				}
				
				
				case "_experimentId":
				{
					return this._experimentId;
				}
				
				
				case "_userId":
				{
					return this._userId;
				}
				
				
				case "_experimentName":
				{
					return this._experimentName;
				}
				
				
				case "_experimentType":
				{
					return this._experimentType;
				}
				
				
				case "_experimentTypeName":
				{
					return this._experimentTypeName;
				}
				
				
				case "_anonymousUserId":
				{
					return this._anonymousUserId;
				}
				
				
				case "_userHasParticipated":
				{
					return this._userHasParticipated;
				}
				
				
				case "_variantName":
				{
					return this._variantName;
				}
				
				
				default:
					break;
			}
		}
		
		// Unknown names go to the superclass along with throwErrors and isCheck, which decide how
		// a missing field is reported there.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	// Reflection getter for the numeric fields.
	@Override public   double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_variantId":
				{
					// Widening an int to double is exact, so 7 comes back as 7.0.
					return ((double) (this._variantId) );
				}
				
				
				case "_cycle":
				{
					return ((double) (this._cycle) );
				}
				
				
				case "_currentPhase":
				{
					return ((double) (this._currentPhase) );
				}
				
				
				case "_participationPhase":
				{
					return ((double) (this._participationPhase) );
				}
				
				
				case "_experimentId":
				{
					return ((double) (this._experimentId) );
				}
				
				
				default:
					break;
			}
		}
		
		// String and enum fields such as _variantName are not handled here and go to the
		// superclass.
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	// Reflection call of the getters by name.
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "getAnonymousUserId":
				{
					// dynargs is ignored because every getter here takes no arguments. Int results
					// come back boxed.
					return this.getAnonymousUserId();
				}
				
				
				case "getExperimentType":
				{
					return this.getExperimentType();
				}
				
				
				case "getCurrentPhase":
				{
					return this.getCurrentPhase();
				}
				
				
				case "getCycle":
				{
					return this.getCycle();
				}
				
				
				case "getExperimentName":
				{
					return this.getExperimentName();
				}
				
				
				case "getExperimentTypeName":
				{
					return this.getExperimentTypeName();
				}
				
				
				case "getParticipationPhase":
				{
					return this.getParticipationPhase();
				}
				
				
				case "getUserId":
				{
					return this.getUserId();
				}
				
				
				case "getVariantName":
				{
					return this.getVariantName();
				}
				
				
				case "getVariantId":
				{
					return this.getVariantId();
				}
				
				
				case "getExperimentId":
				{
					return this.getExperimentId();
				}
				
				
				default:
					break;
			}
		}
		
		// Setters and other unmatched names go to the superclass.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Adds only data field names, not getter names, to the caller's array in place. They go in
		// reverse of their declaration order.
		baseArr.push("_userHasParticipated");
		baseArr.push("_anonymousUserId");
		baseArr.push("_userId");
		baseArr.push("_cycle");
		baseArr.push("_participationPhase");
		baseArr.push("_currentPhase");
		baseArr.push("_experimentTypeName");
		baseArr.push("_experimentType");
		baseArr.push("_experimentName");
		baseArr.push("_experimentId");
		baseArr.push("_variantName");
		baseArr.push("_variantId");
		{
			// Runs after the names above, so this class's fields come before the superclass's in
			// baseArr.
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
