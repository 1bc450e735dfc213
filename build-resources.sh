#!/usr/bin/env bash
# Run by Maven before compiling: unpacks each AAR that copy-dependencies left in target/aar and
# puts its classes on the class path (the test-only androidx.test ones on the test class path
# alone), then compiles src/main/res with the app's AARs' res into R.java and the resource apk
# that Robolectric loads.
set -e
cd "$(dirname "$0")"
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in
        */androidx.test.*) unzip -qo "$dir/classes.jar" -d target/test-classes; continue ;;
    esac
    unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p target/generated-sources/r
IFS=:
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages[*]}" \
    -J target/generated-sources/r -F target/resources.apk
