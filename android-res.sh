#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# compiles and links app + library resources with aapt2 (R.java for every package, resource
# APK for Robolectric) and writes Robolectric's test_config.properties.
# Usage: android-res.sh BASEDIR TARGETDIR
set -euo pipefail
B=$1 T=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
X=$T/aar-x F=$T/aapt2-flat R=() P=()
rm -rf $X $F $T/generated-sources/r
mkdir -p $X $F $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# androidx AARs first: overlays given later win in aapt2 (so support resources win over androidx
# ones of the same name), and unzip -n keeps the first copy of a class (androidx.versionedparcelable
# 1.1.1 over the same package in com.android.support:versionedparcelable 28.0.0).
for f in $(ls $T/aar/*.aar | grep '/androidx\.') $(ls $T/aar/*.aar | grep -v '/androidx\.'); do
  n=$(basename $f .aar) d=$X/$n
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qn $j -d $T/classes; done
  # androidx appcompat's resources are left out: same names as support appcompat's (its layouts
  # name androidx widget classes) and attr/buttonGravity conflicts; no support-library code needs them.
  if [ -n "$(ls -A $d/res 2>/dev/null)" ] && [[ $n != androidx.appcompat.* ]]; then
    aapt2 compile --dir $d/res -o $F/$n.zip && R+=(-R $F/$n.zip)
  fi
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt2 compile --dir $B/src/main/res -o $F/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest $B/src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay "${R[@]}" -R $F/app.zip \
  --extra-packages $(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixvoro.videoplayer.mks
EOF
