#!/usr/bin/env bash
# Compiles the whole tree, the files left out of the build included (profile whole-tree), in a
# build folder of its own, and prints the number of compile errors: the measure of progress.
# Kotlin is compiled first; its errors (which stop the build before javac) are counted too.
cd "$(dirname "$0")/.."
dir=${1:-$PWD/target/whole-tree}
rm -rf "$dir"  # a failed compile leaves the AARs' classes half gone
mvn -q -B -Dbuild.dir="$dir" -Pwhole-tree compile 2>&1 | grep -E '^\[ERROR\] /.*\.(java:\[|kt: \()' | sort -u | tee "$dir.errors" | wc -l
