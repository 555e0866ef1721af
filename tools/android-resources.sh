#!/usr/bin/env bash
# Run by Maven (pom.xml, phase generate-sources): unpacks the AARs that the dependency plugin copied
# to target/aars, puts their classes on the class path, makes R and the resource apk with Debian's
# aapt, and points Robolectric at the manifest and that apk.
# Arguments: aapt, framework-res.apk, the app's package.
set -eu
aapt=$1 framework=$2 package=$3
t=target
rm -rf $t/aar
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res='' packages=''
for scope in main test; do
  classes=$t/classes
  [ $scope = test ] && classes=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    dir=$t/aar/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $classes -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && res="$res -S $dir/res"
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  done
done
# The app's res comes first: the first match wins.
"$aapt" package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework" -S src/main/res $res -A src/main/assets --extra-packages "${packages#:}" \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" "$package" \
  > $t/test-classes/com/android/tools/test_config.properties
