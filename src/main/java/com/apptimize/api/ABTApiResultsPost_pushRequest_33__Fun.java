/*
 * Closure that pushRequest dispatches with no delay; it posts the first request of a user who has
 * no other counted request.
 */
package com.apptimize.api;

import haxe.lang.Function;

public class ABTApiResultsPost_pushRequest_33__Fun extends Function
{
	public ABTApiResultsPost resultRequest;

	public ABTApiResultsPost_pushRequest_33__Fun(ABTApiResultsPost resultRequest)
	{
		super(0, 0);
		this.resultRequest = resultRequest;
	}


	public Object __hx_invoke0_o()
	{
		this.resultRequest._post();
		return null;
	}


}
