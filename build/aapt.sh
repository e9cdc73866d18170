#!/usr/bin/env bash
# Called by the pom in generate-sources: puts the AARs' classes on the classpath and makes R with
# Debian's aapt for the app and every library package, then tells Robolectric where the
# resources are. Argument: the framework-res.apk to compile against.
set -euo pipefail
framework=$1
target=target
mkdir -p $target/aar/x $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
res=()
packages=()
for aar in $target/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  if [ -f $target/aar/main/$name.aar ]; then
    classes=$target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  else
    classes=$target/test-classes
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J $target/generated-sources/r -F $target/resources.ap_ \
  --extra-packages "$extra"
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.galronor.dmv
PROPS
