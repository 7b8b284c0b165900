#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs in target/aar.
#  - unzips each AAR (res/, AndroidManifest.xml, R.txt, classes.jar) into target/aar/<name>/
#  - unzips every classes.jar into target/classes (=> on compile + test class path); test AARs into target/aar-test/classes
#  - runs Debian's aapt (v1) over app res + all AAR res -> target/resources.ap_ and R.java for app + library packages
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
AAR=$TARGET/aar; CLASSES=$TARGET/classes; RDIR=$TARGET/generated-sources/r
APP_PKG=com.dravibex.gamelauncher
EXTRA_FIXED="co.pamobile.hide_notification"
command -v aapt >/dev/null || { echo "aapt not found: run tools/setup.sh (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unz ZIP DESTDIR [patterns...]  (unzip if present, else the JDK's jar tool)
# (the jar fallback ignores the patterns and extracts everything: slower, same result)
unz() { local z=$1 dst=$2; shift 2; mkdir -p "$dst"
  if [ -z "${NO_UNZIP:-}" ] && command -v unzip >/dev/null; then unzip -qo "$z" "$@" -d "$dst" 2>/dev/null || [ $? -eq 11 ]   # 11 = no matching files
  else (cd "$dst" && jar xf "$z"); fi; }

# AAPT2-era values XML that aapt v1 rejects:
#   <id name="x"/>                                   -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> in a declare-styleable ("already defined") -> drop the format
fix_values() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -e "$f" ] || continue
    perl -0pi -e 's{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
                  s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
                  s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g' "$f"
  done
  # aapt2 accepts forward references "@id/x" to ids declared later with @+id; aapt v1 does not
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} + 2>/dev/null || true
}

explode() { # $1 = dir holding *.aar, $2 = classes destination
  local a d
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; unz "$a" "$d" classes.jar 'res/*' AndroidManifest.xml R.txt
      [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$2" -x 'META-INF/*'
      fix_values "$d"
    fi
  done
}
explode "$AAR" "$CLASSES"
[ -d "$TARGET/aar-test" ] && explode "$TARGET/aar-test" "$TARGET/aar-test/classes"

# --- resource dirs, dependents first: an AAR's R.txt lists its own + its deps' resources, so bigger R.txt ~ higher up the graph
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
while read -r n d; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ "$n" -gt 0 ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done < <(for d in "$AAR"/*/; do d=${d%/}; n=0; [ -f "$d/R.txt" ] && n=$(wc -l < "$d/R.txt"); echo "$n $d"; done | sort -k1,1nr -k2)
EXTRA=$(printf '%s\n' "$EXTRA_FIXED" "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

rm -rf "$RDIR"; mkdir -p "$RDIR"
AAPT_CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$RDIR" --custom-package "$APP_PKG" \
  -F "$TARGET/resources.ap_")
"${AAPT_CMD[@]}" || { echo "aapt failed: ${AAPT_CMD[*]}" >&2; exit 1; }
printf '%s\n' "${AAPT_CMD[*]}" > "$TARGET/aapt-command.txt"
# R for the other packages: instead of aapt's --extra-packages (one full ~2 MB R.java per package, ~15 s of javac),
# make the app R's inner classes non-final and give each package an R whose inner classes extend them.
# Library bytecode's getstatic androidx/core/R$attr.x resolves through the superclass (JVMS 5.4.3.2).
APP_R="$RDIR/${APP_PKG//.//}/R.java"
perl -pi -e 's/^(\s*public static) final (class \w+ \{)/$1 $2/' "$APP_R"
INNER=$(sed -n 's/^\s*public static class \(\w\+\) {/\1/p' "$APP_R")
for p in ${EXTRA//:/ }; do
  f="$RDIR/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $INNER; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$f"
done
