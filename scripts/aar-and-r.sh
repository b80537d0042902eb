#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class paths and makes R with Debian's aapt.
set -e
project=$1
rm -rf aar-x generated-sources/r
mkdir -p generated-sources/r classes test-classes
for a in aar/*/*.aar; do
    d=aar-x/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
done
for scope in compile:classes test:test-classes; do
    for jar in aar-x/"${scope%%:*}"/*/classes.jar aar-x/"${scope%%:*}"/*/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "${scope##*:}"
    done
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar-x/compile/*/AndroidManifest.xml | paste -sd:)
res=()
for r in aar-x/compile/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M "$project/src/main/AndroidManifest.xml" -S "$project/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
