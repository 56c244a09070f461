// Stand-in for the haxe-concurrent library's AtomicInt: the callers use its _value directly.
package hx.concurrent.atomic._AtomicInt;

public class AtomicIntImpl
{
	public final java.util.concurrent.atomic.AtomicInteger _value;
	
	public AtomicIntImpl(final int initialValue)
	{
		this._value = new java.util.concurrent.atomic.AtomicInteger(initialValue);
	}
}
