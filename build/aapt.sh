#!/bin/sh
# Unpacks the AARs that Maven copied to BUILD/aar, puts their classes on the class path and runs
# aapt over the app's resources, the flavour's values and every AAR's resources, so that R is made
# for the app and for each library package. Called by the pom: build/aapt.sh FLAVOUR [BUILD].
set -e
cd "$(dirname "$0")/.."
flavour=$1
b=${2:-$PWD/target}
res="-S src/main/res -S src/flavours/$flavour/res"
pkgs=""
for a in "$b"/aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  case "$d" in
    */androidx.test.*) unzip -qo "$d/classes.jar" -d "$b/test-classes" ;;
    *) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$b/classes" ;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
mkdir -p "$b/generated-sources/r" "$b/test-classes/com/android/tools"
python3 build/pin.py "$b"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$b/generated-sources/r" \
  -F "$b/resources.ap_" --extra-packages "$pkgs"
cat > "$b/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$b/resources.ap_
android_custom_package=com.tallatix
P
