#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and runs aapt: R.java for the app and for each AAR package
# with resources its code uses, and the resource package (.ap_) that Robolectric reads.
# Usage: resources.sh <build dir> <manifest> <app res dir> <out .ap_> <R source dir>
set -euo pipefail
out=$1 manifest=$2 appres=$3 apk=$4 gen=$5
export LC_ALL=C

# unpack <main|test> <classes folder>: each AAR once into $out/aar-<main|test>/<name>, its jars into the classes folder.
unpack() {
    local aar name dir jar
    mkdir -p "$2"
    for aar in $(ls "$out/aars/$1"/*.aar 2>/dev/null | sort); do
        name=$(basename "$aar" .aar); dir="$out/aar-$1/$name"
        [ -f "$2/.aar-$name" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        # aapt1 rejects <id name=".."/> and a format on an android: attr in a declare-styleable.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
                -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' {} +
        fi
        touch "$2/.aar-$name"
    done
}
unpack main "$out/classes"
unpack test "$out/test-classes"

res=() pkgs=()
[ -d "$appres" ] && res+=(-S "$appres")
for dir in $(ls -d "$out"/aar-main/* | sort); do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d "$(dirname "$manifest")/assets" ] && assets=(-A "$(dirname "$manifest")/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$manifest" "${res[@]}" "${assets[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
