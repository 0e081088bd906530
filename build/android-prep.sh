#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (needs: aapt, android-framework-res, unzip, python3).
# usage: android-prep.sh <basedir> <builddir> <framework-res.apk>
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar/{main,test}/<artifactId>.aar
#     into target/aar/x/<artifactId>/ and extracts its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor);
#  2. compiles src/main/res + every AAR's res/ with aapt into target/resources.ap_ (the binary
#     resources apk Robolectric loads) and target/generated-sources/r/<app package>/R.java;
#  3. writes one R.java per library package, holding only the symbols of that library's R.txt
#     with the final ids of the merged table (like the Android Gradle plugin does).
set -euo pipefail
base=$1; out=$2; fw=$3
for t in aapt unzip python3; do
  command -v $t >/dev/null || { echo "$t not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

x="$out/aar/x"; rm -rf "$x"; mkdir -p "$x" "$out/classes" "$out/test-classes"
res_args=(-S "$base/src/main/res")   # first -S wins over later ones (app overrides libraries)
libs=()
for kind in main test; do
  dest="$out/classes"; [ $kind = test ] && dest="$out/test-classes"
  for aar in "$out/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d="$x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ]; then
      # aapt (v1) rejects two things found in AAR values.xml written by newer tools:
      # <id name="x"/> (short for <item type="id" name="x"/>) and a format on an android: attr.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      res_args+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && libs+=("$d")
  done
done

# framework-res.apk is Android 10 (API 29); androidx.core's values.xml references android:lStar
# (API 31). A tiny extra "android" package (aapt -x) declares it with its real public id.
fx="$out/aar/framework-extra"; mkdir -p "$fx/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx/AndroidManifest.xml"
cat > "$fx/res/values/public.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/framework-extra.apk"

r="$out/generated-sources/r"; rm -rf "$r"; mkdir -p "$r"
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")   # packaged files (assets/)
echo "aapt: ${#res_args[@]} -S args, ${#libs[@]} library R classes"
# aapt warns about the entry-count mismatch between the two "android" packages: harmless, filtered.
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" -I "$fx/framework-extra.apk" \
  -J "$r" --output-text-symbols "$x" \
  -F "$out/resources.ap_" \
  2> >(grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' >&2)

for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$r/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    {
      k = $2 " " $3; if (!(k in val)) { skipped++; next }  # symbols of the library'"'"'s own deps that are absent
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n"
    }
    END {
      if (skipped) printf "%s: %d R.txt symbols not in the merged table, left out\n", pkg, skipped > "/dev/stderr"
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
    }' "$x/R.txt" "$d/R.txt" > "$r/${pkg//.//}/R.java"
done

# The R class of every package that the compiled sources (the build's list, stubs/) read R from:
# the app's own symbols, with the final ids of the merged table.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
python3 "$base/build/r-packages.py" "$x/R.txt" "$base/src/main/res" "$r" "$app" "$out/build-src" "$base/stubs"
