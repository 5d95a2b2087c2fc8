/*
 * Translates text on the device between the two language codes of a fixed setting, either
 * synchronously or as a chain of tasks, and downloads the models it needs. Each hop uses one of
 * two engines. The bundled assets engine handles a Chinese-set code paired with plain "zh". Every
 * other pair uses a downloaded model file named after its non-English side. Pairs that no single
 * model covers take two hops, through "zh" or "en". pendingTasks counts the hops in flight, and
 * stop() does nothing while that count is above zero. Instances are shared per application key and
 * setting through translatorCache.
 */
package com.huawei.hms.mlsdk.translate.local;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.utils.ExceptionUtils;
import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadListener;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.translate.engine.LocalTranslateEngine;
import com.huawei.hms.mlsdk.translate.engine.TranslatorManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Task;
import unnamed.TaskExecutor;

public class MLLocalTranslator {
    static final String TAG = "MLLocalTranslator";
    /**
     * Shared instances keyed by the application's unique key plus the setting. getInstance fills
     * the map and stop() removes entries from it, and both hold the MLLocalTranslator class
     * monitor while they do.
     */
    public static final Map<AppSettingHolder<MLLocalTranslateSetting>, MLLocalTranslator> translatorCache = new HashMap<>();
    public MLApplication application;
    /**
     * Used when preparedModel() is called without a strategy.
     */
    public final MLModelDownloadStrategy defaultDownloadStrategy = new MLModelDownloadStrategy.Factory().create();
    public MLLocalModelManager modelManager;
    /**
     * Hops started but not yet finished, across both the sync and async paths. stop() reads it to
     * decide whether the engine may be released.
     */
    public volatile AtomicInteger pendingTasks = new AtomicInteger(0);
    public final MLLocalTranslateSetting setting;

    /**
     * Builds a translator without touching the cache or the engine. getInstance is the method that
     * registers an instance and prepares TranslatorManager.
     */
    public MLLocalTranslator(MLApplication application, MLLocalTranslateSetting setting) {
        this.setting = setting;
        this.application = application;
        this.modelManager = MLLocalModelManager.getInstance(application);
        SmartLog.d(TAG, "MLLocalTranslator init ok, appName=" + this.application.getAppName());
    }

    /**
     * Picks a route from the setting's two codes, in this order. Equal codes (case ignored) return
     * the text unchanged. Two Chinese-set codes go through "zh". A Chinese-set code paired with
     * "zh" takes one hop. Codes where neither side is "en" go through "en". Anything else takes
     * one hop. Example: fr to de runs fr→en, then en→de.
     */
    private String translateSync(String text) throws MLException {
        boolean isSourceZh;
        boolean isTargetZh;
        boolean involvesZh;
        String modelLangCode = this.setting.getSourceLangCode();
        String targetLangCode = this.setting.getTargetLangCode();
        SmartLog.i(TAG, "translate sourceLanguage: " + modelLangCode + " targetLanguage: " + targetLangCode);
        // This check comes before any emptiness or length check, so null, empty or over-5000-char
        // text comes back as it is when the codes match.
        if (modelLangCode.equalsIgnoreCase(targetLangCode)) {
            SmartLog.d(TAG, "translate sourceLanguage equals targetLanguage");
            return text;
        }
        if (LanguageCodeUtil.getZHSet().contains(modelLangCode)) {
            isSourceZh = true;
        } else {
            isSourceZh = false;
        }
        if (LanguageCodeUtil.getZHSet().contains(targetLangCode)) {
            isTargetZh = true;
        } else {
            isTargetZh = false;
        }
        if ("zh".equalsIgnoreCase(modelLangCode) || "zh".equalsIgnoreCase(targetLangCode)) {
            involvesZh = true;
        } else {
            involvesZh = false;
        }
        // Both hops run under one lock on this translator, so no other call on the same instance
        // can run between them. routeSyncTranslate also locks this, so it just re-enters the
        // monitor.
        if (isSourceZh && isTargetZh) {
            synchronized (this) {
                String pivotText = routeSyncTranslate(text, modelLangCode, "zh");
                SmartLog.i(TAG, "translate to targetLanguage: " + targetLangCode);
                text = routeSyncTranslate(pivotText, "zh", targetLangCode);
            }
            return text;
        }
        // Reached only when at most one code is in the Chinese set and one side is exactly "zh".
        // routeSyncTranslate sends this pair to the assets engine in a single hop.
        if ((isSourceZh || isTargetZh) && involvesZh) {
            return routeSyncTranslate(text, modelLangCode, targetLangCode);
        }
        // Neither side is English, so the text goes through English in two hops, each with its own
        // downloaded model. For example, fr→en uses the fr model and en→de uses the de model.
        if (!"en".equalsIgnoreCase(modelLangCode) && !"en".equalsIgnoreCase(targetLangCode)) {
            synchronized (this) {
                String pivotText = routeSyncTranslate(text, modelLangCode, "en");
                SmartLog.i(TAG, "translate to targetLanguage: " + targetLangCode);
                text = routeSyncTranslate(pivotText, "en", targetLangCode);
            }
            return text;
        }
        // At least one side is "en" here. A Chinese-set code paired with "en" is still split by
        // routeSyncTranslate into an assets hop to "zh" followed by a model-file hop.
        return routeSyncTranslate(text, modelLangCode, targetLangCode);
    }

