#!/bin/sh
# Does Gradle's part: links the resources into target/app.apk and compiles Capacitor
set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/res target/classes target/aar
P=com.getcapacitor.android
for a in target/dep/*.aar; do
  d=target/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && aapt2 compile --dir $d/res -o target/res/$(basename $d).zip
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
aapt2 compile --dir $C/res -o target/res/capacitor.zip
aapt2 link -o target/app.apk -I target/dep/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets $(for z in target/res/*.zip; do echo -R $z; done) --auto-add-overlay --java target/gen --extra-packages $P
rm target/gen/com/nordetra/seg/R.java
javac -nowarn -d target/classes -cp "target/dep/*:target/classes" $(find $C/java target/gen -name '*.java')
