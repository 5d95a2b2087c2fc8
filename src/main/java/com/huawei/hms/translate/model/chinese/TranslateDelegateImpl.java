/*
 * Serves remote translate calls through one shared instance. initial stores the app context and
 * starts an analytics timer. While ModelRegistry is not ready, it also creates the translator,
 * segmenter and matcher and loads the native library. translate routes each request by language to
 * one of those components. destroy clears the ready flag and calls release, so a later initial
 * rebuilds the components. translate returns null while the registry is not ready, so initial must
 * succeed first.
 */
package com.huawei.hms.translate.model.chinese;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.translate.IRemoteTranslateDelegate;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.translate.TranslateParcel;
import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;
import com.huawei.hms.ml.language.common.utils.ModelConstant;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;

import java.util.Locale;

public class TranslateDelegateImpl extends IRemoteTranslateDelegate.Stub {

    /**
     * Set by initial and passed by translate to the matcher; it is null before initial runs.
     */
    public Context appContext = null;

    private TranslateDelegateImpl() {
    }

    /**
     * The instance is created once, when this call first loads InstanceHolder.
     */
    public static TranslateDelegateImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        public static final TranslateDelegateImpl INSTANCE = new TranslateDelegateImpl();
    }

    @Override
    public int initial(IObjectWrapper objectWrapper, TranslateOptionsParcel translateOptionsParcel) {
        this.appContext = (Context) ObjectWrapper.unwrap(objectWrapper);
        Bundle mlConfigs = translateOptionsParcel.bundle;
        // With a null bundle no analytics log is begun here, though translate begins its own on
        // every call.
        if (mlConfigs != null) {
            mlConfigs.putString(
                "com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-language:2.2.0.300");
            this.beginHianalytics(appContext, mlConfigs);
        }
        HianalyticsLogProvider.getInstance().initTimer(MLKIT_TRANSLATE);
        ModelRegistry registry = ModelRegistry.SingletonHolder.INSTANCE;
        boolean loaded;
        // Models load only while the registry is not ready. A call made after a successful load
        // returns 0 without reloading.
        if (!registry.ready) {
            registry.translator = new BoltTranslator();
            // The components are replaced before the load result is known, and ready is set only
            // on success, so a failed load is retried on the next call.
            loaded = registry.translator.loadNativeLibrary();
            registry.segmenter = new MachineTranslateCenter();
            registry.matcher = new ChineseVariantConverter();
            if (loaded) {
                registry.ready = true;
            }
        } else {
            loaded = true;
        }
        return loaded ? 0 : -1;
    }

    public HianalyticsLog hianalyticsLog = null;
    public HianalyticsLogProvider hianalyticsProvider = null;

    /** Module name, also used to build the ApiName. */
    private static final String MLKIT_TRANSLATE = "MLKitTranslate";

    /**
     * Overwrites the shared hianalyticsLog on every call, so a caller that needs its own log must
     * read it while still holding this lock, as translate does.
     */
    public final synchronized void beginHianalytics(Context context, Bundle mlConfigs) {
        mlConfigs.putString(
            "com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-language:2.2.0.300");
        this.hianalyticsProvider = HianalyticsLogProvider.getInstance();
        hianalyticsLog =
            hianalyticsProvider
                .logBegin(context, mlConfigs)
                .setApiName(MLKIT_TRANSLATE + "-" + MLKIT_TRANSLATE)
                .setModuleName(MLKIT_TRANSLATE)
                .setApkVersion("2.2.0.300");
    }

    @Override
    public TranslateParcel translate(
        Bundle mlConfigs,
        TranslateFrameParcel translateFrameParcel,
        TranslateOptionsParcel translateOptionsParcel) {
        SmartLog.d("MLTranslate", "TranslateDelegateImpl translate");
        HianalyticsLog callLog;
        // Copying the log under the lock keeps concurrent calls from ending each other's log.
        synchronized (this) {
            this.beginHianalytics(appContext, mlConfigs);
            callLog = hianalyticsLog;
        }
        ModelRegistry registry = ModelRegistry.SingletonHolder.INSTANCE;
        Context context = this.appContext;
        String translateResult;
        TranslateParcel translateParcel = null;
        // After destroy or a failed initial the result is null, but the log is still ended below.
        if (!registry.ready) {
            SmartLog.w("MLTranslate", "TranslateBridge already destroy");
        } else if (translateFrameParcel.sourceText != null) {
            // lookingFor is the non-English side of the pair: source "en" picks the target,
            // otherwise the source is used, e.g. en to fr gives "fr" and de to fr gives "de".
            String lookingFor = "en";
            if (lookingFor.equalsIgnoreCase(translateOptionsParcel.sourceLanguage)) {
                lookingFor = translateOptionsParcel.targetLanguage;
            } else {
                lookingFor = translateOptionsParcel.sourceLanguage;
            }
            lookingFor = lookingFor.toLowerCase(Locale.ENGLISH);
            // The Chinese set is checked first and against the raw codes, so any pair with a code
            // in it goes to the matcher, whatever lookingFor is.
            if (LanguageCodeUtil.getZHSet().contains(translateOptionsParcel.sourceLanguage)
                || LanguageCodeUtil.getZHSet().contains(translateOptionsParcel.targetLanguage)) {
                translateResult =
                    registry.matcher.convertChinese(
                        context,
                        translateFrameParcel.sourceText,
                        translateOptionsParcel.sourceLanguage,
                        translateOptionsParcel.targetLanguage);
            } else if (LanguageCodeUtil.getNoahSet().contains(lookingFor)) {
                translateResult =
                    registry.translator.translate(
                        translateFrameParcel.modelPath,
                        translateFrameParcel.modelName,
                        translateFrameParcel.sourceText,
                        translateOptionsParcel.sourceLanguage,
                        translateOptionsParcel.targetLanguage);
                if (!translateOptionsParcel.targetLanguage.equalsIgnoreCase("zh")
                    && !translateOptionsParcel.sourceLanguage.equalsIgnoreCase("zh")) {
                    LetterDigitChecker letterDigitChecker = new LetterDigitChecker();
                    String[] fragment = translateResult.trim().split(" ");
                    boolean[] blanks = new boolean[fragment.length];
                    for (int i = 0; i < fragment.length; i++) {
                        blanks[i] = letterDigitChecker.hasLetterOrDigit(fragment[i]);
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < blanks.length; i++) {
                        if (i > 0 && blanks[i] && blanks[i - 1]) {
                            sb.append(" ");
                        }
                        sb.append(fragment[i].replaceAll("\u2582", " "));
                    }
                    translateResult = sb.toString();
                }
            } else if (LanguageCodeUtil.getMttlSet().contains(lookingFor)) {
                translateResult =
                    registry.segmenter.translate(
                        translateFrameParcel.modelPath,
                        translateFrameParcel.modelName,
                        translateFrameParcel.sourceText,
                        translateOptionsParcel.sourceLanguage,
                        translateOptionsParcel.targetLanguage);
            } else {
                // Pairs found in none of the sets come back unchanged.
                translateResult = translateFrameParcel.sourceText;
            }
            SmartLog.d("MLTranslate", "detect result: " + translateResult);
            translateParcel = new TranslateParcel(translateResult);
        }
        // hianalyticsProvider was set by beginHianalytics above.
        hianalyticsProvider.logEnd(callLog);
        return translateParcel;
    }

    @Override
    public int destroy() {
        SmartLog.d("MLTranslate", "TranslateDelegateImpl destroy");
        HianalyticsLogProvider.getInstance().reportAndCancelTimer(MLKIT_TRANSLATE);
        ModelRegistry registry = ModelRegistry.SingletonHolder.INSTANCE;
        // Only a ready registry is torn down, and ready is cleared first so translate stops using
        // the components. The translator is released only if loadedFlags is non-empty, the
        // segmenter always. destroy returns 0 in every case.
        if (registry.ready) {
            registry.ready = false;
            BoltTranslator translator = registry.translator;
            if (translator.loadedFlags.size() > 0) {
                translator.loadedFlags.clear();
                translator.release();
            }
            registry.segmenter.release();
        }
        return 0;
    }

    @Override
    public int getModelLevel(String s) {
        // Keys absent from MODEL_LEVEL_MAP give level 2.
        int modelLevel = 2;

        if (ModelConstant.MODEL_LEVEL_MAP.containsKey(s)) {
            modelLevel = ModelConstant.MODEL_LEVEL_MAP.get(s);
        }
        SmartLog.i("MLTranslate", "getModelLevel modellevel=" + modelLevel);
        return modelLevel;
    }
}
