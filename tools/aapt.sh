#!/bin/bash
set -euo pipefail
base=$1; build=$2
manifest=$base/src/main/AndroidManifest.xml
gen=$build/generated-sources/aapt; fixed=$build/aar-res
rm -rf "$gen" "$fixed" "$build/aar"; mkdir -p "$gen" "$fixed" "$build/aar" "$build/classes"
for f in "$build"/aar-files/*.aar; do            # AAR classes -> target/classes
  n=$(basename "$f" .aar); mkdir -p "$build/aar/$n"; unzip -q -o "$f" -d "$build/aar/$n"
  for j in "$build/aar/$n/classes.jar" "$build/aar/$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$build/classes"; done
done
S=(); P=()
for d in "$build"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  n=$(basename "$d"); mkdir -p "$fixed/$n"; cp -r "$d/res" "$fixed/$n/res"
  find "$fixed/$n/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<font name="([^"]*)">([^<]*)</font>#<item type="font" name="\1">\2</item>#g' \
    -e 's# android:lStar="[^"]*"##g' -e 's#<item name="android:lStar">[^<]*</item>##g' -e 's#<attr name="android:lStar"\s*/>##g'
  find "$fixed/$n/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
  S+=(-S "$fixed/$n/res")
  P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$base/src/main/res" "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$gen" -F "$build/resources.ap_"
pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
# aapt v1 has no "navigation" type: the graphs live in res/xml, and R.navigation points at them
rjava="$gen/${pkg//.//}/R.java"
python3 - "$rjava" <<'PY'
import re, sys
p = sys.argv[1]
s = open(p).read().rstrip()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S).group(1)
nav = re.findall(r'public static final int \w+_navigation=0x[0-9a-f]+;', xml)
open(p, 'w').write(s[:-1] + '    public static final class navigation {\n' + ''.join('        ' + n + '\n' for n in nav) + '    }\n}\n')
PY
mkdir -p "$build/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$build/resources.ap_" "$pkg" > "$build/test-classes/com/android/tools/test_config.properties"
