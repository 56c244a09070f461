/*
 * Second of the two callbacks passed to ABTApiResultsPost by postResultsForKey. It reads its
 * single argument as an ABTHttpResponse from whichever slot holds it, then returns null.
 */
package com.apptimize.api;

public class ABTApiClient_postResultsForKey_31__Fun extends haxe.lang.Function
{
	public ABTApiClient_postResultsForKey_31__Fun()
	{
		super(1, 0);
	}
	
	
	public static com.apptimize.api.ABTApiClient_postResultsForKey_31__Fun __hx_current;
	
	@Override public java.lang.Object __hx_invoke1_o(double responseFloat, java.lang.Object response)
	{
		com.apptimize.http.ABTHttpResponse httpResponse = (response == haxe.lang.Runtime.undefined ? ((com.apptimize.http.ABTHttpResponse) ((java.lang.Object) java.lang.Double.valueOf(responseFloat)) ) : ((com.apptimize.http.ABTHttpResponse) (response) ));
		return null;
	}
	
	
}
