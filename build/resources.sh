#!/bin/sh
# Compiles src/main/res with Debian's aapt (v1) so that every resource keeps the id that the
# committed R.java gives it; R.java itself is never regenerated. Usage: resources.sh TARGET_DIR
# Pass 1 lists what res/ defines; pass 2 compiles it with <public> entries made from R.java;
# the last step checks every id in the table against R.java.
set -e
T=$1
R=src/main/java/com/app/qunadai/R.java
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/aapt
G=$W/generated/values
mkdir -p "$G"

# "type name id" for each resource in R.java (styleable arrays are not resources)
awk '/public static final class/ { type = $5 }
     type != "styleable" && /public static final int [A-Za-z0-9_]+=0x/ {
       split($5, a, "="); sub(";", "", a[2]); print type, a[1], a[2] }' "$R" > "$W/r.txt"

{ echo '<resources>'
  awk '$1 == "id" { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }' "$W/r.txt"
  echo '</resources>'; } > "$G/ids.xml"
rm -f "$G/public.xml"

pack() {
  aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S "$W/generated" \
    --auto-add-overlay -I "$FW" -F "$1"
}
# "type name id" for each resource the compiled table holds
listed() {
  aapt dump resources "$1" | awk '/^ *spec resource 0x/ {
    id = $3; split($4, a, ":"); split(a[2], b, "/"); print b[1], b[2], id }'
}

pack "$W/pass1.ap_"
listed "$W/pass1.ap_" > "$W/defined.txt"
# public entries for what res/ defines; a name R.java lacks fails the build
awk 'NR == FNR { id[$1 " " $2] = $3; next }
     { key = $2; gsub(/[.-]/, "_", key); key = $1 " " key
       if (!(key in id)) { print "resource not in R.java: " $1 "/" $2 > "/dev/stderr"; bad = 1; next }
       printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, id[key] }
     END { exit bad }' "$W/r.txt" "$W/defined.txt" > "$W/public.body"
{ echo '<resources>'; cat "$W/public.body"; echo '</resources>'; } > "$G/public.xml"

pack "$W/resources.ap_"
listed "$W/resources.ap_" > "$W/compiled.txt"
awk 'NR == FNR { id[$1 " " $2] = $3; next }
     { key = $2; gsub(/[.-]/, "_", key); key = $1 " " key
       if (id[key] != $3) { print "id mismatch: " $1 "/" $2 " " $3 " (R.java: " id[key] ")" > "/dev/stderr"; bad = 1 } }
     END { exit bad }' "$W/r.txt" "$W/compiled.txt"
echo "resources: $(wc -l < "$W/compiled.txt") entries carry R.java's ids"
