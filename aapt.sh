#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that Maven copied to target/aar, puts its
# classes on the class path, links the app's resources with theirs through Debian's aapt into
# R.java and target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  case $(basename "$d") in
    monitor|espresso-idling-resource) out=$t/test-classes ;;
    *) out=$t/classes ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] || continue
  # aapt v1 refuses three forms in these AARs: <id/> in values, a format on android: attributes
  # and forward @id references in layouts.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.iije.jiea.hj
PROPS
