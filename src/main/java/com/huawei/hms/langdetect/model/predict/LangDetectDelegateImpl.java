/*
 * Implements the remote language-detection interface. initial stores the caller's context, starts
 * analytics, and copies four model asset files into a cache model directory when they are missing
 * or differ in size. It then builds the shared detector once in DetectorRegistry. detect wraps
 * each registry call in its own analytics log, and destroy clears the loaded flag and drops the
 * three model classifiers. initial must run first, because detect and the file helpers use the
 * context it stores.
 */
package com.huawei.hms.langdetect.model.predict;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectDelegate;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LangDetectDelegateImpl extends IRemoteLangDetectDelegate.Stub {
    public Context context = null;
    public HianalyticsLogProvider logProvider = null;
    /**
     * Replaced on every startAnalytics call; callers read it back under the same lock, so each one
     * ends the log it began.
     */
    public HianalyticsLog analyticsLog = null;

    /**
     * Ignores the token; the singleton passes null.
     */
    public LangDetectDelegateImpl(ConstructionToken token) {
    }

    /**
     * By JVM class-initialization rules, the holder class and the instance are created on the
     * first call.
     */
    public static LangDetectDelegateImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Writes the service-name entry into the given bundle, which must not be null, and begins a
     * new analytics log for this API; synchronized so the field swap cannot interleave with
     * detect's read.
     */
    public final synchronized void startAnalytics(Context context, Bundle options) {
        String apiName = "MLKitLangDetect";
        this.logProvider = HianalyticsLogProvider.getInstance();
        options.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-language:2.2.0.300");
        this.analyticsLog = this.logProvider.logBegin(context, options).setApiName("MLKitTranslate-" + apiName).setModuleName("MLKitTranslate").setApkVersion("2.2.0.300");
    }

    @Override
    public int initial(IObjectWrapper objectWrapper, LangDetectOptionsParcel options) {
        SmartLog.d("MLKitLangDetect", "LangDetectDelegateImpl initial");
        HianalyticsLogProvider.getInstance().initTimer("MLKitLangDetect");
        this.context = (Context) ObjectWrapper.unwrap(objectWrapper);

        // Without a bundle no analytics log is started here; detect starts its own log on each
        // call.
        if (options.getBundle() != null) {
            Bundle bundle = options.getBundle();
            String key = "com.huawei.hms.client.service.name:ml-computer-vision";
            String value = "ml-computer-language:2.2.0.300";
            bundle.putString(key, value);
            startAnalytics(this.context, bundle);
        }
        DetectorRegistry detectorRegistry = DetectorRegistry.Holder.instance;
        long modelCopyStartTime = System.currentTimeMillis();
        // Models are cached under the app cache directory in a model folder, which copyAssetToDst
        // creates when needed.
        String modelDestDir = context.getCacheDir() + File.separator + "model";
        String modelCJKPath = modelDestDir + "" + File.separator + "model_cjk.bin";
        String modelNoCJKPath = modelDestDir + "" + File.separator + "model_no_cjk.bin";
        String modelIDMSPath = modelDestDir + "" + File.separator + "model_id_ms.bin";
        // Copies the asset only when the cached file is missing or isModelExist reports a size
        // mismatch; copy failures are logged, not thrown.
        if (!isModelExist(context, modelCJKPath, "model_cjk.bin")) {
            copyAssetToDst(context, modelDestDir, "model_cjk.bin");
        }
        if (!isModelExist(context, modelNoCJKPath, "model_no_cjk.bin")) {
            copyAssetToDst(context, modelDestDir, "model_no_cjk.bin");
        }

        if (!isModelExist(context, modelIDMSPath, "model_id_ms.bin")) {
            copyAssetToDst(context, modelDestDir, "model_id_ms.bin");
        }
        String traditionalChinesePath = modelDestDir + "" + File.separator + "traditionalChinese.txt";
        if (!isModelExist(context, traditionalChinesePath, "traditionalChinese.txt")) {
            copyAssetToDst(context, modelDestDir, "traditionalChinese.txt");
        }
        long modelCopyEndTime = System.currentTimeMillis();
        SmartLog.i("TimePrint", "LangDetect prepare model spend: " + (modelCopyEndTime - modelCopyStartTime) + " ms");
        // LangDetector takes the three model paths first and the text file last, in this exact
        // order.
        String[] langDetectModels = new String[4];
        langDetectModels[0] = modelCJKPath;
        langDetectModels[1] = modelNoCJKPath;
        langDetectModels[2] = modelIDMSPath;
        langDetectModels[3] = traditionalChinesePath;
        // an already loaded registry reports 0
        if (!detectorRegistry.loaded) {
            detectorRegistry.detector = new Detector();
            Detector detector = detectorRegistry.detector;
            if (!detector.loaded) {
                detector.model = new LangDetector(langDetectModels[0], langDetectModels[1], langDetectModels[2], langDetectModels[3]);
                detector.loaded = true;
            }
            detectorRegistry.loaded = true;
        }
        return 0;
    }

    @Override
    public int destroy() {
        SmartLog.d("MLKitLangDetect", "LangDetectDelegateImpl destroy");
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitLangDetect");
        DetectorRegistry detectorRegistry = DetectorRegistry.Holder.instance;
        if (detectorRegistry.loaded) {
            detectorRegistry.loaded = false;
            Detector detector = detectorRegistry.detector;
            if (detector.loaded) {
                LangDetector model = detector.model;
                model.cjkModel.classifier = null;
                model.noCjkModel.classifier = null;
                model.idMsModel.classifier = null;
            }
        }
        return 0;
    }

    @Override
    public List<LangDetectParcel> detect(Bundle params, LangDetectFrameParcel frame, LangDetectOptionsParcel options) {
        SmartLog.d("MLKitLangDetect", "LangDetectDelegateImpl detect");
        HianalyticsLog log;
        synchronized (this) {
            startAnalytics(this.context, params);
            log = this.analyticsLog;
        }
        List<LangDetectParcel> imageClassificationList = DetectorRegistry.Holder.instance.detect(frame, options);
        this.logProvider.logEnd(log);
        return imageClassificationList;
    }

    /**
     * Copies assets/model/dstName to dstPath/dstName in 1 KB chunks, overwriting any existing
     * file. mkdir creates only the last directory level, and if it fails nothing is copied. I/O
     * errors are logged rather than thrown, so a partly written file can remain.
     */
    public final void copyAssetToDst(Context context, String dstPath, String dstName) {
        File dir = new File(dstPath);
        if (dir.exists() || dir.mkdir()) {
            File file = new File(dstPath + File.separator + dstName);
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = context.getAssets().open("model" + File.separator + dstName);
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } catch (IOException e) {
                SmartLog.e("MLKitLangDetect", "copyAssetsToDst failed: " + e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        SmartLog.e("MLKitLangDetect", "close failed: " + e.getMessage());
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                        SmartLog.e("MLKitLangDetect", "close failed: " + e2.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Treats the cached file as current when it exists and both streams report the same
     * available() count; this checks byte size only, not content. Any I/O error returns false, so
     * the caller copies the asset again.
     */
    public final boolean isModelExist(Context context, String dstFileName, String filename) {
        File inputFile = new File(dstFileName);
        if (!inputFile.exists()) {
            return false;
        }
        InputStream assetInputStream = null;
        FileInputStream localFileInputStream = null;
        try {
            assetInputStream = context.getAssets().open("model" + File.separator + filename);
            localFileInputStream = new FileInputStream(inputFile);
            return assetInputStream.available() == localFileInputStream.available();
        } catch (IOException e) {
            SmartLog.w("MLKitLangDetect", "isModelExist failed");
            return false;
        } finally {
            StreamUtils.closeStreams(assetInputStream, localFileInputStream);
        }
    }

    private static final class SingletonHolder {
        public static final LangDetectDelegateImpl instance = new LangDetectDelegateImpl(null);
    }
}
