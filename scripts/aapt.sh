#!/bin/bash
# Joins the AARs that Maven copied to target/aars: their classes go to target/classes, and one
# aapt call over the app's and every AAR's res makes com.health.R and each library's R.
set -e
T=${1:-target}
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/res $T/test-classes/com/android/tools
RES=(-S src/main/res)
PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${RES[@]}" \
  --auto-add-overlay ${EXTRA:+--extra-packages $EXTRA} \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/res/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/res/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.health
P
