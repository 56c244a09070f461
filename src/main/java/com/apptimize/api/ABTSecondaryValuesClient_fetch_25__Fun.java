/*
 * Completion function that fetch builds for the end of the chain. It receives the collected values
 * map, clears the client's _fetching flag, and passes the map together with the captured needFetch
 * flag to the caller's callback.
 */
package com.apptimize.api;

import haxe.ds.StringMap;
import haxe.lang.Function;
import haxe.root.Array;

public class ABTSecondaryValuesClient_fetch_25__Fun extends Function
{
	public ABTSecondaryValuesClient_fetch_25__Fun(boolean newData, Function dataLoadedCb, ABTSecondaryValuesClient client)
	{
		super(1, 0);
		this.needFetch = newData;
		this.done = dataLoadedCb;
		this._gthis = client;
	}
	
	
	public boolean needFetch;
	
	public Function done;
	
	public ABTSecondaryValuesClient _gthis;
	
	@Override public java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		StringMap<Array<java.lang.String>> data = ( (( dynArg == haxe.lang.Runtime.undefined )) ? (((StringMap<Array<java.lang.String>>) ((java.lang.Object) (floatArg) ) )) : (((StringMap<Array<java.lang.String>>) (dynArg) )) );
		// The flag is cleared before the callback runs, so fetching() reads false inside
		// dataLoadedCb.
		this._gthis._fetching = false;
		this.done.__hx_invoke2_o(0.0, data, 0.0, this.needFetch);
		return null;
	}
	
	
}