    /**
     * Counts each hop as pending. translateWithAssetsModel and translateWithModelFile decrement on
     * every exit, including failures.
     */
    private synchronized String routeSyncTranslate(String text, String sourceLanguage, String targetLanguage) throws MLException {
        boolean isSourceZh;
        boolean isTargetZh;
        String result;
        // Counts the first hop. The pivot branches below add one more count before the second hop.
        // Each translateWith call releases one count, so increments always match decrements, even
        // when the first hop throws and the second never starts.
        this.pendingTasks.incrementAndGet();
        if (LanguageCodeUtil.getZHSet().contains(sourceLanguage)) {
            isSourceZh = true;
        } else {
            isSourceZh = false;
        }
        if (LanguageCodeUtil.getZHSet().contains(targetLanguage)) {
            isTargetZh = true;
        } else {
            isTargetZh = false;
        }
        boolean involvesZh = "zh".equalsIgnoreCase(sourceLanguage) || "zh".equalsIgnoreCase(targetLanguage);
        result = text;
        if (isSourceZh || isTargetZh) {
            // A Chinese variant paired with a non-"zh" language is translated via "zh" in two steps.
            if (involvesZh) {
                // A Chinese-set code paired with plain "zh" is done in one hop by the bundled
                // assets engine.
                result = translateWithAssetsModel(text, sourceLanguage, targetLanguage);
            } else if (isSourceZh) {
                // Example with a Chinese-set source S and target fr: S→zh runs on the assets
                // engine, then zh→fr runs on the fr model file.
                String pivotText = translateWithAssetsModel(text, sourceLanguage, "zh");
                this.pendingTasks.incrementAndGet();
                result = translateWithModelFile(pivotText, "zh", targetLanguage);
            } else if (isTargetZh) {
                // For a Chinese-set target the order is reversed. The model file takes the source
                // to "zh", using the model named after "zh". The assets engine then goes from "zh"
                // to the target.
                String pivotText = translateWithModelFile(text, sourceLanguage, "zh");
                this.pendingTasks.incrementAndGet();
                result = translateWithAssetsModel(pivotText, "zh", targetLanguage);
            }
        } else {
            result = translateWithModelFile(text, sourceLanguage, targetLanguage);
        }
        return result;
    }

    /**
     * Runs the bundled engine with an empty model path and an empty model name, so no downloaded
     * file is used. Every failure, including an MLException from the engine, is rethrown as code 2
     * with the cause's message. The finally block releases one pending count on both success and
     * failure.
     */
    private String translateWithAssetsModel(String text, String modelLangCode, String targetLangCode) throws MLException {
        try {
            LocalTranslateEngine engine = new LocalTranslateEngine(this.application, modelLangCode, targetLangCode, "", "", text);
            return engine.translate();
        } catch (RuntimeException e) {
            SmartLog.e(TAG, "syncTranslateByAssetsModel translate failed (RuntimeException)");
            throw new MLException("translate failed :" + e.getMessage(), 2);
        } catch (Exception e) {
            SmartLog.e(TAG, "syncTranslateByAssetsModel translate failed");
            throw new MLException("translate failed :" + e.getMessage(), 2);
        } finally {
            this.pendingTasks.decrementAndGet();
        }
    }

