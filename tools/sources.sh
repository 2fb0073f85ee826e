#!/usr/bin/env bash
# The build's main source set: src/main/java less the files that README.md lists under
# "Left out of the build" (one "- `pattern` reason" line each; a pattern ending in / is a folder,
# * matches any run of characters). Mirrored as links into $2, which kotlinc and javac compile.
set -euo pipefail
root=$1 out=$2
patterns=()
while IFS= read -r p; do patterns+=("$p"); done < <(
  sed -n '/^## Left out of the build/,/^## /p' "$root/README.md" | sed -nE 's/^- `([^`]+)`.*/\1/p')
rm -rf "$out"; mkdir -p "$out"
src="$root/src/main/java"
kept=0 left=0
while IFS= read -r f; do
  rel=${f#"$src"/}
  skip=0
  for p in "${patterns[@]}"; do
    if [[ $p == */ ]]; then [[ $rel == "$p"* ]] && { skip=1; break; }
    else [[ $rel == $p ]] && { skip=1; break; }; fi
  done
  if [ $skip = 1 ]; then left=$((left+1)); continue; fi
  mkdir -p "$out/$(dirname "$rel")"
  ln -s "$f" "$out/$rel"
  kept=$((kept+1))
done < <(find "$src" -type f \( -name '*.kt' -o -name '*.java' \) | sort)
echo "sources: $kept files in the build, $left left out"
