/*
 * Holds one parsed metadata JSON document and turns it into seed groups and hotfix variants that
 * can be queried against a filter environment. Loading follows a fixed path: _load_data parses the
 * text into _jsonData, and reprocessJson rebuilds _seedGroups and _hotfixes from it, so every
 * query method needs a prior load. Alteration selection, secondary-URL discovery and SDK-parameter
 * extraction each walk seed groups first and hotfixes second. Selection also records a summary of
 * the chosen variants in the shared data store's result log. Serialization writes the JSON text,
 * the etag and the secondary values in that order, and unserialization reads them back in the same
 * order.
 */
package com.apptimize.models;

import haxe.lang.HxObject;
import haxe.root.Array;

public class ABTMetadata extends HxObject
{
	/**
	 * Builds an instance without running the normal initializer, so the cache and all other fields
	 * stay null until _load_data runs.
	 */
	public    ABTMetadata(haxe.lang.EmptyObject empty){
	}
	
	
	public    ABTMetadata(){
		com.apptimize.models.ABTMetadata.__hx_ctor_apptimize_models_ABTMetadata(this);
	}
	
	
	/**
	 * Sizes the alteration cache from the shared config property. _load_data replaces this cache
	 * with a fresh one of the same size on every load.
	 */
	protected static  void __hx_ctor_apptimize_models_ABTMetadata(com.apptimize.models.ABTMetadata metadata)
	{
		metadata._alterationCache = new com.apptimize.util.ABTLRUCache<haxe.root.Array<com.apptimize.models.ABTAlteration>>(haxe.lang.Runtime.toInt(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.ALTERATION_CACHE_SIZE_KEY)));
	}
	
	
	/**
	 * Parses the text and rebuilds seed groups and hotfixes before returning. If the text parses
	 * to null, reprocessJson throws.
	 */
	public static  com.apptimize.models.ABTMetadata loadFromString(java.lang.String string)
	{
		com.apptimize.models.ABTMetadata m = new com.apptimize.models.ABTMetadata();
		m._load_data(string);
		return m;
	}
	
	
	/**
	 * Uses the two default group URL templates unless the SDK parameters carry their own
	 * callServerUrls map, which then replaces both templates as a whole. Secondary values are
	 * passed through as stored and may be null, and the sequence number is read from the current
	 * JSON.
	 */
	public  com.apptimize.filter.ABTFilterEnvironment makeEnvironment(com.apptimize.filter.ABTFilterEnvParams envParams, com.apptimize.models.ABTSdkParameters inSDKParams)
	{
		haxe.ds.StringMap<haxe.root.Array<java.lang.String>> secondaryValues = this._secondaryValues;
		haxe.ds.StringMap<java.lang.String> groupsUrlTemplates = new haxe.ds.StringMap<java.lang.String>();
		groupsUrlTemplates.set("groupsApiUrl", this.getGroupsUrlTemplate("lpilot_targeting_id"));
		groupsUrlTemplates.set("cohortsApiUrl", this.getGroupsUrlTemplate("m_cohort_id"));
		haxe.ds.StringMap<java.lang.String> callServerUrls = groupsUrlTemplates;
		if (( inSDKParams != null )) 
		{
			if (( inSDKParams.callServerUrls != null )) 
			{
				callServerUrls = ((haxe.ds.StringMap<java.lang.String>) (inSDKParams.callServerUrls) );
			}
			
		}
		
		return new com.apptimize.filter.ABTFilterEnvironment(envParams, callServerUrls, secondaryValues, this.getSequenceNumber());
	}
	
	
	/**
	 * Appends a fixed path to the configured base URL and leaves braces-delimited placeholders in
	 * place. For example, base "B" and key "m_cohort_id" give
	 * "B/api/pilot-groups/?appKey={lapp_key}&pilotTargetingId={m_cohort_id}".
	 */
	public  java.lang.String getGroupsUrlTemplate(java.lang.String targetingTypeKey)
	{
		return (haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY)) + "/api/pilot-groups/?appKey={lapp_key}&pilotTargetingId={" + targetingTypeKey + "}");
	}
	
	
	public  void _load_data(java.lang.String data)
	{
		// Creating a new cache here means that nothing held by the previous cache survives a
		// reload.
		this._alterationCache = new com.apptimize.util.ABTLRUCache<haxe.root.Array<com.apptimize.models.ABTAlteration>>(haxe.lang.Runtime.toInt(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.ALTERATION_CACHE_SIZE_KEY)));
		this._jsonData = ((java.lang.Object) (new haxe.format.JsonParser(haxe.lang.Runtime.toString(data)).doParse()) );
		this.reprocessJson();
	}
	
	
	/**
	 * Discards the old seed group and hotfix lists and rebuilds them in JSON order. A missing
	 * "seedGroups" or "hotfixes" key leaves that list empty rather than null.
	 */
	public  void reprocessJson()
	{
		{
			if (( this._jsonData == null )) 
			{
				throw ((java.lang.RuntimeException) haxe.Exception.thrown("Unable to process metadata") );
			}
			
		}
		
		this._seedGroups = new Array<com.apptimize.models.ABTSeedGroup>();
		if (( haxe.lang.Runtime.getField(this._jsonData, "seedGroups", true) != null )) 
		{
			{
				int i = 0;
				haxe.root.Array seedGroupsJson = ((haxe.root.Array) (haxe.lang.Runtime.getField(this._jsonData, "seedGroups", true)) );
				while (( i < seedGroupsJson.length )){
					java.lang.Object seedGroupJson = seedGroupsJson.__get(i);
					++ i;
					this._seedGroups.push(new com.apptimize.models.ABTSeedGroup(seedGroupJson));
				}
				
			}
			
		}
		
		this._hotfixes = new Array<com.apptimize.models.ABTHotfixVariant>();
		if (( haxe.lang.Runtime.getField(this._jsonData, "hotfixes", true) != null )) 
		{
			{
				int i = 0;
				haxe.root.Array hotfixesJson = ((haxe.root.Array) (haxe.lang.Runtime.getField(this._jsonData, "hotfixes", true)) );
				while (( i < hotfixesJson.length )){
					java.lang.Object hotfixJson = hotfixesJson.__get(i);
					++ i;
					this._hotfixes.push(new com.apptimize.models.ABTHotfixVariant(hotfixJson));
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * The optional flag becomes a boolean and defaults to true when null. Seed groups append their
	 * alterations before hotfixes do, and each is called with false, so the returned array lists
	 * seed-group alterations first.
	 */
	public  haxe.root.Array<com.apptimize.models.ABTAlteration> uncachedSelectAlterationsIntoArray(com.apptimize.filter.ABTFilterEnvironment filterEnv, java.lang.Object ignoreDisabledPhases)
	{
		boolean _ignore_disabled_phases;
		if (( ignoreDisabledPhases == null )) 
		{
			_ignore_disabled_phases = true;
		}
		else 
		{
			_ignore_disabled_phases = haxe.lang.Runtime.toBool(((java.lang.Boolean) (ignoreDisabledPhases) ));
		}
		
		haxe.root.Array<com.apptimize.models.ABTAlteration> all_alterations = new Array<com.apptimize.models.ABTAlteration>();
		{
			int i = 0;
			haxe.root.Array<com.apptimize.models.ABTSeedGroup> seedGroups = this._seedGroups;
			while (( i < seedGroups.length )){
				com.apptimize.models.ABTSeedGroup seedGroup = seedGroups.__get(i);
				++ i;
				seedGroup.selectAlterationsIntoArray(filterEnv, all_alterations, false);
			}
			
		}
		
		{
			int i = 0;
			haxe.root.Array<com.apptimize.models.ABTHotfixVariant> hotfixes = this._hotfixes;
			while (( i < hotfixes.length )){
				com.apptimize.models.ABTHotfixVariant variant = hotfixes.__get(i);
				++ i;
				variant.selectAlterationsIntoArray(filterEnv, all_alterations, false);
			}
			
		}
		
		return all_alterations;
	}
	
	
	/**
	 * Always passes false for the flag, then logs a metadata-processed entry for the same
	 * alterations before returning them.
	 */
	public  haxe.root.Array<com.apptimize.models.ABTAlteration> selectAlterationsIntoArray(com.apptimize.filter.ABTFilterEnvironment filterEnv)
	{
		haxe.root.Array<com.apptimize.models.ABTAlteration> all_alterations = this.uncachedSelectAlterationsIntoArray(filterEnv, ((java.lang.Object) (false) ));
		this.metadataProcessed(filterEnv, all_alterations);
		return all_alterations;
	}
	
	
	/**
	 * Gathers URL keys from every seed group and then every hotfix, and resolves each distinct key
	 * through the environment. The output keeps the order in which each key first appears. For
	 * example, keys [a, b, a] with a→"u1" and b→null give ["u1"].
	 */
	public  haxe.root.Array<java.lang.String> extractNeededSecondaryUrls(com.apptimize.filter.ABTFilterEnvironment filterEnv)
	{
		haxe.root.Array<java.lang.String> urlKeys = new Array<java.lang.String>();
		{
			int i = 0;
			haxe.root.Array<com.apptimize.models.ABTSeedGroup> seedGroups = this._seedGroups;
			while (( i < seedGroups.length )){
				com.apptimize.models.ABTSeedGroup seedGroup = seedGroups.__get(i);
				++ i;
				urlKeys = urlKeys.concat(seedGroup.getUrlKeys());
			}
			
		}
		
		{
			int i = 0;
			haxe.root.Array<com.apptimize.models.ABTHotfixVariant> hotfixes = this._hotfixes;
			while (( i < hotfixes.length )){
				com.apptimize.models.ABTHotfixVariant variant = hotfixes.__get(i);
				++ i;
				urlKeys = urlKeys.concat(variant.getUrlKeys());
			}
			
		}
		
		haxe.root.Array<java.lang.String> urls = new Array<java.lang.String>();
		// Each key is resolved only once, even if several groups need it
		haxe.ds.StringMap<java.lang.String> processed = new haxe.ds.StringMap<java.lang.String>();
		{
			int i = 0;
			while (( i < urlKeys.length )){
				java.lang.String urlKey = urlKeys.__get(i);
				++ i;
				if (( ! (processed.exists(urlKey)) )) 
				{
					java.lang.String url = filterEnv.secondaryUrlForKey(urlKey);
					// The key is recorded even when its URL is null, so a later duplicate of that
					// key skips the lookup and adds nothing.
					processed.set(urlKey, url);
					if (( url != null )) 
					{
						urls.push(url);
					}
					
				}
				
			}
			
		}
		
		return urls;
	}
	
	
	/**
	 * Only seed groups are consulted, in list order, each applying its parameters to the same
	 * shared object. Before any load, _seedGroups is null and an empty parameter object comes
	 * back.
	 */
	public  com.apptimize.models.ABTSdkParameters extractSdkParameters(com.apptimize.filter.ABTFilterEnvironment filterEnv)
	{
		com.apptimize.models.ABTSdkParameters sdkParams = new com.apptimize.models.ABTSdkParameters(((java.lang.Object) (null) ));
		if (( this._seedGroups != null )) 
		{
			{
				int i = 0;
				haxe.root.Array<com.apptimize.models.ABTSeedGroup> seedGroups = this._seedGroups;
				while (( i < seedGroups.length )){
					com.apptimize.models.ABTSeedGroup seedGroup = seedGroups.__get(i);
					++ i;
					seedGroup.applySdkParameters(sdkParams, filterEnv);
				}
				
			}
			
		}
		
		return sdkParams;
	}
	
	
	/**
	 * Builds a result entry from the sequence number and the variant summary of the given
	 * alterations, then adds it to the shared data store's log under this environment.
	 */
	public  void metadataProcessed(com.apptimize.filter.ABTFilterEnvironment filterEnv, haxe.root.Array<com.apptimize.models.ABTAlteration> all_alterations)
	{
		com.apptimize.models.results.ABTResultEntryMetadataProcessed entry = new com.apptimize.models.results.ABTResultEntryMetadataProcessed(filterEnv, this.getSequenceNumber(), this.getVariantsCyclesPhases(all_alterations));
		com.apptimize.ABTDataStore.sharedInstance().addResultLogEntry(filterEnv, entry);
	}
	
	
	/**
	 * Returns one object per distinct variant id, with fields c (cycle), p (phase) and v (variant
	 * id). For example, alterations from variants 7, 7 and 9 give two entries, and the first
	 * alteration seen for an id supplies its values. The output order follows the map's iteration,
	 * not the input order.
	 */
	public  haxe.root.Array<java.lang.Object> getVariantsCyclesPhases(haxe.root.Array<com.apptimize.models.ABTAlteration> alterations)
	{
		// One entry per non-hotfix variant, keyed by variant id
		haxe.ds.IntMap<java.lang.Object> variants = new haxe.ds.IntMap<java.lang.Object>();
		{
			int i = 0;
			while (( i < alterations.length )){
				com.apptimize.models.ABTAlteration alteration = alterations.__get(i);
				++ i;
				com.apptimize.models.ABTVariant variant = alteration.getVariant();
				int phase = variant.getPhase();
				// The exact-class comparison skips only variants whose runtime class is
				// ABTHotfixVariant itself.
				if (( haxe.root.Type.getClass(variant) != com.apptimize.models.ABTHotfixVariant.class )) 
				{
					if (( ! (variants.exists(variant.getVariantID())) )) 
					{
						variants.set(variant.getVariantID(), ((java.lang.Object) (new haxe.lang.DynamicObject(new java.lang.String[]{  }, new java.lang.Object[]{  }, new java.lang.String[]{ "c", "p", "v" }, new double[]{ variant.getCycle(), phase, variant.getVariantID() })) ));
					}
					
				}
				
			}
			
		}
		
		return haxe.root.Lambda.array(variants);
	}
	
	
	/**
	 * Returns the live parsed tree, not a copy, so changes to it show up in later getters but not
	 * in the seed group or hotfix lists until reprocessJson runs.
	 */
	public  java.lang.Object getMetaData()
	{
		return this._jsonData;
	}
	
	
	/**
	 * The field is read as a double and truncated to an int.
	 */
	public  int getSequenceNumber()
	{
		return ((int) (haxe.lang.Runtime.getField_f(this._jsonData, "sequenceNumber", true)) );
	}
	
	
	public  haxe.root.Array<java.lang.String> getCheckinUrls()
	{
		return ((haxe.root.Array<java.lang.String>) (((haxe.root.Array) (haxe.lang.Runtime.getField(this._jsonData, "checkinUrls", true)) )) );
	}
	
	
	public  java.lang.String getAppKey()
	{
		return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this._jsonData, "appKey", true));
	}
	
	
	public  java.lang.String getEtag()
	{
		return this._etag;
	}
	
	
	public  void setEtag(java.lang.String etag)
	{
		this._etag = etag;
	}
	
	
	public  void setSecondaryValues(haxe.ds.StringMap<haxe.root.Array<java.lang.String>> values)
	{
		this._secondaryValues = values;
	}
	
	
	public  haxe.ds.StringMap<haxe.root.Array<java.lang.String>> getSecondaryValues()
	{
		return this._secondaryValues;
	}
	
	
	/**
	 * The result starts with the current SDK version when "disableAllVersions" is true and then
	 * appends each entry of "disabledCrossPlatformVersions". For example, true and ["x"] give
	 * [current version, "x"]. The first two reads pass false as the lookup's error flag.
	 */
	public  haxe.root.Array<java.lang.String> getDisabledVersions()
	{
		boolean disableAll = haxe.lang.Runtime.toBool(((java.lang.Boolean) (haxe.lang.Runtime.getField(this._jsonData, "disableAllVersions", false)) ));
		haxe.root.Array<java.lang.String> disabledCross = ((haxe.root.Array<java.lang.String>) (((haxe.root.Array) (haxe.lang.Runtime.getField(this._jsonData, "disabledCrossPlatformVersions", false)) )) );
		haxe.root.Array<java.lang.String> disabled = new haxe.root.Array<java.lang.String>();
		if (disableAll) 
		{
			disabled.push(com.apptimize.Apptimize.getApptimizeSDKVersion());
		}
		
		if (( disabledCross != null )) 
		{
			// This re-read passes true, but it runs only after the same field has been seen to be
			// non-null.
			disabled = disabled.concat(((haxe.root.Array<java.lang.String>) (((haxe.root.Array) (haxe.lang.Runtime.getField(this._jsonData, "disabledCrossPlatformVersions", true)) )) ));
		}
		
		return disabled;
	}
	
	
	/**
	 * The secondary values are written after the V1 fields, and hxUnserialize relies on this order
	 * to read them back.
	 */
	public  void hxSerialize(haxe.Serializer s)
	{
		this.serializeV1(s);
		s.serialize(this._secondaryValues);
	}
	
	
	/**
	 * Stores the JSON re-printed as text rather than the parsed tree, so reading it back runs the
	 * full parse and rebuild.
	 */
	public  void serializeV1(haxe.Serializer s)
	{
		s.serialize(haxe.format.JsonPrinter.print(this._jsonData, null, null));
		s.serialize(this._etag);
	}
	
	
	public  void hxUnserialize(haxe.Unserializer s)
	{
		// Reloading through _load_data rebuilds seed groups, hotfixes and the cache before the
		// etag is restored.
		this._load_data(haxe.lang.Runtime.toString(s.unserialize()));
		this._etag = haxe.lang.Runtime.toString(s.unserialize());
		// Data written in the V1 format has no secondary values
		try 
		{
			this._secondaryValues = ((haxe.ds.StringMap<haxe.root.Array<java.lang.String>>) s.unserialize() );
		}
		catch (java.lang.Throwable e)
		{
			// Keeps the caught exception as the current native one before the field is reset to
			// null.
			haxe.NativeStackTrace.exception.set(e);
			{
				this._secondaryValues = null;
			}
			
		}
		
		
	}
	
	
	/**
	 * Only _jsonData is handled here, and the numeric value is stored boxed in the Object field.
	 * Other names go to the superclass.
	 */
	@Override
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "_jsonData":
				{
					this._jsonData = value;
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Writes fields by name and casts each value to the field's type. Setting _jsonData this way
	 * does not run reprocessJson, so the seed group and hotfix lists keep their old contents until
	 * it is called.
	 */
	@Override
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "_jsonData":
				{
					this._jsonData = value;
					return value;
				}
				
				
				case "_seedGroups":
				{
					this._seedGroups = ((haxe.root.Array<com.apptimize.models.ABTSeedGroup>) (((haxe.root.Array) (value) )) );
					return value;
				}
				
				
				case "_hotfixes":
				{
					this._hotfixes = ((haxe.root.Array<com.apptimize.models.ABTHotfixVariant>) (((haxe.root.Array) (value) )) );
					return value;
				}
				
				
				case "_etag":
				{
					this._etag = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_secondaryValues":
				{
					this._secondaryValues = ((haxe.ds.StringMap<haxe.root.Array<java.lang.String>>) value );
					return value;
				}
				
				
				case "_alterationCache":
				{
					this._alterationCache = ((com.apptimize.util.ABTLRUCache<haxe.root.Array<com.apptimize.models.ABTAlteration>>) value );
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Field names return the current value, and method names return a closure bound to this
	 * instance. Unknown names fall through to the superclass.
	 */
	@Override
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "extractNeededSecondaryUrls":
				{
					return new haxe.lang.Closure(this, "extractNeededSecondaryUrls");
				}
				
				
				case "_jsonData":
				{
					return this._jsonData;
				}
				
				
				case "setSecondaryValues":
				{
					return new haxe.lang.Closure(this, "setSecondaryValues");
				}
				
				
				case "getSequenceNumber":
				{
					return new haxe.lang.Closure(this, "getSequenceNumber");
				}
				
				
				case "_seedGroups":
				{
					return this._seedGroups;
				}
				
				
				case "serializeV1":
				{
					return new haxe.lang.Closure(this, "serializeV1");
				}
				
				
				case "getGroupsUrlTemplate":
				{
					return new haxe.lang.Closure(this, "getGroupsUrlTemplate");
				}
				
				
				case "hxUnserialize":
				{
					return new haxe.lang.Closure(this, "hxUnserialize");
				}
				
				
				case "makeEnvironment":
				{
					return new haxe.lang.Closure(this, "makeEnvironment");
				}
				
				
				case "uncachedSelectAlterationsIntoArray":
				{
					return new haxe.lang.Closure(this, "uncachedSelectAlterationsIntoArray");
				}
				
				
				case "_hotfixes":
				{
					return this._hotfixes;
				}
				
				
				case "metadataProcessed":
				{
					return new haxe.lang.Closure(this, "metadataProcessed");
				}
				
				
				case "_load_data":
				{
					return new haxe.lang.Closure(this, "_load_data");
				}
				
				
				case "getEtag":
				{
					return new haxe.lang.Closure(this, "getEtag");
				}
				
				
				case "_etag":
				{
					return this._etag;
				}
				
				
				case "getAppKey":
				{
					return new haxe.lang.Closure(this, "getAppKey");
				}
				
				
				case "getDisabledVersions":
				{
					return new haxe.lang.Closure(this, "getDisabledVersions");
				}
				
				
				case "selectAlterationsIntoArray":
				{
					return new haxe.lang.Closure(this, "selectAlterationsIntoArray");
				}
				
				
				case "getCheckinUrls":
				{
					return new haxe.lang.Closure(this, "getCheckinUrls");
				}
				
				
				case "_secondaryValues":
				{
					return this._secondaryValues;
				}
				
				
				case "getVariantsCyclesPhases":
				{
					return new haxe.lang.Closure(this, "getVariantsCyclesPhases");
				}
				
				
				case "reprocessJson":
				{
					return new haxe.lang.Closure(this, "reprocessJson");
				}
				
				
				case "hxSerialize":
				{
					return new haxe.lang.Closure(this, "hxSerialize");
				}
				
				
				case "getMetaData":
				{
					return new haxe.lang.Closure(this, "getMetaData");
				}
				
				
				case "getSecondaryValues":
				{
					return new haxe.lang.Closure(this, "getSecondaryValues");
				}
				
				
				case "setEtag":
				{
					return new haxe.lang.Closure(this, "setEtag");
				}
				
				
				case "extractSdkParameters":
				{
					return new haxe.lang.Closure(this, "extractSdkParameters");
				}
				
				
				case "_alterationCache":
				{
					return this._alterationCache;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Only _jsonData has a numeric read path, and it converts the stored object to a double.
	 */
	@Override
	public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "_jsonData":
				{
					return haxe.lang.Runtime.toDouble(this._jsonData);
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Calls a method by name, taking arguments by position from dynargs and casting each one. Void
	 * methods return null. For uncachedSelectAlterationsIntoArray, a missing second argument
	 * becomes null, which turns into the default of true.
	 */
	@Override
	public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "extractNeededSecondaryUrls":
				{
					return this.extractNeededSecondaryUrls(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ));
				}
				
				
				case "setSecondaryValues":
				{
					this.setSecondaryValues(((haxe.ds.StringMap<haxe.root.Array<java.lang.String>>) dynargs[0] ));
					return null;
				}
				
				
				case "getSequenceNumber":
				{
					return this.getSequenceNumber();
				}
				
				
				case "serializeV1":
				{
					this.serializeV1(((haxe.Serializer) (dynargs[0]) ));
					return null;
				}
				
				
				case "getGroupsUrlTemplate":
				{
					return this.getGroupsUrlTemplate(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "hxUnserialize":
				{
					this.hxUnserialize(((haxe.Unserializer) (dynargs[0]) ));
					return null;
				}
				
				
				case "makeEnvironment":
				{
					return this.makeEnvironment(((com.apptimize.filter.ABTFilterEnvParams) (dynargs[0]) ), ((com.apptimize.models.ABTSdkParameters) (dynargs[1]) ));
				}
				
				
				case "uncachedSelectAlterationsIntoArray":
				{
					return this.uncachedSelectAlterationsIntoArray(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ), (((dynargs.length > 1)) ? dynargs[1] : null));
				}
				
				
				case "metadataProcessed":
				{
					this.metadataProcessed(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ), ((haxe.root.Array<com.apptimize.models.ABTAlteration>) (((haxe.root.Array) (dynargs[1]) )) ));
					return null;
				}
				
				
				case "_load_data":
				{
					this._load_data(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				
				
				case "getEtag":
				{
					return this.getEtag();
				}
				
				
				case "getAppKey":
				{
					return this.getAppKey();
				}
				
				
				case "getDisabledVersions":
				{
					return this.getDisabledVersions();
				}
				
				
				case "selectAlterationsIntoArray":
				{
					return this.selectAlterationsIntoArray(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ));
				}
				
				
				case "getCheckinUrls":
				{
					return this.getCheckinUrls();
				}
				
				
				case "getVariantsCyclesPhases":
				{
					return this.getVariantsCyclesPhases(((haxe.root.Array<com.apptimize.models.ABTAlteration>) (((haxe.root.Array) (dynargs[0]) )) ));
				}
				
				
				case "reprocessJson":
				{
					this.reprocessJson();
					return null;
				}
				
				
				case "hxSerialize":
				{
					this.hxSerialize(((haxe.Serializer) (dynargs[0]) ));
					return null;
				}
				
				
				case "getMetaData":
				{
					return this.getMetaData();
				}
				
				
				case "getSecondaryValues":
				{
					return this.getSecondaryValues();
				}
				
				
				case "setEtag":
				{
					this.setEtag(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				
				
				case "extractSdkParameters":
				{
					return this.extractSdkParameters(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ));
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * This list must match the six declared instance fields so that reflection sees them, and the
	 * superclass then adds its own names.
	 */
	@Override
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("_secondaryValues");
		baseArr.push("_etag");
		baseArr.push("_alterationCache");
		baseArr.push("_hotfixes");
		baseArr.push("_seedGroups");
		baseArr.push("_jsonData");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Maps each secondary key to a list of strings. Callers set it, makeEnvironment passes it on,
	 * and it is serialized. After unserializing V1 data it is null.
	 */
	public  haxe.ds.StringMap<haxe.root.Array<java.lang.String>> _secondaryValues;
	/**
	 * Stored and serialized next to the JSON. Nothing in this class reads it except the getter and
	 * serialization.
	 */
	public volatile java.lang.String _etag;
	public volatile com.apptimize.util.ABTLRUCache<haxe.root.Array<com.apptimize.models.ABTAlteration>> _alterationCache;
	public volatile haxe.root.Array<com.apptimize.models.ABTHotfixVariant> _hotfixes;
	public volatile haxe.root.Array<com.apptimize.models.ABTSeedGroup> _seedGroups;
	/**
	 * The raw parsed metadata, which stays null until a load. Every JSON getter reads it directly.
	 */
	public volatile java.lang.Object _jsonData;
}
