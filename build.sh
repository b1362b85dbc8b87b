#!/bin/sh -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target && mkdir -p gen
npm pack @capacitor/android@6.2.1 && tar xf capacitor-android-6.2.1.tgz
C=package/capacitor/src/main
for a in lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /g' lib/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' lib/*/AndroidManifest.xml | paste -sd:)
aapt package -f -M ../src/main/AndroidManifest.xml -I lib/android-all-*.jar -S $C/res $(printf ' -S %s' lib/*/res) \
  -A ../src/main/assets -A $C/assets --auto-add-overlay -m -J gen --custom-package com.getcapacitor.android --extra-packages $P -F app.apk
J="$(printf %s: lib/*/classes.jar)lib/*"
javac -d classes -cp "$J" $(find ../src gen $C/java -name '*.java')
java -cp "classes:../src/test/resources:$J" org.junit.runner.JUnitCore com.mivitix.mvp.MainActivityTest
