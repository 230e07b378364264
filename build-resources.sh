#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes into target/classes, their
# resources, with the app's, through Debian's aapt into target/resources.apk (read by Robolectric)
# and the libraries' R classes into target/gen. The app's own R.java stays the one in src/main/java.
set -e
cd "$(dirname "$0")/target"
rm -rf aars gen && mkdir -p aars gen classes
res=(-S ../src/main/res) packages=()
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../$aar")
  [ ! -f "$dir/classes.jar" ] || (cd classes && jar xf "../$dir/classes.jar")
  [ -d "$dir/res" ] || continue
  # This aapt knows neither <id name="x"/> nor the framework attribute android:lStar.
  find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -r gen/com/belvarel
# AppCompat reads ColorStateListItem_android_lStar; it stands at the index of ColorStateListItem_lStar.
sed -i 's/\( *public static final int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\2/' gen/androidx/core/R.java
