#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs aapt to make R
# and the resource package that Robolectric loads. Run by Maven in generate-sources.
set -euo pipefail
FRAMEWORK=$1
T=${2:-target}
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/android src/main/assets
RES_ARGS=()
unpack() { # list-file, classes-dir
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)-$(printf %s "$aar" | cksum | cut -d" " -f1)  # android.arch core and lifecycle both ship runtime-1.1.1.aar
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    fi
    echo "$d"
  done
}
for d in $(unpack $T/aar-main.txt $T/classes) $(unpack $T/aar-test.txt $T/test-classes); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages com.belteno.app.common:android.support.v7.appcompat:android.support.compat:android.support.design:android.support.coordinatorlayout:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:com.bumptech.glide \
  -J $T/generated-sources/r -F $T/android/resources.ap_
