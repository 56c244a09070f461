/*
 * Keeps at most _cacheSize string-keyed values and evicts the key least recently inserted or
 * re-inserted once that limit is passed. Values live in a StringMap, and a parallel key Array
 * records order, oldest at index 0 and newest at the end. Insert, remove and clear change both
 * together under one PlatformLock, which is released on both normal and exceptional exit. A
 * removed, evicted or cleared value can be handed to a caller's callback, either queued on an
 * ABTDispatch or run through dispatchImmediately.
 */
package com.apptimize.util;

import haxe.NativeStackTrace;
import haxe.ds.StringMap;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
    A hash with a maximum size, removing the LRU.
 */
public class ABTLRUCache<T> extends HxObject
{
	public ABTLRUCache(int cacheSize)
	{
		__hx_ctor_apptimize_util_ABTLRUCache(this, cacheSize);
	}
	
	/**
	 * Shared constructor body. It creates the lock before calling clear, because clear acquires
	 * it, and then starts with an empty map and key list, passing no callback.
	 */
	protected static <T_c> void __hx_ctor_apptimize_util_ABTLRUCache(ABTLRUCache<T_c> cache, int cacheSize)
	{
		cache.cacheLock = ABTDataLock.getNewLock("ABTLRUCache_lock");
		cache._cacheSize = cacheSize;
		cache.clear(null, null);
	}
	
	/**
	 * Guards _map and _list. It is not serialized, so initMissingFields recreates it.
	 */
	public volatile PlatformLock cacheLock;
	public volatile StringMap<T> _map;
	/**
	 * Keys in insertion order, oldest first. Insert appends to the end and eviction shifts from
	 * the front.
	 */
	public volatile Array<String> _list;
	/**
	 * Upper bound on the number of keys; insert evicts as soon as _list grows past it.
	 */
	public volatile int _cacheSize;
	
	/**
	 * When callback is set, reports each stored value in oldest-to-newest key order, with delay 0
	 * on dispatch or through dispatchImmediately otherwise. It then swaps in new empty containers.
	 */
	public void clear(haxe.lang.Function callback, com.apptimize.util.ABTDispatch dispatch)
	{
		this.cacheLock.acquire();
		try
		{
			if (callback != null)
			{
				{
					int index = 0;
					Array<String> keys = this._list;
					while (index < keys.length)
					{
						String key = keys.__get(index);
						++index;
						Object value = this._map.get(key);
						ABTLRUCache_clear_33__Fun<T> task = new ABTLRUCache_clear_33__Fun<T>(value, callback);
						if (dispatch != null)
						{
							dispatch.dispatch(task, 0);
						}
						else
						{
							com.apptimize.util.ABTDispatch.dispatchImmediately(task);
						}
					}
				}
			}
			
			// The swap happens only after every task has captured its value from the old map.
			this._list = new Array<String>();
			this._map = new StringMap<T>();
		}
		catch (final Throwable e)
		{
			NativeStackTrace.exception.set(e);
			Object error = haxe.Exception.caught(e).unwrap();
			// Releases the lock before rethrowing so a failing step never leaves it held. The same
			// pattern ends every locked method, with the normal-path release after the try.
			this.cacheLock.release();
			throw (RuntimeException) haxe.Exception.thrown(error);
		}
		
		this.cacheLock.release();
	}
	
	
	/**
	 * Presence means a non-null lookup, so a key stored with a null value reads as absent.
	 */
	public boolean hasKey(String key)
	{
		this.cacheLock.acquire();
		boolean found;
		try
		{
			found = this._map.get(key) != null;
		}
		catch (final Throwable e)
		{
			NativeStackTrace.exception.set(e);
			Object error = haxe.Exception.caught(e).unwrap();
			this.cacheLock.release();
			throw (RuntimeException) haxe.Exception.thrown(error);
		}
		
		this.cacheLock.release();
		return found;
	}
	
	
	/**
	 * Returns null for an absent key. Reading does not move the key in _list, so lookups do not
	 * delay its eviction.
	 */
	public T getValue(String key)
	{
		Object value = null;
		
		this.cacheLock.acquire();
		try
		{
			// hasKey acquires cacheLock again while this thread already holds it, so this relies
			// on the lock allowing re-entry by the same thread.
			if (this.hasKey(key))
			{
				value = this._map.get(key);
			}
		}
		catch (final Throwable e)
		{
			NativeStackTrace.exception.set(e);
			Object error = haxe.Exception.caught(e).unwrap();
			this.cacheLock.release();
			throw (RuntimeException) haxe.Exception.thrown(error);
		}
		
		this.cacheLock.release();
		
		return (T) (value);
	}
	
