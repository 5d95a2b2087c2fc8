/*
 * Bridges Java to the native OCR library. init loads the library; prepare and loadModel read a
 * detection model and one language-specific recognition model from assets and hand both to the
 * engine; run passes a copy of the bitmap to the native recognizer. The static native getters then
 * return the run's results as Object arrays, and each *Result wrapper takes the first String
 * element and splits it into per-item strings. isPrepared tracks model state: prepare sets it on
 * success and unloadModel clears it. The native calls are static and take no handle, so all
 * instances share whatever state the library keeps.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.ocr.AssetLoader;
import com.huawei.hms.mlkit.ocr.ResultParser;

import java.nio.ByteBuffer;

/**
 * A bridge class to the native engine: loads the library and the models, and runs recognition.
 */

public class OcrEngineDelegate {

    public static final String TAG = "OcrEngineDelegate";

    /**
     * model load status
     */
    public boolean isPrepared = false;

    /**
     * application context
     */
    public Context mContext = null;

    /**
     * Must come before prepare, which reads assets through mContext. A missing or unloadable
     * library is logged and reported as false instead of throwing.
     */
    public boolean init(Context ct) {
        mContext = ct;
        boolean res = true;
        try {
            System.loadLibrary("HmsOcrRecoge");
            SmartLog.i(TAG, "load native library success");
        } catch (UnsatisfiedLinkError e) {
            SmartLog.e(TAG, "failed to load native library: " + e.getMessage());
            res = false;
        }

        return res;
    }

    /**
     * Release memory. Destroy models for Engine.
     * @return -1 if no model was loaded, 0 unload success, other values unload error.
     */
    public int unloadModel() {
        SmartLog.i(TAG, "unloadModel begin");
        // Stays -1 when no model is marked as loaded, and in that case the native unload is
        // skipped.
        int retCode = -1;
        if (isPrepared) {
            retCode = unloadModelSync();
            // Cleared whatever the native code returned, so after a failed unload the next call
            // returns -1 without trying again.
            isPrepared = false;
            SmartLog.i(TAG, "unloadModel retCode: " + retCode);
        }
        return retCode;
    }

    /**
     * Load the recognition and detection models into the native engine.
     * Language modes other than CN and JK use the Latin model.
     * @param assets asset manager holding the model files
     * @param language language mode
     * @return 0 load success. Other values load error.
     */
    public int loadModel(AssetManager assets, int language) {
        // Unloads first so that a new load replaces the earlier model; the -1 it returns when
        // nothing was loaded is ignored.
        unloadModel();
        AssetLoader assetLoader = AssetLoader.getInstance();
        SmartLog.i(TAG, "loadModel begin");
        String recogModelName = "ml-ocr-text-recoge-common-latin.ms";
        switch (language) {
            case LanguageCode.LANGUAGE_MODE_CN:
                recogModelName = "ml-ocr-text-recoge-common-zhen.ms";
                break;
            case LanguageCode.LANGUAGE_MODE_RM:
                recogModelName = "ml-ocr-text-recoge-common-latin.ms";
                break;
            case LanguageCode.LANGUAGE_MODE_JK:
                recogModelName = "ml-ocr-text-recoge-common-jako.ms";
                break;
            default:
                recogModelName = "ml-ocr-text-recoge-common-latin.ms";
                // An unknown mode is also rewritten to RM, so the engine only ever receives 1, 4
                // or 9; for example, mode 2 loads the Latin model and passes 4.
                language = LanguageCode.LANGUAGE_MODE_RM;
                break;
        }
        ByteBuffer recogBuffer = assetLoader.readAsset(assets, recogModelName);
        // The detection model is the same for every language.
        ByteBuffer detectBuffer = assetLoader.readAsset(assets, "ml-ocr-text-detect-common.ms");
        SmartLog.i(TAG, "load model to buffer ,language:" + language);
        // The detection buffer goes first, in the slot of loadModelSync's dataBuffer parameter.
        int retCode = loadModelSync(detectBuffer, recogBuffer, language);
        return retCode;
    }

    /**
     * isPrepared is set only on code 0. A failed load leaves the flag cleared, since loading
     * first unloads the earlier model.
     */
    public int prepare(int language) {
        // call load model to run in NN.
        int resultCode = loadModel(mContext.getAssets(), language);
        SmartLog.i(TAG, "resultCode: " + resultCode);
        if (resultCode == 0) {
            isPrepared = true;
        }
        return resultCode;
    }

    public int[] run(Bitmap bitmap, int language, int detectResultMode) {
        // A null bitmap gives an empty array, which OcrDetector reads as a failed run.
        int[] retCode = new int[0];
        if (bitmap != null) {
            Bitmap copyBitmap = null;
            // The engine receives a mutable ARGB_8888 copy, never the caller's bitmap itself.
            copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            retCode = runOCRTextCurve(copyBitmap, language, detectResultMode);
        }
        return retCode;
    }

