/*
 * Builds one node of an experiment tree from a parsed JSON object and walks that tree at selection
 * time. fromJSON fills three child lists (seed ranges, seed groups and variants) plus optional SDK
 * parameters. selectAlterationsIntoArray first checks this node's own filter result, and only then
 * lets each variant and seed group append alterations to one shared output array.
 * applySdkParameters folds this node's parameters, then those of its seed groups, into a single
 * accumulator. The __hx_ methods expose the same fields and methods by string name for the
 * runtime's dynamic access.
 */
package com.apptimize.models;

import com.apptimize.filter.ABTFilterEnvironment;
import com.apptimize.filter.ABTFilterResult;
import com.apptimize.filter.ABTFilterableObject;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

public class ABTRangeGroup extends ABTFilterableObject {
	/**
	 * Half-open seed intervals tested by isSelectedBySeed.
	 */
	public Array<ABTRange> ranges;
	public Array<ABTSeedGroup> seedGroups;
	public Array<ABTVariant> variants;
	/**
	 * Base-class parsing runs first. Each list is then rebuilt from scratch, so a second call
	 * replaces the lists rather than appending to them. A missing or null key leaves that list
	 * empty rather than null, so the loops in the other methods can iterate without null checks.
	 */
	@Override
	public void fromJSON(Object jsonObject) {
		super.fromJSON(jsonObject);
		 final Object s = jsonObject;
		this.ranges = new Array<ABTRange>();
		if ((Array<Object>)Runtime.getField(s, "ranges", true) != null) {
			{
				final Array<Object> rangeDefs = (Array<Object>)Runtime.getField(s, "ranges", true);
				{
					int index = 0;
					while (index < rangeDefs.length) {
						final Array<Object> src = (Array<Object>) rangeDefs.__get(index);
						index = index + 1;
						this.ranges.push(new ABTRange(src));
					}
				}
			}
		}
		this.seedGroups = new Array<ABTSeedGroup>();
		if ((Array<Object>)Runtime.getField(s, "seedGroups", true) != null) {
			{
				final Array<Object> seedGroupDefs = (Array<Object>)Runtime.getField(s, "seedGroups", true);
				{
					int index = 0;
					while (index < seedGroupDefs.length) {
						final Object src = seedGroupDefs.__get(index);
						index = index + 1;
						this.seedGroups.push(new ABTSeedGroup(src));
					}
				}
			}
		}
		this.variants = new Array<ABTVariant>();
		if ((Array<Object>)Runtime.getField(s, "variants", true) != null) {
			{
				final Array<Object> variantDefs = (Array<Object>)Runtime.getField(s, "variants", true);
				{
					int index = 0;
					while (index < variantDefs.length) {
						final Object src = variantDefs.__get(index);
						index = index + 1;
						this.variants.push(new ABTVariant(src));
					}
				}
			}
		}
		// sdkParameters is set only when the key exists; otherwise it keeps its previous value
		// (null on a fresh object), which applySdkParameters treats as nothing to merge.
		if (Reflect.hasField(jsonObject, "sdkParameters")) this.sdkParameters = new ABTSdkParameters(Runtime.getField(jsonObject, "sdkParameters", true));
	}
	
	/**
	 * Appends nothing unless this node's filter evaluates to true. Variants are visited before
	 * seed groups, so their alterations land earlier in the array.
	 */
	public void selectAlterationsIntoArray(ABTFilterEnvironment environment, Array<ABTAlteration> alterations, boolean hasOverride) {
		final Object result = this.performFilterMatchingWithEnvironment(environment);
		if ((ABTFilterResult)Runtime.getField(result, "result", true) == ABTFilterResult.ABTFilterResultTrue) {
			// The updated override flag reaches only this node's children; the caller's value is
			// untouched because Java passes the boolean by value.
			hasOverride = this.computeNewOverrideState(hasOverride, result);
			{
				final Array<ABTVariant> variantList = this.variants;
				{
					int index = 0;
					while (index < variantList.length) {
						final ABTVariant variant = variantList.__get(index);
						index = index + 1;
						variant.selectAlterationsIntoArray(environment, alterations, hasOverride);
					}
				}
			}
			{
				final Array<ABTSeedGroup> groupList = this.seedGroups;
				{
					int index = 0;
					while (index < groupList.length) {
						final ABTSeedGroup group = groupList.__get(index);
						index = index + 1;
						group.selectAlterationsIntoArray(environment, alterations, hasOverride);
					}
				}
			}
		}
	}
	
