/*
 * Coordinates text translation, language detection and speech synthesis, choosing between online
 * and offline engines by NetworkChecker.getNetworkType and the offline settings. Each start method
 * stores its text, languages and FragmentManager in fields that the inner callbacks read only when
 * they fire, so a newer request changes what an older pending callback uses. Offline routes first
 * check for a model through ErrorMapper. The inner callbacks then run the offline engine, fall
 * back to the online one, or show a dialog or toast. Results reach the UI only through four
 * listener interfaces, any of which may be null. release frees the engines and quits the toast
 * looper.
 */
package unnamed;

import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflinePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化引擎，处理机翻、语种识别、模型加载逻辑
 */
public class TranslationController implements PackageListListener {
    /**
     * Detection, speech and translation each have an online and an offline engine. All of them are
     * created in the constructor and handed back by release.
     */
    public TextTranslator onlineLangDetector;
    public TranslationEngine offlineLangDetector;
    public TtsEngineImpl onlineTts;
    public OfflineTtsEngineWrapper offlineTts;

    public OfflinePresenter offlinePresenter;

    public OnlineTranslator onlineTranslator;
    public FrameHelper offlineTranslator;
    public VoiceConfig voiceConfig;
    /**
     * inputText, sourceLang, targetLang and fragmentManager hold the latest request. sourceLang
     * and targetLang start null, so onPackagesLoaded and DetectCallback need a start method to
     * have run first, or their equals calls throw.
     */
    public String inputText;
    // 源语言
    public String sourceLang = null;
    // 目标语言
    public String targetLang = null;
    // 合成文本
    public String speechText;

    /**
     * Within this class, the ten codes added in the constructor are read only by
     * TranslateCallback.onError. They do not limit which languages the start methods accept.
     */
    public ArrayList<String> supportedLangs;
    /**
     * Null until a toast thread has prepared its looper, and set back to null by release.
     */
    public Looper looper;
    public FragmentManager fragmentManager;
    public TranslateResultListener translateResultListener;

    public ModelListener modelListener;
    public TextListener textListener;
    public ProgressListener progressListener;

    /**
     * One span instance is shared by every showHomeTips call.
     */
    public ClickableSpan clickSpan = new AgreementClickableSpan(this);

    public TranslationController() {
        supportedLangs = new ArrayList<>();
        supportedLangs.add("de");
        supportedLangs.add("fr");
        supportedLangs.add("zh");
        supportedLangs.add("it");
        supportedLangs.add("ru");
        supportedLangs.add("ja");
        supportedLangs.add("en");
        supportedLangs.add("es");
        supportedLangs.add("ko");
        supportedLangs.add("pt");

        onlineTranslator = new OnlineTranslator();
        offlineTranslator = new FrameHelper();
        offlineLangDetector = new TranslationEngine();
        onlineLangDetector = new TextTranslator();
        offlineTts = new OfflineTtsEngineWrapper();
        onlineTts = new TtsEngineImpl();
        voiceConfig = new VoiceConfig();
        offlinePresenter = new OfflinePresenter();
        offlinePresenter.attachView(this);
    }

    /**
     * These static accessors let the inner callbacks and other package classes read the
     * controller's fields. They return the live field values, so getSupportedLangs hands out the
     * mutable list itself.
     */
    public static String getSourceLang(TranslationController controller) {
        return controller.sourceLang;
    }

    public static void showMessage(TranslationController controller, String message) {
        controller.showToast(message);
    }

    public static String getTargetLang(TranslationController controller) {
        return controller.targetLang;
    }

    public static FragmentManager getHost(TranslationController controller) {
        return controller.fragmentManager;
    }

    public static VoiceConfig getVoiceConfig(TranslationController controller) {
        return controller.voiceConfig;
    }

    public static String getSpeechText(TranslationController controller) {
        return controller.speechText;
    }

    public static OfflineTtsEngineWrapper getOfflineTts(TranslationController controller) {
        return controller.offlineTts;
    }

    public static ModelListener getModelListener(TranslationController controller) {
        return controller.modelListener;
    }

    public static TtsEngineImpl getOnlineTts(TranslationController controller) {
        return controller.onlineTts;
    }

    public static ProgressListener getProgressListener(TranslationController controller) {
        return controller.progressListener;
    }

    public static String getInputText(TranslationController controller) {
        return controller.inputText;
    }

    public static OnlineTranslator getOnlineTranslator(TranslationController controller) {
        return controller.onlineTranslator;
    }

    public static TextListener getTextListener(TranslationController controller) {
        return controller.textListener;
    }

