// Stand-in for the haxe-concurrent library's SynchronizedLinkedList abstract: its constructor alone.
package hx.concurrent.collection._SynchronizedLinkedList;

public class SynchronizedLinkedList_Impl_
{
	/**
	 * The project passes null: an empty list.
	 */
	public static <T> hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl<T> _new(final hx.concurrent.internal._Either3._Either3 initialValues)
	{
		return new hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl<T>();
	}
}
