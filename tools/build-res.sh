#!/bin/bash
# Android resource step of the Maven build: unpacks the AARs (classes into the class
# path, resources into aapt2), links the app's resources with the ids R.java names,
# and leaves the libraries' R classes in generated-sources/r.
set -e
T=${1:-target}
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FW=/usr/share/android-framework-res/framework-res.apk
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"
# stable ids from R.java: one line per field, styleable skipped
python3 - "$T/ids.txt" <<'PY'
import re, sys
out, cls = [], None
for line in open("src/main/java/com/dalnevo/smart/R.java"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        cls = m.group(1); continue
    m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
    if m and cls and cls != "styleable":
        v = m.group(2); v = int(v, 16) if v.startswith("0x") else int(v)
        out.append("com.dalnevo.smart:%s/%s = 0x%08x" % (cls, m.group(1), v))
open(sys.argv[1], "w").write("\n".join(out) + "\n")
PY
pkgs=(); zips=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar); d="$T/aar-x/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z="$T/res-flat/$n.zip"
    [ -f "$z" ] || "$AAPT2" compile --dir "$d/res" -o "$z"
    zips+=("$z")
  fi
done
rm -f "$T/res-flat/app.zip"
"$AAPT2" compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
"$AAPT2" link -I "$FW" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay \
  ${extra:+--extra-packages "$extra"} --stable-ids "$T/ids.txt" \
  -o "$T/resources.ap_" "${zips[@]}" -R "$T/res-flat/app.zip"
rm -f "$T/generated-sources/r/com/dalnevo/smart/R.java"