    public static FrameHelper getOfflineTranslator(TranslationController controller) {
        return controller.offlineTranslator;
    }

    public static OfflinePresenter getOfflinePresenter(TranslationController controller) {
        return controller.offlinePresenter;
    }

    public static TranslateResultListener getTranslateResultListener(TranslationController controller) {
        return controller.translateResultListener;
    }

    public static ArrayList getSupportedLangs(TranslationController controller) {
        return controller.supportedLangs;
    }

    /**
     * 引擎资源释放
     */
    public void release() {
        // Each engine is null-checked on its own, so one absent engine does not stop the others
        // being released. The online translator is stopped rather than released.
        if (offlineLangDetector != null) {
            offlineLangDetector.release();
        }
        if (offlineTranslator != null) {
            offlineTranslator.release();
        }
        if (offlineTts != null) {
            offlineTts.release();
        }
        if (onlineLangDetector != null) {
            onlineLangDetector.release();
        }
        if (onlineTranslator != null) {
            onlineTranslator.stopTranslator();
        }

        //资源释放
        if (onlineTts != null) {
            onlineTts.release();
        }

        // quit drops pending messages, unlike the quitSafely used in showToast. Clearing the field
        // keeps a later toast from quitting the same looper again.
        if (looper != null) {
            looper.quit();
            looper = null;
        }
    }

