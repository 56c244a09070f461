/*
 * Queues result-log uploads per user ID and posts them so that each ID has one request in flight,
 * retrying failed posts after a shared backoff delay. pushRequest adds a request to the shared
 * pending list and count map, and it dispatches the request only when no other request for that ID
 * is counted. onSuccess and onFailure remove a finished or dropped request, lower the count and
 * dispatch the oldest waiting request for the same ID. Each instance's _post sends its JSON bytes
 * to a check-in URL, and the two HTTP callback classes route the answer back into onSuccess or
 * onFailure. PENDING_LOCK guards the static state, and savePendingLogs and loadPendingLogs persist
 * and restore the pending list.
 */
package com.apptimize.api;

import com.apptimize.ABTDataStore;
import com.apptimize.ABTLogger;
import com.apptimize.ApptimizeInternal;
import com.apptimize.http.ABTHttpRequest;
import com.apptimize.models.ABTMetadata;
import com.apptimize.support.persistence.ABTPersistence;
import com.apptimize.support.properties.ABTConfigProperties;
import com.apptimize.util.ABTDataLock;
import com.apptimize.util.ABTDispatch;
import com.apptimize.util.PlatformLock;

import haxe.Exception;
import haxe.NativeStackTrace;
import haxe.ds.StringMap;
import haxe.io.Bytes;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

import hx.concurrent.atomic._AtomicInt.AtomicIntImpl;
import hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl;
import hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedList_Impl_;
import hx.concurrent.internal._Either3._Either3;

public class ABTApiResultsPost extends HxObject
{
	/**
	 * Leaves every field at its Java default, so an instance built this way has no URL, bytes or
	 * callbacks until hxUnserialize or __hx_setField fills them.
	 */
	public ABTApiResultsPost(EmptyObject empty)
	{
	}
	
	public ABTApiResultsPost( com.apptimize.api.ABTApiClient apiClient, String appKey, com.apptimize.models.results.ABTResultLog resultLog, haxe.lang.Function success, haxe.lang.Function failure )
	{
            com.apptimize.api.ABTApiResultsPost.__hx_ctor_apptimize_api_ABTApiResultsPost(this, apiClient, appKey, resultLog, success, failure);
	}

	/**
	 * Takes the user key from the log so requests can be grouped by user, and encodes the log's
	 * JSON once so every retry resends the same bytes. _url can be null here when no metadata is
	 * stored yet for the key; _post looks it up again before sending.
	 */
	protected static void __hx_ctor_apptimize_api_ABTApiResultsPost( com.apptimize.api.ABTApiResultsPost me, com.apptimize.api.ABTApiClient apiClient, String appKey, com.apptimize.models.results.ABTResultLog resultLog, haxe.lang.Function success, haxe.lang.Function failure )
	{
		me._failureCount = 0;
		me._apiClient = apiClient;
		me._appKey = appKey;
		me._success = success;
		me._failure = failure;
		me._uniqueID = resultLog.getUniqueUserKey();
		me._url = me._getUrl(appKey);
		me._requestBytes = haxe.io.Bytes.ofString(resultLog.toJSON(), null);
	}

        /**
         * Counts queued requests across all users, including any in flight, since a request stays
         * in the list until it succeeds or is dropped.
         */
        public static int _getPendingResultsCount()
        {
            int count = 0;

            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                count = ABTApiResultsPost._pendingResults.get_length();
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }
            
