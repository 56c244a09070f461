/*
 * Looks up the value of a named dynamic variable for one app. getValue first lets the shared data
 * store check for metadata updates, then reads that app's metadata. It selects the alterations
 * that apply to an environment built from the filter parameters. It returns the value of the first
 * alteration with the name whose outer and nested types both match the requested types.
 * apptimizeVariableTypeForString turns the alteration's type strings into enum values for that
 * check. The result is null when there is no metadata, when the first alteration with the name is
 * not a value alteration, or when nothing matches.
 */
package com.apptimize;

import com.apptimize.filter.ABTFilterEnvParams;
import com.apptimize.models.ABTAlteration;
import com.apptimize.models.ABTMetadata;
import com.apptimize.models.ABTValueAlteration;
import com.apptimize.models.ABTVariant;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

public class ABTApptimizeVariable extends HxObject {
	
	/**
	 * Builds an instance without calling the shared initializer helper.
	 */
	public ABTApptimizeVariable(EmptyObject empty) {
	}
	
	public ABTApptimizeVariable() {
		ABTApptimizeVariable.__hx_ctor_apptimize_ABTApptimizeVariable(this);
	}
	
	
	protected static void __hx_ctor_apptimize_ABTApptimizeVariable(com.apptimize.ABTApptimizeVariable me) {
	}
	
	
	// Get a dynamic variable value
	public static Object getValue(ABTFilterEnvParams filterEnv, String name, ABTApptimizeVariableType outerTypeCheck, ABTApptimizeVariableType innerTypeCheck) {
		// Runs before the store is read, so any metadata update it starts comes before the lookup.
		ABTDataStore._checkForUpdatedMetadataIfNecessary();
		
		ABTDataStore dataStore = ABTDataStore.sharedInstance();
		Object rv = null;
		String appkey = filterEnv.appkey;
		
		ABTMetadata md = dataStore.getMetaData(appkey);
				
		// An app key with no metadata gives null without logging.
		if (md == null) {
			return rv;
		}
		
		Array alts;
		
		// The order of this array decides which matching alteration wins.
		alts = md.selectAlterationsIntoArray(dataStore.makeEnvironment(filterEnv));
		
		for (int i = 0; i < alts.length; i++) {
			ABTAlteration alt = (ABTAlteration) alts.__get(i);
			
			if (haxe.lang.Runtime.valEq(alt.getKey(), name)) {
				
				ABTValueAlteration valAlt = Std.isOfType(alt, ABTValueAlteration.class) ? (ABTValueAlteration) alt : null;
				
				// A non-value alteration under the name ends the search with null, even if later
				// alterations would match.
				if (valAlt == null) {
					ABTLogger.v("Alteration found for key \"" + alt.getKey() + "\" isn't a value alteration.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.ABTApptimizeVariable", "src/apptimize/ABTApptimizeVariable.hx", "getValue"}, new String[]{"lineNumber"}, new double[]{41.0}));
					return rv;
				}
				else {
					
					// The type string must be non-null, since the mapping lowercases it; only the
					// nested type is checked for null.
					ABTApptimizeVariableType type = com.apptimize.ABTApptimizeVariable.apptimizeVariableTypeForString(valAlt.getType());
					
					ABTApptimizeVariableType innerType = null;
					
					if (valAlt.getNestedType() != null) {
						innerType = com.apptimize.ABTApptimizeVariable.apptimizeVariableTypeForString(valAlt.getNestedType());
					}
					
					
					// A null innerTypeCheck matches only an alteration with no nested type. For
					// example, "list" with nested "int" gives Array and Integer, so a request for
					// Array with null skips it and the search goes on.
					if (type == outerTypeCheck && innerType == innerTypeCheck) {
						ABTVariant variant = valAlt.getVariant();
						
						// The run count goes up for every type match, including one that uses the
						// default value and so returns nothing here.
						ABTDataStore.sharedInstance().incrementVariantRunCount(filterEnv, variant);
						
						// An alteration that uses the default value lets the search go on
						if (!valAlt.useDefaultValue()) {
							rv = valAlt.getValue();
							return rv;
						}
					}
					
					
				}
			}
		}
		
		// Reached when no alteration has the name, when the types differ, or when every match uses
		// the default value.
		ABTLogger.v("No alteration found for dynamic variable \"" + name + "\".", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.ABTApptimizeVariable", "src/apptimize/ABTApptimizeVariable.hx", "getValue"}, new String[]{"lineNumber"}, new double[]{63.0}));
		
		return rv;
	}
	
	
	/**
	 * Matching ignores case, so "List" maps to Array, while an unknown string such as "float" maps
	 * to Invalid.
	 */
	public static ABTApptimizeVariableType apptimizeVariableTypeForString(String str) {
		ABTApptimizeVariableType result = null;
		String lowerStr = str.toLowerCase();
		if (haxe.lang.Runtime.valEq(lowerStr, "string")) {
			result = com.apptimize.ABTApptimizeVariableType.String;
		}
		else if (haxe.lang.Runtime.valEq(lowerStr, "double")) {
			result = com.apptimize.ABTApptimizeVariableType.Double;
		}
		else if (haxe.lang.Runtime.valEq(lowerStr, "int")) {
			result = com.apptimize.ABTApptimizeVariableType.Integer;
		}
		else if (haxe.lang.Runtime.valEq(lowerStr, "boolean")) {
			result = com.apptimize.ABTApptimizeVariableType.Boolean;
		}
		else if (haxe.lang.Runtime.valEq(lowerStr, "list")) {
			result = com.apptimize.ABTApptimizeVariableType.Array;
		}
		else if (haxe.lang.Runtime.valEq(lowerStr, "dictionary")) {
			result = com.apptimize.ABTApptimizeVariableType.Dictionary;
		}
		else {
			result = com.apptimize.ABTApptimizeVariableType.Invalid;
		}
		
		return result;
		
	}
	
	
}
