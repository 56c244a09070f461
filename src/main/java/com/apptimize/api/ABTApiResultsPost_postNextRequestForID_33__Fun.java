package com.apptimize.api;

import haxe.lang.Function;

/**
 * Posts the oldest waiting request for a user once the one before it finishes.
 */
public class ABTApiResultsPost_postNextRequestForID_33__Fun extends Function
{
	public ABTApiResultsPost request1;
        
	public ABTApiResultsPost_postNextRequestForID_33__Fun(ABTApiResultsPost request1)
	{
		super(0, 0);
		this.request1 = request1;
	}

	public Object __hx_invoke0_o()
	{
            this.request1._post();
        
            return null;
	}
}
