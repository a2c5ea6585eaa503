#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aar, puts their
# classes in target/classes, links the resources with Debian's aapt into R and target/app.ap_,
# and tells Robolectric where they are.
set -e
t=target a=target/aar
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for f in $a/*.aar; do
  rm -rf ${f%.aar} && python3 -m zipfile -e $f ${f%.aar}
  python3 -m zipfile -e ${f%.aar}/classes.jar $t/classes
done
# Debian's aapt v1 reads no <id name="..."/>.
sed -i 's/<id name=/<item type="id" name=/g' $a/*/res/values*/*.xml 2>/dev/null || true
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/*/AndroidManifest.xml | tr '\n' ':')
res=$(for d in $a/*/res; do printf -- ' -S %s' $d; done)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/app.ap_ --extra-packages ${packages%:}
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.allcarremote
END
