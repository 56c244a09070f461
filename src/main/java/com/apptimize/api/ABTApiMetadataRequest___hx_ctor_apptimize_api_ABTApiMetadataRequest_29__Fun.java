package com.apptimize.api;

/**
	@brief Callback used to handle GET request success.
*/
public class ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_29__Fun extends haxe.lang.Function
{
	public ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_29__Fun(com.apptimize.api.ABTApiMetadataRequest request)
	{
		super(1, 0);
		this._gthis = request;
	}
	
	
	public com.apptimize.api.ABTApiMetadataRequest _gthis;
	
	/**
		@brief Called on success, uses ABTApiMetadataRequest._apiSuccess(ABTHttpResponse) to parse downloaded data.
	*/
	@Override public java.lang.Object __hx_invoke1_o(double responseFloat, java.lang.Object response)
	{
		// An undefined object argument means the value came in the float slot. The cast then fails
		// for anything that is not an ABTHttpResponse.
		com.apptimize.http.ABTHttpResponse httpResponse = (response == haxe.lang.Runtime.undefined ? ((com.apptimize.http.ABTHttpResponse) ((java.lang.Object) java.lang.Double.valueOf(responseFloat)) ) : ((com.apptimize.http.ABTHttpResponse) (response) ));
		this._gthis._apiSuccess(httpResponse);
		return null;
	}
	
	
}
