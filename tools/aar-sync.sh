#!/usr/bin/env bash
# Makes every AAR of the dependency closure a jar under the same coordinates in the local Maven
# repository, so that Maven puts it on the class path (tools/aar-handler maps type "aar" to it).
# The jar holds the AAR's classes.jar and libs/*.jar, and its manifest, res/ and R.txt under
# META-INF/aar/ for tools/aapt-r.sh. Unattended, from an empty local repository.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
repo=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
mvn=(mvn -B -ntp -Dmaven.repo.local="$repo")
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT

# 1. the build extension (no code), installed by hand: the pom needs it before Maven can run
ext="$repo/app/briveno/build/aar-handler/1"
if [ ! -f "$ext/aar-handler-1.jar" ] || [ "$root/tools/aar-handler/META-INF/plexus/components.xml" -nt "$ext/aar-handler-1.jar" ]; then
  mkdir -p "$ext"
  (cd "$root/tools/aar-handler" && jar cf "$ext/aar-handler-1.jar" META-INF)
  cat > "$ext/aar-handler-1.pom" <<'EOF'
<project><modelVersion>4.0.0</modelVersion><groupId>app.briveno.build</groupId><artifactId>aar-handler</artifactId><version>1</version></project>
EOF
fi

# installs $1 (an .aar file) as the jar g:a:v
install_jar() {
  local aar=$1 dir=$2 base=$3 x="$work/x" out="$work/out"
  rm -rf "$x" "$out"; mkdir -p "$x" "$out/META-INF/aar"
  unzip -qo "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  if [ -d "$x/libs" ]; then
    for l in "$x"/libs/*.jar; do [ -f "$l" ] && unzip -qo "$l" -d "$out" -x 'META-INF/MANIFEST.MF'; done
  fi
  for f in AndroidManifest.xml R.txt res; do [ -e "$x/$f" ] && cp -r "$x/$f" "$out/META-INF/aar/"; done
  (cd "$out" && jar cf "$dir/$base.jar" .)
  echo "$base.jar>=" >> "$dir/_remote.repositories"
}

for round in 1 2 3 4; do
  log="$work/resolve.log"
  if "${mvn[@]}" -f "$root/pom.xml" dependency:resolve -DincludeScope=test > "$log" 2>&1 \
     && "${mvn[@]}" -f "$root/pom.xml" dependency:resolve-plugins -q > /dev/null 2>&1; then
    echo "aar-sync: the dependency closure resolves"
    break
  fi
  mapfile -t missing < <(grep -oE '(could not be resolved: |Could not find artifact ).*' "$log" | sed -E 's/ in [a-z]+ \(http.*//' \
    | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar):[A-Za-z0-9_.-]+' | sort -u)
  if [ ${#missing[@]} -eq 0 ]; then cat "$log"; echo "aar-sync: resolve failed, nothing to fetch" >&2; exit 1; fi
  # fetch the AARs in one Maven call, each without its own dependencies
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>'
    for m in "${missing[@]}"; do
      IFS=: read -r g a t v <<< "$m"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$work/pom.xml"
  "${mvn[@]}" -q -f "$work/pom.xml" dependency:resolve > "$work/fetch.log" 2>&1 || { cat "$work/fetch.log"; exit 1; }
  for m in "${missing[@]}"; do
    IFS=: read -r g a t v <<< "$m"
    dir="$repo/${g//.//}/$a/$v"
    install_jar "$dir/$a-$v.aar" "$dir" "$a-$v"
  done
  echo "aar-sync: round $round made ${#missing[@]} jars from AARs"
done
"${mvn[@]}" -q -f "$root/pom.xml" dependency:resolve -DincludeScope=test > /dev/null

# a version lower than some library asks for is a conflict Maven settled silently; fail on it,
# except for the pins that are deliberate (tools/allow-lower.txt)
"${mvn[@]}" -f "$root/pom.xml" dependency:tree -Dverbose > "$work/tree.log" 2>&1 || true
bad=$(grep -oE '\(([A-Za-z0-9_.-]+):([A-Za-z0-9_.-]+):[a-z]+:([A-Za-z0-9_.-]+):[a-z]+ - omitted for conflict with ([A-Za-z0-9_.-]+)\)' "$work/tree.log" \
  | sed -E 's/^\(([^:]+):([^:]+):[^:]+:([^:]+):[^ ]+ - omitted for conflict with ([^)]+)\)$/\1:\2 \3 \4/' \
  | while read -r ga asked chosen; do
      low=$(printf '%s\n%s\n' "$asked" "$chosen" | sort -V | head -1)
      if [ "$low" = "$chosen" ] && [ "$asked" != "$chosen" ] && ! grep -qx "$ga" "$root/tools/allow-lower.txt"; then
        echo "$ga: asked $asked, chosen $chosen"
      fi
    done | sort -u)
if [ -n "$bad" ]; then
  echo "aar-sync: Maven chose versions lower than asked; pin them in dependencyManagement:" >&2
  echo "$bad" >&2
  exit 1
fi
