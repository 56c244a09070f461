/*
 * Implements the callback that ABTPISmartStorage.sync hands to loadObject. Given (key, value), it
 * saves the value at toLatency, removes the high-latency copy if the move started at HIGH_LATENCY
 * and deletion is enabled, and finally forwards the key and value to the caller's callback.
 */
package com.apptimize.support.persistence;

public class ABTPISmartStorage_sync_52__Fun extends haxe.lang.Function
{
    public ABTPISmartStorage_sync_52__Fun(int toLatency, int fromLatency, Object callback, com.apptimize.support.persistence.ABTPISmartStorage storage)
    {
        // Declares an arity of 2, matching the (key, value) calls made by the stores.
        super(2, 0);
        this.toLatency = toLatency;
        this.fromLatency = fromLatency;
        this.callback = callback;
        this._gthis = storage;
    }

    public int toLatency;

    public int fromLatency;

    public Object callback;

    public com.apptimize.support.persistence.ABTPISmartStorage _gthis;

    // Copies the loaded value into the target latency storage, optionally removing it from high latency storage
    @Override
    public java.lang.Object __hx_invoke2_o(double keyFloat, java.lang.Object key, double dataFloat, java.lang.Object data)
    {
        // An undefined object slot means the value arrived in the numeric slot, so the double is
        // boxed instead.
        java.lang.Object value = ((data == haxe.lang.Runtime.undefined) ? (Double.valueOf(dataFloat)) : (data));
        String keyString = ((key == haxe.lang.Runtime.undefined) ? (haxe.lang.Runtime.toString(Double.valueOf(keyFloat))) : (haxe.lang.Runtime.toString(key)));
        // A null value saved here deletes the key in the target store rather than storing null.
        this._gthis.saveObject(keyString, value, this.toLatency, null);
        if ((((this.fromLatency == com.apptimize.support.persistence.ABTPersistence.HIGH_LATENCY)) && this._gthis.deleteHighLatencyOnSync()))
        {
            // Deletes by saving null at fromLatency. Because every non-low level routes to the
            // same store, sync(k, HIGH_LATENCY, HIGH_LATENCY) ends with k removed.
            this._gthis.save(keyString, null, this.fromLatency, null);
        }
        // The caller's callback receives the value even when it is null.
        if ((this.callback != null))
        {
            ((haxe.lang.Function) (this.callback)).__hx_invoke2_o(0.0, keyString, 0.0, value);
        }
        return null;
    }

}
