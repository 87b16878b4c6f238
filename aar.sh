#!/bin/bash
# Run by Maven: unpacks the AARs in target/aar/{main,test} into target/(test-)classes, runs aapt
# (R.java, target/resources.ap_) and tells Robolectric where manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unjar() { # $1: an .aar, $2: where its classes go
  rm -rf "${1%.aar}"; unzip -qo "$1" -d "${1%.aar}"
  for j in "${1%.aar}"/classes.jar "${1%.aar}"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done; }
res=() pkgs=()
for a in $T/aar/main/*.aar; do
  unjar "$a" $T/classes; d=${a%.aar}/
  if [ -d "${d}res" ]; then res+=(-S "${d}res")
    # aapt (v1) wants <item type="id"> and no format= on android: attrs
    sed -i -E -e 's/<id name=/<item type="id" name=/g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' "${d}"res/values*/*.xml
  fi
  p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # src/main/java holds androidx.lifecycle.process's R itself
  if [ -s "${d}R.txt" ] && [ "$p" != androidx.lifecycle.process ]; then pkgs+=("$p"); fi
done
for a in $T/aar/test/*.aar; do unjar "$a" $T/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
