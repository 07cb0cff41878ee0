#!/bin/bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path,
# links src/main/res with the AARs' resources through Debian's aapt, generates R for the app's two
# packages and the libraries (the AARs' assets go in with the resources), and tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$base/src/main/res"
res=(); pkgs=(); assets=""
for f in "$t"/aar/*.aar; do
  name=$(basename "$f" .aar); d="$t/aar/$name"
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # aapt (v1) reads neither <id> tags nor formats given to android: attributes: write them its way
    [ -d "$d/res/values" ] && sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values/*.xml
  fi
  case "$name" in monitor-*|espresso-*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ "$out" = "$t/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && mkdir -p "$t/assets" && cp -r "$d/assets/." "$t/assets/" && assets="$t/assets"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the doodle library (not a public library) reads its resources from the one set too
extra=$(IFS=:; echo "co.april2019.raksha:com.xprep.library.lorvilix${pkgs:+:${pkgs[*]}}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra" ${assets:+-A "$assets"}
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=co.valmera.app
P
