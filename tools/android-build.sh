#!/bin/bash
# Run by the Maven build (generate-sources) in target/: unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths, and runs Debian's aapt
# to make R (for the app and each library with resources) and the resource APK for Robolectric.
# Arguments: the project's base folder, the framework-res.apk to link against.
set -e
base=$1
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
unpack() {
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=aar/$(basename "$f" .aar)
    mkdir -p "$n"
    unzip -qo "$f" -d "$n"
    for j in "$n"/classes.jar "$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack aars classes
res=()
packages=()
for d in aar/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
unpack test-aars test-classes
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -J generated-sources/r -F resources.ap_
