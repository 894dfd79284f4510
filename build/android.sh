#!/bin/bash
# Run by Maven (exec plugin, generate-sources) with the project folder as its argument.
# Unpacks the AARs that the dependency plugin copied (target/aar: the app's, target/aar-all: with
# the test-only ones), makes R and the resources apk with Debian's aapt, and writes the config
# that tells Robolectric where the manifest and the apk are.
set -e
cd "$1"
T=target
rm -rf $T/aar-unpacked $T/test-aar-classes
mkdir -p $T/aar-unpacked $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-config/com/android/tools
res=()
packages=()
for aar in $T/aar-all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    classes=$T/test-aar-classes
    if [ -f "$T/aar/$name.aar" ]; then
        classes=$T/classes
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=calrelor.students_portal
END
