#!/usr/bin/env bash
# Runs at generate-sources: links the sources that the build compiles (all of src/main/java but
# the paths on build/left-out.txt), unpacks the AARs that Maven copied, and has Debian's aapt make
# R and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the compiled sources
rm -rf "$T/build-src" "$T/kaptStubs" "$T/generated-sources/kapt"   # kapt's stubs of files now left out would stay
mkdir -p "$T/build-src"
( cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) > "$T/all-sources.txt"
sed 's|^src/main/java/||' build/left-out.txt | grep -v '^#' | sort -u > "$T/left-out-rel.txt" || true
comm -23 "$T/all-sources.txt" "$T/left-out-rel.txt" | while IFS= read -r f; do
  mkdir -p "$T/build-src/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/build-src/$f"
done

# 2. the AARs: classes onto the class path (target/classes), res/ to aapt
mkdir -p "$T/aar" "$T/classes"
RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# 3. R for com.jd.jt2, for each AAR's package and for the other R packages the code imports
for p in $(grep -rhoE '^import [a-zA-Z0-9_.]+\.R\b' src/main/java | sed -E 's/import (.*)\.R/\1/' | sort -u); do
  [ "$p" != com.jd.jt2 ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
bash build/public.sh   # the fixed ids of the id tables (README, "Resource ids")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$T/public-res" -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"

# 4. the view properties that kotlinx.android.synthetic once generated from layouts
bash build/synthetic.sh
