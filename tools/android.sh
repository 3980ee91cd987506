#!/bin/bash
# 1) unzip each AAR, 2) copy its classes into target/classes, 3) aapt: R.java for the app,
#    the extra packages (app.rankings, com.draratix.android) and every AAR package + the resource apk Robolectric loads.
set -euo pipefail
T="$1"; FW="$2"
CLS="$T/classes"; GEN="$T/generated-sources/aapt"; AARS="$T/aars"
rm -rf "$GEN" "$AARS"; mkdir -p "$GEN" "$AARS" "$CLS"
pkgs="app.rankings:com.draratix.android"
res=()
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  unzip -q -o "$f" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$CLS"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
  if [ -d "$d/res" ]; then
    # the API 29 framework-res.apk has no android:lStar (API 31), used by androidx.core
    # aapt2-only syntax -> aapt1: <id name="x"/> becomes <item type="id" name="x"/>
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e '/android:lStar/d' \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="\([^"]*\)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    # aapt1 wants an id declared before a layout refers to it: declare it where it is referenced
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$pkgs" -F "$T/resources.ap_"
