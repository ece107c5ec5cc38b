#!/usr/bin/env bash
# Build step run by Maven (generate-sources), as NOTES §1 describes: jetifies the Support-Library AARs,
# unpacks every AAR's classes onto the class path (test AARs onto the test class path), runs Debian's
# aapt over the app's res and the libraries' res (R.java and target/resources.ap_), and writes each
# library's R class from its R.txt with the app's final ids.
# Usage: tools/android.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x $t/aar/jetified $t/generated-sources/r $t/r
mkdir -p $t/aar/x $t/aar/jetified $t/classes $t/test-classes $t/generated-sources/r $t/r/lib

jetify=()
for f in $t/aar/support/*.aar; do jetify+=("$f" "$t/aar/jetified/$(basename "$f")"); done
java -cp "$t/jetifier/*" tools/Jetify.java "${jetify[@]}"

# unpack <aar> <class dir>: the AAR goes to target/aar/x/<name>, its classes to <class dir>
unpack() {
  local d=$t/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
for f in $t/aar/main/*.aar $t/aar/jetified/*.aar; do unpack "$f" $t/classes; done
for f in $t/aar/test/*.aar; do unpack "$f" $t/test-classes; done

# Three rewrites aapt 1 needs in these libraries' res (NOTES §1).
res=()
for d in $t/aar/x/*/res; do
  [ -d "$d" ] || continue
  find "$d" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
    -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' \
    -e 's/"@id\//"@+id\//g'
  res+=(-S "$d")
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets -J $t/generated-sources/r --output-text-symbols $t/r \
  -F $t/resources.ap_

# One R class per library package, holding the library's names with the app's ids.
for d in $t/aar/x/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  cat "$d/R.txt" >> "$t/r/lib/$pkg.txt"
done
for f in $t/r/lib/*.txt; do
  pkg=$(basename "$f" .txt)
  mkdir -p "$t/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { v = $4; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v) } id[$2 " " $3] = v; next }
    ($2 " " $3) in id && !seen[$2 " " $3]++ {
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (k in body) printf "  public static final class %s {\n%s  }\n", k, body[k]
      print "}"
    }' $t/r/R.txt "$f" > "$t/generated-sources/r/${pkg//.//}/R.java"
done