    private String translateWithModelFile(String text, String modelLangCode, String targetLangCode) throws MLException {
        // The downloaded model is named after the non-English side, so fr→en and en→fr both use
        // the fr model. When neither side is "en", the target decides.
        String downloadLangCode = targetLangCode.equalsIgnoreCase("en") ? modelLangCode : targetLangCode;
        MLLocalTranslatorModel model = new MLLocalTranslatorModel.Factory(downloadLangCode).create();
        File syncRecentModelFile = this.modelManager.getSyncRecentModelFile(model);
        // Each early exit releases the pending count itself, because it happens before the try
        // whose finally would do so. Without these decrements the count would stay raised and
        // stop() would never release the engine.
        if (syncRecentModelFile == null) {
            this.pendingTasks.decrementAndGet();
            throw new MLException("Translate modelFile is null", 5);
        }
        if (TextUtils.isEmpty(text)) {
            this.pendingTasks.decrementAndGet();
            throw new MLException("Translate text is empty", 5);
        }
        // Text is checked for emptiness (null counts as empty) before length. The limit is in
        // UTF-16 chars: 5000 passes and 5001 fails with code 5.
        if (text.length() > 5000) {
            this.pendingTasks.decrementAndGet();
            throw new MLException("Translate source text is too long", 5);
        }
        try {
            String canonicalPath = syncRecentModelFile.getCanonicalPath();
            return new LocalTranslateEngine(this.application, modelLangCode, targetLangCode, canonicalPath, model.getModelName(), text).translate();
        } catch (Exception e) {
            SmartLog.e(TAG, "syncTranslateByModel get model path failed");
            throw new MLException("get model path failed", 2);
        } finally {
            this.pendingTasks.decrementAndGet();
        }
    }

    private Task<Void> downloadModelIfNeed(MLRemoteModel model, MLModelDownloadStrategy strategy, MLModelDownloadListener listener) {
        // The model built for "en" is named translate-en_en and is never downloaded; a background
        // task that only logs completes at once instead. Any other model goes through the
        // manager's existence check, followed by DownloadIfMissing with the strategy and listener.
        if (model.getModelName().equals("translate-en_en")) {
            return TaskExecutor.callInBackground(new AlreadyDownloadedTask(this, model));
        }
        return this.modelManager.isModelExist(model).continueWithTask(new DownloadIfMissing(this, model, strategy, listener));
    }

    /**
     * Static bridges like this one let the task and continuation classes in this package call the
     * private instance methods.
     */
    public static Task downloadModelIfNeed(MLLocalTranslator translator, MLRemoteModel model, MLModelDownloadStrategy strategy,
            MLModelDownloadListener listener) {
        return translator.downloadModelIfNeed(model, strategy, listener);
    }

    /**
     * Async counterpart of translateWithModelFile, using the same model-naming rule. Once the
     * manager supplies the newest model file, ModelFileContinuation checks the text and starts the
     * engine.
     */
    private Task<String> translateWithRecentModel(String text, String sourceLanguage, String targetLanguage) {
        String downloadLangCode = targetLanguage.equalsIgnoreCase("en") ? sourceLanguage : targetLanguage;
        MLLocalTranslatorModel model = new MLLocalTranslatorModel.Factory(downloadLangCode).create();
        return this.modelManager.getRecentModelFile(model).continueWithTask(new ModelFileContinuation(this, text, sourceLanguage, targetLanguage, model));
    }

    public static Task translateWithRecentModel(MLLocalTranslator translator, String text, String sourceLanguage, String targetLanguage) {
        return translator.translateWithRecentModel(text, sourceLanguage, targetLanguage);
    }

