#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into $1: its classes go into $2 (the class output), its
# res/ stays beside it for aapt. aapt then makes R for the app and for every library package,
# and the resource APK that Robolectric loads ($3/resources.ap_).
set -euo pipefail
aars=$1 classes=$2 target=$3 framework=$4
mkdir -p "$classes" "$target/generated-sources/r"
res=() packages=()
# The AARs are unpacked again whenever their list or sizes change.
signature=$(cd "$aars" && ls -l --time-style=+ ./*.aar | md5sum)
fresh=$([ "$signature" = "$(cat "$classes/.aars" 2>/dev/null)" ] && echo yes || echo no)
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ "$fresh" = no ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        (cd "$classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
echo "$signature" > "$classes/.aars"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The native library sentence_jni that the on-device translation loads: the JNI shim in
# stubs/sentencepiece over Debian's libsentencepiece, into $3/native (the tests find it there
# through java.library.path, set in the pom).
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
shim=stubs/sentencepiece/sentence_jni.cc
mkdir -p "$target/native"
if [ ! "$target/native/libsentence_jni.so" -nt "$shim" ]; then
    g++ -shared -fPIC -O2 -Wno-deprecated-declarations -I"$jdk/include" -I"$jdk/include/linux" "$shim" \
        -lsentencepiece -o "$target/native/libsentence_jni.so"
fi
# The native library HmsOcrRecoge that on-device photo translation loads: the stand-in in stubs/ocr,
# whose Java half (ocr.OcrReader) does the reading.
engine=stubs/ocr/hms_ocr_recoge.cc
if [ ! "$target/native/libHmsOcrRecoge.so" -nt "$engine" ]; then
    g++ -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$engine" -o "$target/native/libHmsOcrRecoge.so"
fi
