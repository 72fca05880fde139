#!/bin/bash
# Unpacks every AAR's classes onto the class path and makes R and resources.ap_ with Debian's aapt.
set -euo pipefail
base=$1 target=$2 framework=$3 packages=$4
gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$target/classes" "$target/test-classes"

res=() assets=()
for scope in main test; do
  if [ $scope = main ]; then out=$target/classes; else out=$target/test-classes; fi
  for file in "$target"/aar/$scope/*.aar; do
    [ -e "$file" ] || continue
    aar=${file%.aar}
    rm -rf "$aar"
    unzip -q "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ $scope = test ]; then continue; fi
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
      # AndroidX 1.0.0 res repeat their support 28 twins, which aapt rejects: link the support copy only
      case $(basename "$aar") in androidx.*) ;; *) res+=(-S "$aar/res") ;; esac
      packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
    fi
    if [ -n "$(ls -A "$aar/assets" 2>/dev/null)" ]; then assets+=(-A "$aar/assets"); fi
  done
done
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets" "${assets[@]}"); fi

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_"
