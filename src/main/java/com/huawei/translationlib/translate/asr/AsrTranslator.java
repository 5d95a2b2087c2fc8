/*
 * Runs speech recognition and then cloud translation of the recognized text, reporting results or
 * errors to one TranslationListener. startRecognition checks its arguments, stores the listener
 * and languages, attaches a RecognizerListener built with this instance and a new result map, and
 * starts the ML Kit recognizer. The static accessors and translateRemote/translateText let the
 * recognizer and text callbacks reach the stored state. translateRemote sends text to the remote
 * translator, puts the translation into the shared map for the listener, and stops the translator
 * when the task ends. release frees the recognizer and text translator and drops the listener.
 */
package com.huawei.translationlib.translate.asr;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.translate.MLTranslatorFactory;
import com.huawei.hms.mlsdk.translate.cloud.MLRemoteTranslateSetting;
import com.huawei.hms.mlsdk.translate.cloud.MLRemoteTranslator;

import java.util.HashMap;
import java.util.Map;

import unnamed.FailureCallback;
import unnamed.ListItem;
import unnamed.SuccessListener;
import unnamed.Task;
import unnamed.Logger2;
import unnamed.ErrorMapper;
import unnamed.TextTranslator;
import unnamed.TranslationListener;
import unnamed.RecognizerListener;
import unnamed.TextTranslateCallback;

public class AsrTranslator {
    public static final String TAG = "AsrTranslator";

    /**
     * Maps the short codes accepted by startRecognition to the locale tag put in the recognition
     * intent; a source code missing here is rejected, while the target code is not looked up.
     */
    public final Map<String, String> languageMap = new HashMap<>();

    public String sourceLang = null;
    public String targetLang = null;

    public MLAsrRecognizer asrRecognizer = null;
    public TextTranslator textTranslator = null;

    public Context context = null;

    public TranslationListener listener = null;

    public AsrTranslator() {
        this(null);
    }

    public AsrTranslator(Context context) {
        languageMap.put("zh", "zh-CN");
        languageMap.put("en", "en-US");
        languageMap.put("fr", "fr-FR");
        languageMap.put("es", "es-ES");
        languageMap.put("de", "de-DE");
        languageMap.put("it", "it-IT");
        languageMap.put("ar", "ar");

        // init source and target language
        sourceLang = "zh";
        // Defaults until setLanguages replaces them.
        targetLang = "en";

        this.context = context;
        // The no-argument constructor passes a null context through to here.
        asrRecognizer = MLAsrRecognizer.createAsrRecognizer(context);
        textTranslator = new TextTranslator();
    }

    /**
     * These static accessors hand the stored listener, languages and translate methods to code
     * that holds an instance, such as the callbacks built with this.
     */
    public static TranslationListener getListener(AsrTranslator translator) {
        return translator.listener;
    }

    public static void requestRemoteTranslation(AsrTranslator translator, String sourceLang, String targetLang,
            String text, Map resultMap) {
        translator.translateRemote(sourceLang, targetLang, text, resultMap);
    }

    public static void requestTextTranslation(AsrTranslator translator, String sourceLang, Map resultMap) {
        translator.translateText(sourceLang, resultMap);
    }

    public static String getSourceLang(AsrTranslator translator) {
        return translator.sourceLang;
    }

    public static String getTargetLang(AsrTranslator translator) {
        return translator.targetLang;
    }

    public final void setupRecognizerListener() {
        // Each call builds a new map for the recognizer listener, so a new session starts with an
        // empty map.
        final Map resultMap = new HashMap();
        // After release the recognizer is null, so no listener is attached.
        if (asrRecognizer == null) {
            return;
        }
        asrRecognizer.setAsrListener(new RecognizerListener(this, resultMap));
    }

    public final void setLanguages(String sourceLang, String targetLang) {
        // Both arguments must be non-null because equals is called on them; startRecognition
        // checks this before calling.
        if (!sourceLang.equals(this.sourceLang) || !targetLang.equals(this.targetLang)) {
            this.sourceLang = sourceLang;
            this.targetLang = targetLang;
        }
    }

