// Stand-in for the vendor's native OCR engine libHmsOcrRecoge (OcrEngineDelegate's natives). It
// keeps copies of the detection and recognition models it is given; a run hands the picture and
// the recognition model (which holds the glyph table) to ocr.OcrReader, its Java half, and keeps
// the result strings it returns, which the getters hand out as one-element arrays. A run without
// a model fails with status {1, 0}.
#include <jni.h>

#include <string>

static std::string detectModel;
static std::string recogModel;
static bool loaded = false;
static jobjectArray results = nullptr;

enum { PAGE_CONFIDENCES, BLOCK_POINTS, BLOCK_RECTS, BLOCK_CONFIDENCES, BLOCK_TEXTS, BLOCK_PAGES, PARAGRAPH_POINTS,
       PARAGRAPH_RECTS, PARAGRAPH_BLOCKS, LINE_POINTS, LINE_RECTS, LINE_CONFIDENCES, LINE_TEXTS, LINE_PARAGRAPHS,
       ELEMENT_POINTS, ELEMENT_RECTS, ELEMENT_CONFIDENCES, ELEMENT_TEXTS, ELEMENT_LINES, PAGE_TEXT, ELEMENT_LANGUAGES };

static bool copy(JNIEnv *env, jobject buffer, std::string &model) {
    void *data = buffer == nullptr ? nullptr : env->GetDirectBufferAddress(buffer);
    if (data == nullptr) {
        return false;
    }
    model.assign(static_cast<char *>(data), env->GetDirectBufferCapacity(buffer));
    return !model.empty();
}

static void forgetResults(JNIEnv *env) {
    if (results != nullptr) {
        env->DeleteGlobalRef(results);
        results = nullptr;
    }
}

static jobjectArray result(JNIEnv *env, int index) {
    jobjectArray array = env->NewObjectArray(results == nullptr ? 0 : 1, env->FindClass("java/lang/Object"), nullptr);
    if (results != nullptr) {
        env->SetObjectArrayElement(array, 0, env->GetObjectArrayElement(results, index));
    }
    return array;
}

extern "C" {

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_ocr_impl_OcrEngineDelegate_loadModelSync(
        JNIEnv *env, jclass, jobject detect, jobject recog, jint) {
    loaded = copy(env, detect, detectModel) && copy(env, recog, recogModel);
    return loaded ? 0 : 1;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_ocr_impl_OcrEngineDelegate_unloadModelSync(JNIEnv *env, jclass) {
    detectModel.clear();
    recogModel.clear();
    loaded = false;
    forgetResults(env);
    return 0;
}

JNIEXPORT jintArray JNICALL Java_com_huawei_hms_mlkit_ocr_impl_OcrEngineDelegate_runOCRTextCurve(
        JNIEnv *env, jclass, jobject image, jint, jint) {
    forgetResults(env);
    jint status[2] = {loaded ? 0 : 1, 0};
    if (loaded) {
        jclass reader = env->FindClass("ocr/OcrReader");
        jmethodID read = env->GetStaticMethodID(
                reader, "read", "(Landroid/graphics/Bitmap;Ljava/nio/ByteBuffer;)[Ljava/lang/String;");
        jobject model = env->NewDirectByteBuffer(&recogModel[0], recogModel.size());
        jobject strings = env->CallStaticObjectMethod(reader, read, image, model);
        if (env->ExceptionCheck()) {
            return nullptr;
        }
        results = static_cast<jobjectArray>(env->NewGlobalRef(strings));
    }
    jintArray array = env->NewIntArray(2);
    env->SetIntArrayRegion(array, 0, 2, status);
    return array;
}

#define RESULT(name, index)                                                                        \
    JNIEXPORT jobjectArray JNICALL Java_com_huawei_hms_mlkit_ocr_impl_OcrEngineDelegate_##name(   \
            JNIEnv *env, jclass) {                                                                 \
        return result(env, index);                                                                 \
    }

RESULT(getPageConfidences, PAGE_CONFIDENCES)
RESULT(getTextBlockBoundPoints, BLOCK_POINTS)
RESULT(getTextBlockRects, BLOCK_RECTS)
RESULT(getTextBlockConfidences, BLOCK_CONFIDENCES)
RESULT(getTextBlockTextRecogs, BLOCK_TEXTS)
RESULT(getTextBlockIdxInPages, BLOCK_PAGES)
RESULT(getParagraphBoundPoints, PARAGRAPH_POINTS)
RESULT(getParagraphRects, PARAGRAPH_RECTS)
RESULT(getParagraphIdxInBlocks, PARAGRAPH_BLOCKS)
RESULT(getLineBoundPoints, LINE_POINTS)
RESULT(getLineBoundRects, LINE_RECTS)
RESULT(getLineBoundConfidences, LINE_CONFIDENCES)
RESULT(getLineBoundTextRecogs, LINE_TEXTS)
RESULT(getLineIdxInParagraphs, LINE_PARAGRAPHS)
RESULT(getElementBoundPoints, ELEMENT_POINTS)
RESULT(getElementBoundRects, ELEMENT_RECTS)
RESULT(getElementBoundConfidences, ELEMENT_CONFIDENCES)
RESULT(getElementBoundTextRecogs, ELEMENT_TEXTS)
RESULT(getElementIdxInLines, ELEMENT_LINES)
RESULT(getAllPageTextRecog, PAGE_TEXT)
RESULT(getElementBoundTextLanguages, ELEMENT_LANGUAGES)

}
