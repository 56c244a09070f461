/*
 * Routes persistence calls between two backing stores according to a latency level.
 * storageForLatency picks the low-latency store only for ABTPersistence.LOW_LATENCY, and save,
 * load and their object variants forward the key, data, resolved level and callback to the chosen
 * store. clear can target one store or both. sync loads a value at fromLatency, passing an
 * ABTPISmartStorage_sync_52__Fun as the callback; that callback saves the value at toLatency, may
 * delete the high-latency copy, and then calls the caller's callback. Both stores are supplied at
 * construction.
 */
package com.apptimize.support.persistence;

import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTPISmartStorage extends ABTPersistentInterface
{
    /**
     * Leaves both store references null; they must be set through __hx_setField before any call is
     * routed.
     */
    public ABTPISmartStorage(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * The stores are kept as given; one instance may be passed for both levels, and then both
     * levels share the same data.
     */
    public ABTPISmartStorage(ABTPersistentInterface lowLatencyStorage, ABTPersistentInterface highLatencyStorage)
    {
        com.apptimize.support.persistence.ABTPISmartStorage.__hx_ctor_apptimize_support_persistence_ABTPISmartStorage(this, lowLatencyStorage, highLatencyStorage);
    }

    public ABTPersistentInterface _lowLatencyStorage;

    public ABTPersistentInterface _highLatencyStorage;

    protected static void __hx_ctor_apptimize_support_persistence_ABTPISmartStorage(com.apptimize.support.persistence.ABTPISmartStorage __hx_this, ABTPersistentInterface lowLatencyStorage, ABTPersistentInterface highLatencyStorage)
    {
        __hx_this._lowLatencyStorage = lowLatencyStorage;
        __hx_this._highLatencyStorage = highLatencyStorage;
    }

    @Override
    public void save(String key, String data, Object latency, Object sync)
    {
        boolean synchronous = (sync == null) ? (false) : (((java.lang.Boolean) (sync)));
        // A null latency becomes 0, and this resolved int is forwarded so the target receives a
        // concrete level; the sync flag is not forwarded, and null goes in its place.
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        this.storageForLatency(latencyLevel).save(key, data, latencyLevel, null);
    }

    @Override
    public String load(String key, Object latency, Object callback)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // The callback is passed through, so the target store decides when it runs.
        return this.storageForLatency(latencyLevel).load(key, latencyLevel, callback);
    }

    @Override
    public void saveObject(String key, Object data, Object latency, Object sync)
    {
        boolean synchronous = (sync == null) ? (false) : (((java.lang.Boolean) (sync)));
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        this.storageForLatency(latencyLevel).saveObject(key, data, latencyLevel, null);
    }

    @Override
    public Object loadObject(String key, Object latency, Object callback)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        return this.storageForLatency(latencyLevel).loadObject(key, latencyLevel, callback);
    }

    public ABTPersistentInterface storageForLatency(int latency)
    {
        // Only an exact match selects the low-latency store; ALL_LATENCY, HIGH_LATENCY and any
        // unknown number all go to the high-latency store.
        if ((latency == com.apptimize.support.persistence.ABTPersistence.LOW_LATENCY))
        {
            return this._lowLatencyStorage;
        }
        return this._highLatencyStorage;
    }

    @Override
    public void clear(Object latency)
    {
        // A null level defaults to 2. LOW_LATENCY clears only the low store, HIGH_LATENCY only the
        // high store, ALL_LATENCY both, and any other value clears nothing.
        int latencyLevel = (latency == null) ? (2) : (haxe.lang.Runtime.toInt(latency));
        if ((((latencyLevel == com.apptimize.support.persistence.ABTPersistence.LOW_LATENCY)) || ((latencyLevel == com.apptimize.support.persistence.ABTPersistence.ALL_LATENCY))))
        {
            // Each store receives the original level, not its own constant.
            this._lowLatencyStorage.clear(latencyLevel);
        }
        if ((((latencyLevel == com.apptimize.support.persistence.ABTPersistence.HIGH_LATENCY)) || ((latencyLevel == com.apptimize.support.persistence.ABTPersistence.ALL_LATENCY))))
        {
            this._highLatencyStorage.clear(latencyLevel);
        }
    }

    @Override
    public void sync(String key, int fromLatency, int toLatency, Object callback)
    {
        // The actual copy happens inside the callback. Both stores shown here invoke callbacks
        // before load returns, so with them sync finishes before this method returns.
        com.apptimize.support.persistence.ABTPISmartStorage_sync_52__Fun customCallback = new com.apptimize.support.persistence.ABTPISmartStorage_sync_52__Fun(toLatency, fromLatency, callback, this);
        this.loadObject(key, fromLatency, customCallback);
    }

    /**
     * Returns true, so every sync from HIGH_LATENCY removes the source copy; a subclass can
     * override this to keep it.
     */
    public boolean deleteHighLatencyOnSync()
    {
        return true;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (field != null)
        {
        // Sets either store reference by name; any other name goes to the parent.
        switch (field)
        {
                    case "_highLatencyStorage":
                    {
                this._highLatencyStorage = ((ABTPersistentInterface) (value));
                return value;
            }
            
            case "_lowLatencyStorage":
            {
                this._lowLatencyStorage = ((ABTPersistentInterface) (value));
                return value;
            }
            
            default: 
            {
            }
            break;
        }
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean handleProperties, boolean isCheck)
    {
        if (field != null)
        {
        // Returns the stores directly, and returns method names as bound Closures.
        switch (field)
        {
                    case "_highLatencyStorage":
                    {
                return this._highLatencyStorage;
            }
            
            case "_lowLatencyStorage":
            {
                return this._lowLatencyStorage;
            }
            
            case "storageForLatency":
            {
                return new haxe.lang.Closure(this, "storageForLatency");
            }
            
            case "load":
            {
                return new haxe.lang.Closure(this, "load");
            }
            
            case "loadObject":
            {
                return new haxe.lang.Closure(this, "loadObject");
            }
            
            case "save":
            {
                return new haxe.lang.Closure(this, "save");
            }
            
            case "saveObject":
            {
                return new haxe.lang.Closure(this, "saveObject");
            }
            
            case "clear":
            {
                return new haxe.lang.Closure(this, "clear");
            }
            
            case "sync":
            {
                return new haxe.lang.Closure(this, "sync");
            }
            
            case "deleteHighLatencyOnSync":
            {
                return new haxe.lang.Closure(this, "deleteHighLatencyOnSync");
            }
            
            default: 
            {
            }
            break;
        }
        }
        return super.__hx_getField(field, throwErrors, handleProperties, isCheck);
    }

    @Override
    public java.lang.Object __hx_invokeField(String field, java.lang.Object[] dynargs)
    {
        // Dispatches by String hash, then confirms with equals. storageForLatency and
        // deleteHighLatencyOnSync are called directly; methods with optional arguments go through
        // slowCallField.
        switch (field.hashCode())
        {
                    case -1620769077:
                    {
                if (field.equals("deleteHighLatencyOnSync"))
                {
                    return this.deleteHighLatencyOnSync();
                }
                break;
            }
            
            case 94746189:
            case 3327206:
            case 3522941:
            {
                if ((((field.hashCode() == 94746189) && field.equals("clear")) || (((field.hashCode() == 3327206) && field.equals("load")) || (field.hashCode() == 3522941) && field.equals("save"))))
                {
                    return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
                }
                break;
            }
            
            case -333409072:
            {
                if (field.equals("storageForLatency"))
                {
                    // The first argument is converted with Runtime.toInt before the store is
                    // selected.
                    return ((java.lang.Object) (this.storageForLatency(haxe.lang.Runtime.toInt(dynargs[0]))) );
                }
                break;
            }
            
            case 938573596:
            {
                if (field.equals("saveObject"))
                {
                    return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
                }
                break;
            }
            
            case -347172923:
            {
                if (field.equals("loadObject"))
                {
                    return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
                }
                break;
            }
            
            case 3545755:
            {
                if (field.equals("sync"))
                {
                    return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
                }
                break;
            }
            
            default: 
            {
            }
            break;
        }
        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr)
    {
        // Adds both store fields ahead of the inherited names.
        baseArr.push("_highLatencyStorage");
        baseArr.push("_lowLatencyStorage");
        super.__hx_getFields(baseArr);
    }

}
