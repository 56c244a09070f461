/*
 * Failure callback for one GET in the fetch chain. It logs the URL and the response code as an
 * error and adds nothing to allValues for that URL. It then calls fetchNext, so the remaining URLs
 * are still requested and the completion callback still fires.
 */
package com.apptimize.api;

import com.apptimize.ABTLogger;
import com.apptimize.http.ABTHttpResponse;

import haxe.lang.DynamicObject;
import haxe.lang.Function;

public class ABTSecondaryValuesClient_fetchNext_46__Fun extends Function
{
	public ABTSecondaryValuesClient_fetchNext_46__Fun(java.lang.String nextUrl, ABTSecValFetchState fetchState, Function doneCb, ABTSecondaryValuesClient client)
	{
		super(1, 0);
		this.url = nextUrl;
		this.state = fetchState;
		this.done = doneCb;
		this._gthis = client;
	}
	
	
	public java.lang.String url;
	
	public ABTSecValFetchState state;
	
	public Function done;
	
	public ABTSecondaryValuesClient _gthis;
	
	@Override public java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		// When dynArg is undefined, the response is read from the numeric slot instead.
		ABTHttpResponse res = ( (( dynArg == haxe.lang.Runtime.undefined )) ? (((ABTHttpResponse) ((java.lang.Object) (floatArg) ) )) : (((ABTHttpResponse) (dynArg) )) );
		ABTLogger.e(( ( ( ( "GET " + this.url ) + " failed: " ) + res.responseCode ) ), new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTSecondaryValuesClient", "src/apptimize/api/ABTSecondaryValuesClient.hx", "fetchNext"}, new java.lang.String[]{"lineNumber"}, new double[]{47.0}));
		// Continuing here keeps one failed URL from halting the chain. A failed URL is simply
		// missing from the map handed to the completion callback, unless the cache already held
		// it.
		this._gthis.fetchNext(this.state, this.done);
		return null;
	}
	
	
}
