#!/usr/bin/env bash
# Builds and runs the tests (or the Maven goals given), installing Debian's aapt, framework-res.apk, g++ and libsentencepiece
# where missing.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
# g++ and Debian's libsentencepiece build the SentencePiece shim (build-android.sh).
if ! command -v g++ >/dev/null || [ ! -f /usr/include/sentencepiece_processor.h ]; then
    apt-get update -qq && apt-get install -y -qq g++ libsentencepiece-dev
fi
mvn -B -q "${@:-test}"
