/*
 * Keeps key/value pairs in one in-memory StringMap that serves as a persistence backend with no
 * disk access. save and saveObject store a value under a key, or remove the key when the value is
 * null. load and loadObject read the value back and also pass it to an optional callback before
 * returning. clear replaces the whole map. Latency and sync arguments are converted, but they
 * never change which map is used, so the contents last only as long as this instance.
 */
package com.apptimize.support.persistence;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTPICacheStorage extends ABTPersistentInterface
{
    /**
     * Builds the object without running the static initialiser, so cacheMap stays null. cacheMap
     * must be assigned, for example through __hx_setField, before any save, load or clear.
     */
    public ABTPICacheStorage(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * Runs the static initialiser so that cacheMap exists before the first call.
     */
    public ABTPICacheStorage()
    {
        com.apptimize.support.persistence.ABTPICacheStorage.__hx_ctor_apptimize_support_persistence_ABTPICacheStorage(this);
    }

    /**
     * Strings from save and objects from saveObject share this one map, so either method can
     * overwrite a key the other wrote.
     */
    public StringMap cacheMap;

    protected static void __hx_ctor_apptimize_support_persistence_ABTPICacheStorage(com.apptimize.support.persistence.ABTPICacheStorage __hx_this)
    {
        __hx_this.cacheMap = new StringMap();
    }

    @Override
    public void save(String key, String data, Object latency, Object sync)
    {
        // A null sync becomes false and a null latency becomes 0, so callers may omit both.
        boolean synchronous = (sync == null) ? (false) : (((java.lang.Boolean) (sync)));
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // A null value means delete: save("k", null) removes "k" rather than storing null, so
        // later lookups find no entry.
        if ((data != null))
        {
            this.cacheMap.set(key, data);
        }
        else
        {
            this.cacheMap.remove(key);
        }
    }

    @Override
    public void saveObject(String key, Object data, Object latency, Object sync)
    {
        boolean synchronous = (sync == null) ? (false) : (((java.lang.Boolean) (sync)));
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        if ((data != null))
        {
            this.cacheMap.set(key, data);
        }
        else
        {
            this.cacheMap.remove(key);
        }
    }

    @Override
    public Object loadObject(String key, Object latency, Object callback)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // Returns the stored object as it is, whether it came from save or saveObject.
        Object json = this.cacheMap.get(key);
        // The callback runs synchronously with (key, value) in the object slots, before this
        // method returns. The numeric slots get 0 because the values travel in the object slots.
        if ((callback != null))
        {
            ((haxe.lang.Function) (callback)).__hx_invoke2_o(((double) (0)), key, ((double) (0)), json);
        }
        return json;
    }

    @Override
    public String load(String key, Object latency, Object callback)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        Object json = this.cacheMap.get(key);
        if ((callback != null))
        {
            ((haxe.lang.Function) (callback)).__hx_invoke2_o(((double) (0)), key, ((double) (0)), json);
        }
        // The callback receives the raw stored object, but the return value is converted by
        // Runtime.toString, so an object saved through saveObject comes back here in string form.
        return haxe.lang.Runtime.toString(json);
    }

    @Override
    public void clear(Object latency)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // Replaces the map rather than emptying it, so a reference obtained earlier through
        // __hx_getField("cacheMap") still sees the old contents.
        this.cacheMap = new StringMap();
    }

    @Override
    public void sync(String key, int fromLatency, int toLatency, Object callback)
    {
        // With a single map there is nothing to move: sync only reads the key through load and
        // hands the string form to the callback.
        if ((callback != null))
        {
            ((haxe.lang.Function) (callback)).__hx_invoke2_o(((double) (0)), key, ((double) (0)), this.load(key, null, null));
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Assigns a field by name for dynamic callers; cacheMap is handled here and every other
        // name goes to the parent class.
        if (field != null)
        {
        switch (field)
        {
                    case "cacheMap":
                    {
                this.cacheMap = ((StringMap) (value));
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
        // Returns field values directly, and returns method names as a Closure bound to this so
        // the caller can invoke it later.
        if (field != null)
        {
        switch (field)
        {
                    case "cacheMap":
                    {
                return this.cacheMap;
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
            
            default: 
            {
            }
            break;
        }
        }
        return super.__hx_getField(field, throwErrors, handleProperties, isCheck);
    }

    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr)
    {
        // Adds this class's field before the parent's fields, so reflection lists cacheMap
        // together with the inherited names.
        baseArr.push("cacheMap");
        super.__hx_getFields(baseArr);
    }

}
