/*
 * Parses range groups and seeds from a JSON object, turns a user's ID into a 30-bit bucket number,
 * and asks each range group whether that number selects it. fromJSON is the only method here that
 * builds both arrays (apart from the dynamic setter), so it must run before seed,
 * selectAlterationsIntoArray or applySdkParameters. Those last two first require this group's own
 * filter result to be ABTFilterResultTrue, then compute the seed once from the environment's user
 * or anonymous ID. The remaining overrides expose the fields and methods to lookup and invocation
 * by name.
 */
package com.apptimize.models;

public class ABTSeedGroup extends com.apptimize.filter.ABTFilterableObject{
	/**
	 * Skips JSON parsing, so rangeGroups and seeds stay null until fromJSON or __hx_setField
	 * assigns them.
	 */
	public ABTSeedGroup(final haxe.lang.EmptyObject empty) {
		super((haxe.lang.EmptyObject.EMPTY));
	}
	
	
	/**
	 * The parent initialiser runs first, then fromJSON fills this object from the JSON.
	 */
	protected static void __hx_ctor_apptimize_models_ABTSeedGroup(final com.apptimize.models.ABTSeedGroup me, java.lang.Object jsonRepresentation) {
		com.apptimize.filter.ABTFilterableObject.__hx_ctor_apptimize_filter_ABTFilterableObject(me);
		me.fromJSON(jsonRepresentation);
	}
	
	
	public ABTSeedGroup(java.lang.Object jsonRepresentation) {
		super((haxe.lang.EmptyObject.EMPTY));
		com.apptimize.models.ABTSeedGroup.__hx_ctor_apptimize_models_ABTSeedGroup(this, jsonRepresentation);
		
	}
	
	
	/**
	 * Rebuilt by every fromJSON call; it is empty rather than null when the JSON has no
	 * rangeGroups key.
	 */
	public haxe.root.Array<com.apptimize.models.ABTRangeGroup> rangeGroups;
	
