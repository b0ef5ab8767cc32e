#!/bin/bash
# Run by the build at generate-sources: unpacks the AARs Maven copied to target/aar (classes
# into the class path, res/ to aapt), then links the resources with Debian's aapt into R.java
# and target/resources.ap_, which Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res -S src/test/res)
pkgs=com.SolmeLia.bethariasonata:c.a.b.b
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -q $aar -d $d
  case $aar in */monitor-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo $d/classes.jar -d $out
  if [ -d $d/res ]; then res+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages $pkgs -F $t/resources.ap_
printf '%s\n' "android_resource_apk=$t/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  android_custom_package=com.SolmeLia.bethariasonata > $t/test-classes/com/android/tools/test_config.properties
