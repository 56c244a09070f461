/*
 * Builds the base record for results data: each entry gets a persisted sequence number, the device
 * clock time in milliseconds and a monotonic timestamp, plus a map of attributes taken from the
 * filter environment's custom and application properties and from the shared internal properties.
 * The constructor holds the creation lock only while the two persisted counters are read,
 * incremented and saved. JSONRepresentation writes these values under short keys. hxSerialize and
 * hxUnserialize write and read the same fields in a fixed order, which subclasses extend by
 * calling super first. The __hx_ methods let the haxe runtime read, set, invoke and list members
 * by name.
 */
package com.apptimize.models.results;

import com.apptimize.models.ABTJSONObject;
import com.apptimize.util.PlatformLock;

import haxe.NativeStackTrace;
import haxe.Serializer;
import haxe.Unserializer;
import haxe._Int64.Int64_Impl_;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

public class ABTResultEntry extends ABTJSONObject
{
	/**
	 * Shared by every entry of every subclass; it is held only around the sequence and timestamp
	 * read-and-save steps in the base initialiser.
	 */
	public static PlatformLock RESULT_ENTRY_CREATION_LOCK = com.apptimize.util.ABTDataLock.getNewLock("result_entry_creation_lock_key");
	public long _id;
	public long _monotonicTimestamp;
	public long _deviceTimestamp;
	public StringMap _userAttributes;
	public StringMap _prefixedAttributes;
	/**
	 * Allocates the object without initialising it, so a subclass can set its own fields and then
	 * run the static initialiser itself.
	 */
	public ABTResultEntry(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	public ABTResultEntry(com.apptimize.filter.ABTFilterEnvironment filterEnvironment)
	{
		com.apptimize.models.results.ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(this, filterEnvironment);
	}
	/**
	 * The sequence number is taken first, then the device time, which _getMonotonicTimestamp may
	 * raise to stay after the last stored value.
	 */
	protected static void __hx_ctor_apptimize_models_results_ABTResultEntry(final com.apptimize.models.results.ABTResultEntry __hx_this, com.apptimize.filter.ABTFilterEnvironment filterEnvironment)
	{
		com.apptimize.models.results.ABTResultEntry.RESULT_ENTRY_CREATION_LOCK.acquire();
		try
		{
			__hx_this._id = __hx_this._getNextSequenceNumber();
			__hx_this._deviceTimestamp = Int64_Impl_.fromFloat(Date.now().date.getTimeInMillis());
			__hx_this._monotonicTimestamp = __hx_this._getMonotonicTimestamp(__hx_this._deviceTimestamp);
		}
		catch(Throwable e)
		{
			NativeStackTrace.exception.set(e);
			final java.lang.Object error = haxe.Exception.caught(e).unwrap();
			// The lock is released before the error is rethrown, so a failed load, parse or save
			// does not leave later entries waiting on it.
			com.apptimize.models.results.ABTResultEntry.RESULT_ENTRY_CREATION_LOCK.release();
			throw ((RuntimeException) haxe.Exception.thrown(error));
		}

		// Attribute gathering runs outside the lock, because it does not touch the persisted
		// counters.
		com.apptimize.models.results.ABTResultEntry.RESULT_ENTRY_CREATION_LOCK.release();
		__hx_this._prefixedAttributes = new StringMap();
		// Custom properties are added only when an environment is given and its
		// availableProperties is non-null; a null environment also skips the application
		// properties below.
		if ((( (( (filterEnvironment != null) ? 1 : ((int) (0)) ) > 0) ? (filterEnvironment.customProperties.availableProperties != null) : (( (filterEnvironment != null) ? 1 : ((int) (0)) ) > 0) ))) 
		{
			filterEnvironment.customProperties.addJSONProperties(__hx_this._prefixedAttributes);
		}

		// Internal properties are added to every entry, including entries built with a null
		// environment.
		com.apptimize.support.properties.ABTInternalProperties.sharedInstance().addJSONProperties(__hx_this._prefixedAttributes);
		if (filterEnvironment != null) 
		{
			filterEnvironment.applicationProperties.addJSONProperties(__hx_this._prefixedAttributes);
		}
	}
	/**
	 * Loads the last saved sequence, adds one, then saves and returns the new value; with nothing
	 * stored the first entry gets 1, then 2, and so on. It takes no lock itself; the constructor
	 * holds the creation lock around the call.
	 */
	public long _getNextSequenceNumber()
	{
		long nextSequence = 0;
		String storedSequence = com.apptimize.support.persistence.ABTPersistence.loadString(com.apptimize.support.persistence.ABTPersistence.kResultEntrySequenceKey, null);
		String sequenceString = storedSequence;
		if ((( (( (sequenceString != null) ? 1 : ((int) (0)) ) > 0) ? true : ((boolean) (false)) ))) 
		{
			nextSequence = (Int64_Impl_.parseString(sequenceString));
		}

		long savedSequence = (nextSequence + 1);
		String valueString = (("" + Std.string(savedSequence)));
		com.apptimize.support.persistence.ABTPersistence.saveString(com.apptimize.support.persistence.ABTPersistence.kResultEntrySequenceKey, valueString, null, null);
		return savedSequence;
	}
	public long _getMonotonicTimestamp(long nowTimestamp)
	{
		long savedLastTimestamp = 0;
		String storedTimestamp = com.apptimize.support.persistence.ABTPersistence.loadString(com.apptimize.support.persistence.ABTPersistence.kResultEntryTimestampKey, null);
		String lastTimestampString = storedTimestamp;
		if ((( (( (lastTimestampString != null) ? 1 : ((int) (0)) ) > 0) ? true : ((boolean) (false)) ))) 
		{
			savedLastTimestamp = (Int64_Impl_.parseString(lastTimestampString));
		}

		// Never return a timestamp that is not after the last stored one
		if (savedLastTimestamp >= nowTimestamp) 
		{
			// For example, with 1000 stored and a clock reading of 990 or 1000, the result is
			// 1001; with a reading of 1500, the value 1500 is kept, saved and returned.
			nowTimestamp = (savedLastTimestamp + 1);
		}

		String valueString = (("" + Std.string(nowTimestamp)));
		com.apptimize.support.persistence.ABTPersistence.saveString(com.apptimize.support.persistence.ABTPersistence.kResultEntryTimestampKey, valueString, null, null);
		return nowTimestamp;
	}
	/**
	 * Long values are written through toPreprocessedString rather than as raw numbers. Null values
	 * are dropped from both attribute maps. The 'ua' key appears only when _userAttributes has
	 * been set, which the constructor never does.
	 */
	public StringMap JSONRepresentation()
	{
		StringMap json = new StringMap();
		json.set("ei", com.apptimize.util.ABTInt64Utils.toPreprocessedString(this._id));
		json.set("mt", com.apptimize.util.ABTInt64Utils.toPreprocessedString(this._monotonicTimestamp));
		json.set("dt", com.apptimize.util.ABTInt64Utils.toPreprocessedString(this._deviceTimestamp));
		json.set("pa", com.apptimize.util.ABTUtilDictionary.filterNullValues(this._prefixedAttributes));
		if ((( (this._userAttributes != null) ? 1 : ((int) (0)) ) > 0)) 
		{
			json.set("ua", com.apptimize.util.ABTUtilDictionary.filterNullValues(this._userAttributes));
		}

		return json;
	}
	/**
	 * hxUnserialize reads in exactly this order: id, monotonic time, device time, user attributes,
	 * prefixed attributes. Subclasses append their fields after this call, so reordering these
	 * lines would break entries that were already stored.
	 */
	public void hxSerialize(Serializer s)
	{
		com.apptimize.util.ABTInt64Utils._serializeInt64(this._id, s);
		com.apptimize.util.ABTInt64Utils._serializeInt64(this._monotonicTimestamp, s);
		com.apptimize.util.ABTInt64Utils._serializeInt64(this._deviceTimestamp, s);
		s.serialize(this._userAttributes);
		s.serialize(this._prefixedAttributes);
	}
	public void hxUnserialize(Unserializer s)
	{
		this._id = com.apptimize.util.ABTInt64Utils._deserializeInt64(s);
		this._monotonicTimestamp = com.apptimize.util.ABTInt64Utils._deserializeInt64(s);
		this._deviceTimestamp = com.apptimize.util.ABTInt64Utils._deserializeInt64(s);
		this._userAttributes = ((StringMap) (s.unserialize()));
		this._prefixedAttributes = ((StringMap) (s.unserialize()));
	}
	/**
	 * Assigns a field by name; long fields are converted with Runtime.toLong, and unknown names
	 * are passed to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "_userAttributes":
			{
				this._userAttributes = ((StringMap) (value));
				return value;
			}
			
			
			case "_monotonicTimestamp":
			{
				this._monotonicTimestamp = ((long) (haxe.lang.Runtime.toLong(value)) );
				return value;
			}
			
			
			case "_id":
			{
				this._id = ((long) (haxe.lang.Runtime.toLong(value)) );
				return value;
			}
			
			
			case "_prefixedAttributes":
			{
				this._prefixedAttributes = ((StringMap) (value));
				return value;
			}
			
			
			case "_deviceTimestamp":
			{
				this._deviceTimestamp = ((long) (haxe.lang.Runtime.toLong(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Returns the field values, or, for method names, a Closure bound to this entry, so dynamic
	 * code can call the method later.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "JSONRepresentation":
			{
				return (new Closure(this, "JSONRepresentation"));
			}
			
			
			case "_userAttributes":
			{
				return this._userAttributes;
			}
			
			
			case "_getMonotonicTimestamp":
			{
				return (new Closure(this, "_getMonotonicTimestamp"));
			}
			
			
			case "hxUnserialize":
			{
				return (new Closure(this, "hxUnserialize"));
			}
			
			
			case "_monotonicTimestamp":
			{
				return this._monotonicTimestamp;
			}
			
			
			case "_id":
			{
				return this._id;
			}
			
			
			case "_getNextSequenceNumber":
			{
				return (new Closure(this, "_getNextSequenceNumber"));
			}
			
			
			case "_prefixedAttributes":
			{
				return this._prefixedAttributes;
			}
			
			
			case "hxSerialize":
			{
				return (new Closure(this, "hxSerialize"));
			}
			
			
			case "_deviceTimestamp":
			{
				return this._deviceTimestamp;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Runs a method by name with its arguments taken from dynargs; void methods break out of the
	 * switch and return null.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs)
	{
		switch ((field == null) ? "" : field)
		{
			case "JSONRepresentation":
			{
				return this.JSONRepresentation();
			}
			
			
			case "_getMonotonicTimestamp":
			{
				return this._getMonotonicTimestamp(((long) (haxe.lang.Runtime.toLong(dynargs[0])) ));
			}
			
			
			case "hxUnserialize":
			{
				this.hxUnserialize(((Unserializer) (dynargs[0]) ));
				break;
			}
			
			
			case "_getNextSequenceNumber":
			{
				return this._getNextSequenceNumber();
			}
			
			
			case "hxSerialize":
			{
				this.hxSerialize(((Serializer) (dynargs[0]) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	/**
	 * Adds this class's field names, then lets the superclass append its own.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("_prefixedAttributes");
		baseArr.push("_userAttributes");
		baseArr.push("_deviceTimestamp");
		baseArr.push("_monotonicTimestamp");
		baseArr.push("_id");
		super.__hx_getFields(baseArr);
	}
	
	
}
