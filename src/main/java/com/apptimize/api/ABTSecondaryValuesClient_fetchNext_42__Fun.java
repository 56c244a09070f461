/*
 * Success callback for one GET in the fetch chain. It takes the ABTHttpResponse, decodes its bytes
 * as a string, and parses that string as JSON into a string array. It stores the array in the
 * shared state's allValues under the requested URL, then calls fetchNext to continue with the next
 * missing URL.
 */
package com.apptimize.api;

import com.apptimize.http.ABTHttpResponse;

import haxe.format.JsonParser;
import haxe.io.Bytes;
import haxe.lang.Function;
import haxe.root.Array;

public class ABTSecondaryValuesClient_fetchNext_42__Fun extends Function
{
	public ABTSecondaryValuesClient_fetchNext_42__Fun(java.lang.String nextUrl, ABTSecValFetchState fetchState, Function doneCb, ABTSecondaryValuesClient client)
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
		// When dynArg is undefined, the argument arrived in the numeric slot and is taken from
		// floatArg instead.
		ABTHttpResponse res = ( (( dynArg == haxe.lang.Runtime.undefined )) ? (((ABTHttpResponse) ((java.lang.Object) (floatArg) ) )) : (((ABTHttpResponse) (dynArg) )) );
		Bytes bv = Bytes.ofData(res.bytes);
		Array<java.lang.String> val = ((Array<java.lang.String>) (new JsonParser(haxe.lang.Runtime.toString(bv.getString(0, bv.length, null))).doParse()) );
		// The entry is keyed by the URL captured when the request was made.
		this.state.allValues.set(this.url, val);
		this._gthis.fetchNext(this.state, this.done);
		return null;
	}
	
	
}
