#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aar, puts their
# classes on the class path (test AARs on the test class path), and makes R and the resource
# apk that Robolectric loads with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/tmp $t/generated-sources/r
res=()
for dir in main test arch; do
  for aar in $t/aar/$dir/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    case $dir in
      main) unzip -qo "$x/classes.jar" -d $t/classes
            if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then res+=(-S "$x/res"); fi ;;
      test) unzip -qo "$x/classes.jar" -d $t/test-classes ;;
      arch) cp "$x/classes.jar" "$t/aar/arch/$(basename "$aar" .aar).jar" ;;
    esac
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.compat \
  -J $t/generated-sources/r -F $t/resources.ap_
