// Stand-in for the vendor's native library sentence_jni (SentencePieceJNI's natives): a JNI shim
// over Debian's libsentencepiece. A handle is a SentencePieceProcessor; pieces come back joined
// by single spaces; failures throw unnamed.SentencePieceNativeException.
#include <jni.h>
#include <sentencepiece_processor.h>

#include <codecvt>
#include <locale>
#include <string>
#include <vector>

using sentencepiece::SentencePieceProcessor;

static SentencePieceProcessor *processor(jlong handle) {
    return reinterpret_cast<SentencePieceProcessor *>(handle);
}

static std::wstring_convert<std::codecvt_utf8_utf16<char16_t>, char16_t> converter;

static std::string utf8(JNIEnv *env, jstring text) {
    const jchar *chars = env->GetStringChars(text, nullptr);
    std::u16string utf16(reinterpret_cast<const char16_t *>(chars), env->GetStringLength(text));
    env->ReleaseStringChars(text, chars);
    return converter.to_bytes(utf16);
}

static jstring java(JNIEnv *env, const std::string &text) {
    std::u16string utf16 = converter.from_bytes(text);
    return env->NewString(reinterpret_cast<const jchar *>(utf16.data()), utf16.size());
}

static bool fail(JNIEnv *env, const sentencepiece::util::Status &status) {
    if (status.ok()) {
        return false;
    }
    env->ThrowNew(env->FindClass("unnamed/SentencePieceNativeException"), status.ToString().c_str());
    return true;
}

extern "C" {

JNIEXPORT jlong JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppCtor(JNIEnv *, jclass) {
    return reinterpret_cast<jlong>(new SentencePieceProcessor());
}

JNIEXPORT void JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppLoad(
        JNIEnv *env, jclass, jlong handle, jstring path) {
    fail(env, processor(handle)->Load(utf8(env, path)));
}

JNIEXPORT void JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppLoadFromSerializedProto(
        JNIEnv *env, jclass, jlong handle, jbyteArray proto) {
    jsize length = env->GetArrayLength(proto);
    std::string bytes(length, '\0');
    env->GetByteArrayRegion(proto, 0, length, reinterpret_cast<jbyte *>(&bytes[0]));
    fail(env, processor(handle)->LoadFromSerializedProto(bytes));
}

JNIEXPORT jstring JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppEncodeAsPieces(
        JNIEnv *env, jclass, jlong handle, jstring text) {
    std::vector<std::string> pieces;
    if (fail(env, processor(handle)->Encode(utf8(env, text), &pieces))) {
        return nullptr;
    }
    std::string joined;
    for (size_t i = 0; i < pieces.size(); i++) {
        joined += (i ? " " : "") + pieces[i];
    }
    return java(env, joined);
}

JNIEXPORT jstring JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppDecodeIds(
        JNIEnv *env, jclass, jlong handle, jintArray ids) {
    jsize length = env->GetArrayLength(ids);
    std::vector<int> values(length);
    env->GetIntArrayRegion(ids, 0, length, values.data());
    std::string text;
    if (fail(env, processor(handle)->Decode(values, &text))) {
        return nullptr;
    }
    return java(env, text);
}

JNIEXPORT jint JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppPieceToId(
        JNIEnv *env, jclass, jlong handle, jstring piece) {
    return processor(handle)->PieceToId(utf8(env, piece));
}

JNIEXPORT void JNICALL Java_com_github_sellelin_sentencepiece_SentencePieceJNI_sppDtor(JNIEnv *, jclass, jlong handle) {
    delete processor(handle);
}

}