    /**
     * Uses the same routing as routeSyncTranslate but builds a task chain. It counts one pending
     * task per hop here, and the task classes decrement when they finish or fail.
     */
    private synchronized Task<String> routeAsyncTranslate(String text, String sourceLanguage, String targetLanguage) {
        boolean isSourceZh;
        boolean isTargetZh;
        boolean involvesZh;
        // Counts the first hop here. The pivot branch adds one more count for the second hop
        // before chaining it.
        this.pendingTasks.incrementAndGet();
        if (LanguageCodeUtil.getZHSet().contains(sourceLanguage)) {
            isSourceZh = true;
        } else {
            isSourceZh = false;
        }
        if (LanguageCodeUtil.getZHSet().contains(targetLanguage)) {
            isTargetZh = true;
        } else {
            isTargetZh = false;
        }
        if ("zh".equalsIgnoreCase(sourceLanguage) || "zh".equalsIgnoreCase(targetLanguage)) {
            involvesZh = true;
        } else {
            involvesZh = false;
        }
        // A Chinese-set code paired with anything other than "zh" is split at "zh". The assets
        // engine goes first when the source is in the Chinese set; the model file goes first when
        // only the target is.
        if ((isSourceZh || isTargetZh) && !involvesZh) {
            this.pendingTasks.incrementAndGet();
            if (isSourceZh) {
                return translateWithAssetsAsync(text, sourceLanguage, "zh").continueWithTask(new TranslateToTargetAsync(this, targetLanguage));
            }
            if (isTargetZh) {
                return translateWithRecentModel(text, sourceLanguage, "zh").continueWithTask(new TranslateToTargetSync(this, targetLanguage));
            }
        }
        // Single-hop cases: a Chinese-set code with "zh" goes to the assets engine, and every
        // other pair goes to the downloaded model.
        return ((isSourceZh || isTargetZh) && involvesZh) ? translateWithAssetsAsync(text, sourceLanguage, targetLanguage) : translateWithRecentModel(text, sourceLanguage, targetLanguage);
    }

    public static Task routeAsyncTranslate(MLLocalTranslator translator, String text, String sourceLanguage, String targetLanguage) {
        return translator.routeAsyncTranslate(text, sourceLanguage, targetLanguage);
    }

    private Task<String> translateWithAssetsAsync(String text, String sourceLanguage, String targetLanguage) {
        return TaskExecutor.callInBackground(new AssetTranslateTask(this, sourceLanguage, targetLanguage, text));
    }

    public static Task translateWithAssetsAsync(MLLocalTranslator translator, String text, String sourceLanguage, String targetLanguage) {
        return translator.translateWithAssetsAsync(text, sourceLanguage, targetLanguage);
    }

    /**
     * These accessors return the live objects, so a decrement made through getPendingTasks changes
     * this translator's own count.
     */
    public static AtomicInteger getPendingTasks(MLLocalTranslator translator) {
        return translator.pendingTasks;
    }

    public static MLLocalModelManager getModelManager(MLLocalTranslator translator) {
        return translator.modelManager;
    }

    public static MLApplication getApplication(MLLocalTranslator translator) {
        return translator.application;
    }

    @KeepOriginal
    public int getModelLevel(String languageCode) {
        // Delegates to the shared TranslatorManager, using the application's context.
        return TranslatorManager.getInstance().getModelLevel(this.application.getAppContext(), languageCode);
    }

    @KeepOriginal
    public Task<Void> preparedModel() {
        return preparedModel(this.defaultDownloadStrategy);
    }

    @KeepOriginal
    public synchronized void stop() {
        if (this.pendingTasks.get() > 0) {
            return;
        }
        // This is the same monitor that static synchronized getInstance holds, so a removal cannot
        // interleave with a lookup or an insert.
        synchronized (MLLocalTranslator.class) {
            translatorCache.remove(AppSettingHolder.create(this.application.getUniqueKey(), this.setting));
        }
        TranslatorManager.getInstance().release(this.application.getAppContext());
    }