    public static native int loadModelSync(ByteBuffer dataBuffer, ByteBuffer recogBuffer, int recogLanguageType);

    public static native int unloadModelSync();

    public static native int[] runOCRTextCurve(Bitmap image, int language, int detectResultMode);

    /**
     * The getters take no arguments, so they return what the library holds from the preceding
     * runOCRTextCurve; OcrDetector reads them only after run reports two zero codes.
     */
    public static native Object[] getPageConfidences();

    public static native Object[] getTextBlockBoundPoints();

    public static native Object[] getTextBlockRects();

    public static native Object[] getTextBlockConfidences();

    public static native Object[] getTextBlockTextRecogs();

    public static native Object[] getTextBlockIdxInPages();

    public static native Object[] getParagraphBoundPoints();

    public static native Object[] getParagraphRects();

    public static native Object[] getParagraphIdxInBlocks();

    public static native Object[] getLineBoundPoints();

    public static native Object[] getLineBoundRects();

    public static native Object[] getLineBoundConfidences();

    public static native Object[] getLineBoundTextRecogs();

    public static native Object[] getLineIdxInParagraphs();

    public static native Object[] getElementBoundPoints();

    public static native Object[] getElementBoundRects();

    public static native Object[] getElementBoundConfidences();

    public static native Object[] getElementBoundTextRecogs();

    public static native Object[] getElementIdxInLines();

    public static native Object[] getAllPageTextRecog();

    public static native Object[] getElementBoundTextLanguages();

    /**
     * Only the first element counts. An empty array, or a first element that is not a String,
     * gives the empty string; src must not be null, because its length is read.
     */
    public static String getStringResult(Object[] src) {
        int size = src.length;
        String result = "";
        if (size > 0) {
            Object first = src[0];
            if (first instanceof String) {
                result = String.valueOf(first);
            }
        }
        return result;
    }

    /**
     * Every *Result wrapper splits through here. Index, point and rect lists and element languages
     * use the "\\|" separator, while confidences and recognized texts use a tab.
     */
    public static String[] split(String result, String separator) {
        return ResultParser.splitOrEmpty(result, separator);
    }

    public static String getAllPageTextRecogResult() {
        return getStringResult(getAllPageTextRecog());
    }

    public static String[] getElementBoundTextLanguagesResult() {
        return split(getStringResult(getElementBoundTextLanguages()), "\\|");
    }

    public static String[] getPageConfidencesResult() {
        // OcrDetector uses only the first of these tab-separated values as the page confidence.
        return split(getStringResult(getPageConfidences()), "\t");
    }

    public static String[] getTextBlockBoundPointsResult() {
        return split(getStringResult(getTextBlockBoundPoints()), "\\|");
    }

    public static String[] getTextBlockRectsResult() {
        return split(getStringResult(getTextBlockRects()), "\\|");
    }

    public static String[] getTextBlockConfidencesResult() {
        return split(getStringResult(getTextBlockConfidences()), "\t");
    }

    public static String[] getTextBlockTextRecogsResult() {
        return split(getStringResult(getTextBlockTextRecogs()), "\t");
    }

    public static String[] getTextBlockIdxInPagesResult() {
        return split(getStringResult(getTextBlockIdxInPages()), "\\|");
    }

    public static String[] getParagraphBoundPointsResult() {
        return split(getStringResult(getParagraphBoundPoints()), "\\|");
    }

    public static String[] getParagraphRectsResult() {
        return split(getStringResult(getParagraphRects()), "\\|");
    }

    public static String[] getParagraphIdxInBlocksResult() {
        return split(getStringResult(getParagraphIdxInBlocks()), "\\|");
    }

    public static String[] getLineBoundPointsResult() {
        return split(getStringResult(getLineBoundPoints()), "\\|");
    }

    public static String[] getLineBoundRectsResult() {
        return split(getStringResult(getLineBoundRects()), "\\|");
    }

    public static String[] getLineBoundConfidencesResult() {
        return split(getStringResult(getLineBoundConfidences()), "\t");
    }

    public static String[] getLineBoundTextRecogsResult() {
        return split(getStringResult(getLineBoundTextRecogs()), "\t");
    }

    public static String[] getLineIdxInParagraphsResult() {
        return split(getStringResult(getLineIdxInParagraphs()), "\\|");
    }

    public static String[] getElementBoundPointsResult() {
        return split(getStringResult(getElementBoundPoints()), "\\|");
    }

    public static String[] getElementBoundRectsResult() {
        return split(getStringResult(getElementBoundRects()), "\\|");
    }

    public static String[] getElementBoundConfidencesResult() {
        return split(getStringResult(getElementBoundConfidences()), "\t");
    }

    public static String[] getElementBoundTextRecogsResult() {
        return split(getStringResult(getElementBoundTextRecogs()), "\t");
    }

    public static String[] getElementIdxInLinesResult() {
        return split(getStringResult(getElementIdxInLines()), "\\|");
    }
}
