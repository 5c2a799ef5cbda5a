#!/bin/sh
# Links the resources into target/app.apk, each under its id in R.java. $1: Maven's local repository.
set -e
rm -rf target/res target/npm
cp -r src/main/res target/res

# $1's files in its folder $2 as $3 resources, named as React Native's bundler names them
fetch() {
  mkdir -p "node_modules/${1%@*}"
  tar xzf "$(npm pack -s "$1")" -C "node_modules/${1%@*}" --strip-components=1 --exclude='*@*' "package/$2"
  for f in "node_modules/${1%@*}/$2"/*; do
    cp "$f" "../res/$3/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -d @-).${f##*.}"
  done
}
mkdir target/npm && cd target/npm
fetch @expo/vector-icons@14.1.0 build/vendor/react-native-vector-icons/Fonts raw
fetch @react-navigation/elements@2.9.47 lib/module/assets drawable
cd ../..

awk -F '[ =;]+' '/class [a-z]+ \{/ { type = $6 } /=0x/ { name = $5; if (type == "style") gsub("_", ".", name)
  print "com.calrodor.mobileappnative:" type "/" name " = " $6 }' \
  src/main/java/com/calrodor/mobileappnative/R.java > target/ids.txt
aapt2 compile --dir target/res -o target/res.zip
aapt2 link -o target/app.apk --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt \
  -I "$1/org/robolectric/android-all/12-robolectric-7732740/android-all-12-robolectric-7732740.jar" target/res.zip
# androidx.test:monitor's classes, which Maven leaves in its AAR, for the tests
cd target/test-classes && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
jar xf classes.jar && rm classes.jar