	/**
	 * A missing key is a no-op and runs no callback. Otherwise the value is reported first and
	 * then the key leaves both containers.
	 */
	public void remove(String key, haxe.lang.Function callback, com.apptimize.util.ABTDispatch dispatch)
	{
		this.cacheLock.acquire();
		try
		{
			if (!this.hasKey(key))
			{
				// This exit returns from inside the try, skipping the final release, so it
				// releases the lock itself.
				this.cacheLock.release();
				return;
			}
			
			if (callback != null)
			{
				Object value = this._map.get(key);
				ABTLRUCache_remove_33__Fun<T> task = new ABTLRUCache_remove_33__Fun<T>(value, callback);
				if (dispatch != null)
				{
					dispatch.dispatch(task, 0);
				}
				else
				{
					com.apptimize.util.ABTDispatch.dispatchImmediately(task);
				}
			}
			
			this._list.remove(key);
			this._map.remove(key);
		}
		catch (final Throwable e)
		{
			NativeStackTrace.exception.set(e);
			Object error = haxe.Exception.caught(e).unwrap();
			this.cacheLock.release();
			throw (RuntimeException) haxe.Exception.thrown(error);
		}
		
		this.cacheLock.release();
	}
	
	
	/**
	 * Example with _cacheSize 2: inserting a, b and c gives [a, b, c]. Since 3 > 2, a is shifted
	 * off, its value goes to callback, and it leaves the map, leaving [b, c]. Re-inserting b then
	 * gives [c, b], so c is evicted next.
	 */
	public void insert(String key, T value, haxe.lang.Function callback, com.apptimize.util.ABTDispatch dispatch)
	{
		this.cacheLock.acquire();
		try
		{
			// An existing key is overwritten and moved to the end; the count is unchanged, so
			// nothing is evicted.
			if (this.hasKey(key))
			{
				this._map.set(key, value);
				this._list.remove(key);
				this._list.push(key);
			}
			else
			{
				this._map.set(key, value);
				this._list.push(key);
				// Only one key was added, so at most one is evicted.
				if (this._list.length > this._cacheSize)
				{
					String lruKey = haxe.lang.Runtime.toString(this._list.shift());
					if (callback != null)
					{
						// The value is read before the map entry is removed below, so the callback
						// still receives it.
						Object evictedValue = this._map.get(lruKey);
						ABTLRUCache_insert_33__Fun<T> task = new ABTLRUCache_insert_33__Fun<T>(evictedValue, callback);
						if (dispatch != null)
						{
							dispatch.dispatch(task, 0);
						}
						else
						{
							com.apptimize.util.ABTDispatch.dispatchImmediately(task);
						}
					}
					
					this._map.remove(lruKey);
				}
			}
		}
		catch (final Throwable e)
		{
			NativeStackTrace.exception.set(e);
			Object error = haxe.Exception.caught(e).unwrap();
			this.cacheLock.release();
			throw (RuntimeException) haxe.Exception.thrown(error);
		}
		
		this.cacheLock.release();
	}
	
	
	/**
	 * Sets no fields, not even cacheLock. initMissingFields or hxUnserialize has to run before any
	 * locked method.
	 */
	public ABTLRUCache(haxe.lang.EmptyObject empty)
	{
	}
	
