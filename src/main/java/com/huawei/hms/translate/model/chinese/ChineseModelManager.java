/*
 * Holds the native resources used for Chinese text in translation (a word segmenter, a BoltModel,
 * a LocalTranslateSession and an IdMatcher) and tears them down. loadSegmenter creates a segmenter
 * only when a CBG_DATA folder exists under the model folder, makes it the current one and records
 * it by model name. release frees each current instance that is set and nulls its field, so a
 * second call skips anything already freed.
 */
package com.huawei.hms.translate.model.chinese;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.LocalTranslateSession;

public class ChineseModelManager {
    public NlpSegmenter segmenter;
    public LocalTranslateSession session;
    public IdMatcher idMatcher;
    public BoltModel boltModel = null;
    public Map<String, Boolean> loadedFlags = new HashMap<>();
    public Map<String, IdMatcher> idMatchers = new HashMap<>();
    public Map<String, NlpSegmenter> segmenters = new HashMap<>();
    public Map<String, LocalTranslateSession> sessions = new HashMap<>();
    public Map<String, BoltModel> boltModels = new HashMap<>();
    public String sourceLanguage = "";
    public String targetLanguage = "";
    public boolean isExtInit = false;

    public final void release() {
        if (this.segmenter != null) {
            // ExitNLPOR signals success with 0; any other result is only logged, and the field is
            // cleared either way.
            int result = this.segmenter.nlpEngine.ExitNLPOR();
            if (result != 0) {
                Log.e("ChineseSegmenter", "System exit error!");
            } else {
                Log.i("ChineseSegmenter", "System exit success.");
            }
            this.segmenter = null;
        }

        if (this.boltModel != null) {
            this.boltModel.Destructor();
            this.boltModel = null;
        }

        if (this.session != null) {
            this.session.close();
            this.session = null;
        }

        if (this.idMatcher != null) {
            // The native model is released only when a non-zero handle was obtained; the matcher
            // reference is dropped in both cases.
            if (this.idMatcher.modelHandle != 0L) {
                this.idMatcher.releaseModel(this.idMatcher.modelHandle);
            }
            this.idMatcher = null;
        }
    }

    public final boolean checkPathExists(String path) {
        // Null or empty paths return false without logging; only a real path that does not exist
        // is logged.
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            if (file.exists()) {
                return true;
            } else {
                SmartLog.e("MLTranslate",path + " is not exist.");
                return false;
            }
        }
    }

    //仅在成功加载中文分词器时返回 false
    public final boolean loadSegmenter(String modelFolderPath, String chinaSegmentReousePath, String modelName) {
        boolean isChinaSegmentDirExist = false;
        if (!TextUtils.isEmpty(modelFolderPath) && !TextUtils.isEmpty(modelName)) {
            String chinaSegmentDirPath = modelFolderPath + File.separator + "CBG_DATA";
            SmartLog.i("MLTranslate","chinaSegmentDirPath: " + chinaSegmentDirPath);
            if (this.checkPathExists(chinaSegmentDirPath)) {
                SmartLog.i("MLTranslate","modelFolderPath exist!");
                isChinaSegmentDirExist = true;
            } else {
                SmartLog.i("MLTranslate"," chinaSegmentDirPath is not exist");
            }
        } else {
            SmartLog.i("MLTranslate","modelFolderPath or modelName is null");
        }

        // Returning true here means no segmenter was created and the current one is left as it
        // was; an empty modelName also ends here, even if the folder exists.
        if (!isChinaSegmentDirExist) {
            SmartLog.i("MLTranslate","Chinese Segment Dir is not Exist, model level is below 3");
            return true;
        } else {
            this.segmenter = new NlpSegmenter();
            // The new segmenter becomes current and is registered under modelName before init
            // runs, so it stays stored even when init then fails.
            this.segmenters.put(modelName, this.segmenter);
            boolean loadChineseSegmentError = false;

            // Only UnsupportedEncodingException is turned into a true return; any other exception
            // from init reaches the caller.
            try {
                this.segmenter.init(modelFolderPath, chinaSegmentReousePath);
            } catch (UnsupportedEncodingException uee) {
                SmartLog.e("MLTranslate", "loadChineseSegment failed: " + uee.getMessage());
                loadChineseSegmentError = true;
            }

            return loadChineseSegmentError;
        }
    }
}
