/*
 * Retry closure that ABTApiResultsPost.onFailure schedules, after the backoff delay or at once;
 * running it calls _post again on the same request.
 */
package com.apptimize.api;

import haxe.lang.Function;

public class ABTApiResultsPost_onFailure_33__Fun extends Function
{
	public ABTApiResultsPost request;
        
	public ABTApiResultsPost_onFailure_33__Fun(ABTApiResultsPost request)
	{
		super(0, 0);
		this.request = request;
	}

	public Object __hx_invoke0_o()
	{
            this.request._post();
        
            return null;
	}
}
