// Names the Haxe standard library classes the Java sources call, so that the Haxe compiler
// writes their Java runtime (see gen-runtime.sh); nothing here runs.
import haxe.Exception;
import haxe.Log;
import haxe.NativeStackTrace;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.crypto.BaseCode;
import haxe.crypto.Sha1;
import haxe.ds.IntMap;
import haxe.ds.List;
import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.io.Bytes;
import haxe.io.BytesBuffer;
import haxe.io.Error;
import java.Lib;
import sys.FileSystem;
import sys.io.File;
import sys.thread.Thread;
import EReg;
import Lambda;
import StringTools;
import Date;
import Reflect;
import Type;
import Std;

class ApptimizeRuntime {}
