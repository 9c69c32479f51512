#!/usr/bin/env bash
# Build helper, run by Maven in generate-sources (pom.xml): Maven puts no AAR on a class path, so this
# unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes), makes R with
# Debian's aapt from the app's res and the AARs' res, and writes the config file through which
# Robolectric finds the app's manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=() n=0
while read -r line; do
  [[ $line =~ :aar:[^:]+:([a-z]+):(/[^ ]+\.aar) ]] || continue
  scope=${BASH_REMATCH[1]} aar=${BASH_REMATCH[2]}
  n=$((n + 1)); d=$t/aar/$n
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done < "$t/aars.txt"
pkgs+=(com.dorralor.common com.netease.nim.uikit)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.apk" \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.synolix.dyspuser
PROPS
