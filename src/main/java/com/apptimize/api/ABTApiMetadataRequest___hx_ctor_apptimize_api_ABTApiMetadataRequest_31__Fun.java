package com.apptimize.api;

/**
	@brief Callback used to handle GET request failure.
*/
public class ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_31__Fun extends haxe.lang.Function
{
	public ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_31__Fun(com.apptimize.api.ABTApiMetadataRequest request)
	{
		super(1, 0);
		this._gthis = request;
	}
	
	
	public com.apptimize.api.ABTApiMetadataRequest _gthis;
	
	/**
		@brief Called on GET request failure and invokes failureCallback with the response text.
	*/
	@Override public java.lang.Object __hx_invoke1_o(double responseFloat, java.lang.Object response)
	{
		com.apptimize.http.ABTHttpResponse httpResponse = (response == haxe.lang.Runtime.undefined ? ((com.apptimize.http.ABTHttpResponse) ((java.lang.Object) java.lang.Double.valueOf(responseFloat)) ) : ((com.apptimize.http.ABTHttpResponse) (response) ));
		// Passes the response body text as the error message, which may be null if the failure
		// produced no body.
		this._gthis.failureCallback.__hx_invoke1_o(0.0, httpResponse.text);
		return null;
	}
	
	
}
