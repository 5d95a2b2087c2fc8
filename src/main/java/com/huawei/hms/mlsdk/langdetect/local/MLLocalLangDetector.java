package com.huawei.hms.mlsdk.langdetect.local;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.huawei.hms.ml.language.common.utils.ExceptionUtils;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.MLDetectedLang;
import com.huawei.hms.mlsdk.langdetect.p.RemoteLangDetectManager;
import com.huawei.hms.mlsdk.langdetect.p.TextNormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Task;
import unnamed.TaskExecutor;

/**
 * Local-based text language detector. You can use MLLocalLangDetectorSetting to customize detector.
 *
 */
public class MLLocalLangDetector {
    /**
     * Threshold for detecting language which credibility is no less than is 0.01.
     */
    @KeepOriginal
    public static final float PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.01f;

    /**
     * Threshold for detecting language which credibility is no less than is 0.5.
     */
    @KeepOriginal
    public static final float FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.5f;

    /**
     * Undetermined language.
     */
    @KeepOriginal
    public static final String UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD = "unknown";

    /**
     * Keyed by the app's unique key plus the setting. The setting's equals and hashCode compare
     * only the threshold, so equal thresholds share one detector. The plain HashMap is only
     * touched inside the class-locked getInstance.
     */
    public static final Map<AppSettingHolder<MLLocalLangDetectorSetting>, MLLocalLangDetector>
        DETECTOR_CACHE = new HashMap<AppSettingHolder<MLLocalLangDetectorSetting>, MLLocalLangDetector>();

    public MLLocalLangDetectorSetting setting;
    public MLApplication application;
    /**
     * Volatile so stop() on another thread sees detections in progress. It is a single flag, not a
     * count: when two detections overlap, the first one to finish clears it.
     */
    public volatile boolean detecting = false;

    public MLLocalLangDetector(MLApplication application, MLLocalLangDetectorSetting setting) {
        super();

        this.setting = setting;
        this.application = application;

        SmartLog.d("MLLocalLangDetector", "MLLocalLangDetector init ok, appName=" + application.getAppName());
    }

    /**
     * Obtain a configurable language detector.
     *
     * @param application the app application (via MLApplication.getInstance() get a default MLApplication instance)
     * @param setting Configuration of the language detector
     * @return Configurable language detector
     */
    public static synchronized MLLocalLangDetector getInstance(MLApplication application,
                                                                      MLLocalLangDetectorSetting setting) {
        // Building the key dereferences application, so a null application throws before any
        // lookup.
        AppSettingHolder<MLLocalLangDetectorSetting> key =
            AppSettingHolder.create(application.getUniqueKey(), setting);
        MLLocalLangDetector detector = DETECTOR_CACHE.get(key);

        if (detector == null) {
            detector = new MLLocalLangDetector(application, setting);
            DETECTOR_CACHE.put(key, detector);
        }

        // Runs on every call, including cache hits, because the manager and its delegate are one
        // process-wide singleton that stop() may have released.
        RemoteLangDetectManager.getInstance().loadModule(application.getAppContext());
        LangDetectOptionsParcel detectOptions =
            new LangDetectOptionsParcel(setting.getTrustedThreshold(), application.toBundle());
        RemoteLangDetectManager.getInstance().initDelegate(application.getAppContext(), detectOptions);
        return detector;
    }

    /**
     * First-best detection of the text language. Returns "unknown" if no language is detected.
     *
     * @param detector the detector that runs the detection
     * @param sourceText the source text, cannot be empty
     * @return Top language detected.
     * @throws MLException MLException.
     */
    public static String runFirstBestDetect(MLLocalLangDetector detector, String sourceText)
        throws MLException {
        // Entry point for the background tasks. The detector's own flag is set and cleared inside
        // the internal method.
        return detector.firstBestDetectInternal(sourceText);
    }

    /**
     * Checks run in a fixed order: empty text, then length, then threshold. A null sourceText
     * fails at isEmpty with a NullPointerException rather than an MLException.
     */
    private String firstBestDetectInternal(String sourceText) throws MLException {
        detecting = true;
        try {
            // Check the text is not empty.
            if (sourceText.isEmpty()) {
                throw new MLException("firstBestDetect text is empty",
                    5);
            }
            // The limit counts String.length, which is UTF-16 units. For example, 5001 characters
            // is rejected with code 5.
            if (sourceText.length() > 5000) {
                String msg = "firstBestDetect source text is to long";
                throw new MLException(msg, 5);
            }
            // Check the threshold
            float threshold = setting.getTrustedThreshold();
            // The range is inclusive, so thresholds of 0 and 1 are both accepted.
            if (threshold < 0 || threshold > 1) {
                throw new MLException("firstBestDetect threshold is illegal",
                    5);
            }
            // Normalize the text
            String checkedSourceText = TextNormalizer.normalize(sourceText);
            // This covers input that the filters strip completely. Such text never reaches the
            // engine and never yields "unknown".
            if (checkedSourceText.isEmpty()) { // 若沒有有效的文字就直接回傳en
                return "en";
            }
            LangDetectFrameParcel textFrameParcel =
                new LangDetectFrameParcel(checkedSourceText, 1);
            LangDetectOptionsParcel detectOptions =
                new LangDetectOptionsParcel(threshold, application.toBundle());
            // detect2 returns null if the module is unavailable, initialisation failed or the
            // engine threw. All of these cases become "unknown".
            List<LangDetectParcel> detectParcel = RemoteLangDetectManager.getInstance().
                detect2(application.getAppContext(), application.toBundle(), textFrameParcel, detectOptions);
            if ((detectParcel == null) || detectParcel.isEmpty()) {
                return UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD;
            }
            // The engine's first entry is taken as the best one; no sorting is done here.
            String detectText = detectParcel.get(0).languageCode;
            return detectText;
        } finally {
            // Cleared on every exit, including the validation exceptions above.
            detecting = false;
        }
    }

