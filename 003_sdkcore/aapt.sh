#!/usr/bin/env bash
# Makes the program's one resource table with Debian's aapt: 001_com's manifest, res and assets,
# 003_sdkcore's res and the res of every AAR. R classes for com.sydalix.sdkcore and the AARs'
# packages come from that table. Each AAR (copied to target/aar by Maven) is unpacked, and its
# classes.jar joins this module's classes.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aar
mkdir -p target/classes target/generated-sources/r
res=(-S ../001_com/src/main/res -S src/main/res)
packages=com.sydalix.sdkcore
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$aars/$name"
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    # androidx 1.0 AARs repeat the res of their support-library 28 twins under the same names,
    # which aapt cannot hold twice; appcompat has no twin here and keeps its res (utilcode's
    # style needs its theme).
    case "$name" in
        androidx.appcompat.*) ;;
        androidx.*) rm -rf "$dir/res" ;;
    esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes
    fi
done
# androidx.test:monitor is for the tests only: surefire puts its classes.jar on their path.
rm -rf target/aar-test/monitor && unzip -qo target/aar-test/monitor.aar classes.jar -d target/aar-test/monitor
aapt package -f -m --auto-add-overlay \
    -M ../001_com/src/main/AndroidManifest.xml \
    "${res[@]}" \
    -A ../001_com/src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.sydalix.sdkcore --extra-packages "$packages" \
    -J target/generated-sources/r \
    -F target/resources.ap_
