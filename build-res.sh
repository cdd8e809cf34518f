#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and builds R.java and the resource package with
# aapt (run by Maven in generate-sources; $1 is the framework-res.apk to link against).
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/aar-test-classes $T/generated-sources/r $T/aar-x
res=() pkgs=()
for dir in aar:classes aar-test:aar-test-classes; do
  src=${dir%%:*} out=${dir##*:}
  [ -d $T/$src ] || continue
  for a in $T/$src/*/*.aar; do
    [ "$src" = aar-test ] && [ -e "$T/aar/$(basename "$(dirname "$a")")" ] && continue
    x=$T/aar-x/$(basename "$a" .aar)
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$a" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/$out
    done
    if [ "$src" = aar ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages $extra} -I "$1" -F $T/resources.ap_
# aapt writes a Manifest class for the custom permission; the app ships its own.
rm -f $T/generated-sources/r/cn/soltevel/autochat/Manifest.java