    /**
     * Reuses the cached translator for this application key and setting, or creates one and caches
     * it. TranslatorManager is initialized and prepared with both language codes on every call,
     * cached or not, so calling getInstance again after stop() prepares the engine again.
     */
    public static synchronized MLLocalTranslator getInstance(MLApplication application, MLLocalTranslateSetting setting) {
        MLLocalTranslator translator;
        Map<AppSettingHolder<MLLocalTranslateSetting>, MLLocalTranslator> cache = translatorCache;
        AppSettingHolder<MLLocalTranslateSetting> holder = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLLocalTranslator cached = cache.get(holder);
        if (cached == null) {
            MLLocalTranslator created = new MLLocalTranslator(application, setting);
            translatorCache.put(holder, created);
            translator = created;
        } else {
            translator = cached;
        }
        TranslatorManager.getInstance().initialize(application.getAppContext());
        TranslatorManager.getInstance().prepare(application.getAppContext(), new TranslateOptionsParcel(setting.getSourceLangCode(), setting.getTargetLangCode(), application.toBundle()));
        return translator;
    }

    @KeepOriginal
    public String syncTranslate(String text) throws MLException {
        try {
            return translateSync(text);
        } catch (Exception e) {
            // Any failure, runtime exceptions included, reaches the caller as an MLException built
            // by ExceptionUtils.
            throw ExceptionUtils.getMlException(e);
        }
    }

    @KeepOriginal
    public Task<String> asyncTranslate(String text) {
        boolean isSourceZh;
        boolean isTargetZh;
        boolean involvesZh;
        String modelLangCode = this.setting.getSourceLangCode();
        String targetLangCode = this.setting.getTargetLangCode();
        SmartLog.i(TAG, "translate sourceLanguage: " + modelLangCode + " targetLanguage: " + targetLangCode);
        if (modelLangCode.equalsIgnoreCase(targetLangCode)) {
            return TaskExecutor.callInBackground(new SameLanguageTask(this, text));
        }
        if (LanguageCodeUtil.getZHSet().contains(modelLangCode)) {
            isSourceZh = true;
        } else {
            isSourceZh = false;
        }
        if (LanguageCodeUtil.getZHSet().contains(targetLangCode)) {
            isTargetZh = true;
        } else {
            isTargetZh = false;
        }
        if ("zh".equalsIgnoreCase(modelLangCode) || "zh".equalsIgnoreCase(targetLangCode)) {
            involvesZh = true;
        } else {
            involvesZh = false;
        }
        if (isSourceZh && isTargetZh) {
            synchronized (this) {
                return routeAsyncTranslate(text, modelLangCode, "zh").continueWithTask(new ZhToTargetContinuation(this, targetLangCode));
            }
        }
        if ((isSourceZh || isTargetZh) && involvesZh) {
            return routeAsyncTranslate(text, modelLangCode, targetLangCode);
        }
        if ("en".equalsIgnoreCase(modelLangCode) || "en".equalsIgnoreCase(targetLangCode)) {
            return routeAsyncTranslate(text, modelLangCode, targetLangCode);
        }
        synchronized (this) {
            return routeAsyncTranslate(text, modelLangCode, "en").continueWithTask(new EnToTargetContinuation(this, targetLangCode));
        }
    }

    @KeepOriginal
    public Task<Void> preparedModel(MLModelDownloadStrategy strategy) {
        return preparedModel(strategy, null);
    }

    @KeepOriginal
    public Task<Void> preparedModel(MLModelDownloadStrategy strategy, MLModelDownloadListener listener) {
        // The source model is handled first, then the target; a side coded "en" finishes at once
        // in downloadModelIfNeed. PrepareTargetModelContinuation starts the target step without
        // looking at how the source step ended, so the returned task reports only the target step.
        MLLocalTranslatorModel sourceModel = new MLLocalTranslatorModel.Factory(this.setting.getSourceLangCode()).create();
        MLLocalTranslatorModel targetModel = new MLLocalTranslatorModel.Factory(this.setting.getTargetLangCode()).create();
        return downloadModelIfNeed(sourceModel, strategy, listener).continueWithTask(new PrepareTargetModelContinuation(this, targetModel, strategy, listener));
    }
}
