#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs copied to target/aar into the class paths,
# links the app's and every library's resources with Debian's aapt (R.java and target/resources.ap_),
# writes Robolectric's test_config.properties, and makes the backend replacement's certificate,
# trust store and hosts file (target/backend).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar/x/$name
    out=$t/classes
    [ -f "$t/aar/main/$name.aar" ] || out=$t/test-classes
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ "$out" = "$t/classes" ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    [ -d "$d/res" ] || continue
    res+=(-S "$d/res")
    # aapt v1 rejects some newer resource forms: rewrite them in the unpacked copies.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' \
        -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ixrivik.nagiramovies.new_nigeria_movie
PROPS

# The backend replacement answers for the app's fixed host names on 127.0.0.1:443.
b=$t/backend
hosts="backend.example api.movies.example api.videoapp.example media.example img.youtube.com"
mkdir -p "$b"
echo "127.0.0.1 localhost $hosts" > "$b/hosts"
if [ ! -f "$b/truststore.p12" ]; then
    san=$(printf 'dns:%s,' $hosts localhost)
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
        -ext "SAN=${san%,}" -storetype PKCS12 -keystore "$b/server.p12" -storepass changeit -keypass changeit
    keytool -exportcert -alias backend -keystore "$b/server.p12" -storepass changeit -file "$b/server.cer"
    keytool -importcert -noprompt -alias backend -file "$b/server.cer" -storetype PKCS12 \
        -keystore "$b/truststore.p12" -storepass changeit
fi
