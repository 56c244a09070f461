/*
 * Downloads secondary values for a list of URLs, one request at a time. fetch sets _fetching,
 * builds an ABTSecValFetchState from the URLs and cache, and wraps dataLoadedCb in a completion
 * function. fetchNext pops one missing URL and issues an HTTP GET. Both the success and the
 * failure callback call fetchNext again, so the chain keeps going until the queue is empty. At
 * that point the completion function gets allValues, clears _fetching, and calls dataLoadedCb with
 * the map and whether anything had to be downloaded. needNewUrls is a separate check for whether a
 * new URL list contains entries absent from an old one.
 */
package com.apptimize.api;

import com.apptimize.http.ABTHttpRequest;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ABTSecondaryValuesClient extends HxObject
{
	public ABTSecondaryValuesClient(EmptyObject empty)
	{
	}
	
	
	public ABTSecondaryValuesClient()
	{
		ABTSecondaryValuesClient.__hx_ctor_apptimize_api_ABTSecondaryValuesClient(this);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTSecondaryValuesClient(ABTSecondaryValuesClient client)
	{
		client._fetching = false;
	}
	
	
	public boolean _fetching;
	
	public boolean fetching()
	{
		return this._fetching;
	}
	
	
	public void fetch(Array<java.lang.String> dataUrls, StringMap<Array<java.lang.String>> cache, Function dataLoadedCb)
	{
		this._fetching = true;
		ABTSecValFetchState fetchState = new ABTSecValFetchState(dataUrls, cache);
		// newData is fixed before any request runs. It is true whenever at least one URL was
		// uncached, even if every GET later fails.
		boolean newData = ( ! (fetchState.missingUrls.isEmpty()) ) ;
		ABTSecondaryValuesClient_fetch_25__Fun fetchDoneCb = new ABTSecondaryValuesClient_fetch_25__Fun(newData, dataLoadedCb, this);
		this.fetchNext(fetchState, fetchDoneCb);
	}
	
	
	// Fetches the missing URLs one after another, then hands all values to doneCb
	public void fetchNext(ABTSecValFetchState fetchState, Function doneCb)
	{
		if ( fetchState.missingUrls.isEmpty() ) 
		{
			// If everything was cached, this runs synchronously, so dataLoadedCb is called before
			// fetch returns.
			doneCb.__hx_invoke1_o(0.0, fetchState.allValues);
			return ;
		}
		
		// List.pop removes the head, so URLs are requested in their original order.
		java.lang.String nextUrl = haxe.lang.Runtime.toString(fetchState.missingUrls.pop());
		ABTSecondaryValuesClient_fetchNext_42__Fun successCb = new ABTSecondaryValuesClient_fetchNext_42__Fun(nextUrl, fetchState, doneCb, this);
		ABTSecondaryValuesClient_fetchNext_46__Fun failCb = new ABTSecondaryValuesClient_fetchNext_46__Fun(nextUrl, fetchState, doneCb, this);
		// No second request starts until one of these callbacks re-enters fetchNext, which keeps
		// the requests strictly sequential.
		ABTHttpRequest.get(nextUrl, null, successCb, failCb);
	}
	
	
	// True if any URL of newUrls is not contained in oldUrls
	public boolean needNewUrls(Array<java.lang.String> oldUrls, Array<java.lang.String> newUrls)
	{
		// For example, oldUrls [a, b] and newUrls [b, c] leave [c] unmatched and give true. An
		// empty newUrls always gives false.
		Array<java.lang.String> unmatchedUrls = new Array<java.lang.String>(new java.lang.String[]{});
		{
			int i = 0;
			while (( i < newUrls.length ))
			{
				java.lang.String url = newUrls.__get(i);
				 ++ i;
				if ( ( oldUrls.indexOf(url, null) < 0 ) ) 
				{
					unmatchedUrls.push(url);
					
				}
				
			}
			
		}
		
		return  ( (  ( (unmatchedUrls.length > 0) )  )  ) ;
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if ( field == null ) 
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field)
		{
			case "_fetching":
			{
				this._fetching = haxe.lang.Runtime.toBool((Boolean) value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if ( field == null ) 
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field)
		{
			case "fetching":
			{
				// Method names return a Closure bound to this instance rather than invoking the
				// method.
				return new Closure(this, "fetching");
			}
			
			
			case "fetchNext":
			{
				return new Closure(this, "fetchNext");
			}
			
			
			case "needNewUrls":
			{
				return new Closure(this, "needNewUrls");
			}
			
			
			case "_fetching":
			{
				return this._fetching;
			}
			
			
			case "fetch":
			{
				return new Closure(this, "fetch");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * The two void methods break out of the switch and return null. The others return their result
	 * directly.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if ( field == null ) 
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field)
		{
			case "fetching":
			{
				return this.fetching();
			}
			
			
			case "fetchNext":
			{
				this.fetchNext(((ABTSecValFetchState) (dynargs[0]) ), ((Function) (dynargs[1]) ));
				break;
			}
			
			
			case "needNewUrls":
			{
				return this.needNewUrls(((Array<java.lang.String>) (dynargs[0]) ), ((Array<java.lang.String>) (dynargs[1]) ));
			}
			
			
			case "fetch":
			{
				this.fetch(((Array<java.lang.String>) (dynargs[0]) ), ((StringMap<Array<java.lang.String>>) (dynargs[1]) ), ((Function) (dynargs[2]) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("_fetching");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
