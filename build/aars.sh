#!/bin/sh
# Build step (generate-sources): unpacks the AARs that Maven copied into target/aars, puts their
# classes on the class path (target/classes), patches their res/ for Debian's aapt v1 and runs aapt
# to make R for the app and every library package, and the resource table Robolectric reads.
set -e
T=target
A=$T/aars
X=$T/aar-x
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
stamp=$(ls $A | md5sum | cut -d' ' -f1)
if [ "$(cat $X/.stamp 2>/dev/null)" != "$stamp" ] || [ ! -d $T/classes/androidx ]; then
  rm -rf $X
  mkdir -p $X $T/classes
  for f in $A/*.aar; do
    d=$X/$(basename $f .aar)
    mkdir -p $d
    unzip -q -o $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
    done
    r=$d/res
    [ -d $r ] || continue
    # resource folders newer than aapt v1 knows
    find $r -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])' | xargs rm -rf
    find $r -name '*.xml' -path '*/values*' | while read v; do
      sed -i -E \
        -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[^/]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
        "$v"
    done
    find $r -name '*.xml' ! -path '*/values*' | while read v; do
      sed -i -E -e 's#"@id/#"@+id/#g' -e 's#android:lStar="[^"]*"##g' "$v"
    done
  done
  echo "$stamp" > $X/.stamp
fi
res=""
pkgs=""
for d in $X/*/; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    case ":$pkgs:" in *":$p:"*) ;; *) pkgs="${pkgs:+$pkgs:}$p" ;; esac
  fi
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$pkgs" $assets -F $T/resources.ap_
