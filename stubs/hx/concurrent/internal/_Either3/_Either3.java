// Stand-in for the haxe-concurrent library's Either3: the project only passes null (no initial items).
package hx.concurrent.internal._Either3;

public class _Either3
{
}
