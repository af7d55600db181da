#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven resolved
# (target/aar-paths.txt), puts their classes into target/classes, compiles the app's and the
# AARs' resources with aapt into target/app.ap_ with one R class per package, and tells
# Robolectric where the resources and the manifest are.
set -euo pipefail

target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
classes=$target/classes
rdir=$target/generated-sources/r
tools=$target/test-classes/com/android/tools
mkdir -p "$aars" "$classes" "$rdir" "$tools"

res_args=()
packages=()
for aar in $(tr ':' ' ' < "$target/aar-paths.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # aapt 1 does not know the short form <id name="x"/>.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        fi
    fi
    # The first AAR to bring a class keeps it (androidx core over the old support-compat).
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qn "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    case $aar in
        # The old support library brings only the classes ARouter's bytecode names.
        */com/android/support/*) continue ;;
    esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$target/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lanlatra.novel
EOF
