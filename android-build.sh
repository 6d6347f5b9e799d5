#!/usr/bin/env bash
# Called by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes where javac and surefire see them, and runs Debian's aapt once over the app's
# and the AARs' resources: every R class and the resource table (target/app.ap_) Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() packages=(core.sdk com.facebook)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d $out
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qqo "$jar" -d $out; done
    [ $scope = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt 10 does not know aapt2's short <id name="x"/>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=best.four.anime.hd
EOF