    /**
     * Perform probability detection on a text to obtain a list of detected language codes with their probabilities.
     *
     * @param detector the detector that runs the detection
     * @param sourceText the source text, cannot be empty
     * @return A list of detected languages with their probabilities. If the language of the source text cannot be
     * detected, an empty list is returned.
     * @throws MLException MLException.
     */
    public static List runProbabilityDetect(MLLocalLangDetector detector,
        String sourceText) throws MLException {
        return detector.probabilityDetectInternal(sourceText);
    }

    private List<MLDetectedLang> probabilityDetectInternal(String sourceText) throws MLException {
        detecting = true;
        try {
            // Check the text is not empty.
            if (sourceText.isEmpty()) {
                throw new MLException("probabilityDetect text is empty",
                    5);
            }
            if (sourceText.length() > 5000) {
                String msg = "probabilityDetect source text is to long";
                throw new MLException(msg, 5);
            }
            // Check the threshold
            float threshold = setting.getTrustedThreshold();
            if (threshold < 0 || threshold > 1) {
                throw new MLException("probabilityDetect threshold is illegal",
                    5);
            }
            // Normalize the text
            String checkedSourceText = TextNormalizer.normalize(sourceText);
            // Returns a single "en" entry with probability 1, matching the first-best path's
            // fallback.
            if (checkedSourceText.isEmpty()) { // 若沒有有效的文字就直接回傳en
                List<MLDetectedLang> langList = new ArrayList<MLDetectedLang>();
                MLDetectedLang detectedLang = new MLDetectedLang( 1f, "en");
                langList.add(detectedLang);
                return langList;
            }

            LangDetectFrameParcel textFrameParcel =
                new LangDetectFrameParcel(checkedSourceText, 50);
            LangDetectOptionsParcel detectOptions =
                new LangDetectOptionsParcel(threshold, application.toBundle());
            List<LangDetectParcel> detectParcel = RemoteLangDetectManager.getInstance().
                detect2(application.getAppContext(), application.toBundle(), textFrameParcel, detectOptions);
            // Collections.emptyList is immutable, so callers cannot add to this result, unlike the
            // lists built below.
            if ((detectParcel == null) || detectParcel.isEmpty()) {
                return Collections.emptyList();
            }
            // Engine order and probabilities are copied as returned, with no filtering by
            // threshold.
            List<MLDetectedLang> langList = new ArrayList<MLDetectedLang>();
            for (LangDetectParcel tmpLang : detectParcel) {
                MLDetectedLang detectedLang = new MLDetectedLang(tmpLang.prob,
                    tmpLang.languageCode);
                langList.add(detectedLang);
            }
            return langList;
        } finally {
            detecting = false;
        }
    }

    /**
     * Perform first-best detection on the text language in the background. If the language of the specified text
     * cannot be determined, "unknown" is returned.
     *
     * @param sourceText text for which the language needs to be detected. (cannot be larger than 5000 characters)
     * @return Task with the language code of the text.
     */
    @KeepOriginal
    public Task<String> firstBestDetect(String sourceText) {
        // Set before the task is queued, so a stop() issued between submission and execution does
        // not release the module. The background run clears it at the end.
        detecting = true;
        return TaskExecutor.callInBackground(new FirstBestDetectTask(this, sourceText));
    }

    /**
     * Perform probability detection on a text in the background to obtain a list of detected language codes with
     * their probabilities.
     *
     * @param sourceText text for which the language needs to be detected. (cannot be larger than 5000 characters)
     * @return Task with the detected language codes and their probabilities.
     */
    @KeepOriginal
    public Task<List<MLDetectedLang>> probabilityDetect(
        final String sourceText) {
        // Same reasoning as firstBestDetect: the flag covers the gap before the task starts.
        detecting = true;
        return TaskExecutor.callInBackground(new ProbabilityDetectTask(this, sourceText));
    }

    /**
     * Releases the detection module unless a detection is running.
     */
    @KeepOriginal
    public void stop() {
        // While a detection runs, stop does nothing, and nothing retries the release later.
        if (detecting) {
            return;
        }
        // The manager is shared, so this releases the module for every detector instance, not only
        // this one.
        RemoteLangDetectManager.getInstance().releaseDelegate(application.getAppContext());
    }

    /**
     * Perform first-best detection on the text language. If the language of the specified text can not be determined,
     * "unknown" is returned.
     *
     * @param sourceText text for which the language needs to be detected. (cannot be larger than 5000 characters)
     * @return Top language detected.
     * @throws MLException if the detection fails.
     */
    @KeepOriginal
    public String syncFirstBestDetect(String sourceText)
        throws MLException {
        // Every exception, including a NullPointerException for null text, is turned into an
        // MLException by ExceptionUtils.
        try {
            return firstBestDetectInternal(sourceText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

    /**
     * Perform probability detection on a text to obtain a list of detected language codes with their probabilities.
     *
     * @param sourceText text for which the language needs to be detected. (cannot be larger than 5000 characters)
     * @return A list of detected languages with their probabilities. If the language of the source text can not be
     * detected, an empty list is returned.
     * @throws MLException if the detection fails.
     */
    @KeepOriginal
    public List<MLDetectedLang> syncProbabilityDetect(String sourceText)
        throws MLException {
        // Same wrapping as syncFirstBestDetect.
        try {
            return probabilityDetectInternal(sourceText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

}
