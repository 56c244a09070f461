/*
 * Collects result entries for one user and turns them into a single JSON payload. The constructor
 * copies the user, anonymous, app-key and unique IDs from a filter environment and creates an
 * empty entry list. logEntry appends to that list, and toJSON walks it, asking each entry for its
 * JSON form. The __hx_ methods expose the five data fields and five methods to the Haxe dynamic
 * runtime by name, and fall back to HxObject for any other name.
 */
package com.apptimize.models.results;

import com.apptimize.ABTDataStore;
import com.apptimize.Apptimize;
import com.apptimize.filter.ABTFilterEnvironment;
import com.apptimize.util.ABTInt64Utils;
import com.apptimize.util.ABTJSONUtils;

import haxe._Int64.Int64_Impl_;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;

public class ABTResultLog extends HxObject
{
	/**
	 * Leaves every field null, including entries, so entries must be assigned (for example through
	 * __hx_setField) before logEntry, entryCount or toJSON is called, or they throw
	 * NullPointerException.
	 */
	public ABTResultLog(EmptyObject empty)
	{
	}
	
	public ABTResultLog(ABTFilterEnvironment environment)
	{
		__hx_ctor_apptimize_models_results_ABTResultLog(this, environment);
	}
	
	protected static void __hx_ctor_apptimize_models_results_ABTResultLog(ABTResultLog log, ABTFilterEnvironment environment)
	{
		// A null environment leaves all four IDs null but the log still gets an empty entry list;
		// toJSON then omits "u" but still sets "a", with a null value.
		if (environment != null)
		{
			log.userID = environment.userID;
			log.anonID = environment.anonID;
			log.appkey = environment.appkey;
			log.uniqueID = environment.getUniqueUserID();
		}
		log.entries = new Array<ABTResultEntry>();
	}
	
	
	public Array<ABTResultEntry> entries;
	
	public String userID;
	
	public String anonID;
	
	public String appkey;
	
	/**
	 * Read back through getUniqueUserKey; unlike userID, toJSON does not write it into its output.
	 */
	public String uniqueID;
	
	public  void  logEntry(ABTResultEntry entry) {
		this.entries.push(entry);
	}
	
	public  int  entryCount() {
		return this.entries.length;
	}
	
	public  String  getAppKey() {
		return this.appkey;
	}
	
	public  String  getUniqueUserKey() {
		return this.uniqueID;
	}
	
	public  String  toJSON() {
		// Both references are locals that toJSON fills and reads itself; they act only as mutable
		// holders and are not passed to other code.
		java.util.concurrent.atomic.AtomicReference<StringMap<Object>> json = new java.util.concurrent.atomic.AtomicReference<StringMap<Object>>(null);
		java.util.concurrent.atomic.AtomicReference<Array<Object>> allEntries = new java.util.concurrent.atomic.AtomicReference<Array<Object>>(null);
		{
			allEntries.set(new Array<Object>());
			{
				// Entries are serialized in insertion order, so element i of the "e" array is
				// entry i's JSON representation; an empty log yields an empty "e" array.
				int i = 0;
				Array<ABTResultEntry> logEntries = this.entries;
				while (i < logEntries.length)
				{
					ABTResultEntry entry = logEntries.__get(i);
					
					++i;
					allEntries.get().push(entry.JSONRepresentation());
				}
				
			}
			
		}
		
		{
			json.set(new StringMap<Object>());
			// All six named maps are the same StringMap instance, so every key below lands in one
			// flat object: type, a, g, c, e and v.
			final StringMap<Object> versionMap = json.get();
			
			final StringMap<Object> entriesMap = json.get();
			
			final StringMap<Object> clientTimeMap = json.get();
			
			final StringMap<Object> guidMap = json.get();
			
			final StringMap<Object> appKeyMap = json.get();
			
			final StringMap<Object> typeMap = json.get();
			
			typeMap.set("type","v4");
			appKeyMap.set("a",this.getAppKey());
			guidMap.set("g",ABTDataStore.getServerGUID());
			// Client time is the current wall-clock time in milliseconds, converted to a 64-bit
			// integer and formatted by ABTInt64Utils.
			clientTimeMap.set("c",ABTInt64Utils.toPreprocessedString(Int64_Impl_.fromFloat(Date.now().date.getTimeInMillis())));
			entriesMap.set("e",allEntries.get());
			// For an SDK version X the stored value is the string "Cross Platform X".
			versionMap.set("v",("Cross Platform " + Apptimize.getApptimizeSDKVersion()));
		}
		
		// The "u" key is added only when a user ID is set; a log built without one carries no user
		// key at all.
		if (this.userID != null)
		{
			json.get().set("u",this.userID);
		}
		
		return ABTJSONUtils.stringify(json.get());
	}
	
	
	@SuppressWarnings("unchecked")
	@Override public  Object  __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null)
		{
			// field is checked for null first because a Java switch on a null String throws
			// NullPointerException.
			switch (field)
			{
				case "entries":
				{
					// Only the Array type is checked at runtime; element types are erased, so an
					// array of non-entry values is accepted until an element is used as an
					// ABTResultEntry.
					this.entries = ((Array<ABTResultEntry>) value );
					return value;
				}
				
				case "anonID":
				{
					this.anonID = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "appkey":
				{
					this.appkey = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "userID":
				{
					this.userID = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "uniqueID":
				{
					this.uniqueID = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		// Names not handled above, including method names, fall through to HxObject's handling.
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  Object  __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null)
		{
			switch (field)
			{
				case "entries":
				{
					return this.entries;
				}
				
				case "anonID":
				{
					return this.anonID;
				}
				
				
				case "appkey":
				{
					return this.appkey;
				}
				
				
				case "userID":
				{
					return this.userID;
				}
				
				
				case "uniqueID":
				{
					return this.uniqueID;
				}
				
				
				case "entryCount":
				{
					// Method names yield a Closure bound to this instance, which the runtime can
					// later invoke by name.
					return new Closure(this, "entryCount");
				}
				
				
				case "toJSON":
				{
					return new Closure(this, "toJSON");
				}
				
				
				case "getUniqueUserKey":
				{
					return new Closure(this, "getUniqueUserKey");
				}
				
				
				case "getAppKey":
				{
					return new Closure(this, "getAppKey");
				}
				
				
				case "logEntry":
				{
					return new Closure(this, "logEntry");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  Object  __hx_invokeField(String field, Object[] dynargs) {
		if (field != null)
		{
			switch (field)
			{
				case "entryCount":
				{
					return this.entryCount();
				}
				
				
				case "toJSON":
				{
					return this.toJSON();
				}
				
				
				case "getUniqueUserKey":
				{
					return this.getUniqueUserKey();
				}
				
				
				case "getAppKey":
				{
					return this.getAppKey();
				}
				
				
				case "logEntry":
				{
					// The one argument comes from dynargs[0], so an empty array throws
					// ArrayIndexOutOfBoundsException; null is returned because logEntry is void.
					this.logEntry(((ABTResultEntry) (dynargs[0]) ));
					return null;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void  __hx_getFields(Array<String> baseArr) {
		// Reports only the five data fields, not the methods, then lets the superclass append its
		// own names.
		baseArr.push("uniqueID");
		baseArr.push("appkey");
		baseArr.push("anonID");
		baseArr.push("userID");
		baseArr.push("entries");
		super.__hx_getFields(baseArr);
	}
	
	
}
