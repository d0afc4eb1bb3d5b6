#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied to
# target/aar (their classes into target/classes), makes R for the app and every library package
# and the resource apk with Debian's aapt, writes Robolectric's test_config.properties, and makes
# the stub server's TLS key and the trust store the test JVM uses.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
t=$base/target
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/stub"

res=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
    dir=$t/aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*'
        done
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.torbenix.epic
PROPS

if [ ! -f "$t/stub/truststore.p12" ]; then
    hosts=$(awk '{printf "%sdns:%s", (NR > 1 ? "," : ""), $2}' stubs/hosts)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
        -ext "SAN=$hosts,ip:127.0.0.1" -storetype PKCS12 -keystore "$t/stub/keystore.p12" \
        -storepass changeit -keypass changeit
    keytool -exportcert -rfc -alias stub -keystore "$t/stub/keystore.p12" -storepass changeit \
        -file "$t/stub/stub.crt"
    keytool -importcert -noprompt -alias stub -file "$t/stub/stub.crt" -storetype PKCS12 \
        -keystore "$t/stub/truststore.p12" -storepass changeit
fi
