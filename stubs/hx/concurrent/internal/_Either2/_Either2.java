// Stand-in for the haxe-concurrent library's Either2 of a task: the function form alone.
package hx.concurrent.internal._Either2;

public class _Either2
{
	public final haxe.lang.Function function;
	
	private _Either2(final haxe.lang.Function function)
	{
		this.function = function;
	}
	
	
	public static hx.concurrent.internal._Either2._Either2 a(final haxe.lang.Function function)
	{
		return new hx.concurrent.internal._Either2._Either2(function);
	}
}
