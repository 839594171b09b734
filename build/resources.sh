#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path, links
# the app's, the stubs' and the AARs' res/ with Debian's aapt into the resource APK that
# Robolectric loads, and generates every R class.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES="-S src/main/res"
PACKAGES=""
if [ -d stubs/res ]; then
    RES="$RES -S stubs/res"
    PACKAGES="com.flask.colorpicker"
fi
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own test AARs go on the test class path only.
    case "$name" in
        androidx.test.*) classes="$T/test-classes" ;;
        *) classes="$T/classes" ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    [ "$classes" = "$T/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt v1 reads only the long form of an id item.
        grep -rl '<id ' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g'
        RES="$RES -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES="$PACKAGES${PACKAGES:+:}$package"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$PACKAGES" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixveTec.SktHairStyle
PROPS
