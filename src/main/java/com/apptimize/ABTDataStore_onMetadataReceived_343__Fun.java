/*
 * Callback that holds the URLs fetched for received metadata, the metadata, and the store. It is
 * called with the secondary values and a wifi flag. If the metadata's current URLs differ from the
 * fetched ones, it logs a warning and restarts through onMetadataReceived. Otherwise it stores the
 * values on the metadata and calls overrideMetadata with true, unlike the loaded callback, which
 * passes false.
 */
package com.apptimize;

import com.apptimize.models.ABTMetadata;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;

public class ABTDataStore_onMetadataReceived_343__Fun extends Function {
	
	public ABTDataStore_onMetadataReceived_343__Fun(Array<String> urls, ABTMetadata md, ABTDataStore store) {
		// Declares a callback of two arguments.
		super(2, 0);
		this.urls = urls;
		this.md = md;
		this._gthis = store;
	}
	
	
	@Override public Object __hx_invoke2_o(double valuesFloat, Object valuesDyn, double useWifiFloat, Object useWifiDyn) {
		// An undefined dynamic slot means the argument was passed in the numeric slot.
		boolean useWifi = useWifiDyn == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool((java.lang.Boolean) ((Object) (useWifiFloat) )) : haxe.lang.Runtime.toBool(((java.lang.Boolean) (useWifiDyn) ));
		StringMap secondaryValues = valuesDyn == haxe.lang.Runtime.undefined ? ((StringMap) ((Object) (valuesFloat) )) : ((StringMap) (valuesDyn) );
		{
			Array newUrls = this._gthis.getUrlsForMetadata(this.md);
			boolean needNewUrls = this._gthis.newMdFetcher.needNewUrls(this.urls, newUrls);
			if (needNewUrls) {
				{
					ABTLogger.w("urls changed while fetching values, retrying", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "onMetadataReceived"}, new String[]{"lineNumber"}, new double[]{346.0}));
					// The values from this fetch are discarded; the retry fetches again for the
					// new URLs.
					this._gthis.onMetadataReceived(this.md);
				}
				return null;
			}
			this.md.setSecondaryValues(secondaryValues);
			// Secondary values must be set before this call so the overriding metadata includes
			// them.
			this._gthis.overrideMetadata(this.md, true, useWifi);
			return null;
		}
	}
	
	
	public Array<String> urls;
	
	public ABTMetadata md;
	
	public ABTDataStore _gthis;
	
}
