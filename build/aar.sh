#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/<scope>/ and runs aapt once.
# classes.jar and libs/*.jar go to target/classes (target/test-classes for test-scope AARs);
# the app's res and every library's res are linked into R.java files and target/resources.ap_.
# Usage: aar.sh <basedir> <build dir> <R source dir>
set -euo pipefail
base=$1 out=$2 rdir=$3
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

res=() pkgs=()
for aar in "$out"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$out/aars/x/$(basename "$aar" .aar)
  x "$aar" "$d"
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$dest"; done
  [ "$scope" = test ] && continue
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then
    # aapt v1 knows <item type="id">, not aapt2's <id>
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' {} +
    res+=(-S "$d/res")
  fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
  --extra-packages "$extra" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
