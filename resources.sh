#!/bin/bash
# Build step run by Maven (initialize): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths and makes R.java plus the resource apk with one aapt call.
# $1: the framework-res.apk that aapt links against.
set -euo pipefail
framework="$1"
target="$PWD/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: folder of .aar files, $2: where their classes go
    for aar in "$1"/*.aar; do
        dir="$target/aars-unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ] # 11: nothing to exclude
            fi
        done
    done
}
unpack "$target/aars" "$target/classes"
if [ -d "$target/test-aars" ]; then unpack "$target/test-aars" "$target/test-classes"; fi

res_args=()
packages=()
for dir in "$target"/aars-unpacked/*/; do
    case "$dir" in *androidx.test*) continue ;; esac
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.vietnam_cookbook
EOF