    /**
     * set listener
     */
    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setModelListener(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    public void setTranslateResultListener(TranslateResultListener translateResultListener) {
        this.translateResultListener = translateResultListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置首页提示文字
     *
     * @param tvTip textview
     */
    public void showHomeTips(TextView tvTip) {
        String tips1 = ResourceUtil.getString(R.string.app_home_tips1);
        String tips = BaseApplication.getInstance().getString(R.string.app_home_tips, tips1);
        SpannableString spannable = new SpannableString(tips);
        // tips1 is formatted into app_home_tips and then searched for again, so only that
        // substring turns blue and clickable. If the formatted text does not contain it, the
        // TextView is left untouched.
        int start = tips.indexOf(tips1);
        if (start == -1) {
            return;
        }

        int end = start + tips1.length();
        // For example, a 4-character tips1 found at index 10 gives the span 10 to 14. The clamp
        // only keeps end inside tips.
        if (end > tips.length()) {
            end = tips.length();
        }
        spannable.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getColor(R.color.app_color_blue_transparent)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 模式切换判断是否已下载模型
     *
     * @param inputText    文本
     * @param sourceLang   源语种
     * @param targetLang   目标语种
     * @param fragmentManager host
     */
    public void startTranslate(String inputText, String sourceLang, String targetLang,
                               FragmentManager fragmentManager) {
        this.inputText = inputText;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.fragmentManager = fragmentManager;
        // Network type 0 takes the offline route: it checks the source-language model and lets
        // DetectCallback decide the rest.
        if (NetworkChecker.getNetworkType() == 0) {
            // 是否是英语或者是中文
            boolean isEnglish = sourceLang.equals("en")
                    || sourceLang.equals("zh");
            boolean isMinimal = TranslateSettings.getInstance().isInMinimalMode();
            // For an en or zh source, isAuto is false, so DetectCallback translates as soon as the
            // source model is found and skips the target check. Other sources also check the
            // target model unless the target is en.
            DetectCallback detectCallback = new DetectCallback(!isEnglish);
            ErrorMapper.checkModel(isMinimal, sourceLang, detectCallback);
        } else if (NetworkChecker.getNetworkType() == 1) {
            // Network type 1 goes straight to onlineTranslator, and the result is reported as not
            // online.
            onlineTranslator.translate(sourceLang, targetLang, inputText,
                    new TranslateCallback(false));
        } else if (OfflineSettings.getInstance().isAutoDownloadAllowed()) {
            boolean isMinimal = TranslateSettings.getInstance().isInMinimalMode();
            // Same check as type 0 but always with isAuto true, so the target model is checked too
            // unless it is en. If a model is missing, DetectCallback falls back to
            // onlineTranslator, because the type is no longer 0.
            ResultCallback<Boolean> callback = new DetectCallback(true);
            ErrorMapper.checkModel(isMinimal, sourceLang, callback);
        } else {
            // 直接执行在线翻译
            onlineTranslator.translate(sourceLang, targetLang, inputText,
                    new TranslateCallback(false));
        }
    }

    /**
     * 检测语种
     *
     * @param inputText 检测文本
     */
    public void detectLanguage(String inputText, boolean autoTranslate) {
        // The detected language goes to textListener; a detection error becomes a toast.
        if (NetworkChecker.getNetworkType() == 0) {
            offlineLangDetector.detect(inputText, new DetectResultCallback(autoTranslate));
        } else {
            onlineLangDetector.detect(inputText, new DetectResultCallback(autoTranslate));
        }
    }

    /**
     * 根据模型查询接口返回值触发dialog
     *
     * @param packages 模型包列表
     */
    @Override
    public void onPackagesLoaded(List<LanguageItem> packages) {
        // An en side counts as available without a package. Each "tranlate" entry whose code
        // equals the source marks the source; only entries that do not match the source can mark
        // the target. Example: source fr, target en, and a fr package sets both, so the network
        // dialog shows; with no fr package, the toast for code -2 shows.
        boolean sourceLangCheck = "en".equals(sourceLang);
        boolean targetLangCheck = "en".equals(targetLang);
        for (LanguageItem bean : packages) {
            String type = bean.getType();
            if (!TextUtils.isEmpty(type) && "tranlate".equals(type)) {
                String code = bean.getCode();
                if (sourceLang.equals(code)) {
                    sourceLangCheck = true;
                } else {
                    if (targetLang.equals(code)) {
                        targetLangCheck = true;
                    }
                }
            }
        }
        if (sourceLangCheck && targetLangCheck) {
            MessageDialog.create(ResourceUtil.getString(R.string.app_check_network))
                    .show(fragmentManager, "no_network");
        } else {
            showToast(TextUtil.getErrorMessage(-2));
        }
    }

    /**
     * 语种确定后检查模型再合成文本
     *
     * @param isVoice      是否是同声传译
     * @param text         合成文本
     * @param sourceLang   源语种
     * @param targetLang   合成语种
     * @param fragmentManager 用于显示dialog
     */
    public void startSpeechTranslate(boolean isVoice, String text, String sourceLang, String targetLang,
                                     FragmentManager fragmentManager) {
        speechText = text;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.fragmentManager = fragmentManager;
        // 设置语种和语速等
        voiceConfig.setLanguage(targetLang);
        // The speed setting is converted with Float.valueOf, so a non-numeric value throws before
        // any engine is chosen.
        voiceConfig.setSpeed(Float.valueOf(OfflineSettings.getInstance().getSpeedSetting()));
        if (NetworkChecker.getNetworkType() == 0) {
            // Under type 0, a zh target is refused with a network-error toast and progress is
            // stopped before any voice name is set.
            if ("zh".equals(targetLang)) {
                showToast(ResourceUtil.getString(R.string.base_net_error));
                if (progressListener != null) {
                    progressListener.onStopProgress(isVoice);
                }
                return;
            }
            // 离线语音传音入参
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, targetLang,
                    OfflineSettings.getInstance().getVoiceSetting()));
            // 语音模型检查
            ResultCallback<Boolean> callback = new ModelCheckCallback(isVoice);
            // The voice name resolved with true is both checked here and later used by
            // ModelCheckCallback to speak through offlineTts.
            ErrorMapper.checkSpeechModel(voiceConfig.getVoiceName(), callback);
        } else if (NetworkChecker.getNetworkType() != 1
                && OfflineSettings.getInstance().isAutoDownloadAllowed()) {
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, targetLang,
                    OfflineSettings.getInstance().getVoiceSetting()));
            ResultCallback<Boolean> callback = new ModelCheckCallback(isVoice);
            ErrorMapper.checkSpeechModel(voiceConfig.getVoiceName(), callback);
        } else {
            // All remaining cases resolve the voice name with false and speak through
            // onlineTts without a model check.
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(false, targetLang,
                    OfflineSettings.getInstance().getVoiceSetting()));
            onlineTts.speak(voiceConfig, text, new OfflineCallback(isVoice));
        }
    }

    /**
     * 停止合成
     */
    public void stopSpeaking() {
        // Both engines are stopped because which one is speaking is not tracked.
        if (offlineTts != null) {
            offlineTts.stop();
        }
        if (onlineTts != null) {
            onlineTts.stop();
        }
    }

    /**
     * 显示toast信息
     *
     * @param message 提示语
     */
    public final void showToast(final String message) {
        // Each call starts a new thread with its own Looper so ToastUtil can run off the main
        // thread. Looper.loop blocks that thread until its looper quits. A new toast quits the
        // previous looper, and only the newest looper is kept for release to quit.
        new Thread(() -> {
            // Looper.prepare gives this new thread a message queue before ToastUtil.show runs on
            // it.
            Looper.prepare();
            ToastUtil.show(message);
            Looper previous = looper;
            looper = android.os.Looper.myLooper();
            if (previous != null) {
                previous.quitSafely();
            }
            Looper.loop();
        }).start();
    }

    /**
     * 在线模式直接翻译
     *
     * @param inputText    源语种文本
     * @param sourceLang   源编码
     * @param targetLang   目标编码
     * @param fragmentManager 用于弹窗的show
     */
    public void startOfflineTranslate(String inputText, String sourceLang, String targetLang, FragmentManager fragmentManager) {
        // Sets the same shared request fields as startTranslate, so an error dialog from
        // TranslateCallback uses this request's languages and fragmentManager.
        this.inputText = inputText;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.fragmentManager = fragmentManager;
        // Always uses offlineTranslator and reports the result as offline, whatever the network
        // type.
        offlineTranslator.translate(this.sourceLang, this.targetLang, inputText, new TranslateCallback(true));
    }

    /**
     * 语种识别回调
     */
    private class DetectResultCallback implements ResultCallback<String> {
        /**
         * autoTranslate is passed unchanged to textListener; the controller itself never
         * translates after detection.
         */
        public DetectResultCallback(boolean autoTranslate) {
            this.autoTranslate = autoTranslate;
        }

        @Override
        public void onError(ListItem errorInfo) {
            // textListener is not told about failures; only a toast from getDetectErrorMessage
            // appears.
            showMessage(TranslationController.this, TextUtil.getDetectErrorMessage(errorInfo.getCode()));
        }

        @Override
        public void onSuccess(String lang) {
            Logger2.log("lang detect result: " + lang);
            if (textListener != null) {
                textListener.onLanguageDetected(lang, autoTranslate);
            }
        }

        public boolean autoTranslate;
    }

    /**
     * 机翻结果回调
     */
    class TranslateCallback implements ResultCallback<String> {

        /**
         * Each offlineTranslator call in this class builds this with true, and each
         * onlineTranslator call builds it with false.
         */
        public TranslateCallback(boolean isOffline) {
            this.isOffline = isOffline;
        }

        @Override
        public void onError(ListItem errorInfo) {
            // The languages and fragmentManager used below are read when the error arrives, so
            // they belong to the latest request.
            int errorCode = errorInfo.getCode();
            // Code 7 with both languages in supportedLangs shows the network dialog on
            // fragmentManager. Every other error becomes a toast.
            if (7 == errorCode && supportedLangs.contains(sourceLang) && supportedLangs.contains(targetLang)) {
                // 网络错误且源语种和目标语种都在支持列表中
                MessageDialog.create(ResourceUtil.getString(R.string.app_check_network))
                        .show(fragmentManager, "no_network");
            } else {
                showToast(TextUtil.getErrorMessage(errorCode));
            }
        }

        @Override
        public void onSuccess(String resultTxt) {
            if (translateResultListener != null) {
                // isOffline tells the listener which translator produced the text.
                translateResultListener.onTranslateResult(resultTxt, this.isOffline);
            }
        }

        public boolean isOffline;
    }

    /**
     * 检测模型是否存在回调
     */
    private class DetectCallback implements ResultCallback<Boolean> {

        /**
         * isAuto true means a found source model must be followed by a target model check unless
         * the target is en. The follow-up callback is built with false, so the chain stops after
         * at most two checks.
         */
        public DetectCallback(boolean isAuto) {
            this.isAuto = isAuto;
        }

        @Override
        public void onError(ListItem error) {
            // A failed check only shows a toast; neither offline nor online translation runs.
            showMessage(TranslationController.this, TextUtil.getErrorMessage(error.getCode()));
        }

        @Override
        public void onSuccess(Boolean result) {
            // Example: source fr, target de, isAuto true. The fr check succeeds, de is checked
            // with a new callback, and offlineTranslator runs only if de is found. With target en,
            // translation runs after the single check.
            if (isAuto && result) {
                if (!getTargetLang(TranslationController.this).equals("en")) {
                    // 目标语种不是英语时继续检测目标语种模型
                    boolean isMinimal = TranslateSettings.getInstance().isInMinimalMode();
                    ResultCallback<Boolean> callback = new DetectCallback(false);
                    ErrorMapper.checkModel(isMinimal, getTargetLang(TranslationController.this), callback);
                    return;
                }
                result = true;
            }
            if (result) {
                // 模型已存在
                getOfflineTranslator(TranslationController.this).translate(getSourceLang(TranslationController.this),
                        getTargetLang(TranslationController.this), getInputText(TranslationController.this),
                        new TranslateCallback(true));
            } else {
                // If the model is missing under type 0, the package list is loaded and the answer
                // comes back in onPackagesLoaded through the listener set in the constructor.
                // Other types fall back to onlineTranslator.
                if (NetworkChecker.getNetworkType() == 0) {
                    // 离线情况下且模型不存在
                    getOfflinePresenter(TranslationController.this).loadPackages(BaseApplication.getInstance());
                } else {
                    // 执行在线翻译
                    getOnlineTranslator(TranslationController.this).translate(getSourceLang(TranslationController.this),
                            getTargetLang(TranslationController.this), getInputText(TranslationController.this),
                            new TranslateCallback(false));
                }
            }
        }

        public boolean isAuto;
    }

    // 语音合成回调
    private class OfflineCallback implements TtsListener {
        /**
         * Passed to the speak calls of both offlineTts and onlineTts; isVoice is handed back
         * unchanged in each progressListener call.
         */
        public boolean isVoice;

        public OfflineCallback(boolean isVoice) {
            this.isVoice = isVoice;
        }

        @Override
        public void onStart() {
            if (progressListener != null) {
                progressListener.onStartProgress(isVoice);
            }
        }

        /**
         * Pause and resume events are ignored; progress follows only start, stop and error.
         */
        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {
            if (progressListener != null) {
                progressListener.onStopProgress(isVoice);
            }
        }

        @Override
        public void onError(ListItem errorInfo) {
            // The message comes from getDownloadErrorMessage, and progressListener gets onError
            // instead of onStopProgress.
            showMessage(TranslationController.this, TextUtil.getDownloadErrorMessage(errorInfo.getCode()));
            if (progressListener != null) {
                progressListener.onError();
            }
        }
    }

    // 语音模型检查回调
    private class ModelCheckCallback implements ResultCallback<Boolean> {
        /**
         * Handles the speech-model check started by startSpeechTranslate, carrying isVoice through
         * to modelListener and OfflineCallback.
         */
        public boolean isVoice;

        public ModelCheckCallback(boolean isVoice) {
            this.isVoice = isVoice;
        }

        @Override
        public void onError(ListItem errorInfo) {
            // A failed check shows a toast and calls modelListener.onModelError; progressListener
            // is not stopped here.
            showMessage(TranslationController.this, TextUtil.getErrorMessage(errorInfo.getCode()));
            if (modelListener != null) {
                modelListener.onModelError();
            }
        }

        @Override
        public void onSuccess(Boolean resultInfo) {
            // If the model is found, the text is spoken through offlineTts with the voice
            // name set in startSpeechTranslate.
            if (resultInfo) {
                getOfflineTts(TranslationController.this).speak(getVoiceConfig(TranslationController.this),
                        getSpeechText(TranslationController.this), new OfflineCallback(isVoice));
            } else {
                // If the model is missing under type 0, the speech model dialog is shown and
                // onModelCheck(isVoice, false) is reported. Other types re-resolve the voice name
                // with false and speak through onlineTts.
                if (NetworkChecker.getNetworkType() == 0) {
                    // The dialog is shown on the fragmentManager from the latest start call.
                    MessageDialog.create(ResourceUtil.getString(R.string.app_check_speak_model))
                            .show(getHost(TranslationController.this), "no_network");
                    if (modelListener != null) {
                        modelListener.onModelCheck(isVoice, false);
                    }
                } else {
                    getVoiceConfig(TranslationController.this).setVoiceName(DefaultLanguageProvider.resolveVoiceName(false,
                            getTargetLang(TranslationController.this), OfflineSettings.getInstance().getVoiceSetting()));
                    getOnlineTts(TranslationController.this).speak(getVoiceConfig(TranslationController.this),
                            getSpeechText(TranslationController.this), new OfflineCallback(isVoice));
                }
            }
        }
    }

    /**
     * 翻译结果通知callback
     */
    public interface TranslateResultListener {
        /**
         * Called only on success; failures are shown as toasts or dialogs and never reach this
         * listener.
         */
        void onTranslateResult(String result, boolean isOffline);
    }

    /**
     * 语种识别结果
     */
    public interface TextListener {
        /**
         * Called only when detection succeeds, with autoTranslate as passed to detectLanguage.
         */
        void onLanguageDetected(String lang, boolean autoTranslate);
    }

    public interface ModelListener {
        /**
         * In this class onModelCheck is called only with exist false, from ModelCheckCallback
         * under network type 0. onModelError follows a failed speech-model check.
         */
        void onModelCheck(boolean isVoice, boolean exist);

        void onModelError();
    }

    public interface ProgressListener {
        /**
         * Start and stop come from OfflineCallback. onStopProgress is also called directly when a
         * zh target is refused under network type 0.
         */
        void onStartProgress(boolean isVoice);

        void onStopProgress(boolean isVoice);

        void onError();
    }
}
