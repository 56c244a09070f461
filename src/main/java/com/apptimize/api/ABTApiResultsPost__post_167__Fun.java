/*
 * Success callback given to ABTHttpRequest.post by _post. It logs the success and the posted bytes
 * at debug level, then hands the request and response to ABTApiResultsPost.onSuccess, which frees
 * the user's slot and runs the caller's callback.
 */
package com.apptimize.api;

import com.apptimize.ABTLogger;
import com.apptimize.http.ABTHttpResponse;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Std;

public class ABTApiResultsPost__post_167__Fun extends Function
{
	public ABTApiResultsPost _gthis;
        
	public ABTApiResultsPost__post_167__Fun(ABTApiResultsPost post)
	{
		super(1, 0);
		this._gthis = post;
	}

	public Object __hx_invoke1_o(double numericArg, Object o)
	{
            // A numeric argument arrives in numericArg with o set to Runtime.undefined; a response
            // object arrives in o.
            ABTHttpResponse response = ((o == Runtime.undefined) ? (ABTHttpResponse) (Object) Double.valueOf(numericArg) : (ABTHttpResponse) o);
            ABTLogger.d("Successfully posted results.", new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {171.0}));
            ABTLogger.d(("Results JSON:\n" + Std.string(this._gthis._requestBytes)), new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {173.0}));
        
            ABTApiResultsPost.onSuccess(this._gthis, response);
            
            return null;
	}
}
