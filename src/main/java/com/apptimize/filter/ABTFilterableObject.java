/*
 * Holds the filter lists of a filterable item, loads them from parsed JSON and checks them against
 * a filter environment. fromJSON turns each JSON array into ABTFilter objects through
 * jsonToFilterArray and folds filters2 into filters, so later matching and URL-key collection see
 * both lists. performFilterMatchingWithEnvironment combines the regular filters into one result,
 * lets any overriding inclusive filter force a true result, and reports both in a dynamic object
 * that computeNewOverrideState reads. URL keys are gathered from the filters and from extra
 * providers by calling getUrlKeys on each. The __hx_ methods expose fields and methods by name to
 * the Haxe dynamic runtime.
 */
package com.apptimize.filter;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;

public class ABTFilterableObject extends HxObject
{
	/**
	 * Skips initialize, so all five lists stay null until initialize or fromJSON assigns them.
	 */
	public ABTFilterableObject(EmptyObject empty)
	{
	}
	/**
	 * Shared constructor body: the public no-argument constructor runs it, which gives every list
	 * a fresh empty array.
	 */
	protected static void __hx_ctor_apptimize_filter_ABTFilterableObject(ABTFilterableObject instance)
	{
		instance.initialize();
	}
	public ABTFilterableObject()
	{
		com.apptimize.filter.ABTFilterableObject.__hx_ctor_apptimize_filter_ABTFilterableObject(this);
	}
	/**
	 * Regular filters that are ANDed together; after fromJSON it also holds the entries of
	 * filters2, appended after its own.
	 */
	public Array<ABTFilter> filters;
	/**
	 * Kept as parsed even after fromJSON appends its entries to filters, so those filters are
	 * reachable from both lists.
	 */
	public Array<ABTFilter> filters2;
	/**
	 * Created empty by initialize and written in this class only through __hx_setField.
	 */
	public Array<ABTFilter> matchingFilters;
	public Array<ABTFilter> nonMatchingFilters;
	/**
	 * Filters that can force a true match on their own, whatever the regular filters return.
	 */
	public Array<ABTFilter> overridingInclusiveFilters;
	public void initialize()
	{
		this.filters = new Array<ABTFilter>();
		this.filters2 = new Array<ABTFilter>();
		this.matchingFilters = new Array<ABTFilter>();
		this.nonMatchingFilters = new Array<ABTFilter>();
		this.overridingInclusiveFilters = new Array<ABTFilter>();
	}
	/**
	 * Returns a dynamic object with a boolean "overriding" and an ABTFilterResult "result". With
	 * no filters at all the result stays True and overriding stays false.
	 */
	public Object performFilterMatchingWithEnvironment(ABTFilterEnvironment env)
	{
		DynamicObject state = new DynamicObject(new String[]{"overriding", "result"}, new Object[]{false, com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue}, new String[]{}, new double[]{});
		{
			// Every regular filter is evaluated, with no early exit, and folded into the running
			// result with ABTFilterAnd, starting from True.
			int index = 0;
			Array<ABTFilter> filterList = this.filters;
			while (( index < filterList.length ))
			{
				com.apptimize.filter.ABTFilter filter = filterList.__get(index);
				++ index;
				com.apptimize.filter.ABTFilterResult result = filter.filterMatchesEnvironment(env);
				haxe.lang.Runtime.setField(state, "result", ((Object) (com.apptimize.filter.ABTFilterUtils.ABTFilterAnd(((com.apptimize.filter.ABTFilterResult) (haxe.lang.Runtime.getField(state, "result", true)) ), result)) ));
			}
			
		}
		{
			int overrideIndex = 0;
			Array<ABTFilter> overrideList = this.overridingInclusiveFilters;
			// Runs after the regular filters so that a true override replaces whatever they
			// produced; a False or Unknown override leaves the result unchanged.
			while (( overrideIndex < overrideList.length ))
			{
				com.apptimize.filter.ABTFilter filter = overrideList.__get(overrideIndex);
				++ overrideIndex;
				{
					com.apptimize.filter.ABTFilterResult result = filter.filterMatchesEnvironment(env);
					// One true override is enough: result becomes True and overriding becomes
					// true, and later overrides can't undo this.
					if (( result == com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ))
					{
						haxe.lang.Runtime.setField(state, "result", ((Object) (com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue) ));
						haxe.lang.Runtime.setField(state, "overriding", ((Object) (Boolean.valueOf(true)) ));
					}
					
				}
				
			}
			
		}
		return state;
	}
	/**
	 * Takes the current override flag and a result object from
	 * performFilterMatchingWithEnvironment. Trace: currently true and result.overriding true gives
	 * false; currently true otherwise stays true; currently false and result.result not True gives
	 * true; currently false and result True stays false.
	 */
	public boolean computeNewOverrideState(boolean currentlyOverriding, Object result)
	{
		if (currentlyOverriding)
		{
			if (haxe.lang.Runtime.toBool(((Boolean) (haxe.lang.Runtime.getField(result, "overriding", true)) )))
			{
				return false;
			}
			
		}
		else
		if (( haxe.lang.Runtime.getField(result, "result", true) != com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ))
		{
			return true;
		}
		
		// Reached when no branch above changed the flag, so the flag is kept.
		return currentlyOverriding;
	}
	public void fromJSON(Object json)
	{
		// Missing keys read as null and come back as empty arrays; matchingFilters and
		// nonMatchingFilters are not touched here.
		this.filters = this.jsonToFilterArray(haxe.lang.Runtime.getField(json, "filters", true));
		this.filters2 = this.jsonToFilterArray(haxe.lang.Runtime.getField(json, "filters2", true));
		this.overridingInclusiveFilters = this.jsonToFilterArray(haxe.lang.Runtime.getField(json, "overridingInclusiveFilters", true));
		// concat builds a new array, e.g. two filters plus one in filters2 gives a three-entry
		// filters list with filters2 last.
		if (( this.filters2.length > 0 ))
		{
			this.filters = this.filters.concat(this.filters2);
		}
		
	}
	public Array<ABTFilter> jsonToFilterArray(Object json)
	{
		// A null or missing key is treated as an empty array; any other value must be an array, or
		// the cast fails.
		Array<Object> jsonArray = ((Array<Object>) (((json == null) ? ((Object) (new Array<ABTFilter>())) : json) ));
		// The output has the same length and order as the input, each entry built by
		// ABTFilter.filterFromJSON.
		Array<ABTFilter> arr = Array.alloc(jsonArray.length);
		{
			int index = 0;
			int length = jsonArray.length;
			while (( index < length ))
			{
				int i = index++;
				arr.__set(i, com.apptimize.filter.ABTFilter.filterFromJSON(jsonArray.__get(i)));
			}
			
		}
		return arr;
	}
	public Array<String> getUrlKeys()
	{
		{
			// Local keys come first, then those from getUrlKeyProviders.
			Array<String> a = this.getLocalUrlKeys();
			return a.concat(this.getUrlKeysFrom(this.getUrlKeyProviders()));
		}
		
	}
	public Array<Object> getUrlKeyProviders()
	{
		// Empty here, so getUrlKeys returns just the local keys unless an override supplies
		// providers.
		return new Array<Object>(new Object[]{ });
	}
	/**
	 * Each provider is asked for its keys by name through the dynamic runtime, so any object with
	 * a getUrlKeys method works. The lists are flattened in provider order and duplicates are
	 * kept.
	 */
	public <T> Array<String> getUrlKeysFrom(Array<T> urlProviders)
	{
		Array<Object> keyLists = new Array<Object>(new Object[]{ });
		{
			int index = 0;
			while (( index < urlProviders.length ))
			{
				T urlProvider = urlProviders.__get(index);
				++ index;
				keyLists.push(haxe.lang.Runtime.callField(urlProvider, "getUrlKeys", null));
			}
			
		}
		Array<String> urlKeys = new Array<String>(new String[]{ });
		{
			// Walks each key list with its own iterator and converts every element to a String
			// before appending it.
			Object keyListIterator = haxe.lang.Runtime.callField(((Object) (keyLists) ), "iterator", ((Object[]) (null) ));
			while (haxe.lang.Runtime.toBool(((Boolean) (haxe.lang.Runtime.callField(keyListIterator, "hasNext", null)) ))){
				Object keyIterator = haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(keyListIterator, "next", null), "iterator", null);
				while (haxe.lang.Runtime.toBool(((Boolean) (haxe.lang.Runtime.callField(keyIterator, "hasNext", null)) ))){
					String urlKey = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keyIterator, "next", null));
					urlKeys.push(urlKey);
				}
				
			}
			
		}
		// Returns a fresh array copied from the collected keys.
		return Lambda.array(urlKeys);
	}
	public Array<String> getLocalUrlKeys()
	{
		{
			// Order: keys from filters (including filters2 after fromJSON), then keys from
			// overridingInclusiveFilters.
			Array<String> a = this.getUrlKeysFrom(this.filters);
			return a.concat(this.getUrlKeysFrom(this.overridingInclusiveFilters));
		}
		
	}
	public <T> Array<Object> asUrlProviders(Array<T> a)
	{
		// Copies the elements unchanged into a new array of the same length and returns it typed
		// as Array<Object>.
		Array<T> arr = Array.alloc(a.length);
		{
			int index = 0;
			int length = a.length;
			while (( index < length ))
			{
				int i = index++;
				arr.__set(i, a.__get(i));
			}
			
		}
		return ((Array) (arr) );
	}
	/**
	 * Name-based setter for the five list fields; any other name goes to the superclass. The value
	 * is cast without a check.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "filters":
				{
					this.filters = ((Array<ABTFilter>) (value) );
					return value;
				}
				
				case "filters2":
				{
					this.filters2 = ((Array<ABTFilter>) (value) );
					return value;
				}
				
				case "overridingInclusiveFilters":
				{
					this.overridingInclusiveFilters = ((Array<ABTFilter>) (value) );
					return value;
				}
				
				case "matchingFilters":
				{
					this.matchingFilters = ((Array<ABTFilter>) (value) );
					return value;
				}
				
				case "nonMatchingFilters":
				{
					this.nonMatchingFilters = ((Array<ABTFilter>) (value) );
					return value;
				}
				
				default:
					break;
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Fields are returned directly; methods come back as closures bound to this instance, and
	 * unknown names go to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "jsonToFilterArray":
				{
					return (new Closure(this, "jsonToFilterArray"));
				}
				
				case "fromJSON":
				{
					return (new Closure(this, "fromJSON"));
				}
				
				case "filters":
				{
					return this.filters;
				}
				
				case "performFilterMatchingWithEnvironment":
				{
					return (new Closure(this, "performFilterMatchingWithEnvironment"));
				}
				
				case "filters2":
				{
					return this.filters2;
				}
				
				case "getUrlKeyProviders":
				{
					return (new Closure(this, "getUrlKeyProviders"));
				}
				
				case "asUrlProviders":
				{
					return (new Closure(this, "asUrlProviders"));
				}
				
				case "getLocalUrlKeys":
				{
					return (new Closure(this, "getLocalUrlKeys"));
				}
				
				case "overridingInclusiveFilters":
				{
					return this.overridingInclusiveFilters;
				}
				
				case "getUrlKeys":
				{
					return (new Closure(this, "getUrlKeys"));
				}
				
				case "initialize":
				{
					return (new Closure(this, "initialize"));
				}
				
				case "matchingFilters":
				{
					return this.matchingFilters;
				}
				
				case "getUrlKeysFrom":
				{
					return (new Closure(this, "getUrlKeysFrom"));
				}
				
				case "nonMatchingFilters":
				{
					return this.nonMatchingFilters;
				}
				
				case "computeNewOverrideState":
				{
					return (new Closure(this, "computeNewOverrideState"));
				}
				
				default:
					break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Dispatches a call by method name, taking arguments positionally from dynargs; void methods
	 * return null.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "jsonToFilterArray":
				{
					return this.jsonToFilterArray(((Object) (dynargs[0]) ));
				}
				
				case "fromJSON":
				{
					this.fromJSON(((Object) (dynargs[0]) ));
					return null;
				}
				
				case "performFilterMatchingWithEnvironment":
				{
					return this.performFilterMatchingWithEnvironment(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ));
				}
				
				case "getUrlKeyProviders":
				{
					return this.getUrlKeyProviders();
				}
				
				case "asUrlProviders":
				{
					return this.asUrlProviders(((Array) (dynargs[0]) ));
				}
				
				case "getLocalUrlKeys":
				{
					return this.getLocalUrlKeys();
				}
				
				case "getUrlKeys":
				{
					return this.getUrlKeys();
				}
				
				case "initialize":
				{
					this.initialize();
					return null;
				}
				
				case "getUrlKeysFrom":
				{
					return this.getUrlKeysFrom(((Array) (dynargs[0]) ));
				}
				
				case "computeNewOverrideState":
				{
					// The first argument is unboxed from a Boolean, the second passed on as the
					// result object.
					return this.computeNewOverrideState(haxe.lang.Runtime.toBool(((Boolean) (dynargs[0]) )), ((Object) (dynargs[1]) ));
				}
				
				default:
					break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds this class's five field names before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("nonMatchingFilters");
		baseArr.push("matchingFilters");
		baseArr.push("overridingInclusiveFilters");
		baseArr.push("filters2");
		baseArr.push("filters");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
