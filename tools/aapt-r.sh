#!/usr/bin/env bash
# Compiles the manifest and res/ of the app and of every AAR (unpacked under target/aar by the
# build) with Debian's aapt: R.java for each package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1 target=$2 framework=$3
gen="$target/generated-sources/r"
fixed="$target/aar-res"
rm -rf "$gen" "$fixed"; mkdir -p "$gen" "$fixed"

# attributes aapt v1 knows: those of the API-29 framework
known="$target/framework-attrs.txt"
[ -s "$known" ] || aapt dump resources "$framework" | sed -nE 's/.*android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > "$known"

res_args=(-S "$base/src/main/res")
packages=()
for m in "$target"/aar/*/META-INF/aar/AndroidManifest.xml; do
  [ -f "$m" ] || continue
  d=$(dirname "$m")
  name=$(basename "$(dirname "$(dirname "$d")")")
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$m" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] || continue
  mkdir -p "$fixed/$name"
  cp -r "$d/res" "$fixed/$name/"
  [ -f "$d/R.txt" ] && cp "$d/R.txt" "$fixed/$name/R.txt" && echo "$pkg" > "$fixed/$name/package"
  # aapt2 syntax that aapt v1 refuses: <id name=".."/> and framework attributes newer than API 29
  find "$fixed/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's/<id name="([^"]+)"( *)\/>/<item type="id" name="\1"\/>/g'
  { grep -rhoE 'android:[A-Za-z0-9_]+' "$fixed/$name/res" || true; } | sed 's/android://' | sort -u | comm -23 - "$known" | while read -r attr; do
    find "$fixed/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e "/<attr name=\"android:$attr\"( *)\/>/d" \
      -e "s/ android:$attr=\"[^\"]*\"//g"
  done
  res_args+=(-S "$fixed/$name/res")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'app.briveno.wallet' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" ${extra:+--extra-packages "$extra"}

# each library keeps only its own symbols (R.txt): aapt writes all of them into every package
for p in "$fixed"/*/package; do
  [ -f "$p" ] || continue
  pkg=$(cat "$p"); txt="$(dirname "$p")/R.txt"
  r="$gen/${pkg//.//}/R.java"
  [ -f "$r" ] || continue
  awk -v txt="$txt" '
    BEGIN { while ((getline l < txt) > 0) { split(l, w, " "); keep[w[2] "." w[3]] = 1 } }
    /^[ \t]*\/\*\*/ { skipc = 1 } skipc { if ($0 ~ /\*\//) skipc = 0; next }
    /public static final class / { cls = $5; print; next }
    /public static (final )?int(\[\])? [A-Za-z0-9_]+ *=/ {
      n = $0; sub(/.*int(\[\])? /, "", n); sub(/ *=.*/, "", n)
      if (!((cls "." n) in keep)) { if ($0 !~ /;[ \t]*$/) skipa = 1; next }
    }
    skipa { if ($0 ~ /;[ \t]*$/) skipa = 0; next }
    { print }
  ' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
echo "aapt: R for $(find "$gen" -name R.java | wc -l) packages"