    /**
     * Order matters: the listener is stored before the recognizer listener is attached and
     * recognition starts, so callbacks find it. A null or unknown source such as "ja" fails with
     * code 20 and changes no state.
     */
    public void startRecognition(String sourceLang, String targetLang, TranslationListener listener) {
        if (listener == null) {
            Logger2.error(TAG, "Listener is null.");
            return;
        }
        if (sourceLang == null || targetLang == null) {
            listener.onFailure(new ListItem(20, "Illegal parameter."));
            return;
        }
        if (languageMap.get(sourceLang) == null) {
            listener.onFailure(new ListItem(20, "Languages not supported."));
            return;
        }
        // set parent listener
        this.listener = listener;
        setLanguages(sourceLang, targetLang);
        setupRecognizerListener();

        // The locale comes from this.sourceLang, just set by setLanguages, so "fr" gives "fr-FR".
        Intent intent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
        intent.putExtra("LANGUAGE", languageMap.get(this.sourceLang))
                .putExtra("FEATURE", 11);
        if (asrRecognizer != null) {
            asrRecognizer.startRecognizing(intent);
        }
    }

    /**
     * Uses the argument languages for the remote setting and also stores them; when no listener is
     * set, no translation is requested.
     */
    public final void translateRemote(String sourceLang, String targetLang, String text, Map<String, String> resultMap) {
        MLRemoteTranslator remoteTranslator = null;
        // This setting reads the sourceLang and targetLang arguments of this call. They are also
        // stored at setLanguages.
        MLRemoteTranslateSetting setting =
                new MLRemoteTranslateSetting.Factory().setSourceLangCode(sourceLang).setTargetLangCode(targetLang).create();
        if (listener != null) {
            remoteTranslator = MLTranslatorFactory.getInstance().getRemoteTranslator(setting);
            setLanguages(sourceLang, targetLang);
            Task<String> task = remoteTranslator.asyncTranslate(text);
            task.addOnSuccessListener(new TranslateSuccessCallback(listener, resultMap));
            task.addOnFailureListener(new TranslateFailureCallback(listener));
            // A final copy is needed for the anonymous classes, which stop the translator after
            // success or failure.
            final MLRemoteTranslator usedTranslator = remoteTranslator;
            task.addOnSuccessListener(new SuccessListener<String>() {
                @Override
                public void onSuccess(String result) {
                    usedTranslator.stop();
                }
            });
            task.addOnFailureListener(new FailureCallback() {
                @Override
                public void onFailure(Exception e) {
                    usedTranslator.stop();
                }
            });
        }
    }

    /**
     * After release the text translator is null and the call does nothing.
     */
    public final void translateText(String sourceLang, Map resultMap) {
        if (textTranslator != null) {
            textTranslator.detect(sourceLang, new TextTranslateCallback(this, resultMap, sourceLang));
        }
    }

    /**
     * Each field is nulled after being freed, so a second call does nothing.
     */
    public void release() {
        if (asrRecognizer != null) {
            asrRecognizer.destroy();
            asrRecognizer = null;
        }
        if (textTranslator != null) {
            textTranslator.release();
            textTranslator = null;
        }
        listener = null;
    }

    /**
     * Unlike release, the reference is kept and the text translator and listener stay in place.
     */
    public void destroyRecognizer() {
        if (asrRecognizer != null) {
            asrRecognizer.destroy();
        }
    }

    /**
     * Adds the translation under "translated_text" to the map shared with the recognition step and
     * passes the whole map to the listener.
     */
    static class TranslateSuccessCallback implements SuccessListener<String> {

        public TranslationListener listener;

        public Map<String, String> resultMap;

        public TranslateSuccessCallback(TranslationListener listener, Map<String, String> resultMap) {
            this.listener = listener;
            this.resultMap = resultMap;
        }

        @Override
        public void onSuccess(String asrResult) {
            resultMap.put("translated_text", asrResult);
            listener.onResult(resultMap);
        }
    }

    /**
     * An MLException is converted by ErrorMapper; if that conversion throws, code 31 carries its
     * message, and any other exception gives code 31 with a fixed message.
     */
    static class TranslateFailureCallback implements FailureCallback {
        public TranslationListener listener;

        public TranslateFailureCallback(TranslationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Exception e) {
            if (e instanceof MLException) {
                try {
                    listener.onFailure(ErrorMapper.map(e));
                } catch (Exception eData) {
                    listener.onFailure(new ListItem(31, eData.getMessage()));
                }
            } else {
                listener.onFailure(new ListItem(31, "ASR translate failed."));
            }
        }
    }
}