            return count;
        }

        /**
         * Resets the shared backoff so the next failure starts again from the default delay. It
         * then removes the request, lowers its user's count and, if that user still has requests
         * waiting, dispatches the next one. The caller's success callback runs after the lock is
         * released.
         */
        public static void onSuccess(com.apptimize.api.ABTApiResultsPost resultRequest, com.apptimize.http.ABTHttpResponse response)
        {
            ABTApiResultsPost.clearFailureDelay();
            
            // decrementPendingCount and postNextRequestForID acquire PENDING_LOCK again while this
            // thread already holds it, so removal, count change and the next dispatch form one
            // step; this relies on the lock being re-entrant.
            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                ABTApiResultsPost._pendingResults.remove(resultRequest);

                int currentCount = ABTApiResultsPost.decrementPendingCount(resultRequest._uniqueID);
                
                if (currentCount > 0)
                {
                    // The finished request was removed first, so the first match in the list is
                    // the oldest request still waiting for this user.
                    ABTApiResultsPost.postNextRequestForID(resultRequest._uniqueID);
                }
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }

            if (resultRequest != null && resultRequest._success != null)
            {
                resultRequest._success.__hx_invoke1_o(0, response);
            }
        }
        
        // Dispatches the first pending request that belongs to the given user
        public static void postNextRequestForID(String uniqueID)
        {
            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                Object i = ABTApiResultsPost._pendingResults.iterator();
                while (Runtime.toBool((Boolean) Runtime.callField(i, "hasNext", null)))
                {
                    ABTApiResultsPost resultRequest = (ABTApiResultsPost) Runtime.callField(i, "next", null);
                    if (Runtime.valEq(resultRequest._uniqueID, uniqueID))
                    {
                        ABTApiResultsPost_postNextRequestForID_33__Fun sendNextRequest = new ABTApiResultsPost_postNextRequestForID_33__Fun(resultRequest);
                        if (ABTApiResultsPost._postDispatch != null)
                        {
                            ABTApiResultsPost._postDispatch.dispatch(sendNextRequest, 0);
                        }
                        else
                        {
                            ABTDispatch.dispatchImmediately(sendNextRequest);
                        }
                        // Stopping after one match keeps a single request in flight per user;
                        // later ones wait until this one succeeds or is dropped.
                        break;
                    }
                }
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }
        }
        
        /**
         * Returns the user's new count after lowering it by one. It removes the map entry at zero
         * so a later pushRequest treats the user as idle and posts at once. Example: a stored 3
         * becomes 2 and stays in the map; a stored 1 gives 0 and the entry is removed.
         */
        public static int decrementPendingCount(String uniqueID)
        {
            int currentCount = 0;
            
            PENDING_LOCK.acquire();
            try
            {
                currentCount = Runtime.toInt(ABTApiResultsPost._pendingMap.get(uniqueID));
                currentCount--;

                if (currentCount == 0)
                {
                    ABTApiResultsPost._pendingMap.remove(uniqueID);
                }
                else
                {
                    ABTApiResultsPost._pendingMap.set(uniqueID, currentCount);
                }
            }
            finally
            {
                PENDING_LOCK.release();
            }
            
            return currentCount;
        }
        
        /**
         * Doubles the shared delay, caps it at MAX_FAILURE_DELAY_MS, stores it and returns it.
         * Starting from 1000 ms, successive calls give 2000, 4000, 8000, 16000, 32000 and then
         * 60000 ms, because 64000 is capped. The value is shared by every user's retries and
         * returns to the default only through clearFailureDelay.
         */
        public static int incrementFailureDelay()
        {
            int nextFailureMs = ABTApiResultsPost._failureDelayMs._value.get() * 2;
            if (nextFailureMs > ABTApiResultsPost.MAX_FAILURE_DELAY_MS)
            {
                nextFailureMs = ABTApiResultsPost.MAX_FAILURE_DELAY_MS;
            }
            
            ABTApiResultsPost._failureDelayMs._value.set(nextFailureMs);
            
            return ABTApiResultsPost._failureDelayMs._value.get();
        }
        
        /**
         * Called from onSuccess, so any successful post restarts the backoff for all users.
         */
        public static void clearFailureDelay()
        {
            ABTApiResultsPost._failureDelayMs._value.set(ABTApiResultsPost.DEFAULT_FAILURE_DELAY_MS);
        }
        
	/**
	 * Either drops the request or schedules another post of it. Dropping frees the user's slot the
	 * same way onSuccess does but leaves the backoff delay as it is. The caller's failure callback
	 * runs in both branches, with a null response when _post found no URL.
	 */
	public static void onFailure( com.apptimize.api.ABTApiResultsPost resultRequest, com.apptimize.http.ABTHttpResponse response )
	{
            // The drop needs _failureCount strictly greater than the configured maximum; with a
            // maximum of 3, counts 1 to 3 retry and the fourth counted failure drops the request.
            if (Runtime.compare(resultRequest._failureCount, ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.MAXIMUM_RESULT_POST_FAILURE_KEY)) > 0)
            {
                ABTLogger.e("Dropping result post after repeated failure.", new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "onFailure"}, new String[] {"lineNumber"}, new double[] {267.0}));
                ABTApiResultsPost.PENDING_LOCK.acquire();
                try
                {
                    ABTApiResultsPost._pendingResults.remove(resultRequest);

                    int currentCount = ABTApiResultsPost.decrementPendingCount(resultRequest._uniqueID);
                
                    if (currentCount > 0)
                    {
                        ABTApiResultsPost.postNextRequestForID(resultRequest._uniqueID);
                    }
                }
                finally
                {
                    ABTApiResultsPost.PENDING_LOCK.release();
                }
            }
            else
            {
                // The request stays in the pending list with its user's count unchanged. Each
                // scheduled retry doubles the shared delay first, while the fallback path retries
                // at once with no delay.
                ABTApiResultsPost_onFailure_33__Fun retryRequest = new ABTApiResultsPost_onFailure_33__Fun(resultRequest);
                if (ABTApiResultsPost._postDispatch != null)
                {
                    ABTApiResultsPost._postDispatch.dispatch(retryRequest, ABTApiResultsPost.incrementFailureDelay());
                }
                else
                {
                    ABTDispatch.dispatchImmediately(retryRequest);
                }
            }

            if (resultRequest._failure != null)
            {
                resultRequest._failure.__hx_invoke1_o(0, response);
            }
	}

	/**
	 * Appends the request to the pending list and either posts it now or leaves it queued behind
	 * the user's current request. Example: three pushes for one user cause one dispatch and leave
	 * a count of 3; the other two are posted one by one through postNextRequestForID.
	 */
	public static void pushRequest( com.apptimize.api.ABTApiResultsPost resultRequest, Object savePending )
	{
            // savePending is not read here.
        
            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                ABTApiResultsPost._pendingResults.add(resultRequest);

                if (ABTApiResultsPost._pendingMap.exists(resultRequest._uniqueID) == false)
                {
                    // Set count to 1
                    ABTApiResultsPost._pendingMap.set(resultRequest._uniqueID, 1);

                    // Post immediately
                    ABTApiResultsPost_pushRequest_33__Fun f = new ABTApiResultsPost_pushRequest_33__Fun(resultRequest);
                    if (ABTApiResultsPost._postDispatch != null)
                    {
                        ABTApiResultsPost._postDispatch.dispatch(f, 0);
                    }
                    else
                    {
                        ABTDispatch.dispatchImmediately(f);
                    }
                }
                else
                {
                    // Increment pending count
                    ABTApiResultsPost._pendingMap.set(resultRequest._uniqueID, Runtime.toInt(Runtime.plus(ABTApiResultsPost._pendingMap.get(resultRequest._uniqueID), 1)));
                }
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }
	}

	/**
	 * Saves a snapshot of the whole pending list in queue order, taken under the lock so no push
	 * or removal happens between reading and saving.
	 */
	public static void savePendingLogs()
	{
            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                ABTPersistence.saveObject(ABTPersistence.kResultPostsListKey, ABTApiResultsPost._pendingResults.toArray(), null, null);
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }
	}

        /**
         * Does its work only on the first call: _loadedPending is set afterwards even when nothing
         * was stored or a push threw, so later calls change nothing. Each restored request goes
         * through pushRequest, which rebuilds the per-user counts and dispatches the first request
         * for each user.
         */
        public static void loadPendingLogs()
        {
            ABTApiResultsPost.PENDING_LOCK.acquire();
            try
            {
                if (ABTApiResultsPost._loadedPending == false)
                {
                    Array<ABTApiResultsPost> pendingResultArray = (Array<ABTApiResultsPost>) ABTPersistence.loadObject(ABTPersistence.kResultPostsListKey, null);
                    // A missing stored list is handled as an empty one.
                    if (pendingResultArray == null)
                    {
                        pendingResultArray = new Array<ABTApiResultsPost>();
                    }

                    // An exception stops the loop at that element; requests pushed before it stay
                    // queued, and the error is only logged.
                    try
                    {
                        int pendingResultIndex;
                        for (pendingResultIndex = 0; pendingResultIndex < pendingResultArray.length; pendingResultIndex++)
                        {
                            ABTApiResultsPost pendingRequest = pendingResultArray.__get(pendingResultIndex);
                            
                            ABTApiResultsPost.pushRequest(pendingRequest, false);
                        }
                    }
                    catch (Throwable e)
                    {
                        NativeStackTrace.exception.set(e);
                        Object error = Exception.caught(e).unwrap();
                        ABTLogger.e("Unable to load pending results posts: " + Std.string(error), new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "loadPendingLogs"}, new String[] {"lineNumber"}, new double[] {335.0}));
                    }
                }

                ABTApiResultsPost._loadedPending = true;
            }
            finally
            {
                ABTApiResultsPost.PENDING_LOCK.release();
            }
        }
        
	/**
	 * Starts the shared queue that pushRequest, postNextRequestForID and onFailure hand their post
	 * closures to.
	 */
	public static void startDispatching( int delayMS )
	{
            ABTApiResultsPost._postDispatch.start(delayMS);
	}

	/**
	 * Returns null when the key has no metadata or its URL list is null or empty. Otherwise it
	 * picks one URL at random and appends the v4 server path. Math.random is in [0, 1), so with 3
	 * URLs a draw of 0.7 gives floor(2.1) = 2, the last valid index.
	 */
	public String _getUrl( String appKey )
	{
            String url = null;

            ABTMetadata metaData = ABTDataStore.sharedInstance().getMetaData(appKey);
            if (metaData != null)
            {
                Array<String> checkinUrls = metaData.getCheckinUrls();
                
                if (checkinUrls != null && checkinUrls.length >= 1)
                {
                    // Pick a random check-in URL
                    int urlIndex = (int)Math.floor(checkinUrls.length * Math.random());
                    url = checkinUrls.__get(urlIndex) + "server/v4/";
                }
            }
            
            return url;
	}

        /**
         * Before initialization this returns with no callback, leaving the request in the pending
         * list with its user's count unchanged. A missing URL is looked up again; if it is still
         * missing, onFailure handles the request without any rise in _failureCount, so this path
         * never moves it toward being dropped.
         */
        public void _post()
        {
            // Skip the request while Apptimize isn't initialized
            if (ApptimizeInternal._isInitialized() == false)
            {
                return;
            }
            
            if (this._url == null)
            {
                this._url = this._getUrl(this._appKey);
                if (this._url == null)
                {
                    ABTLogger.e("Unable to post results until metadata is available.", new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {155.0}));
                    ABTApiResultsPost.onFailure(this, null);
                    return;
                }
            }
            
            ABTLogger.v("Posting results to: " + this._url, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.apptimize.api.ABTApiResultsPost", "src/apptimize/api/ABTApiResultsPost.hx", "_post"}, new String[] {"lineNumber"}, new double[] {161.0}));
            // Both callbacks hold this request; the success one leads to onSuccess, and the
            // failure one counts the status before it calls onFailure.
            ABTHttpRequest.post(this._url, this._requestBytes, this._appKey, new ABTApiResultsPost__post_167__Fun(this), new ABTApiResultsPost__post_175__Fun(this));
        }
        
        // Counts client and server error responses as failures
        public void incrementFailureCountForCode( int responseCode )
        {
            // Only this count decides a drop in onFailure, so a failure response with a code of
            // 399 or lower still gets a retry without being counted.
            if (responseCode >= 400)
            {
                this._failureCount += 1;
            }
        }
        
	/**
	 * Upper bound for the doubled delay in incrementFailureDelay.
	 */
	public static int MAX_FAILURE_DELAY_MS = 60 * 1000; // 60s

	/**
	 * Starting delay, and the delay restored after a success; the first retry already waits twice
	 * this long.
	 */
	public static int DEFAULT_FAILURE_DELAY_MS = 1 * 1000; // 1s

        /**
         * Shared by all requests, so failures for one user lengthen every user's retry delay until
         * some post succeeds.
         */
        public static AtomicIntImpl _failureDelayMs = new AtomicIntImpl(DEFAULT_FAILURE_DELAY_MS);

        /**
         * Maps each user ID to the number of its requests in the pending list, the one in flight
         * included; the entry is removed rather than kept at zero.
         */
        public static StringMap<Object> _pendingMap = new StringMap<Object>();

        /**
         * Holds every queued request in push order until it succeeds or is dropped;
         * savePendingLogs persists this list.
         */
        public static SynchronizedLinkedListImpl<ABTApiResultsPost> _pendingResults = SynchronizedLinkedList_Impl_._new((_Either3) null);

        /**
         * Receives the post closures; each posting path falls back to dispatchImmediately when
         * this field is null.
         */
        public static ABTDispatch _postDispatch = new ABTDispatch(Runtime.toString("Results Post Dispatch Queue"));

	/**
	 * Set by loadPendingLogs so persisted requests are queued again only once.
	 */
	public static volatile boolean _loadedPending = false;

        /**
         * Guards _pendingResults, _pendingMap and _loadedPending; the static methods acquire it
         * inside one another.
         */
        public static PlatformLock PENDING_LOCK = ABTDataLock.getNewLock("pending_results_key");
        
	public com.apptimize.api.ABTApiClient _apiClient;

	public String _appKey;

	/**
	 * Groups requests so each user has one post in flight.
	 */
	public String _uniqueID;

	public Bytes _requestBytes;

	public Function _success;

	public Function _failure;

	/**
	 * Counts failures with status 400 and up; onFailure compares it with the configured maximum.
	 * It is saved and restored with the request.
	 */
	public int _failureCount;

	/**
	 * Can stay null until metadata is available; _post fills it when needed.
	 */
	public String _url;


	/**
	 * Reads the fields in the exact order hxSerialize writes them; changing one order without the
	 * other would load values into the wrong fields.
	 */
	public void hxUnserialize( haxe.Unserializer s )
	{
            this._appKey =  haxe.lang.Runtime.toString(s.unserialize());
            this._requestBytes =  ((haxe.io.Bytes) (s.unserialize()) );
            this._failureCount =  haxe.lang.Runtime.toInt(s.unserialize());
            this._url =  haxe.lang.Runtime.toString(s.unserialize());
            this._uniqueID =  haxe.lang.Runtime.toString(s.unserialize());
	}


	/**
	 * Writes five fields only. The callbacks and _apiClient are not written, so a restored request
	 * has null callbacks, which onSuccess and onFailure check for before calling them.
	 */
	public void hxSerialize( haxe.Serializer s )
	{
            s.serialize(this._appKey);
            s.serialize(this._requestBytes);
            s.serialize(this._failureCount);
            s.serialize(this._url);
            s.serialize(this._uniqueID);
	}


	/**
	 * Numeric reflective setter: only _failureCount is handled, with the double truncated to int;
	 * every other name goes to the superclass.
	 */
	public double __hx_setField_f( String field, double value, boolean handleProperties )
	{
		if (field != null)
		{
			switch (field)
			{
				case "_failureCount":
					this._failureCount = ((int) (value) );
					return value;

				default:
					break;
			}
		}

		return super.__hx_setField_f(field, value, handleProperties);
	}


	/**
	 * Reflective setter for the eight instance fields, converting values through Runtime; unknown
	 * names fall through to the superclass.
	 */
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		if (field != null)
		{
			switch (field)
			{
				case "_failureCount":
					this._failureCount = haxe.lang.Runtime.toInt(value);
					return value;


				case "_uniqueID":
					this._uniqueID = haxe.lang.Runtime.toString(value);
					return value;


				case "_apiClient":
					this._apiClient = ((com.apptimize.api.ABTApiClient) (value) );
					return value;


				case "_requestBytes":
					this._requestBytes = ((haxe.io.Bytes) (value) );
					return value;


				case "_url":
					this._url = haxe.lang.Runtime.toString(value);
					return value;


				case "_success":
					this._success = ((haxe.lang.Function) (value) );
					return value;


				case "_failure":
					this._failure = ((haxe.lang.Function) (value) );
					return value;


				case "_appKey":
					this._appKey = haxe.lang.Runtime.toString(value);
					return value;

				default:
					break;
			}
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	/**
	 * Field values come back directly, and instance method names return a Closure bound to this
	 * object; names not listed here, static members included, go to the superclass.
	 */
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		if (field != null)
		{
			switch (field)
			{
				case "_failureCount":
					return this._failureCount;


				case "hxUnserialize":
					return new Closure(this, "hxUnserialize");


				case "_uniqueID":
					return this._uniqueID;


				case "_getUrl":
					return new Closure(this, "_getUrl");


				case "_requestBytes":
					return this._requestBytes;


				case "_apiClient":
					return this._apiClient;


				case "_url":
					return this._url;


				case "_success":
					return this._success;


				case "_failure":
					return this._failure;


				case "_appKey":
					return this._appKey;


				case "_post":
					return new Closure(this, "_post");


				case "incrementFailureCountForCode":
					return new Closure(this, "incrementFailureCountForCode");


				case "hxSerialize":
					return new Closure(this, "hxSerialize");

				default:
					break;
			}
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	/**
	 * Numeric reflective getter: only _failureCount is handled, widened to double.
	 */
	public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties )
	{
		if (field != null)
		{
			switch (field)
			{
				case "_failureCount":
					return (double) this._failureCount;

				default:
					break;
			}
		}

		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	/**
	 * Dynamic call entry for the five instance methods; it converts arguments taken from dynargs,
	 * and the void methods return null.
	 */
	public Object __hx_invokeField( String field, Object[] dynargs )
	{
		if (field != null)
		{
			switch (field)
			{
				case "hxUnserialize":
					this.hxUnserialize(((haxe.Unserializer) (dynargs[0]) ));
					return null;


				case "_getUrl":
					return this._getUrl(haxe.lang.Runtime.toString(dynargs[0]));


				case "_post":
					this._post();
					return null;


				case "incrementFailureCountForCode":
					this.incrementFailureCountForCode(haxe.lang.Runtime.toInt(dynargs[0]));
					return null;


				case "hxSerialize":
					this.hxSerialize(((haxe.Serializer) (dynargs[0]) ));
					return null;

				default:
					break;
			}
		}

		return super.__hx_invokeField(field, dynargs);
	}


	/**
	 * Adds the eight instance field names ahead of the superclass's names; static fields are not
	 * listed.
	 */
	public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("_url");
		baseArr.push("_failureCount");
		baseArr.push("_failure");
		baseArr.push("_success");
		baseArr.push("_requestBytes");
		baseArr.push("_uniqueID");
		baseArr.push("_appKey");
		baseArr.push("_apiClient");
		super.__hx_getFields(baseArr);
	}


}
