#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): puts each unpacked AAR's classes on the
# class path, compiles src/main/res with every library's res using Debian's aapt against
# Debian's framework-res.apk, writes R.java for the app and each library package and the
# resource APK, and points Robolectric at them (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get install -y aapt android-framework-res >/dev/null \
    || { apt-get update >/dev/null && apt-get install -y aapt android-framework-res >/dev/null; }
fi
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools src/main/assets
rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
res=()
pkgs=()
for f in $t/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d=$t/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
# Debian's aapt is aapt1: it takes <item type="id"> but not <id>, nor an attribute twice in one
# styleable, nor a format on a framework attribute, nor an @id that a layout only defines later.
python3 - $t/aar/*/res/values/values.xml $t/aar/*/res/layout*/*.xml <<'PY'
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'<id name=', '<item type="id" name=', text)
    fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)
    fixed = fixed.replace('"@id/', '"@+id/')
    def dedupe(m):
        seen = set()
        def attr(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"(?:\s*/>|.*?</attr>)', attr, m.group(0), flags=re.S)
    fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, fixed, flags=re.S)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)
PY
for d in $t/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes
  done
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r \
  --extra-packages "$extra" \
  -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.gd.beapulse
PROPS
