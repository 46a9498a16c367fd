#!/bin/sh
# Makes each AAR library's R class from its R.txt, as the Android build would when it merges the
# libraries into the app: one value per resource name across all libraries. Usage: aar-r.sh AAR_DIR OUT_DIR
set -e
aars="$1"; out="$2"
tmp=$(mktemp -d)
for aar in "$aars"/*.aar; do unzip -p "$aar" R.txt 2>/dev/null; done | awk '$1 == "int" {print $2, $3}' | sort -u > "$tmp/names"
for aar in "$aars"/*.aar; do
  pkg=$(unzip -p "$aar" AndroidManifest.xml | tr '\n' ' ' | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  unzip -p "$aar" R.txt > "$tmp/R.txt" 2>/dev/null || continue
  [ -s "$tmp/R.txt" ] || continue
  dir="$out/$(echo "$pkg" | tr . /)"; mkdir -p "$dir"
  awk -v pkg="$pkg" -v names="$tmp/names" '
    BEGIN { n = 0; while ((getline line < names) > 0) { split(line, p, " "); n++; id[p[1] " " p[2]] = sprintf("0x7f%02x%04x", 1 + index("anim animator attr bool color dimen drawable font id integer interpolator layout plurals raw string style styleable xml", p[1]) % 250, n) } }
    { type = $2; if (!(type in seen)) { seen[type] = 1; order[++t] = type } }
    $1 == "int" { body[type] = body[type] "    public static final int " $3 " = " id[$2 " " $3] ";\n" }
    $1 == "int[]" { v = ""; for (i = 4; i <= NF; i++) v = v $i " "; body[type] = body[type] "    public static final int[] " $3 " = " v ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= t; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$tmp/R.txt" > "$dir/R.java"
done
rm -rf "$tmp"
