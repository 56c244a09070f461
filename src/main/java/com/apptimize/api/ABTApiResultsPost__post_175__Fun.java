/*
 * Failure callback given to ABTHttpRequest.post by _post. It counts the status, logs the code, the
 * body text and the posted bytes as errors, and passes the request to ABTApiResultsPost.onFailure,
 * which retries or drops it.
 */
package com.apptimize.api;

import com.apptimize.ABTLogger;
import com.apptimize.http.ABTHttpResponse;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Std;

public class ABTApiResultsPost__post_175__Fun extends Function
{
	public ABTApiResultsPost _gthis;
        
	public ABTApiResultsPost__post_175__Fun(ABTApiResultsPost post)
	{
		super(1, 0);
		this._gthis = post;
	}

	public Object __hx_invoke1_o(double numericArg, Object o)
	{
            ABTHttpResponse response = ((o == Runtime.undefined) ? (ABTHttpResponse) (Object) Double.valueOf(numericArg) : (ABTHttpResponse) o);
            // The count rises before onFailure runs, so its drop check already includes this
            // failure; statuses below 400 leave the count unchanged.
            this._gthis.incrementFailureCountForCode(response.responseCode);
            ABTLogger.e((((("Failed to post results, queuing for retry later: " + response.responseCode) + " ") + response.text)), new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {180.0}));
            ABTLogger.e(("Results JSON:\n" + Std.string(this._gthis._requestBytes)), new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {182.0}));
        
            ABTApiResultsPost.onFailure(this._gthis, response);
            
            return null;
	}
}