	/**
	 * Order matters: computedSeedMaterial concatenates each seed's material in this array order.
	 */
	public haxe.root.Array<com.apptimize.models.ABTSeed> seeds;
	
	
	/**
	 * Replaces both arrays on each call, so calling it twice discards earlier contents; each raw
	 * element is handed to the ABTRangeGroup or ABTSeed constructor.
	 */
	@Override public  void fromJSON(java.lang.Object json) {
		super.fromJSON(json);
		this.rangeGroups = new haxe.root.Array<com.apptimize.models.ABTRangeGroup>();
		if (((haxe.root.Array<java.lang.Object>) haxe.lang.Runtime.getField(json, "rangeGroups", true)) != null) {
			haxe.root.Array<java.lang.Object> jsonRangeGroups = ((haxe.root.Array<java.lang.Object>) haxe.lang.Runtime.getField(json, "rangeGroups", true));
			for (int i = 0; i < jsonRangeGroups.length; ++ i) {
				this.rangeGroups.push(new com.apptimize.models.ABTRangeGroup(jsonRangeGroups.__get(i)));
			}
		}
		
		this.seeds = new haxe.root.Array<com.apptimize.models.ABTSeed>();
		if (((haxe.root.Array<java.lang.Object>) haxe.lang.Runtime.getField(json, "seeds", true)) != null) {
			haxe.root.Array<java.lang.Object> jsonSeeds = ((haxe.root.Array<java.lang.Object>) haxe.lang.Runtime.getField(json, "seeds", true));
			for (int i = 0; i < jsonSeeds.length; ++ i) {
				this.seeds.push(new com.apptimize.models.ABTSeed(jsonSeeds.__get(i)));
			}
		}
		
	}
	
	
	/**
	 * Concatenates every seed's material for userID in array order and returns the SHA-1 of the
	 * whole buffer; with no seeds, or only null material, an empty buffer is hashed. Any throwable
	 * raised while doing so, including one from a seed, is rethrown wrapped as a runtime
	 * exception.
	 */
	public  haxe.io.Bytes computedSeedMaterial(java.lang.String userID) {
		try {
			haxe.io.BytesBuffer buf = new haxe.io.BytesBuffer();
			for (int i = 0; i < this.seeds.length; ++ i) {
				haxe.io.Bytes seedData = ( this.seeds.__get(i) ).computedSeedMaterial(userID);
				// A seed with no material (an error already logged) adds nothing.
				if (seedData == null) continue;
				int length = seedData.length;
				if (length < 0 || length > seedData.length) {
					throw (java.lang.RuntimeException) haxe.Exception.thrown(haxe.io.Error.OutsideBounds);
				}
				
				// Appends all of this seed's bytes to the buffer.
				buf.b.write(seedData.b, 0, length);
			}
			
			return com.apptimize.util.ABTHash.Sha1(buf.getBytes());
		}
		catch (java.lang.Throwable caughtException) {
			throw (java.lang.RuntimeException) haxe.Exception.thrown(caughtException);
		}
		
	}
	
	
	/**
	 * Returns a value in 0..1073741823 derived from the hashed material, so the same user ID and
	 * seeds always give the same bucket.
	 */
	public  int seed(java.lang.String userID) {
		haxe.io.Bytes bytes = this.computedSeedMaterial(userID);
		int len = bytes.length;
		// Fewer than four bytes cannot form an int, so the problem is logged and 0 is returned as
		// the seed.
		if (len < 4) {
			com.apptimize.ABTLogger.e(("User ID length too short for seed: " + haxe.lang.Runtime.toString(len) + "."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.models.ABTSeedGroup", "src/apptimize/models/ABTSeedGroup.hx", "seed"}, new java.lang.String[]{"lineNumber"}, new double[]{64.0}));
			return 0;
		}
		
		// Last four bytes of the material, read big-endian and masked to 30 bits
		int index = len - 4;
		// The & 0xFF masks stop Java's signed bytes from sign-extending; for example, trailing
		// bytes 0x12 0x34 0x56 0x78 give 0x12345678 = 305419896, unchanged by the mask, while 0xFF
		// 0xFF 0xFF 0xFF gives -1, which masks to 1073741823.
		return (( (( (( ((bytes).b[(index + 3)]) & 0xFF )) | (( ((bytes).b[(index + 2)]) & 0xFF )) << 8) )) | (( (( ((bytes).b[(index + 1)]) & 0xFF )) << 16) ) | (( (( ((bytes).b[index]) & 0xFF )) << 24) )) & (1073741823);
	}
	
	
	/**
	 * Every range group is visited: those the seed selects receive the override state from
	 * computeNewOverrideState, and all others are passed true, as though previously overridden.
	 */
	public  void selectAlterationsIntoArray(final com.apptimize.filter.ABTFilterEnvironment environment, final haxe.root.Array<com.apptimize.models.ABTAlteration> arrayToAppendTo, boolean previouslyOverriden) {
		java.lang.Object filterMatchingResult = this.performFilterMatchingWithEnvironment(environment);
		// Any result other than ABTFilterResultTrue appends nothing from this group or its range
		// groups.
		if (((com.apptimize.filter.ABTFilterResult) (haxe.lang.Runtime.getField(filterMatchingResult, "result", true)) ) != com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue) {
			return;
		}
		
		boolean newPrevOverrideState = this.computeNewOverrideState(previouslyOverriden, filterMatchingResult);
		// Computed once and shared by all range groups, so they all judge the same bucket number.
		int hash = this.seed(environment.getUserOrAnonID());
		com.apptimize.ABTLogger.v(((("Calculated seed for user " + haxe.lang.Runtime.toString(environment.getUserOrAnonID())) + ": ") + haxe.lang.Runtime.toString(hash) + "."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.models.ABTSeedGroup", "src/apptimize/models/ABTSeedGroup.hx", "selectAlterationsIntoArray"}, new java.lang.String[]{"lineNumber"}, new double[]{89.0}));
		for (int i = 0; i < this.rangeGroups.length; ++ i) {
			com.apptimize.models.ABTRangeGroup group = ( this.rangeGroups.__get(i) );
			if (group.isSelectedBySeed(hash)) {
				group.selectAlterationsIntoArray(environment, arrayToAppendTo, newPrevOverrideState);
			}
			else {
				group.selectAlterationsIntoArray(environment, arrayToAppendTo, true);
			}
			
		}
		
	}
	
	
	/**
	 * URL key providers come only from the range groups, not from the seeds.
	 */
	@Override public  haxe.root.Array<java.lang.Object> getUrlKeyProviders() {
		return asUrlProviders(this.rangeGroups);
	}
	
	
	/**
	 * Unlike selectAlterationsIntoArray, range groups the seed does not select are skipped
	 * entirely here.
	 */
	public  void applySdkParameters(final com.apptimize.models.ABTSdkParameters sp, final com.apptimize.filter.ABTFilterEnvironment env) {
		java.lang.Object filterMatchingResult = this.performFilterMatchingWithEnvironment(env);
		if (((com.apptimize.filter.ABTFilterResult) (haxe.lang.Runtime.getField(filterMatchingResult, "result", true)) ) != com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue) {
			return;
		}
		
		int hash = this.seed(env.getUserOrAnonID());
		for (int i = 0; i < this.rangeGroups.length; ++ i) {
			com.apptimize.models.ABTRangeGroup group = ( this.rangeGroups.__get(i) );
			if (group.isSelectedBySeed(hash)) {
				group.applySdkParameters(sp, env);
			}
			
		}
		
	}
	
	
	/**
	 * Unchecked casts: a value that is not an array fails here, while a wrong element type only
	 * fails later when an element is used. Unknown names go to the parent.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "rangeGroups":
				{
					this.rangeGroups = ((haxe.root.Array<com.apptimize.models.ABTRangeGroup>) (( (haxe.root.Array) (value) )) );
					return value;
				}
				
				case "seeds":
				{
					this.seeds = ((haxe.root.Array<com.apptimize.models.ABTSeed>) (( (haxe.root.Array) (value) )) );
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
	 * Data fields return their arrays; method names return a Closure bound to this object;
	 * anything else is looked up by the parent.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic, boolean maybeCallField) {
		if (field != null) {
			switch (field) {
				case "fromJSON":
				{
					return new haxe.lang.Closure(this, "fromJSON");
				}
				
				case "rangeGroups":
				{
					return this.rangeGroups;
				}
				
				case "getUrlKeyProviders":
				{
					return new haxe.lang.Closure(this, "getUrlKeyProviders");
				}
				
				case "seed":
				{
					return new haxe.lang.Closure(this, "seed");
				}
				
				case "seeds":
				{
					return this.seeds;
				}
				
				case "selectAlterationsIntoArray":
				{
					return new haxe.lang.Closure(this, "selectAlterationsIntoArray");
				}
				
				case "applySdkParameters":
				{
					return new haxe.lang.Closure(this, "applySdkParameters");
				}
				
				case "computedSeedMaterial":
				{
					return new haxe.lang.Closure(this, "computedSeedMaterial");
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, fieldIsDynamic, maybeCallField);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		// Matches on String.hashCode, then confirms with equals because different names can share
		// a hash code; a null field name throws NullPointerException here.
		switch (field.hashCode()) {
			case -1244981358:
			{
				if (field.equals("fromJSON")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -159436324:
			{
				if (field.equals("getUrlKeyProviders")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 577780129:
			{
				if (field.equals("selectAlterationsIntoArray")) {
					// dynargs[2] must be a Boolean, or the cast throws ClassCastException.
					this.selectAlterationsIntoArray(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ), ((haxe.root.Array<com.apptimize.models.ABTAlteration>) (( (haxe.root.Array) (dynargs[1]) )) ), haxe.lang.Runtime.toBool(((java.lang.Boolean) (dynargs[2]) )));
					return null;
				}
				
				break;
			}
			
			
			case 3526257:
			{
				if (field.equals("seed")) {
					return this.seed(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				break;
			}
			
			
			case 1131284726:
			{
				if (field.equals("applySdkParameters")) {
					this.applySdkParameters(((com.apptimize.models.ABTSdkParameters) (dynargs[0]) ), ((com.apptimize.filter.ABTFilterEnvironment) (dynargs[1]) ));
					return null;
				}
				
				break;
			}
			
			
			case 1910521445:
			{
				if (field.equals("computedSeedMaterial")) {
					return this.computedSeedMaterial(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Only the two data fields are listed; the parent appends its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("seeds");
		baseArr.push("rangeGroups");
		super.__hx_getFields(baseArr);
	}
	
	
}
