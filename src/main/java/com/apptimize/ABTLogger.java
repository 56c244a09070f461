/*
 * Static logger with numeric levels from verbose at 0 to none at 5. Each level method prints only
 * when logLevel is at or below its own level. c always prints and then throws. Output goes through
 * the Haxe trace function when that is enabled and trace is not routed back here; otherwise it
 * goes to standard output with a prefix. redirectTraceStatements routes Haxe trace calls into the
 * verbose level.
 */
package com.apptimize;

import com.apptimize.util.ABTException;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Std;

public class ABTLogger extends HxObject {
	
	public ABTLogger(EmptyObject empty) {
	}
	
	
	public ABTLogger() {
		ABTLogger.__hx_ctor_apptimize_ABTLogger(this);
	}
	
	
	protected static void __hx_ctor_apptimize_ABTLogger(com.apptimize.ABTLogger me) {
	}
	
	
	/**
	 * Levels rise with severity, so a lower logLevel lets more messages through.
	 */
	public static int LOG_LEVEL_VERBOSE = 0;
	
	public static int LOG_LEVEL_DEBUG = 1;
	
	public static int LOG_LEVEL_INFO = 2;
	
	public static int LOG_LEVEL_WARN = 3;
	
	public static int LOG_LEVEL_ERROR = 4;
	
	public static int LOG_LEVEL_NONE = 5;
	
	/**
	 * Starts at verbose, so every message prints until setLogLevel is called.
	 */
	public static int logLevel = com.apptimize.ABTLogger.LOG_LEVEL_VERBOSE;
	
	public static boolean useTraceForLogging = false;
	
	
	/**
	 * Matching ignores case; any unknown text, such as "warning", gives NONE and silences all
	 * messages. A null string throws.
	 */
	public static int logLevelFromString(String str) {
		String upperStr = str.toUpperCase();
		if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_VERBOSE")) {
			return ABTLogger.LOG_LEVEL_VERBOSE;
		}
		
		else if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_DEBUG")) {
			return ABTLogger.LOG_LEVEL_DEBUG;
		}
		
		else if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_INFO")) {
			return ABTLogger.LOG_LEVEL_INFO;
		}
		
		else if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_WARN")) {
			return ABTLogger.LOG_LEVEL_WARN;
		}
		
		else if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_ERROR")) {
			return ABTLogger.LOG_LEVEL_ERROR;
		}
		
		else if (haxe.lang.Runtime.valEq(upperStr, "LOG_LEVEL_NONE")) {
			return ABTLogger.LOG_LEVEL_NONE;
		}
		
		else {
			return ABTLogger.LOG_LEVEL_NONE;
		}
		
		
	}
	
	
	public static void setLogLevel(int ll) {
		ABTLogger.logLevel = ll;
	}
	
	
	/**
	 * Ignores logLevel, prints the message, then throws it as an exception, so the caller does not
	 * continue.
	 */
	public static void c(String message, Object extra) {
		ABTLogger.log_out(message, extra);
		com.apptimize.util.ABTException.throwException(message);
	}
	
	
	public static void e(String message, Object extra) {
		// With logLevel at WARN (3), e and w print while i, d and v stay silent.
		if (com.apptimize.ABTLogger.logLevel <= com.apptimize.ABTLogger.LOG_LEVEL_ERROR) {
			com.apptimize.ABTLogger.log_out(message, extra);
		}
		
	}
	
	
	public static void w(String message, Object extra) {
		if (com.apptimize.ABTLogger.logLevel <= com.apptimize.ABTLogger.LOG_LEVEL_WARN) {
			com.apptimize.ABTLogger.log_out(message, extra);
		}
		
	}
	
	
	public static void i(String message, Object extra) {
		if (com.apptimize.ABTLogger.logLevel <= com.apptimize.ABTLogger.LOG_LEVEL_INFO) {
			com.apptimize.ABTLogger.log_out(message, extra);
		}
		
	}
	
	
	public static void d(String message, Object extra) {
		if (com.apptimize.ABTLogger.logLevel <= com.apptimize.ABTLogger.LOG_LEVEL_DEBUG) {
			com.apptimize.ABTLogger.log_out(message, extra);
		}
		
	}
	
	
	public static void v(String message, Object extra) {
		if (com.apptimize.ABTLogger.logLevel <= com.apptimize.ABTLogger.LOG_LEVEL_VERBOSE) {
			com.apptimize.ABTLogger.log_out(message, extra);
		}
		
	}
	
	
	public static void log_out(String message, Object extra) {
		// Haxe trace is used only when it does not point back to this class; otherwise trace would
		// call v, which calls log_out again and loops. A fresh Closure is compared by equals, which
		// matches the same class and method name.
		if (com.apptimize.ABTLogger.useTraceForLogging && !haxe.Log.trace.equals(new Closure(com.apptimize.ABTLogger.class, "trace"))) {
			haxe.Log.trace.__hx_invoke2_o(0.0, ((Object) (message) ), 0.0, (extra));
		}
		else {
			// The "Apptimize: " prefix is added only on this path.
			com.apptimize.ABTLogger.traceInternal("Apptimize: " + message, extra);
		}
		
	}
	
	
	public static void redirectTraceStatements() {
		// After this, trace calls reach ABTLogger.trace and then v, so they print only at verbose
		// level.
		haxe.Log.trace = new Closure(com.apptimize.ABTLogger.class, "trace");
	}
	
	
	/**
	 * Ignores extra and writes only str to standard output.
	 */
	public static void traceInternal(Object str, Object extra) {
		System.out.println(str);
	}
	
	
	/**
	 * Passes trace position data as extra, which the standard-output path does not print.
	 */
	public static void trace(Object v, Object p) {
		com.apptimize.ABTLogger.v(haxe.root.Std.string(v), p);
	}
	
	
}
