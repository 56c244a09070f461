/*
 * Runs Apptimize.shutdown on its own thread, which lets it be registered as a JVM shutdown hook.
 * It implements IHxObject by hand so the Haxe runtime can read, list and call it by name. Reading
 * one of Thread's method names returns a closure, and invoking one goes through the runtime's
 * reflective call. Every other name is reported as missing, and every write throws because the
 * class declares no dynamic fields.
 */
package com.apptimize.support.initialize;

import com.apptimize.Apptimize;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.IHxObject;
import haxe.root.Array;

public class ShutdownThread extends Thread implements IHxObject
{
	/**
	 * Neither constructor sets any state; the thread stays unstarted until the JVM runs it as a
	 * hook or a caller starts it.
	 */
	public ShutdownThread(EmptyObject empty)
	{
	}
	
	public ShutdownThread()
	{
	}
	
	
	/**
	 * When registered as a shutdown hook, the JVM starts this thread at exit and this body runs
	 * there; Apptimize.shutdown is its only work.
	 */
	@Override public  void  run() {
		Apptimize.shutdown();
		return;
	}
	
	
	@Override public  Object  __hx_lookupField(String field, boolean throwErrors, boolean isCheck) {
		// isCheck is tested before throwErrors, so a check for an unknown name returns
		// Runtime.undefined even when errors are requested.
		if (isCheck)
		{
			return haxe.lang.Runtime.undefined;
		}
		
		if (throwErrors)
		{
			throw new RuntimeException(haxe.lang.Runtime.toString("Field not found."));
		}
		
		// With both flags false, a missing field reads as null.
		return null;
	}
	
	
	/**
	 * Numeric lookup: with throwErrors false, any name reads as 0.0.
	 */
	@Override public  double  __hx_lookupField_f(String field, boolean throwErrors) {
		if (throwErrors)
		{
			throw new RuntimeException(haxe.lang.Runtime.toString("Field not found or incompatible field type."));
		}
		
		return 0.0;
	}
	
	
	/**
	 * Always throws, so every dynamic write to this object fails, whatever the name.
	 */
	@Override public  Object  __hx_lookupSetField(String field, Object value) {
		throw new RuntimeException(haxe.lang.Runtime.toString("Cannot access field for writing."));
	}
	
	
	@Override public  double  __hx_lookupSetField_f(String field, double value) {
		throw new RuntimeException(haxe.lang.Runtime.toString("Cannot access field for writing or incompatible type."));
	}
	
	
	/**
	 * Delegates to the lookup path, which throws for every name.
	 */
	@Override public  Object  __hx_setField(String field, Object value, boolean handleProperties) {
		return this.__hx_lookupSetField(field, value);
	}
	
	
	@Override public  double  __hx_setField_f(String field, double value, boolean handleProperties) {
		return this.__hx_lookupSetField_f(field, value);
	}
	
	
	/**
	 * Each listed Thread method name yields a Closure bound to this thread; a null name or any
	 * other name goes to __hx_lookupField with the caller's flags.
	 */
	@Override public  Object  __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null)
		{
			switch (field)
			{
				case "suspend":
				{
					return new Closure(this, "suspend");
				}
				
				case "toString":
				{
					return new Closure(this, "toString");
				}
				
				
				case "setUncaughtExceptionHandler":
				{
					return new Closure(this, "setUncaughtExceptionHandler");
				}
				
				
				case "resume":
				{
					return new Closure(this, "resume");
				}
				
				
				case "run":
				{
					return new Closure(this, "run");
				}
				
				
				case "isDaemon":
				{
					return new Closure(this, "isDaemon");
				}
				
				
				case "interrupt":
				{
					return new Closure(this, "interrupt");
				}
				
				
				case "getContextClassLoader":
				{
					return new Closure(this, "getContextClassLoader");
				}
				
				
				case "setContextClassLoader":
				{
					return new Closure(this, "setContextClassLoader");
				}
				
				
				case "getUncaughtExceptionHandler":
				{
					return new Closure(this, "getUncaughtExceptionHandler");
				}
				
				
				case "stop":
				{
					return new Closure(this, "stop");
				}
				
				
				case "getName":
				{
					return new Closure(this, "getName");
				}
				
				
				case "clone":
				{
					return new Closure(this, "clone");
				}
				
				
				case "join":
				{
					return new Closure(this, "join");
				}
				
				
				case "isInterrupted":
				{
					return new Closure(this, "isInterrupted");
				}
				
				
				case "getId":
				{
					return new Closure(this, "getId");
				}
				
				
				case "destroy":
				{
					return new Closure(this, "destroy");
				}
				
				
				case "setPriority":
				{
					return new Closure(this, "setPriority");
				}
				
				
				case "start":
				{
					return new Closure(this, "start");
				}
				
				
				case "getPriority":
				{
					return new Closure(this, "getPriority");
				}
				
				
				case "setDaemon":
				{
					return new Closure(this, "setDaemon");
				}
				
				
				case "isAlive":
				{
					return new Closure(this, "isAlive");
				}
				
				
				case "setName":
				{
					return new Closure(this, "setName");
				}
				
				
				case "countStackFrames":
				{
					return new Closure(this, "countStackFrames");
				}
				
				
				case "getState":
				{
					return new Closure(this, "getState");
				}
				
				
				case "getThreadGroup":
				{
					return new Closure(this, "getThreadGroup");
				}
				
				
				case "checkAccess":
				{
					return new Closure(this, "checkAccess");
				}
				
				
				case "getStackTrace":
				{
					return new Closure(this, "getStackTrace");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return this.__hx_lookupField(field, throwErrors, isCheck);
	}
	
	
	/**
	 * No numeric fields exist, so every numeric read goes straight to the lookup that either
	 * throws or returns 0.0.
	 */
	@Override public  double  __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		return this.__hx_lookupField_f(field, throwErrors);
	}
	
	
	/**
	 * field is switched on without a null check, so a null name throws NullPointerException before
	 * any dispatch.
	 */
	@Override public  Object  __hx_invokeField(String field, Object[] dynargs) {
		// Thread's own methods are dispatched reflectively
		switch (field)
		{
			case "suspend":
			case "toString":
			case "setUncaughtExceptionHandler":
			case "resume":
			case "isDaemon":
			case "setContextClassLoader":
			case "getUncaughtExceptionHandler":
			case "getName":
			case "run":
			case "join":
			case "stop":
			case "clone":
			case "getId":
			case "start":
			case "setDaemon":
			case "checkAccess":
			case "interrupt":
			case "setPriority":
			case "getPriority":
			case "isInterrupted":
			case "getContextClassLoader":
			case "getThreadGroup":
			case "countStackFrames":
			case "destroy":
			case "getStackTrace":
			case "getState":
			case "setName":
			case "isAlive":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			default:
			{
				break;
			}
			
		}
		
		// Reached only for names outside the list. __hx_getField is called with throwErrors true,
		// so invoking "foo", for example, ends in the "Field not found." RuntimeException before
		// any cast or call.
		return ((Function) this.__hx_getField(field, true, false, false) ).__hx_invokeDynamic(dynargs);
	}
	
	
	/**
	 * Adds no names and calls no superclass version, so listing this object's fields yields
	 * nothing from it.
	 */
	@Override public  void  __hx_getFields(Array<String> baseArr) {
	}
	
}
