/*
 * Keeps a map of named property values behind a per-instance lock. The constructor creates the
 * lock and the map, then runs setPropertyDefaults while holding the lock; that method is empty
 * here and open to subclasses. Every read and write takes PROPERTYLOCK, does one map operation,
 * and releases the lock on both the normal and the exception path, rethrowing any error only after
 * release. The __hx_ overrides let the Haxe runtime reach the two fields and the five methods by
 * name.
 */
package com.apptimize.support.properties;

public class ABTProperties extends haxe.lang.HxObject
{
	/**
	 * Leaves PROPERTYLOCK and availableProperties null, so both must be assigned before any lookup
	 * or write runs, since those start with PROPERTYLOCK.acquire().
	 */
	public ABTProperties(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTProperties()
	{
		com.apptimize.support.properties.ABTProperties.__hx_ctor_apptimize_support_properties_ABTProperties(this);
	}
	
	
	protected static void __hx_ctor_apptimize_support_properties_ABTProperties(com.apptimize.support.properties.ABTProperties properties)
	{
		properties.PROPERTYLOCK = com.apptimize.util.ABTDataLock.getNewLock("property_lock");
		properties.availableProperties = new haxe.ds.StringMap<>();
		// setPropertyDefaults runs with the lock already held by this thread, so an override that
		// calls setProperty takes the same lock a second time.
		properties.PROPERTYLOCK.acquire();
		try
		{
			properties.availableProperties = new haxe.ds.StringMap<>();
			properties.setPropertyDefaults();
		}
		catch ( final java.lang.Throwable e )
		{
			// A throw skips the normal release below, so this path releases the lock itself. It
			// also records the stack trace, unwraps the original error value and rethrows it as a
			// Haxe exception.
			haxe.NativeStackTrace.exception.set(e);
			final java.lang.Object error = haxe.Exception.caught(e).unwrap();
			properties.PROPERTYLOCK.release(); //release lock before throwing
			throw ((RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		properties.PROPERTYLOCK.release();
	}
	
	
	/**
	 * Guards availableProperties; it is public, so the dynamic setter can replace it.
	 */
	public com.apptimize.util.PlatformLock PROPERTYLOCK;
	/**
	 * Raw map, so values of any type can be stored; a stored null reads the same as a missing key.
	 */
	public haxe.ds.StringMap                    availableProperties;
	
	
	public void setPropertyDefaults()
	{
	}
	
	/**
	 * True only when a non-null value is stored: a key never set and a key set to null both give
	 * false.
	 */
	public boolean isPropertyAvailable(final java.lang.String key)
	{
		java.lang.Object retVal = null;
		this.PROPERTYLOCK.acquire();
		try
		{
			retVal = ((haxe.ds.StringMap) (this.availableProperties)).get(key);
		}
		catch ( final java.lang.Throwable e )
		{
			haxe.NativeStackTrace.exception.set(e);
			final java.lang.Object error = haxe.Exception.caught(e).unwrap();
			this.PROPERTYLOCK.release(); //release lock before throwing
			throw ((RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		this.PROPERTYLOCK.release();
		return (retVal != null);
	}
	
	
	/**
	 * Returns the stored object uncast, or null when absent; ABTException casts the result to
	 * Boolean, so a non-Boolean under its key fails there.
	 */
	public java.lang.Object valueForProperty(final java.lang.String key)
	{
		java.lang.Object retVal = null;
		this.PROPERTYLOCK.acquire();
		try
		{
			retVal = ((haxe.ds.StringMap) (this.availableProperties)).get(key);
		}
		catch ( final java.lang.Throwable e )
		{
			haxe.NativeStackTrace.exception.set(e);
			final java.lang.Object error = haxe.Exception.caught(e).unwrap();
			this.PROPERTYLOCK.release(); //release lock before throwing
			throw ((RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		this.PROPERTYLOCK.release();
		return retVal;
	}
	
	
	/**
	 * Replaces any earlier value for the name; setting null makes isPropertyAvailable report
	 * false.
	 */
	public void setProperty(final java.lang.String name, final java.lang.Object value)
	{
		this.PROPERTYLOCK.acquire();
		try
		{
			((haxe.ds.StringMap) (this.availableProperties)).set(name, value);
		}
		catch ( final java.lang.Throwable e )
		{
			haxe.NativeStackTrace.exception.set(e);
			final java.lang.Object error = haxe.Exception.caught(e).unwrap();
			this.PROPERTYLOCK.release(); //release lock before throwing
			throw ((RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		this.PROPERTYLOCK.release();
	}
	
	
	/**
	 * Copies entries one at a time through setProperty, so the lock is taken and released once per
	 * key. Another thread can therefore see a partly applied batch, and the argument map itself is
	 * read without this lock.
	 */
	public void setProperties(final haxe.ds.StringMap<java.lang.Object> properties)
	{
		{
			final haxe.ds._StringMap.StringMapKeyIterator<java.lang.Object>
					it            =
					new haxe.ds._StringMap.StringMapKeyIterator<>(
							properties
					);
			while ( haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(it, "hasNext", (java.lang.Object[]) null)) )
			{
				final java.lang.String key =
						haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", (java.lang.Object[]) null));
				
				this.setProperty(key, properties.get(key));
			}
		}
	}
	
	
	/**
	 * Assigns the two data fields by name and returns the value; any other name goes to the
	 * parent.
	 */
	@Override
	public java.lang.Object __hx_setField(
			final java.lang.String field,
			final java.lang.Object value,
			final boolean handleProperties
	)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "availableProperties":
				{
					executeDefault = 0;
					this.availableProperties = (haxe.ds.StringMap)
							(((haxe.ds.StringMap) (value)));
					return value;
				}
				
				case "PROPERTYLOCK":
				{
					executeDefault = 0;
					this.PROPERTYLOCK = (com.apptimize.util.PlatformLock) (value);
					return value;
				}
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	/**
	 * Data fields return their current value, method names return a Closure bound to this
	 * instance, and unknown names fall to the parent.
	 */
	@Override
	public java.lang.Object __hx_getField(
			final java.lang.String field,
			final boolean throwErrors,
			final boolean isCheck,
			final boolean handleProperties
	)
	{
		@SuppressWarnings("unused") int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "setPropertyDefaults":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "setPropertyDefaults");
				}
				
				case "availableProperties":
				{
					executeDefault = 0;
					return this.availableProperties;
				}
				
				case "valueForProperty":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "valueForProperty");
				}
				
				case "isPropertyAvailable":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "isPropertyAvailable");
				}
				
				case "setProperties":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "setProperties");
				}
				
				case "setProperty":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "setProperty");
				}
				
				case "PROPERTYLOCK":
				{
					executeDefault = 0;
					return this.PROPERTYLOCK;
				}
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	/**
	 * Calls a method by name, converting the first argument with Runtime.toString.
	 * valueForProperty, isPropertyAvailable, setProperty and setProperties read dynargs[0]
	 * unconditionally, so they need at least one argument, and the void methods return null.
	 */
	@Override
	public java.lang.Object __hx_invokeField(final java.lang.String field, final java.lang.Object[] dynargs)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "setPropertyDefaults":
				{
					executeDefault = 0;
					this.setPropertyDefaults();
					break;
				}
				
				
				case "valueForProperty":
				{
					executeDefault = 0;
					return this.valueForProperty(
							haxe.lang.Runtime.toString(dynargs[0])
					);
				}
				
				
				case "isPropertyAvailable":
				{
					executeDefault = 0;
					return this.isPropertyAvailable(
							haxe.lang.Runtime.toString(dynargs[0])
					);
				}
				
				
				case "setProperties":
				{
					executeDefault = 0;
					this.setProperties(
							((haxe.ds.StringMap) (dynargs[0]))
					);
					break;
				}
				
				
				case "setProperty":
				{
					executeDefault = 0;
					this.setProperty(
							haxe.lang.Runtime.toString(dynargs[0]),
							((java.lang.Object) (dynargs[1]))
					);
					break;
				}
				
			}
		}
		
		
		if ( executeDefault == 1 )
		{
			return super.__hx_invokeField(field, dynargs);
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Lists this class's data fields before the parent adds its own.
	 */
	@Override
	public void __hx_getFields(final haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("PROPERTYLOCK");
		baseArr.push("availableProperties");
		super.__hx_getFields(baseArr);
	}
	
	
}


/*
com.apptimize.support.properties.ABTProperties
*/
