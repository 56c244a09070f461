/*
 * Closure that postNextRequestForID dispatches with no delay; it posts the oldest waiting request
 * of a user whose previous post has finished.
 */
package com.apptimize.api;

import haxe.lang.Function;

public class ABTApiResultsPost_postNextRequestForID_33__Fun extends Function
{
	public ABTApiResultsPost request;
        
	public ABTApiResultsPost_postNextRequestForID_33__Fun(ABTApiResultsPost request)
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
