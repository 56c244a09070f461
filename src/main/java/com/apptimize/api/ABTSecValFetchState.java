/*
 * Holds the progress of one secondary-values fetch. At construction it splits the requested URLs
 * into those already in the cache and those still to download. allValues starts with the cached
 * entries and receives each downloaded value. missingUrls is the work queue that
 * ABTSecondaryValuesClient.fetchNext drains one entry at a time. The __hx_ field methods expose
 * both fields by name for dynamic access.
 */
package com.apptimize.api;

import haxe.ds.List;
import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ABTSecValFetchState extends HxObject
{
	public ABTSecValFetchState(EmptyObject empty)
	{
	}
	
	
	public ABTSecValFetchState(Array<String> urls, StringMap<Array<String>> cache)
	{
		ABTSecValFetchState.__hx_ctor_apptimize_api_ABTSecValFetchState(this, urls, cache);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTSecValFetchState(ABTSecValFetchState state, Array<String> urls, StringMap<Array<String>> cache)
	{
		// Both containers are built locally and assigned at the end, so the fields are only set
		// once the split is complete.
		List<String> miss = new List<String>();
		StringMap<Array<String>> allPrebaked = new StringMap<Array<String>>();
		{
			int i = 0;
			// For example, urls [a, b, c] with cache {b: [x]} gives allValues {b: [x]} and
			// missingUrls [a, c], in the same order as the input.
			while (( i < urls.length ))
			{
				String url = urls.__get(i);
				 ++ i;
				// Cached values are reused; everything else still has to be fetched
				if ( ( cache != null && cache.exists(url) ) ) 
				{
					allPrebaked.set(url, ((Array<String>) (cache.get(url)) ));
				}
				 else  
				{
					miss.add(url);
				}
				
			}
			
		}
		
		state.missingUrls = miss;
		state.allValues = allPrebaked;
	}
	
	
	public List<String> missingUrls;
	
	public StringMap<Array<String>> allValues;
	
	/**
	 * A null name or any name other than the two fields falls through to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if ( field == null ) 
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field)
		{
			case "allValues":
			{
				this.allValues = ((StringMap<Array<String>>) (value) );
				return value;
			}
			
			
			case "missingUrls":
			{
				this.missingUrls = ((List<String>) (value) );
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
			case "allValues":
			{
				return this.allValues;
			}
			
			
			case "missingUrls":
			{
				return this.missingUrls;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		// The own field names are pushed before the superclass adds its names.
		baseArr.push("allValues");
		baseArr.push("missingUrls");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
