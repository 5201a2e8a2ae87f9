#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class paths) and links the app's resources
# with Debian's aapt, then tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aapt"
res=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=com.pesonal.adsdk
for scope in main test; do
  classes=$out/classes
  [ $scope = test ] && classes=$out/test-classes
  for aar in "$out/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    # support-compat (for Dexter's classes) repeats androidx core's attributes: its res is left out.
    if [ $scope = main ] && [[ $aar != */support-compat-* ]]; then
      if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/aapt/resources.ap_" --extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=ch.asdfg.english.hinditranslaroreng
END
