/*
 * Shows one saved text translation and lets the user edit and retranslate it. initData reads the
 * TranslateHistoryBean extra and wires the input listeners. showHistory then builds a
 * TranslationController with this activity as its text, result, model and progress listener, and
 * fills in the labels, input and saved output. Typing, pressing Done, choosing languages and
 * swapping them all call translate, and results come back through onTranslateResult. Two shared
 * flags steer the result: autoTranslate decides whether it is saved to history, resultShown
 * whether the result tools and offline tips appear.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.ActionEditText;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AnimationDrawableUtils;
import unnamed.BaseClickListener;
import unnamed.DefaultLanguageProvider;
import unnamed.DensityUtils;
import unnamed.EventPoster;
import unnamed.HistoryDetailClickListener;
import unnamed.HomeView;
import unnamed.LanguageRegistry;
import unnamed.Logger2;
import unnamed.NetworkChecker;
import unnamed.ScreenUtils;
import unnamed.ShareContent;
import unnamed.ShareDialogFragment;
import unnamed.ShareRecorder;
import unnamed.SourceLanguageClickListener;
import unnamed.TargetLanguageClickListener;
import unnamed.ToastUtil;
import unnamed.TranslateHistory;
import unnamed.TranslateSettings;
import unnamed.TranslationController;
import unnamed.LanguageChooseDialog;

public class HistoryDetailActivity extends BaseActivity<HomePresenter> implements HomeView, LanguageChooseDialog.LanguageChooseListener, Animator.AnimatorListener, TranslationController.TextListener, TranslationController.TranslateResultListener, TranslationController.ModelListener, TranslationController.ProgressListener {
    /**
     * The same instance that createPresenter returns, kept so saveHistory can call it without a
     * cast.
     */
    public HomePresenter homePresenter;
    public BaseClickListener clickListener = new HistoryDetailClickListener(this);
    public TextView sourceTextView, targetTextView;
    public RelativeLayout titleLayout;
    /**
     * 40dp in pixels, added to each label's width to get how far the swap animation moves it.
     */
    public final int spacing = DensityUtils.dpToPx(40.0F);
    /**
     * Read once when the activity is built; it sets the direction of the swap animation.
     */
    public final int layoutDirection = ScreenUtils.getLayoutDirection();
    public ImageView speakerView;
    public LanguageBean sourceLanguage, targetLanguage;
    /**
     * Created in showHistory, so it stays null when initData finds no history extra; onPause and
     * the input click handler check for that.
     */
    public TranslationController translateManager;
    public AnimationDrawable speakerAnimation;
    /**
     * Holds either "type_text_online" or "type_text_offline"; updateTranslationMode recomputes it
     * before history is shown and before the language dialog opens.
     */
    public String translationMode = "type_text_online";
    /**
     * Set true only by Done, a language choice or a swap; typing sets it false, so results that
     * arrive while typing are not saved.
     */
    public boolean autoTranslate;//是否触发翻译
    public LanguageChooseDialog offlineTask;
    /**
     * Copy of the input box text kept by ExpandTextWatcher; translate, saveHistory and shareResult
     * read this field, not the view.
     */
    public String inputText;

    public ActionEditText inputEditText;
    public ImageButton closeButton;
    public LinearLayout resultLayout;
    /**
     * Typing clears this flag, so live results appear without the tools row; explicit requests set
     * it again.
     */
    public boolean resultShown;

    public RelativeLayout resultFunctionLayout;
    public CardView offlineTipsCard;
    public TextView offlineTipsView;
    public TextView resultTextView;

    public Button translateButton;

    /**
     * The bean travels as a Parcelable extra and is read back in initData under the same key.
     */
    public static void start(Activity activity, TranslateHistoryBean content) {
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra("text_translate_history", content);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_history_detail;
    }

    @Override
    public void initViews() {
        inputEditText = findViewById(R.id.edt_expand);
        // Tapping the input returns to editing: the clear button shows, the old result hides and
        // downloads stop. Downloads are stopped only if showHistory created translateManager.
        inputEditText.setOnClickListener(v -> {
            closeButton.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            if (translateManager != null) translateManager.stopSpeaking();
        });
        // Registered here, before showHistory fills the box, so that setText call also runs the
        // watcher.
        inputEditText.addTextChangedListener(new ExpandTextWatcher(R.id.edt_expand));

        findViewById(R.id.btn_change).setOnClickListener(clickListener);

        translateButton = findViewById(R.id.btn_translate);
        translateButton.setOnClickListener(clickListener);

        closeButton = findViewById(R.id.btn_text_close);
        closeButton.setOnClickListener(clickListener);

        resultLayout = findViewById(R.id.layout_translate_result);
        speakerView = findViewById(R.id.iv_text_speaker);
        speakerView.setOnClickListener(clickListener);
        // The layout's image must be an AnimationDrawable or this cast throws; updateSpeaker later
        // rebinds the field when it swaps drawables.
        speakerAnimation = (AnimationDrawable) speakerView.getDrawable();
        resultTextView = findViewById(R.id.tv_translate_content);

        sourceTextView = findViewById(R.id.tv_original);
        targetTextView = findViewById(R.id.tv_target);
        sourceTextView.setOnClickListener(clickListener);
        targetTextView.setOnClickListener(clickListener);

        offlineTipsCard = findViewById(R.id.cardview_offline_tips);
        offlineTipsView = findViewById(R.id.tv_offline_tips);

        titleLayout = findViewById(R.id.layout_title);
        resultFunctionLayout = findViewById(R.id.layout_result_function);

        findViewById(R.id.navigation_icon).setOnClickListener(clickListener);
        findViewById(R.id.iv_text_copy).setOnClickListener(clickListener);
        findViewById(R.id.iv_text_share).setOnClickListener(clickListener);
        findViewById(R.id.iv_text_enlarge).setOnClickListener(clickListener);
    }

    @Override
    public HomePresenter createPresenter() {
        homePresenter = new HomePresenter(this);
        return homePresenter;
    }

    /**
     * Empty: HomeView requires this callback and the page does nothing with it.
     */
    @Override
    public void onHistoryLoaded(int status, List<TranslateHistory> list) {

    }

    @Override
    public void showDaily(DailyBean data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = new SafeIntent(getIntent());
        TranslateHistoryBean content = intent.getParcelableExtra("text_translate_history");
        // Without a history extra the page stays unfilled and translateManager stays null.
        if (null == content) return;
        setupInputListeners();
        showHistory(content);
        // Must follow showHistory, which creates translateManager.
        translateManager.showHomeTips(offlineTipsView);
    }

    @Override
    public void onLanguagesSelected(LanguageBean pre, LanguageBean target) {
        Logger2.info("pre: " + pre.getName());
        Logger2.info("target: " + target.getName());
        sourceLanguage = pre;
        targetLanguage = target;
        sourceTextView.setText(sourceLanguage.getName());
        targetTextView.setText(targetLanguage.getName());
        // A language choice counts as an explicit request, so its result is saved and the full
        // result tools show.
        autoTranslate = true;
        resultShown = true;
        translate();
    }

    public final void showHistory(TranslateHistoryBean content) {
        // A new controller on each call, with this activity in all four listener roles.
        translateManager = new TranslationController();
        translateManager.setTextListener(this);
        translateManager.setTranslateResultListener(this);
        translateManager.setModelListener(this);
        translateManager.setProgressListener(this);

        sourceLanguage = new LanguageBean();
        targetLanguage = new LanguageBean();
        String source = content.getSourceLanguage();
        String target = content.getTargetLanguage();
        sourceLanguage.setAbbreviations(source);
        targetLanguage.setAbbreviations(target);
        // The mode is fixed before the names are looked up, because getLanguageName takes the
        // offline flag.
        updateTranslationMode();

        boolean isOffline = translationMode.equals("type_text_offline");
        sourceLanguage.setName(DefaultLanguageProvider.getLanguageName(isOffline, source, this));
        targetLanguage.setName(DefaultLanguageProvider.getLanguageName(isOffline, target, this));
        sourceTextView.setText(sourceLanguage.getName());
        targetTextView.setText(targetLanguage.getName());

        // This setText runs ExpandTextWatcher, which stores inputText, clears both flags and calls
        // translate; resultShown is set back to true below.
        inputEditText.setText(content.getInput());
        resultTextView.setText(content.getOutput());

        translateButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultShown = true;

        // With resultShown true this shows the tools row, hides the keyboard, and shows the
        // offline tips only in offline mode.
        updateResultVisibility(isOffline);
        updateSpeaker(isOffline);
    }

    @Override
    public void onModelError() {
        speakerView.setClickable(true);
    }

    @Override
    public void onLanguageDetected(String sourceRet, boolean cancel) {
        Logger2.info("lang detect result: " + sourceRet);
        // A cancelled detection ends here without translating.
        if (cancel) return;
        // The detected code is used as the source for this request only; sourceLanguage itself
        // keeps its old code.
        translateManager.startTranslate(inputText, sourceRet, targetLanguage.getAbbreviations(), getSupportFragmentManager());
    }

    @Override
    public void onModelCheck(boolean detecting, boolean translating) {
        // The speaker becomes tappable again only once neither detection nor translation is
        // running.
        if (!detecting && !translating) speakerView.setClickable(true);
    }

    @Override
    public void setupWindow() {
        // Locks portrait, lays content behind a transparent status bar, and keeps a white
        // navigation bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(getColor(R.color.app_color_white));
    }

    @Override
    public void onTranslateResult(String ret, boolean isOffline) {
        // Results that arrive after the input was cleared are dropped.
        if (TextUtils.isEmpty(inputText)) return;
        AnalysisUtil.textTranslateEvent();
        resultLayout.setVisibility(View.VISIBLE);
        resultTextView.setText(ret);
        translateButton.setVisibility(View.GONE);
        updateResultVisibility(isOffline);
        // Only explicit requests are saved; live results from typing arrive with autoTranslate
        // false.
        if (autoTranslate) {
            saveHistory(ret);
        }
    }

    public final void clearInput() {
        translateManager.stopSpeaking();
        // This setText also runs ExpandTextWatcher, which takes its empty-text branch and hides
        // the translate button too.
        inputEditText.setText("");
        inputText = "";
        closeButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        ScreenUtils.hideKeyboard(inputEditText);
    }

    @Override
    public void onStopProgress(boolean speaking) {
        // Only non-speaking progress drives the icon: start loops the animation, stop plays it
        // once and makes the speaker tappable again.
        if (speaking) return;
        AnimationDrawableUtils.playOnce(speakerAnimation);
        // Posted with runOnUiThread, so the view change runs on the UI thread whichever thread
        // calls this.
        runOnUiThread(() -> {
            speakerView.setClickable(true);
        });
    }

    public final void setupInputListeners() {
        // While the box holds text, the parent is asked not to intercept touches so the text can
        // scroll inside the box; lifting the finger hands touches back. Returning false leaves
        // normal EditText handling in place.
        inputEditText.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.edt_expand) {
                if (!TextUtils.isEmpty(inputText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        inputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                closeButton.setVisibility(View.VISIBLE);
            }
        });

        // Done starts an explicit translation and consumes the action; any other action returns
        // false for default handling.
        inputEditText.setOnEditorActionListener((v, actionId, event) -> {
            Logger2.info("actionId: " + actionId);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                autoTranslate = true;
                resultShown = true;
                translate();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onStartProgress(boolean speaking) {
        if (speaking) return;
        AnimationDrawableUtils.restartLooping(speakerAnimation);
    }

    public final void saveHistory(String result) {
        // Empty results are never saved.
        if (TextUtils.isEmpty(result)) return;
        // The same four values go to the presenter twice, as a TranslateHistory through
        // saveHistory and as a TranslateHistoryBean through saveTranslation.
        TranslateHistory history = new TranslateHistory();
        history.setInput(inputText);
        history.setOutput(result);
        history.setSourceLanguage(sourceLanguage.getAbbreviations());
        history.setTargetLanguage(targetLanguage.getAbbreviations());
        homePresenter.saveHistory(history);

        TranslateHistoryBean historyBean = new TranslateHistoryBean();
        historyBean.setInput(inputText);
        historyBean.setOutput(result);
        historyBean.setSourceLanguage(sourceLanguage.getAbbreviations());
        historyBean.setTargetLanguage(targetLanguage.getAbbreviations());
        homePresenter.saveTranslation(historyBean);
    }

    /**
     * Stops playback and refreshes the mode first, so the dialog gets the current mode; the chosen
     * pair comes back through onLanguagesSelected.
     */
    public final void startTranslation(String pre) {
        translateManager.stopSpeaking();
        updateTranslationMode();
        offlineTask = LanguageChooseDialog.showDialog(getSupportFragmentManager(), pre, sourceLanguage.getName(),
                targetLanguage.getName(), translationMode);
        offlineTask.setSelectionListener(this);
    }

    public final void updateTranslationMode() {
        // A network type of 0 selects offline mode; any other value selects online.
        translationMode = NetworkChecker.getNetworkType() == 0 ?
                "type_text_offline" :
                "type_text_online";
    }

    @Override
    public void resetHistoryPage() {
        // Posts event 155 rather than changing anything on this page.
        EventPoster.postEvent(155);
    }

    public final void shareResult() {
        ShareContent content = new ShareContent();
        content.setType(0);
        StringBuilder builder = new StringBuilder();
        // Input and trimmed result are joined by the platform line separator; for example, "hello"
        // and " bonjour " become "hello\nbonjour" on Android.
        builder.append(inputText)
                .append(System.lineSeparator())
                .append(resultTextView.getText().toString().trim());
        content.setContent(builder.toString());
        // ShareRecorder is given the content before the share dialog opens.
        ShareRecorder.getInstance().setShareContent(content);
        ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(content, null);
        dialogFragment.show(getSupportFragmentManager(), "app_share");
    }



    public final void translate() {
        // Empty input does nothing. Whitespace-only input such as "   " passes this check, then
        // trims to empty and shows a prompt instead.
        if (TextUtils.isEmpty(inputText)) return;
        if (TextUtils.isEmpty(inputText.trim())) {
            ToastUtil.show(getString(R.string.app_enter_translation_text));
            return;
        }
        // The code "zdjc" sends the text to detection first, and onLanguageDetected then
        // translates with the detected code; any other code translates directly.
        if (sourceLanguage.getAbbreviations().equals("zdjc")) {
            translateManager.detectLanguage(inputText, false);
        } else {
            translateManager.startTranslate(inputText, sourceLanguage.getAbbreviations(),
                    targetLanguage.getAbbreviations(), getSupportFragmentManager());
        }
    }

    public final void swapLanguages() {
        // Swapping is refused while the source shows the automatic-language name, so detection
        // never moves to the target side.
        if (sourceLanguage.getName().equals(getString(R.string.app_language_automatic))) return;
        translateManager.stopSpeaking();
        // The labels keep their old names during the animation; onAnimationEnd rebuilds them with
        // the swapped names.
        sourceTextView.setText(sourceLanguage.getName());
        targetTextView.setText(targetLanguage.getName());
        LanguageBean languageBean = sourceLanguage;
        sourceLanguage = targetLanguage;
        targetLanguage = languageBean;

        // Each label travels its own width plus spacing; for example, a 120px label at 3x density
        // moves 120 + 120 = 240px.
        int pre_offset = spacing + sourceTextView.getWidth();
        int target_offset = spacing + targetTextView.getWidth();
        // In left-to-right layouts the source label moves right and the target label moves left;
        // in right-to-left layouts the signs flip.
        ObjectAnimator preAnimator = layoutDirection == View.LAYOUT_DIRECTION_LTR ?
                ObjectAnimator.ofFloat(sourceTextView, "translationX", 0, pre_offset) :
                ObjectAnimator.ofFloat(sourceTextView, "translationX", 0, -pre_offset);
        ObjectAnimator targetAnimator = layoutDirection == View.LAYOUT_DIRECTION_LTR ?
                ObjectAnimator.ofFloat(targetTextView, "translationX", 0, -target_offset) :
                ObjectAnimator.ofFloat(targetTextView, "translationX", 0, target_offset);
        preAnimator.setDuration(300);
        preAnimator.start();
        targetAnimator.setDuration(300);
        targetAnimator.start();
        // Only the target animator has the listener, so onAnimationEnd runs once per swap; both
        // animators run for 300 ms.
        targetAnimator.addListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    public final void updateSpeaker(boolean isOffline) {
        // The default is the no-speak icon with clicks disabled. The speaker is enabled only when
        // the target code is a key of LanguageRegistry.LANGUAGES, and never for offline "zh".
        speakerView.setImageDrawable(getResources().getDrawable(R.drawable.app_icon_text_no_speak, null));
        speakerView.setClickable(false);
        if (isOffline && targetLanguage.getAbbreviations().equals("zh")) {
            return;
        }
        for (String key : LanguageRegistry.LANGUAGES.keySet()) {
            if (key.equals(targetLanguage.getAbbreviations())) {
                speakerView.setImageDrawable(getResources().getDrawable(R.drawable.app_animation_text_trumpet, null));
                speakerView.setClickable(true);
                // The field must follow the new drawable, or the progress callbacks would animate
                // the old one.
                speakerAnimation = (AnimationDrawable) speakerView.getDrawable();
                break;
            }
        }
    }

    public final void updateResultVisibility(boolean isOffline) {
        // With resultShown false the tools row and offline tips both hide, which is the state
        // while typing.
        if (!resultShown) {
            resultFunctionLayout.setVisibility(View.GONE);
            offlineTipsCard.setVisibility(View.GONE);
        } else {
            resultFunctionLayout.setVisibility(View.VISIBLE);
            updateSpeaker(isOffline);
            ScreenUtils.hideKeyboard(inputEditText);
            if (isOffline) {
                offlineTipsCard.setVisibility(View.VISIBLE);
            } else {
                offlineTipsCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The old labels are removed and new ones inflated, which discards the translationX the
        // animation left. The new labels sit at the start and end of the swap button, 28dp tall
        // with an 8dp gap.
        titleLayout.removeView(targetTextView);
        titleLayout.removeView(sourceTextView);

        RelativeLayout.LayoutParams layoutParams_pre = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28.0F));
        layoutParams_pre.addRule(RelativeLayout.START_OF, R.id.btn_change);
        layoutParams_pre.setMarginEnd(DensityUtils.dpToPx(8.0F));
        TextView languageTextView = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview, null);
        languageTextView.setText(sourceLanguage.getName());
        languageTextView.setLayoutParams(layoutParams_pre);
        titleLayout.addView(languageTextView);
        sourceTextView = languageTextView;
        // The new labels get their own source and target listeners in place of the shared
        // clickListener.
        sourceTextView.setOnClickListener(new SourceLanguageClickListener(this));

        RelativeLayout.LayoutParams layoutParams_target = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28.0F));
        layoutParams_target.addRule(RelativeLayout.END_OF, R.id.btn_change);
        layoutParams_target.setMarginStart(DensityUtils.dpToPx(8.0F));
        TextView languageTextView_target = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview, null);
        languageTextView_target.setText(targetLanguage.getName());
        languageTextView_target.setLayoutParams(layoutParams_target);
        titleLayout.addView(languageTextView_target);
        targetTextView = languageTextView_target;
        targetTextView.setOnClickListener(new TargetLanguageClickListener(this));
        // A swap counts as an explicit request, so its result is saved with the full tools.
        resultShown = true;
        autoTranslate = true;
        translate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is stopped or saved when no history was shown.
        if (translateManager == null) return;
        translateManager.stopSpeaking();
        // The current pair is stored under the current mode with the keys "pre_translate" and
        // "target_translate".
        TranslateSettings.getInstance().saveLanguageString("pre_translate", translationMode, sourceLanguage.getAbbreviations());
        TranslateSettings.getInstance().saveLanguageString("target_translate", translationMode, targetLanguage.getAbbreviations());
    }

    @Override
    public void hideDaily() {
    }

    @Override
    public void onError() {
        // After any error the speaker is made tappable again, on the UI thread.
        runOnUiThread(() -> speakerView.setClickable(true));
    }

    /**
     * Keeps inputText in step with the box and translates on each change; the id check limits it
     * to the input box it was built for.
     */
    private class ExpandTextWatcher implements TextWatcher {

        public int viewId;

        public ExpandTextWatcher(int id) {
            this.viewId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (viewId == R.id.edt_expand) {
                inputText = s.toString();
                if (TextUtils.isEmpty(inputText)) {
                    translateButton.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                } else {
                    // A non-empty change translates live but clears both flags, so the result
                    // shows without the tools row and is not saved.
                    autoTranslate = false;
                    resultShown = false;
                    translate();
                }
            }
        }
    }

}
