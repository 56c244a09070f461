/*
 * Persists each key as its own file, named key plus ".data", under a directory read from
 * ABTConfigProperties; the directory is created at construction if it is missing. save writes or
 * deletes that file and records the key in _keys. load reads the file back, returning null if it
 * is absent, and passes the result to an optional callback. clear deletes only the files whose
 * keys are in _keys, which are those saved through this instance since it was built or last
 * cleared. Every file operation runs synchronously through sys.FileSystem and sys.io.File,
 * whatever latency or sync value is passed.
 */
package com.apptimize.support.persistence;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTPIDiskStorage extends ABTPersistentInterface
{
    /**
     * Skips the initialiser, so the path, the extension and _keys stay unset and no directory is
     * created.
     */
    public ABTPIDiskStorage(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public ABTPIDiskStorage()
    {
        com.apptimize.support.persistence.ABTPIDiskStorage.__hx_ctor_apptimize_support_persistence_ABTPIDiskStorage(this);
    }

    /**
     * Each save with data pushes its key, so repeats are possible. For example, saving "a" twice
     * and then deleting it leaves one "a" here; a later clear calls _deleteFile for that "a",
     * finds no file and skips it.
     */
    public Array<java.lang.String> _keys;

    /**
     * Suffix appended to every key to form its file name.
     */
    public String _extension;

    public String _localStoragePath;

    protected static void __hx_ctor_apptimize_support_persistence_ABTPIDiskStorage(com.apptimize.support.persistence.ABTPIDiskStorage __hx_this)
    {
        __hx_this._extension = ".data";
        // This literal is replaced at once by the configured value on the next line, so the
        // configuration decides the directory.
        __hx_this._localStoragePath = "data/apptimize/";
        // The path is joined to the key without a separator, so it must end with one:
        // "data/apptimize/" + "user" + ".data" gives "data/apptimize/user.data".
        __hx_this._localStoragePath = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.LOCAL_DISK_STORAGE_PATH_KEY));
        // Creates the directory before any save, so saveContent never writes into a missing
        // folder.
        if (!(sys.FileSystem.exists(__hx_this._localStoragePath)))
        {
            sys.FileSystem.createDirectory(__hx_this._localStoragePath);
        }
        __hx_this._keys = new Array<String>();
    }

    public String _dataFromDisk(String filename, String path)
    {
        // A null path becomes "", so the file name is resolved relative to the working directory.
        if ((path == null))
        {
            path = "";
        }
        String location = (((path + filename)) + this._extension);
        // A missing file is logged at verbose level and yields null instead of throwing.
        if (sys.FileSystem.exists(location))
        {
            return sys.io.File.getContent(location);
        }
        else
        {
            com.apptimize.ABTLogger.v(((("File not found: " + location)) + ". Unable to load data from disk."), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.support.persistence.ABTPIDiskStorage", "src/apptimize/support/persistence/ABTPIDiskStorage.hx", "_dataFromDisk"}, new String[]{"lineNumber"}, new double[]{30.0}
                        ));
        }
        return null;
    }

    public void _deleteFile(String filename, String path)
    {
        if ((path == null))
        {
            path = "";
        }
        // The existence check lets callers delete keys that were never written without an error.
        if (sys.FileSystem.exists((((path + filename)) + this._extension)))
        {
            sys.FileSystem.deleteFile((((path + filename)) + this._extension));
        }
    }

    @Override
    public void save(String key, String data, Object latency, Object sync)
    {
        boolean synchronous = (sync == null) ? (false) : (((java.lang.Boolean) (sync)));
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // The key becomes part of the file name unchanged, so it must contain only characters that
        // are valid in a file name.
        String location = (((this._localStoragePath + key)) + this._extension);
        if ((data != null))
        {
            // saveContent overwrites any existing file for the key.
            sys.io.File.saveContent(location, data);
            this._keys.push(key);
        }
        else
        {
            // Deletes the file and removes one occurrence of the key from _keys.
            this._deleteFile(key, this._localStoragePath);
            this._keys.remove(key);
        }
    }

    @Override
    public String load(String key, Object latency, Object callback)
    {
        int latencyLevel = (latency == null) ? (0) : (haxe.lang.Runtime.toInt(latency));
        // Reads the disk on every call, so files left by earlier runs still load even though _keys
        // does not list them.
        String json = this._dataFromDisk(key, this._localStoragePath);
        if ((callback != null))
        {
            ((haxe.lang.Function) (callback)).__hx_invoke2_o(((double) (0)), key, ((double) (0)), json);
        }
        return json;
    }

    @Override
    public void clear(Object latency)
    {
        // The latency level is read, but clear always deletes every tracked file.
        int latencyLevel = (latency == null) ? (2) : (haxe.lang.Runtime.toInt(latency));
        {
            int _g = 0;
            Array<java.lang.String> _g1 = this._keys;
            // Walks _keys through the local _g1 and deletes the file for each tracked key;
            // duplicate keys simply find the file already gone.
            while ((_g < _g1.length))
            {
                String key = _g1.__get(_g);
                ++ _g;
                this._deleteFile(key, this._localStoragePath);
            }

        }
        // Resets tracking after the loop. Files never saved through this instance stay on disk.
        this._keys = new Array<String>();
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (field != null)
        {
        switch (field)
        {
                    case "_extension":
                    {
                this._extension = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            case "_keys":
            {
                this._keys = ((Array<java.lang.String>) (value));
                return value;
            }
            
            case "_localStoragePath":
            {
                this._localStoragePath = haxe.lang.Runtime.toString(value);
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
        switch (field)
        {
                    case "_extension":
                    {
                return this._extension;
            }
            
            case "_keys":
            {
                return this._keys;
            }
            
            case "_localStoragePath":
            {
                return this._localStoragePath;
            }
            
            case "_dataFromDisk":
            {
                return new haxe.lang.Closure(this, "_dataFromDisk");
            }
            
            case "_deleteFile":
            {
                return new haxe.lang.Closure(this, "_deleteFile");
            }
            
            case "load":
            {
                return new haxe.lang.Closure(this, "load");
            }
            
            case "save":
            {
                return new haxe.lang.Closure(this, "save");
            }
            
            case "clear":
            {
                return new haxe.lang.Closure(this, "clear");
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
        // Switches on the String hash of the name, then confirms with equals so that names sharing
        // a hash are not mistaken for one another.
        switch (field.hashCode())
        {
                    case -2021382128:
                    {
                if (field.equals("_dataFromDisk"))
                {
                    // When only one argument is given, the second is passed as
                    // Runtime.toString(null).
                    return this._dataFromDisk(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(((dynargs.length > 1) ? dynargs[1] : null)));
                }
                break;
            }
            
            case -1442482330:
            {
                if (field.equals("_deleteFile"))
                {
                    this._deleteFile(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(((dynargs.length > 1) ? dynargs[1] : null)));
                    return null;
                }
                break;
            }
            
            case 94746189:
            case 3327206:
            case 3522941:
            {
                // The three names share this block, so the code re-checks which one actually
                // matched and routes the call through slowCallField, which handles their optional
                // arguments.
                if ((((field.hashCode() == 94746189) && field.equals("clear")) || (((field.hashCode() == 3327206) && field.equals("load")) || (field.hashCode() == 3522941) && field.equals("save"))))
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
        // Adds this class's three fields ahead of the inherited names.
        baseArr.push("_keys");
        baseArr.push("_extension");
        baseArr.push("_localStoragePath");
        super.__hx_getFields(baseArr);
    }

}
