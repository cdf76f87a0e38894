#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
# Unpacks each AAR, puts its classes.jar (and libs/*.jar) into target/classes so that they are on the
# compile and test class paths, then makes R.java files and the resources apk with aapt.
set -e
T=target S= P=
mkdir -p $T/classes $T/generated-sources/r
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  # androidx.* AARs repeat the support libraries' resources; aapt 1 rejects the repeated enum attrs.
  case ${d##*/} in androidx.*) ;; *) [ -d "$d/res" ] && S="$S -S $d/res" ;; esac
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
exec aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${P#:}"