	/**
	 * Ranges are half-open: for a range with start 0 and end 500, seed 499 matches and seed 500
	 * does not. Returns true at the first matching range; an empty list selects nothing.
	 */
	public boolean isSelectedBySeed(int seed) {
		{
			final Array<ABTRange> rangeList = this.ranges;
			{
				int index = 0;
				while (index < rangeList.length) {
					final ABTRange range = rangeList.__get(index);
					index = index + 1;
					if (seed >= range.start && seed < range.end) return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Seed groups come before variants in the returned list.
	 */
	@Override
	public Array<Object> getUrlKeyProviders() {
		return asUrlProviders(this.seedGroups).concat(asUrlProviders(this.variants));
	}
	
	public ABTSdkParameters sdkParameters;
	/**
	 * This node's own parameters are merged before the seed groups are visited, so the seed groups
	 * receive an accumulator that already holds them.
	 */
	public void applySdkParameters(ABTSdkParameters parameters, ABTFilterEnvironment environment) {
		if (this.sdkParameters != null) parameters.mergeOther(this.sdkParameters);
		{
			final Array<ABTSeedGroup> groupList = this.seedGroups;
			{
				int index = 0;
				while (index < groupList.length) {
					final ABTSeedGroup group = groupList.__get(index);
					index = index + 1;
					group.applySdkParameters(parameters, environment);
				}
			}
		}
	}
	
	/**
	 * Skips all initialization, including fromJSON, so the lists and sdkParameters stay null until
	 * set by other means.
	 */
	public ABTRangeGroup(final EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Passes EmptyObject to the base so its constructor does no work, then runs the real
	 * initialization chain in the static helper below.
	 */
	public ABTRangeGroup(final Object jsonObject) {
		super(haxe.lang.EmptyObject.EMPTY);
		ABTRangeGroup.__hx_ctor_apptimize_models_ABTRangeGroup(this, jsonObject);
	}
	
	
	/**
	 * Base-class state is initialized before fromJSON runs, because fromJSON starts by calling the
	 * base fromJSON.
	 */
	protected static void __hx_ctor_apptimize_models_ABTRangeGroup(final ABTRangeGroup group, final Object jsonObject) {
		ABTFilterableObject.__hx_ctor_apptimize_filter_ABTFilterableObject(group);
		group.fromJSON(jsonObject);
	}
	
	
	/**
	 * Handles this class's four fields by name; any other name, including null, is deferred to the
	 * base class.
	 */
	@Override
	public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "variants":
				{
					this.variants = ((Array<ABTVariant>) (value) );
					return value;
				}
				
				
				case "ranges":
				{
					this.ranges = ((Array<ABTRange>) (value) );
					return value;
				}
				
				
				case "sdkParameters":
				{
					this.sdkParameters = ((ABTSdkParameters) (value) );
					return value;
				}
				
				
				case "seedGroups":
				{
					this.seedGroups = ((Array<ABTSeedGroup>) (value) );
					return value;
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Fields are returned directly. Method names return a Closure bound to this instance, so the
	 * call can be made later by name.
	 */
	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "variants":
				{
					return this.variants;
				}
				
				
				case "fromJSON":
				{
					return new Closure(this, "fromJSON");
				}
				
				
				case "ranges":
				{
					return this.ranges;
				}
				
				
				case "sdkParameters":
				{
					return this.sdkParameters;
				}
				
				
				case "getUrlKeyProviders":
				{
					return new Closure(this, "getUrlKeyProviders");
				}
				
				
				case "isSelectedBySeed":
				{
					return new Closure(this, "isSelectedBySeed");
				}
				
				
				case "selectAlterationsIntoArray":
				{
					return new Closure(this, "selectAlterationsIntoArray");
				}
				
				
				case "applySdkParameters":
				{
					return new Closure(this, "applySdkParameters");
				}
				
				
				case "seedGroups":
				{
					return this.seedGroups;
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Converts the untyped arguments to each method's parameter types; methods without a result
	 * return null.
	 */
	@Override
	public Object __hx_invokeField(final String field, final Object[] dynargs) {
		switch (field) {
			case "getUrlKeyProviders":
			case "fromJSON":
			{
				// overridden methods are dispatched through the dynamic call path
				return Runtime.slowCallField(this, field, dynargs);
			}
			
			
			case "isSelectedBySeed":
			{
				return this.isSelectedBySeed(Runtime.toInt(dynargs[0]));
			}
			
			
			case "selectAlterationsIntoArray":
			{
				this.selectAlterationsIntoArray(((ABTFilterEnvironment) (dynargs[0]) ), ((Array<ABTAlteration>) (dynargs[1]) ), Runtime.toBool(((Boolean) (dynargs[2]) )));
				return null;
			}
			
			
			case "applySdkParameters":
			{
				this.applySdkParameters(((ABTSdkParameters) (dynargs[0]) ), ((ABTFilterEnvironment) (dynargs[1]) ));
				return null;
			}
			
			
			default:
				break;
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists this class's field names, then appends those of the base classes.
	 */
	@Override
	public void __hx_getFields(final Array<String> baseArr) {
		baseArr.push("variants");
		baseArr.push("seedGroups");
		baseArr.push("sdkParameters");
		baseArr.push("ranges");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
