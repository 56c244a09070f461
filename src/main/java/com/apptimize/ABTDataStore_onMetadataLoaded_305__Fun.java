/*
 * Callback that holds the URLs fetched for a metadata object, the metadata, and the store. It is
 * called with the secondary values and a wifi flag. It asks the store for the URLs the metadata
 * needs now. If these differ from the fetched URLs, it restarts through onMetadataLoaded and drops
 * the values. Otherwise it attaches the values and passes the metadata to overrideMetadata with
 * false.
 */
package com.apptimize;

import com.apptimize.models.ABTMetadata;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;

public class ABTDataStore_onMetadataLoaded_305__Fun extends Function {
	
	public ABTDataStore_onMetadataLoaded_305__Fun(Array<String> urls, ABTMetadata md, ABTDataStore store) {
		// Declares a callback of two arguments.
		super(2, 0);
		this.urls = urls;
		this.md = md;
		this._gthis = store;
	}
	
	
	@Override public Object __hx_invoke2_o(double valuesFloat, Object valuesDyn, double useWifiFloat, Object useWifiDyn) {
		// Each argument arrives in either a dynamic or a numeric slot, and an undefined dynamic
		// slot means the numeric one holds it.
		boolean useWifi = useWifiDyn == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool((java.lang.Boolean) ((Object) (useWifiFloat) )) : haxe.lang.Runtime.toBool(((java.lang.Boolean) (useWifiDyn) ));
		StringMap secondaryValues = valuesDyn == haxe.lang.Runtime.undefined ? ((StringMap) ((Object) (valuesFloat) )) : ((StringMap) (valuesDyn) );
		{
			Array newUrls = this._gthis.getUrlsForMetadata(this.md);
			boolean needNewUrls = this._gthis.newMdFetcher.needNewUrls(this.urls, newUrls);
			if (needNewUrls) {
				{
					ABTLogger.w("urls changed while fetching values, retrying", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "onMetadataLoaded"}, new String[]{"lineNumber"}, new double[]{309.0}));
					// Retries with the same metadata, which starts a new fetch for the current
					// URLs.
					this._gthis.onMetadataLoaded(this.md);
				}
				return null;
			}
			this.md.setSecondaryValues(secondaryValues);
			// Values are attached before the override, so the stored metadata already carries
			// them.
			this._gthis.overrideMetadata(this.md, false, useWifi);
			return null;
		}
	}
	
	
	public Array<String> urls;
	
	public ABTMetadata md;
	
	public ABTDataStore _gthis;
	
}
