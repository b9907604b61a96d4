#!/usr/bin/env bash
# Build step (run by maven-antrun-plugin in generate-sources): puts the classes of the Android
# libraries' AARs (copied by maven-dependency-plugin into target/aar/files) onto the class paths and
# packages the app's resources with theirs through aapt, generating every package's R class.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/aapt
framework=/usr/share/android-framework-res/framework-res.apk

unpack_aars() { # $1: folder of .aar files, $2: where each is unpacked, $3: where their classes go
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$2/$(basename "$aar" .aar)
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
    jar=$dir/classes.jar
    [ -f "$jar" ] || continue
    stamp=$3/.unpacked-$(basename "$dir")
    [ "$stamp" -nt "$jar" ] && continue
    (cd "$3" && unzip -qo "$jar") && touch "$stamp"
  done
}
unpack_aars "$aars/files" "$aars/lib" "$target/classes"
unpack_aars "$aars/test-files" "$aars/test" "$aars/test/classes"

# aapt 1 does not know the <id name="x"/> shorthand of newer AARs, nor a format given again to an
# android: attribute in a styleable, and wants "@+id/x" where a layout names an id before its view
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/lib/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  { grep -rlE '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  { grep -rlE '<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
  { grep -rl '"@id/' "$dir"/res/layout* 2>/dev/null || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf "$gen" && mkdir -p "$gen"
# the project's own packages whose code uses an R of their own
packages+=(com.drareza.vuonboardingsdk)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --non-constant-id --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
# The first commit's own R classes stay, with their values
for r in $(cd "$root/src/main/java" && find . -name R.java); do rm -f "$gen/$r"; done

mkdir -p "$target/test-classes/com/android/tools"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)"
  if [ -d "$root/src/main/assets" ]; then echo "android_merged_assets=$root/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