	/**
	 * Writes _cacheSize, _list and _map as one StringMap, leaving out the lock; hxUnserialize
	 * reads exactly this shape.
	 */
	public  void hxSerialize(haxe.Serializer s)
	{
		haxe.ds.StringMap<Object> map = new haxe.ds.StringMap<Object>();
		map.set("_cacheSize", this._cacheSize);
		map.set("_list", this._list);
		map.set("_map", this._map);
		s.serialize(map);
	}
	
	
	public  void hxUnserialize(haxe.Unserializer u)
	{
		haxe.ds.StringMap<Object> map = ((haxe.ds.StringMap<Object>) (u.unserialize()));
		this._cacheSize = (int) (haxe.lang.Runtime.toInt(map.get("_cacheSize")));
		this._list = ((Array<String>) (map.get("_list")));
		this._map = ((haxe.ds.StringMap<T>) (map.get("_map")));
		// The lock is not in the serialized data, so it is rebuilt here.
		this.initMissingFields();
	}
	
	
	@SuppressWarnings(value="unchecked")
	public  void didUnserialize()
	{
		this.initMissingFields();
	}
	
	
	@SuppressWarnings(value="unchecked")
	public  void initMissingFields()
	{
		// Creates a lock only when none is set, so calling this on a live cache keeps its existing
		// lock.
		if (this.cacheLock == null)
		{
			this.cacheLock = ABTDataLock.getNewLock("ABTLRUCache_lock");
		}
	}
	
	
	/**
	 * A numeric write to _cacheSize is truncated to an int, so 2.9 becomes 2. Other names go to
	 * the superclass.
	 */
	@Override public double __hx_setField_f(String field, double __hx_value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_cacheSize":
				{
					this._cacheSize = (int) (__hx_value);
					return __hx_value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField_f(field, __hx_value, handleProperties);
	}
	
	
	/**
	 * Values are cast without checks, so a value of the wrong type fails with ClassCastException.
	 * Unknown names fall through to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object __hx_value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_cacheSize":
				{
					this._cacheSize = haxe.lang.Runtime.toInt(__hx_value);
					return __hx_value;
				}
				
				
				case "cacheLock":
				{
					this.cacheLock =  (PlatformLock) __hx_value;
					return __hx_value;
				}
				
				
				case "_map":
				{
					this._map = ((haxe.ds.StringMap<T>) (__hx_value));
					return __hx_value;
				}
				
				
				case "_list":
				{
					this._list = ((Array<String>) (__hx_value));
					return __hx_value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField(field, __hx_value, handleProperties);
	}
	
	
	/**
	 * Returns stored fields directly and wraps method names in a Closure bound to this instance.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_cacheSize":
				{
					return this._cacheSize;
				}
				
				
				case "hasKey":
				{
					return new haxe.lang.Closure(this, "hasKey");
				}
				
				
				case "insert":
				{
					return new haxe.lang.Closure(this, "insert");
				}
				
				
				case "hxUnserialize":
				{
					return new haxe.lang.Closure(this, "hxUnserialize");
				}
				
				
				case "remove":
				{
					return new haxe.lang.Closure(this, "remove");
				}
				
				
				case "cacheLock":
				{
					return this.cacheLock;
				}
				
				
				case "initMissingFields":
				{
					return new haxe.lang.Closure(this, "initMissingFields");
				}
				
				
				case "_map":
				{
					return this._map;
				}
				
				
				case "_list":
				{
					return this._list;
				}
				
				
				case "clear":
				{
					return new haxe.lang.Closure(this, "clear");
				}
				
				
				case "hxSerialize":
				{
					return new haxe.lang.Closure(this, "hxSerialize");
				}
				
				
				case "didUnserialize":
				{
					return new haxe.lang.Closure(this, "didUnserialize");
				}
				
				
				case "getValue":
				{
					return new haxe.lang.Closure(this, "getValue");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_cacheSize":
				{
					return (double) (this._cacheSize);
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Missing trailing arguments become null, so insert called with two elements runs with no
	 * callback and no dispatch.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "hasKey":
				{
					return this.hasKey(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "insert":
				{
					this.insert(haxe.lang.Runtime.toString(dynargs[0]), ((T) (dynargs[1])), ((haxe.lang.Function) ((dynargs.length > 2) ? dynargs[2] : null)), ((com.apptimize.util.ABTDispatch) ((dynargs.length > 3) ? dynargs[3] : null)));
					return null;
				}
				
				
				case "hxUnserialize":
				{
					this.hxUnserialize(((haxe.Unserializer) (dynargs[0])));
					return null;
				}
				
				
				case "remove":
				{
					this.remove(haxe.lang.Runtime.toString(dynargs[0]), ((haxe.lang.Function) ((dynargs.length > 1) ? dynargs[1] : null)), ((com.apptimize.util.ABTDispatch) ((dynargs.length > 2) ? dynargs[2] : null)));
					return null;
				}
				
				
				case "initMissingFields":
				{
					this.initMissingFields();
					return null;
				}
				
				
				case "clear":
				{
					this.clear(((haxe.lang.Function) ((dynargs.length > 0) ? dynargs[0] : null)), ((com.apptimize.util.ABTDispatch) ((dynargs.length > 1) ? dynargs[1] : null)));
					return null;
				}
				
				
				case "hxSerialize":
				{
					this.hxSerialize(((haxe.Serializer) (dynargs[0])));
					return null;
				}
				
				
				case "didUnserialize":
				{
					this.didUnserialize();
					return null;
				}
				
				
				case "getValue":
				{
					return this.getValue(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("cacheLock");
		baseArr.push("_map");
		baseArr.push("_list");
		baseArr.push("_cacheSize");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
