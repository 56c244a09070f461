// Stand-in for the haxe-concurrent library's synchronized linked list: the members the project calls,
// on a java.util.LinkedList guarded by this object's monitor.
package hx.concurrent.collection._SynchronizedLinkedList;

public class SynchronizedLinkedListImpl<T>
{
	private final java.util.LinkedList<T> items = new java.util.LinkedList<T>();
	
	public synchronized void add(final T item)
	{
		this.items.add(item);
	}
	
	
	public synchronized boolean remove(final T item)
	{
		return this.items.remove(item);
	}
	
	
	public synchronized void clear()
	{
		this.items.clear();
	}
	
	
	public synchronized int get_length()
	{
		return this.items.size();
	}
	
	
	public synchronized haxe.root.Array<T> toArray()
	{
		return haxe.root.Array.ofNative((T[]) this.items.toArray());
	}
	
	
	/**
	 * Iterates over a copy made now, so the list may change while it is read.
	 */
	public synchronized hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl.Iterator<T> iterator()
	{
		return new hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl.Iterator<T>(new java.util.ArrayList<T>(this.items).iterator());
	}
	
	
	/**
	 * Public, with hasNext and next, as the callers read it through Runtime.callField.
	 */
	public static class Iterator<T>
	{
		private final java.util.Iterator<T> items;
		
		Iterator(final java.util.Iterator<T> items)
		{
			this.items = items;
		}
		
		
		public boolean hasNext()
		{
			return this.items.hasNext();
		}
		
		
		public T next()
		{
			return this.items.next();
		}
	}
}
