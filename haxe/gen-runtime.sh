#!/bin/bash
# Writes the Java sources of the Haxe standard library runtime (haxe.lang, haxe.root, haxe.ds, ...)
# to $1/src with Debian's haxe (4.2.5), offline: the JDK's externs and the hxjava haxelib are made
# locally from $JAVA_HOME. Called by Maven in generate-sources; the output stays under target/.
set -e
out=$(realpath -m "$1")
[ -d "$out/src/haxe/lang" ] && exit 0
here=$(cd "$(dirname "$0")" && pwd)
tmp=$(realpath -m "$out/../haxe-work")
rm -rf "$tmp" && mkdir -p "$tmp/jdk" "$tmp/hxjava/lib"
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
jimage extract --include 'regex:/java.base/.*' --dir "$tmp/jdk" "$java_home/lib/modules"
rm -f "$tmp/jdk/java.base/module-info.class"
jar cf "$tmp/hxjava/lib/hxjava-std.jar" -C "$tmp/jdk/java.base" .
echo '{"name":"hxjava","version":"4.2.0"}' > "$tmp/hxjava/haxelib.json"
cp "$here/ApptimizeRuntime.hx" "$tmp/"
cd "$tmp"
haxelib newrepo >/dev/null
haxelib dev hxjava "$tmp/hxjava" >/dev/null
haxe -java "$out" -D no-compilation -dce no --java-lib hxjava/lib/hxjava-std.jar ApptimizeRuntime
rm -rf "$tmp"
