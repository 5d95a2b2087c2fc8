/*
 * Runs a two-sided spoken conversation screen. The user holds the left or right language button,
 * and that side's speech is recognized and translated into the other side's language. On release
 * the pair is handed to ConversationPresenter twice, through toggleCollect and sendConversation,
 * and the list of ConversationHistory items is drawn in a RecyclerView. The touch path through
 * onTouch and handleSpeakTouch switches among several bottom-panel states (idle, cancel, no voice,
 * translating, hidden), and all of them write the same shared views. Speech text, the
 * recognition-failure flag and the delete mode are written from outside through static setters.
 * Long-pressing a message opens a reusable copy/share/enlarge/delete popup, and tapping its play
 * icon speaks the translation through an offline or online TTS engine, chosen by network type and
 * model availability.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.ConversationBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.EnlargeActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.WaveLineView;
import com.huawei.translationlib.translate.asr.AsrTranslator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AnimationDrawableUtils;
import unnamed.ClickEnableRunnable;
import unnamed.CommonDialogFragment;
import unnamed.ConversationAdapter;
import unnamed.ConversationCallback;
import unnamed.ConversationDialogListener;
import unnamed.ConversationHistory;
import unnamed.ConversationLayoutListener;
import unnamed.ConversationRefreshListener;
import unnamed.ConversationSpacingDecoration;
import unnamed.DefaultLanguageProvider;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.ErrorMapper;
import unnamed.LanguageChooseDialog;
import unnamed.ListItem;
import unnamed.ListPresenter;
import unnamed.MessageDialog;
import unnamed.ModelErrorRunnable;
import unnamed.NetworkChecker;
import unnamed.OfflineSettings;
import unnamed.OfflineTtsEngineWrapper;
import unnamed.PermissionRationaleHelper;
import unnamed.ResultCallback;
import unnamed.ShareContent;
import unnamed.ShareDialogFragment;
import unnamed.ShareRecorder;
import unnamed.SpeakCountDownTimer;
import unnamed.StopAnimationRunnable;
import unnamed.ToastUtil;
import unnamed.TranslateSettings;
import unnamed.TtsEngineImpl;
import unnamed.TtsListener;
import unnamed.VoiceConfig;

/**
 * 多伦对话页
 *
 */
public class ConversationActivity extends BaseActivity
        implements ListPresenter, View.OnClickListener, LanguageChooseDialog.LanguageChooseListener, View.OnTouchListener,
        OnItemLongClickListener, ConversationAdapter.OnPlayClickListener {
    /**
     * Also returned by getTag for code outside the class.
     */
    public static final String TAG = "ConversationActivity";

    private RecyclerView recyclerView;
    private WaveLineView waveLine;
    private AsrTranslator asrTranslator;
    private Button changeButton;
    private TextView originalText;
    private TextView targetText;
    private TextView speakTip;
    /**
     * Set from outside through setRecognitionFailed; together with an empty speechOrigin it makes
     * a move or release show the no-voice state. It is reset to false on each new press.
     */
    private boolean recognitionFailed;
    private LinearLayout emptyView;
    private TextView speakContent;
    private ImageView noVoiceIcon;
    private LanguageBean originLanguage;
    private TextView leftLabel;
    private TextView rightLabel;
    /**
     * True when the current turn started on the left button. It picks which language is source and
     * which is target in translateSpeech, saveRecord and showCancelState, and gives the saved
     * record position 0 (left) or 1 (right).
     */
    private boolean speakingFromLeft;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private ProgressBar progressBar;
    /**
     * Backing list shared with the adapter, oldest first: history pages are inserted at index 0
     * and a refresh replaces the whole list. Every change is followed by notifyDataSetChanged and
     * updateEmptyState.
     */
    private List<ConversationHistory> messages;
    private ConversationAdapter adapter;
    /**
     * Language of the side pressed last. Only the no-voice prompts read it, so selectSpeakLanguage
     * must have set it before showNoVoiceState runs.
     */
    private LanguageBean currentLanguage;
    /**
     * Recognized source text and its translation for the current turn. They are written through
     * setSpeechOrigin and setTargetSpeech and cleared to empty on each press; a release saves only
     * when both are non-empty.
     */
    private String speechOrigin;
    private String speechTarget;
    private OfflineTtsEngineWrapper textTranslator;
    /**
     * Animation of the message playing now. TtsCallback.onStart ends this one before switching to
     * the new one, so the previous icon stops looping when another message starts.
     */
    private AnimationDrawable playingAnimation;
    private ConversationPresenter conversationPresenter;
    private ConversationBean conversationBean;
    /**
     * Message picked by the last long press. The popup's copy, share, enlarge and delete actions
     * all act on it and return early while it is null.
     */
    private ConversationHistory selectedItem;
    private PopupWindow popupWindow;
    /**
     * False while a finger is down on a language button and true otherwise, including before the
     * first touch. Readable from outside through isPressing.
     */
    private boolean pressing = true;
    private VoiceConfig ttsRequest;
    private TtsEngineImpl ttsEngine;
    /**
     * Passed to loadConversations. It is reset to 0 on refresh and set to the remaining message
     * count after a single delete.
     */
    private int historyCount = 0;
    /**
     * Set by onRefresh so that the next setItems replaces the list instead of prepending to it;
     * setItems then clears it.
     */
    private boolean replaceOnLoad;
    private CommonDialogFragment deleteDialog;
    /**
     * Chooses how onDeleted updates the list: true clears everything, false removes only records
     * matching selectedItem. It is written by the single-delete popup action and through
     * setClearAllOnDelete.
     */
    private boolean clearAllOnDelete;
    /**
     * Record built by saveRecord and passed to toggleCollect. It carries the timestamp rule that
     * the sent ConversationBean does not.
     */
    private ConversationHistory pendingRecord;
    private ConstraintLayout bottomLayout;
    private SwipeRefreshLayout refreshLayout;
    private LanguageChooseDialog translateDialog;
    /**
     * Reset to false at each press. While it is true, move and release events return false without
     * changing the UI.
     */
    private boolean cancelledSpeech;
    /**
     * 30-second countdown started on each press. It is cancelled when the turn ends in any way, on
     * pause and on destroy.
     */
    private CountDownTimer speakTimer;
    private LanguageBean targetLanguage;
    private ImageView recallIcon;
    private ImageView backButton;
    private ImageView clearIcon;

    /**
     * 多伦对话页入口方法
     *
     * @param activity 发起跳转的页面
     */
    public static void startConversation(Activity activity) {
        // Opens the page through ActivityNavigator rather than calling startActivity directly.
        Intent intent = new Intent(activity, ConversationActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_conversation;
    }

    @Override
    public void initViews() {
        // The lines below use recyclerView and refreshLayout, which bindViews assigns, so it has
        // to run first.
        bindViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ConversationSpacingDecoration itemDecoration = new ConversationSpacingDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);
        // Registered on the list's view tree so the listener is notified on every layout pass,
        // with the layout manager at hand.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ConversationLayoutListener(this, layoutManager));
        refreshLayout.setOnRefreshListener(new ConversationRefreshListener(this));
    }

    @Override
    public ConversationPresenter createPresenter() {
        // Kept in a field as well as returned, so this activity can call loadConversations,
        // deleteConversation, toggleCollect and sendConversation directly.
        conversationPresenter = new ConversationPresenter(this);
        return conversationPresenter;
    }

    @Override
    public void onPlayClick(ConversationHistory item, ImageView icon, AnimationDrawable animation) {
        // The icon stays unclickable until a later path turns it back on; the no-model dialog
        // branch of ModelCheckCallback is one such path. This blocks repeated taps while playback
        // is being set up.
        icon.setClickable(false);
        // Stops any current playback on both engines so a new message does not overlap the
        // previous one.
        stopSpeaking();
        playVoice(item, icon, animation);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One recognizer per activity, released in onDestroy.
        asrTranslator = new AsrTranslator(this);
        // Both languages are read with the same keys and type that saveLanguagePrefs writes, so
        // the choices persist across visits.
        originLanguage = TranslateSettings.getInstance().getSavedLanguage(this,
                "pre_translate", "type_speech");
        targetLanguage = TranslateSettings.getInstance().getSavedLanguage(this,
                "target_translate", "type_speech");
        // Needs both language fields set, since it reads names and abbreviations from each of
        // them.
        refreshLanguageLabels();
        textTranslator = new OfflineTtsEngineWrapper();
        ttsEngine = new TtsEngineImpl();
        ttsRequest = new VoiceConfig();
        messages = new ArrayList<>();
        // The adapter holds the messages list itself, so the screen updates when that list changes
        // and notifyDataSetChanged is called.
        adapter = new ConversationAdapter(messages);
        adapter.setOnItemLongClickListener(this);
        adapter.setPlayListener(this);
        recyclerView.setAdapter(adapter);
        // Uses conversationPresenter, which createPresenter must already have assigned. Results
        // come back through setItems with replaceOnLoad false, so the first page is prepended to
        // the empty list.
        conversationPresenter.loadConversations(historyCount);
        // Shows the empty view at once, since messages stays empty until setItems runs.
        updateEmptyState();
    }

    @Override
    public void onLanguagesSelected(LanguageBean origin, LanguageBean target) {
        // Both sides are replaced, the labels redrawn and the choice stored; swapLanguages ends
        // with the same steps.
        originLanguage = origin;
        targetLanguage = target;
        refreshLanguageLabels();
        saveLanguagePrefs();
    }

    @Override
    public void setItems(List<ConversationHistory> items) {
        // A refresh replaces the list and scrolls to the newest message at the end, while a normal
        // load inserts older items at the top. Example: with [C, D] shown, loading [A, B] gives
        // [A, B, C, D].
        if (replaceOnLoad) {
            messages.clear();
            messages.addAll(items);
            replaceOnLoad = false;
            // The guard avoids scrolling to position -1 when the reload returns nothing.
            if (messages.size() > 0) {
                recyclerView.smoothScrollToPosition(messages.size() - 1);
            }
        } else {
            messages.addAll(0, items);
        }
        // Stops the pull-to-refresh spinner in both branches.
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onRefresh() {
        // Clears any leftover speaking UI before the list reloads.
        hideSpeakUi();
        replaceOnLoad = true;
        historyCount = 0;
        conversationPresenter.loadConversations(historyCount);
    }

    @Override
    public void onDeleteFailed() {
        ToastUtil.show(getString(R.string.app_conversation_delete_failed));
    }

    @Override
    public void onDeleted() {
        // A clear-all empties the local list without checking ids.
        if (clearAllOnDelete) {
            messages.clear();
        } else {
            // With no selected message there is nothing to match, so the list is neither changed
            // nor redrawn.
            if (selectedItem == null) {
                return;
            }
            for (int i = 0; i < messages.size(); i++) {
                if (selectedItem.getId().equals(messages.get(i).getId())) {
                    messages.remove(messages.get(i));
                    // Stepping back one index rechecks the slot that the removal shifted down
                    // into, so adjacent duplicates are all removed. Example: ids [A, B, B] with B
                    // selected; at i = 1 B is removed, i drops to 0 and then moves to 1, where the
                    // second B is found and removed.
                    i--;
                }
            }
            // After a single delete the history count follows the list size; a clear-all leaves it
            // unchanged.
            historyCount = messages.size();
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onSendFailed() {
        // Restores the language buttons and hides the progress bar that showTranslatingState left
        // visible.
        hideSpeakUi();
        ToastUtil.show(getString(R.string.app_conversation_send_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 168 is the request code onTouch uses when asking for the microphone permission; results
        // for any other code are ignored.
        if (requestCode != 168) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // -1 equals PackageManager.PERMISSION_DENIED. Only a denied microphone request is
            // passed to the rationale helper, with false as its last argument.
            if (permissions[i].equals("android.permission.RECORD_AUDIO")
                    && grantResults[i] == -1) {
                PermissionRationaleHelper.handleDeniedPermission(this, permissions[i], false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both the page buttons bound in bindViews and the popup buttons bound in
        // bindPopupActions.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_original:
                // The type string tells the chooser which side is being changed; the selection
                // comes back through onLanguagesSelected.
                showTranslateDialog("pre_translate");
                break;
            case R.id.tv_target:
                showTranslateDialog("target_translate");
                break;
            case R.id.btn_change:
                swapLanguages();
                break;
            case R.id.iv_clear:
                // Only opens the confirmation dialog; nothing is deleted until its listener acts.
                showDeleteDialog();
                break;
            case R.id.iv_copy:
                if (selectedItem == null) {
                    return;
                }
                // Copies only the translated text, not the source.
                DeviceInfo.copyToClipboard(selectedItem.getTargetText(), this);
                ToastUtil.show(getString(R.string.app_toast_copy));
                dismissPopup();
                break;
            case R.id.iv_share:
                if (selectedItem == null) {
                    return;
                }
                shareRecord();
                break;
            case R.id.iv_bigger:
                if (selectedItem == null) {
                    return;
                }
                EnlargeActivity.start(this, selectedItem.getTargetText());
                dismissPopup();
                break;
            case R.id.iv_delete:
                if (selectedItem == null) {
                    return;
                }
                // A single-item delete: onDeleted then removes only records matching selectedItem.
                clearAllOnDelete = false;
                conversationPresenter.deleteConversation(selectedItem, 0);
                dismissPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the no-voice icon is shown, the first touch anywhere only dismisses it and is
        // consumed. That tap therefore does not also press a button or scroll the list.
        if (noVoiceIcon.getVisibility() == View.VISIBLE && ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideSpeakUi();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // The null checks let teardown run even if initData or initViews never assigned these
        // fields.
        super.onDestroy();
        if (waveLine != null) {
            waveLine.releaseRender();
        }
        if (asrTranslator != null) {
            asrTranslator.release();
        }
        if (textTranslator != null) {
            textTranslator.release();
        }
        if (ttsEngine != null) {
            ttsEngine.release();
        }
        if (speakTimer != null) {
            speakTimer.cancel();
            // Nulled here, unlike onPause, which only cancels the timer.
            speakTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and pauses the wave view while the page is hidden; onResume restarts only
        // the wave rendering, not playback.
        stopSpeaking();
        waveLine.pauseRender();
        if (speakTimer != null) {
            // A new countdown is created on the next press.
            speakTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        waveLine.resumeRender();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the two language buttons start recording; returning false leaves touches on other
        // views alone.
        if (view.getId() != R.id.layout_left && view.getId() != R.id.layout_right) {
            return false;
        }
        int res = PermissionChecker.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        // 0 is PermissionChecker.PERMISSION_GRANTED. Otherwise the permission is requested with
        // code 168 and this touch is dropped, so the user has to press again after granting.
        if (res != 0) {
            String[] permissions = {"android.permission.RECORD_AUDIO"};
            this.requestPermissions(permissions, 168);
            return false;
        }
        // Network type 0 blocks recording and shows the network-unavailable message.
        if (NetworkChecker.getNetworkType() == 0) {
            ToastUtil.show(getString(R.string.app_network_not_available));
            return false;
        }
        return handleSpeakTouch(view, event);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The type check guards the cast; a long press coming from any other adapter does nothing
        // and returns false.
        if (adapter instanceof ConversationAdapter) {
            ConversationAdapter conversationAdapter = (ConversationAdapter) adapter;
            selectedItem = conversationAdapter.getItem(position);
            // The popup and its click bindings are built on the first long press and reused after
            // that; later presses only move it.
            if (popupWindow == null) {
                // The size is fixed at 236 by 71 dp and converted to pixels.
                int popupWidth = DensityUtils.dpToPx(236.0F);
                int popupHeight = DensityUtils.dpToPx(71.0F);
                View contentView = LayoutInflater.from(this).inflate(
                        R.layout.app_layout_conversation_pop, null);
                bindPopupActions(contentView);
                popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                popupWindow.setTouchable(true);
                popupWindow.update();
                popupWindow.setFocusable(true);
            }
            // Scrolls first so a bubble clipped at the bottom is fully visible before the popup is
            // placed below it.
            scrollToView(view);
            // Item type 0 anchors the popup on the left and any other type on the right. The -15
            // dp offset in showAsDropDown pulls it up over the bottom edge of the pressed bubble.
            int gravity = (selectedItem.getItemType() == 0) ? Gravity.LEFT : Gravity.RIGHT;
            popupWindow.showAsDropDown(view, 0, DensityUtils.dpToPx(-15.0F), gravity);
        }
        // Returning false reports the long press as not consumed to BaseQuickAdapter.
        return false;
    }

    private void playVoice(ConversationHistory item, ImageView icon, AnimationDrawable animation) {
        // Speech uses the message's target language and the saved speed setting.
        ttsRequest.setLanguage(item.getTargetMark());
        ttsRequest.setSpeed(Float.valueOf(OfflineSettings.getInstance().getSpeedSetting()));
        // There are three paths. Network type 0, or a type other than 1 with auto-download
        // allowed, resolves a voice with the true flag and asks ErrorMapper whether that speech
        // model is present, answering in ModelCheckCallback. Every other case resolves the voice
        // with the false flag and speaks at once through ttsEngine. Example: type 1 always takes
        // the last branch, whatever the download setting.
        if (NetworkChecker.getNetworkType() == 0) {
            ttsRequest.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, item.getTargetMark(),
                    OfflineSettings.getInstance().getVoiceSetting()));
            ErrorMapper.checkSpeechModel(ttsRequest.getVoiceName(),
                    new ModelCheckCallback(item, icon, animation));
        } else if (NetworkChecker.getNetworkType() != 1 && OfflineSettings.getInstance().isAutoDownloadAllowed()) {
            ttsRequest.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, item.getTargetMark(),
                    OfflineSettings.getInstance().getVoiceSetting()));
            ErrorMapper.checkSpeechModel(ttsRequest.getVoiceName(),
                    new ModelCheckCallback(item, icon, animation));
        } else {
            ttsRequest.setVoiceName(DefaultLanguageProvider.resolveVoiceName(false, item.getTargetMark(),
                    OfflineSettings.getInstance().getVoiceSetting()));
            // The text is trimmed so surrounding whitespace is not spoken.
            ttsEngine.speak(ttsRequest, item.getTargetText().trim(), new TtsCallback(icon, animation));
        }
    }

    private boolean handleSpeakTouch(View view, MotionEvent event) {
        // Any event, including a move, marks the finger as down; only ACTION_UP sets the flag back
        // to true.
        pressing = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopSpeaking();
                // Each press starts a fresh 30-second countdown before recognition begins.
                startSpeakTimer();
                selectSpeakLanguage(view);
                // Returning true on ACTION_DOWN claims the gesture, so the view keeps receiving
                // the MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
                pressing = true;
                // getY is relative to the pressed button's top edge, so this is the vertical
                // distance from that edge, not from where the finger first landed.
                int upDistance = (int) Math.abs(event.getY() - 0.0F);
                // Recognition is stopped before the result is judged, whatever the outcome.
                asrTranslator.destroyRecognizer();
                leftLayout.setPressed(false);
                rightLayout.setPressed(false);
                // A cancelled turn leaves the UI as it is.
                if (cancelledSpeech) {
                    return false;
                }
                // 移动不超过 60dp 时发送，否则取消
                if (DensityUtils.pxToDp(upDistance) <= 60) {
                    // A failed recognition with no text shows the no-voice state, and so does any
                    // turn missing either the source text or its translation.
                    if (recognitionFailed && TextUtils.isEmpty(speechOrigin)) {
                        showNoVoiceState();
                        return false;
                    }
                    if (TextUtils.isEmpty(speechOrigin) || TextUtils.isEmpty(speechTarget)) {
                        showNoVoiceState();
                        return false;
                    }
                    // Only a release within range with both texts present reaches saving. The
                    // translating state hides both buttons until hideSpeakUi runs again, as it
                    // does in onSendFailed.
                    showTranslatingState();
                    saveRecord();
                } else {
                    // The countdown is stopped here because hideSpeakUi does not cancel it.
                    speakTimer.cancel();
                    hideSpeakUi();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int moveDistance = (int) Math.abs(event.getY() - 0.0F);
                if (cancelledSpeech) {
                    return false;
                }
                // Checked before the distance, so a failed, empty recognition shows the no-voice
                // state even while the finger stays in range.
                if (recognitionFailed && TextUtils.isEmpty(speechOrigin)) {
                    showNoVoiceState();
                    return false;
                }
                // Uses the same 60 dp threshold as the release: within it the idle wave is shown,
                // beyond it the cancel hint, so the UI shows what letting go will do.
                if (DensityUtils.pxToDp(moveDistance) <= 60) {
                    showIdleUi();
                } else {
                    showCancelState();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are claimed without changing any state.
                return true;
        }
    }

    private void selectSpeakLanguage(View view) {
        // Jumps to the newest message so the upcoming entry appears at the visible end of the
        // list.
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }
        if (view.getId() == R.id.layout_left) {
            speakingFromLeft = true;
            // The left button uses the origin language and the right the target language;
            // currentLanguage records which for the no-voice prompts.
            currentLanguage = originLanguage;
            showSpeakPrompt(originLanguage.getAbbreviations(), "speak_tip1");
            showSpeakHint(originLanguage.getAbbreviations(), "speak_tip3");
            leftLayout.setPressed(true);
            rightLayout.setPressed(false);
        } else {
            speakingFromLeft = false;
            currentLanguage = targetLanguage;
            showSpeakPrompt(targetLanguage.getAbbreviations(), "speak_tip1");
            showSpeakHint(targetLanguage.getAbbreviations(), "speak_tip3");
            leftLayout.setPressed(false);
            rightLayout.setPressed(true);
        }
        // The turn's flags and texts are cleared before recognition starts, so results from a
        // previous turn are not saved or judged again.
        recognitionFailed = false;
        cancelledSpeech = false;
        speechOrigin = "";
        speechTarget = "";
        showIdleUi();
        // Recognition starts last, once the UI and state are ready.
        translateSpeech();
    }

    private void translateSpeech() {
        AnalysisUtil.conversationTranslateEvent();
        // The pressed side's language is the source and the other side's is the target. Example:
        // with origin zh and target en, a left press recognizes zh into en and a right press en
        // into zh.
        String sourceLanguage = speakingFromLeft ? originLanguage.getAbbreviations() : targetLanguage.getAbbreviations();
        String targetLang = speakingFromLeft ? targetLanguage.getAbbreviations() : originLanguage.getAbbreviations();
        // Results go to a ConversationCallback that holds this activity.
        asrTranslator.startRecognition(sourceLanguage, targetLang,
                new ConversationCallback(this));
    }

    private void stopSpeaking() {
        // Both engines are stopped, since a message may be playing on either one, depending on
        // which path playVoice took.
        textTranslator.stop();
        ttsEngine.stop();
    }

    private void showSpeakCountTip(String language, long countdown) {
        speakTip.setTextColor(getColor(R.color.base_black_61));
        String tip;
        // Any code other than zh, en, de, es or fr falls through to the Italian text. The
        // countdown value is formatted into the chosen string.
        if (language.equals("zh")) {
            tip = getString(R.string.app_speak_tip6_china, countdown);
        } else if (language.equals("en")) {
            tip = getString(R.string.app_speak_tip6_english, countdown);
        } else if (language.equals("de")) {
            tip = getString(R.string.app_speak_tip6_german, countdown);
        } else if (language.equals("es")) {
            tip = getString(R.string.app_speak_tip6_spanish, countdown);
        } else if (language.equals("fr")) {
            tip = getString(R.string.app_speak_tip6_french, countdown);
        } else {
            tip = getString(R.string.app_speak_tip6_italian, countdown);
        }
        speakTip.setText(tip);
    }

    private void hideSpeakUi() {
        // Resets the bottom panel to its resting look: only the language buttons remain, on the
        // panel's drawable background.
        speakTip.setVisibility(View.GONE);
        stopWaveLine();
        recallIcon.setVisibility(View.GONE);
        speakContent.setVisibility(View.GONE);
        showLanguageLayouts();
        progressBar.setVisibility(View.GONE);
        noVoiceIcon.setVisibility(View.GONE);
    }

    private void showIdleUi() {
        // Listening look: tip and content text with the running wave line, on a white panel.
        speakTip.setVisibility(View.VISIBLE);
        startWaveLine();
        recallIcon.setVisibility(View.GONE);
        speakContent.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        noVoiceIcon.setVisibility(View.GONE);
        bottomLayout.setBackgroundColor(getColor(R.color.base_white));
    }

    private void showCancelState() {
        // The cancel hint is shown in the language of the side being spoken, with the recall icon
        // in place of the wave.
        String language = speakingFromLeft ? originLanguage.getAbbreviations() : targetLanguage.getAbbreviations();
        showSpeakingTip(language);
        speakTip.setVisibility(View.VISIBLE);
        stopWaveLine();
        recallIcon.setVisibility(View.VISIBLE);
        speakContent.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        noVoiceIcon.setVisibility(View.GONE);
        bottomLayout.setBackgroundColor(getColor(R.color.base_white));
    }

    private void showSpeakingTip(String language) {
        speakTip.setTextColor(getColor(R.color.app_color_536CE3));
        // Same language order and Italian fallback as showSpeakCountTip, but in the highlight
        // color.
        if (language.equals("zh")) {
            speakTip.setText(getString(R.string.app_speak_tip5_china));
        } else if (language.equals("en")) {
            speakTip.setText(getString(R.string.app_speak_tip5_english));
        } else if (language.equals("de")) {
            speakTip.setText(getString(R.string.app_speak_tip5_german));
        } else if (language.equals("es")) {
            speakTip.setText(getString(R.string.app_speak_tip5_spanish));
        } else if (language.equals("fr")) {
            speakTip.setText(getString(R.string.app_speak_tip5_french));
        } else {
            speakTip.setText(getString(R.string.app_speak_tip5_italian));
        }
    }

    /**
     * Sets the tip line. For zh, en, de, es or fr, the action speak_tip1 picks tip 1 and any other
     * action picks tip 2; all other codes are passed to showItalianPrompt.
     */
    private void showSpeakPrompt(String language, String action) {
        speakTip.setTextColor(getColor(R.color.base_black_61));
        if (language.equals("zh")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_china));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_china));
            }
        } else if (language.equals("en")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_english));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_english));
            }
        } else if (language.equals("de")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_german));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_german));
            }
        } else if (language.equals("es")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_spanish));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_spanish));
            }
        } else if (language.equals("fr")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_french));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_french));
            }
        } else {
            showItalianPrompt(language, action);
        }
    }

    /**
     * Unlike the count and speaking tips, a code other than it gets an empty tip here rather than
     * the Italian text.
     */
    private void showItalianPrompt(String language, String action) {
        if (language.equals("it")) {
            if (action.equals("speak_tip1")) {
                speakTip.setText(getString(R.string.app_speak_tip1_italian));
            } else {
                speakTip.setText(getString(R.string.app_speak_tip2_italian));
            }
        } else {
            speakTip.setText("");
        }
    }

    private void showNoVoiceState() {
        // The countdown is stopped because the turn is over.
        speakTimer.cancel();
        // Uses the pressed side's language, so currentLanguage must already have been set by a
        // press.
        showSpeakPrompt(currentLanguage.getAbbreviations(), "speak_tip2");
        speakTip.setVisibility(View.VISIBLE);
        showLanguageLayouts();
        stopWaveLine();
        showSpeakHint(currentLanguage.getAbbreviations(), "speak_tip4");
        speakContent.setVisibility(View.VISIBLE);
        speakContent.setText("");
        progressBar.setVisibility(View.GONE);
        // The visible no-voice icon is what makes dispatchTouchEvent swallow the next tap.
        noVoiceIcon.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(getColor(R.color.base_white));
        recallIcon.setVisibility(View.GONE);
    }

    private void showTranslatingState() {
        // Both buttons are hidden and the progress bar is shown while the turn is saved and sent.
        speakTip.setVisibility(View.GONE);
        stopWaveLine();
        recallIcon.setVisibility(View.GONE);
        speakContent.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        noVoiceIcon.setVisibility(View.GONE);
        bottomLayout.setBackgroundColor(getColor(R.color.base_white));
    }

    private void saveRecord() {
        speakTimer.cancel();
        // A new record is made for each turn; position 0 marks the left speaker and 1 the right.
        pendingRecord = new ConversationHistory();
        pendingRecord.setPosition(speakingFromLeft ? 0 : 1);
        pendingRecord.setOriginText(speechOrigin);
        pendingRecord.setTargetText(speechTarget);
        String originLang = speakingFromLeft ? originLanguage.getAbbreviations() : targetLanguage.getAbbreviations();
        pendingRecord.setOriginMark(originLang);
        String targetLang = speakingFromLeft ? targetLanguage.getAbbreviations() : originLanguage.getAbbreviations();
        pendingRecord.setTargetMark(targetLang);
        long currentTime = System.currentTimeMillis();
        // The gap is measured from the previous saved turn, whether or not that turn got a
        // timestamp.
        long lastTime = TranslateSettings.getInstance().getLastConversationTime();

        // 距上一条超过 10 分钟时才记录时间戳
        long timestamp;
        // Example: a previous turn 5 minutes ago gives 300000 ms, which is not over 600000, so the
        // time is 0. A gap of 11 minutes gives 660000, so the current time is stored.
        if (currentTime - lastTime > 600000L) {
            timestamp = currentTime;
        } else {
            timestamp = 0;
        }

        pendingRecord.setTime(timestamp);
        // Stored on every turn, so in a steady exchange with gaps under 10 minutes every later
        // record keeps time 0.
        TranslateSettings.getInstance().setLastConversationTime(currentTime);
        // The history record goes to toggleCollect, and a separate ConversationBean with the same
        // texts and languages goes to sendConversation; only the record carries the time.
        conversationPresenter.toggleCollect(pendingRecord);
        // The constructor takes the same 0-or-1 side value as the record's position.
        conversationBean = new ConversationBean(speakingFromLeft ? 0 : 1);
        conversationBean.setOriginText(speechOrigin);
        conversationBean.setTargetText(speechTarget);
        String originMark = speakingFromLeft ? originLanguage.getAbbreviations() : targetLanguage.getAbbreviations();
        conversationBean.setOriginMark(originMark);
        String targetMark = speakingFromLeft ? targetLanguage.getAbbreviations() : originLanguage.getAbbreviations();
        conversationBean.setTargetMark(targetMark);
        conversationPresenter.sendConversation(conversationBean);
    }

    private void startSpeakTimer() {
        // Runs for 30000 ms with a tick every 1000 ms, and is given this activity.
        speakTimer = new SpeakCountDownTimer(this, 30000L, 1000L);
        speakTimer.start();
    }

    private void startWaveLine() {
        // The guards keep start and stop from being called twice on the wave view; visibility is
        // set every time.
        if (!waveLine.isRunning()) {
            waveLine.startAnim();
        }
        waveLine.setVisibility(View.VISIBLE);
    }

    private void stopWaveLine() {
        if (waveLine.isRunning()) {
            waveLine.stopAnim();
        }
        waveLine.setVisibility(View.GONE);
    }

    private void showLanguageLayouts() {
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        // Uses the resting drawable background, while the other states paint the panel white.
        bottomLayout.setBackground(getDrawable(R.drawable.app_bg_conversation_bottom));
    }

    private void refreshLanguageLabels() {
        // The header shows full language names; the buttons show the text that getButtonText
        // returns for each abbreviation.
        originalText.setText(originLanguage.getName());
        targetText.setText(targetLanguage.getName());
        leftLabel.setText(getButtonText(originLanguage.getAbbreviations()));
        rightLabel.setText(getButtonText(targetLanguage.getAbbreviations()));
    }

    /**
     * Maps zh, en, de, es, fr and it to their button strings, and any other code to an empty
     * string.
     */
    public String getButtonText(String abbreviation) {
        String text;
        if (abbreviation.equals("zh")) {
            text = getString(R.string.app_conversation_btn_china);
        } else if (abbreviation.equals("en")) {
            text = getString(R.string.app_conversation_btn_english);
        } else if (abbreviation.equals("de")) {
            text = getString(R.string.app_conversation_btn_german);
        } else if (abbreviation.equals("es")) {
            text = getString(R.string.app_conversation_btn_spanish);
        } else if (abbreviation.equals("fr")) {
            text = getString(R.string.app_conversation_btn_french);
        } else {
            text = abbreviation.equals("it") ? getString(R.string.app_conversation_btn_italian) : "";
        }
        return text;
    }

    private void updateEmptyState() {
        // The clear-all icon is disabled whenever there is nothing to delete.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        clearIcon.setEnabled(!messages.isEmpty());
    }

    private void bindViews() {
        leftLayout = findViewById(R.id.layout_left);
        rightLayout = findViewById(R.id.layout_right);
        leftLabel = findViewById(R.id.tv_left);
        rightLabel = findViewById(R.id.tv_right);
        originalText = findViewById(R.id.tv_original);
        targetText = findViewById(R.id.tv_target);
        backButton = findViewById(R.id.btn_back);
        changeButton = findViewById(R.id.btn_change);
        clearIcon = findViewById(R.id.iv_clear);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        waveLine = findViewById(R.id.view);
        speakTip = findViewById(R.id.tv_speak);
        speakContent = findViewById(R.id.tv_speak_content);
        noVoiceIcon = findViewById(R.id.icon_no_voice);
        progressBar = findViewById(R.id.progress_bar);
        refreshLayout = findViewById(R.id.refresh);
        bottomLayout = findViewById(R.id.bottom_layout);
        recallIcon = findViewById(R.id.iv_recall);
        // The language buttons take touches for press-to-talk; the other views take clicks,
        // handled in onClick.
        leftLayout.setOnTouchListener(this);
        rightLayout.setOnTouchListener(this);
        originalText.setOnClickListener(this);
        targetText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
    }

    /**
     * The popup's four actions share onClick with the page buttons, which switches on the view id.
     */
    private void bindPopupActions(View contentView) {
        contentView.findViewById(R.id.iv_copy).setOnClickListener(this);
        contentView.findViewById(R.id.iv_share).setOnClickListener(this);
        contentView.findViewById(R.id.iv_bigger).setOnClickListener(this);
        contentView.findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    private void showDeleteDialog() {
        // One dialog instance is made lazily and reused; its style and listener are set again on
        // each show.
        if (deleteDialog == null) {
            deleteDialog = new CommonDialogFragment();
        }
        deleteDialog.showDialog(this,
                getString(R.string.app_string_translate_history_delete_dialog_title),
                null,
                getString(R.string.app_string_cancel),
                getString(R.string.app_string_delete));
        deleteDialog.applyTextStyle(1, R.color.app_default_blue, R.color.app_color_ffd20666);
        deleteDialog.setOnButtonClickListener(new ConversationDialogListener(this));
    }

    private void shareRecord() {
        AnalysisUtil.shareEvent();
        ShareContent tempContent = new ShareContent();
        tempContent.setType(0);
        // The shared text is the source line, a platform line separator, then the translation.
        tempContent.setContent(selectedItem.getOriginText() + System.lineSeparator() + selectedItem.getTargetText());
        // The content is also stored in the ShareRecorder singleton before the dialog opens.
        ShareRecorder.getInstance().setShareContent(tempContent);
        ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(tempContent, null);
        dialogFragment.show(getSupportFragmentManager(), "app_share");
        dismissPopup();
    }

    private void swapLanguages() {
        // The origin's name and abbreviation are copied into a new bean before origin is
        // overwritten; no other fields of the old origin carry over.
        LanguageBean temp = new LanguageBean();
        temp.setName(originLanguage.getName());
        temp.setAbbreviations(originLanguage.getAbbreviations());
        originLanguage = targetLanguage;
        targetLanguage = temp;
        refreshLanguageLabels();
        saveLanguagePrefs();
    }

    private void saveLanguagePrefs() {
        // Only abbreviations are saved, under the same keys and type that initData reads back.
        TranslateSettings.getInstance().saveLanguageString(
                "pre_translate", "type_speech", originLanguage.getAbbreviations());
        TranslateSettings.getInstance().saveLanguageString(
                "target_translate", "type_speech", targetLanguage.getAbbreviations());
    }

    /**
     * Same scheme as showSpeakPrompt but for the content line: speak_tip3 gives tip 3 and any
     * other action gives tip 4.
     */
    private void showSpeakHint(String language, String action) {
        if (language.equals("zh")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_china));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_china));
            }
        } else if (language.equals("en")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_english));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_english));
            }
        } else if (language.equals("de")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_german));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_german));
            }
        } else if (language.equals("es")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_spanish));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_spanish));
            }
        } else if (language.equals("fr")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_french));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_french));
            }
        } else {
            showItalianHint(language, action);
        }
    }

    /**
     * A code other than it clears the content line.
     */
    private void showItalianHint(String language, String action) {
        if (language.equals("it")) {
            if (action.equals("speak_tip3")) {
                speakContent.setText(getString(R.string.app_speak_tip3_italian));
            } else {
                speakContent.setText(getString(R.string.app_speak_tip4_italian));
            }
        } else {
            speakContent.setText("");
        }
    }

    private void showTranslateDialog(String translateType) {
        // Playback is stopped before the chooser opens.
        stopSpeaking();
        // The dialog receives the names currently displayed and the speech type; selections come
        // back through onLanguagesSelected.
        translateDialog = LanguageChooseDialog.showDialog(getSupportFragmentManager(), translateType,
                originalText.getText().toString(), targetText.getText().toString(), "type_speech");
        translateDialog.setSelectionListener(this);
    }

    private void dismissPopup() {
        // Does nothing when the popup was never created or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void scrollToView(View item) {
        if (item == null) {
            return;
        }
        // getLocalVisibleRect gives the part of the bubble on screen in its own coordinates, and a
        // bottom above the full height means the lower part is clipped. Example: height 200 px
        // with a visible bottom of 150 scrolls the list by 50 px; a fully visible bubble scrolls
        // by 0.
        int itemHeight = item.getHeight();
        Rect visibleBounds = new Rect();
        item.getLocalVisibleRect(visibleBounds);
        if (visibleBounds.top >= 0 && visibleBounds.left == 0 && visibleBounds.bottom <= itemHeight) {
            recyclerView.scrollBy(0, itemHeight - visibleBounds.bottom);
        }
    }

    /**
     * These static accessors give code outside the class read and write access to private fields
     * and to showSpeakCountTip.
     */
    public static RecyclerView getRecyclerView(ConversationActivity activity) {
        return activity.recyclerView;
    }

    public static WaveLineView getWaveLine(ConversationActivity activity) {
        return activity.waveLine;
    }

    public static AsrTranslator getAsrTranslator(ConversationActivity activity) {
        return activity.asrTranslator;
    }

    public static TextView getSpeakContent(ConversationActivity activity) {
        return activity.speakContent;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isPressing(ConversationActivity activity) {
        return activity.pressing;
    }

    public static void setSpeechOrigin(ConversationActivity activity, String text) {
        activity.speechOrigin = text;
    }

    public static void setTargetSpeech(ConversationActivity activity, String text) {
        activity.speechTarget = text;
    }

    public static void setRecognitionFailed(ConversationActivity activity, boolean failed) {
        activity.recognitionFailed = failed;
    }

    public static void setClearAllOnDelete(ConversationActivity activity, boolean clearAll) {
        activity.clearAllOnDelete = clearAll;
    }

    public static ConversationPresenter getPresenter(ConversationActivity activity) {
        return activity.conversationPresenter;
    }

    public static ConversationHistory getSelectedItem(ConversationActivity activity) {
        return activity.selectedItem;
    }

    public static List<ConversationHistory> getMessages(ConversationActivity activity) {
        return activity.messages;
    }

    public static LanguageBean getCurrentLanguage(ConversationActivity activity) {
        return activity.currentLanguage;
    }

    public static void showCountTip(ConversationActivity activity, String language, long countdown) {
        activity.showSpeakCountTip(language, countdown);
    }

    /**
     * Answers the speech-model check from playVoice for one message and its play icon.
     */
    public class ModelCheckCallback implements ResultCallback<Boolean> {
        private ConversationHistory item;
        private ImageView icon;
        private AnimationDrawable animation;

        public ModelCheckCallback(ConversationHistory item, ImageView icon, AnimationDrawable animation) {
            this.item = item;
            this.icon = icon;
            this.animation = animation;
        }

        public static ImageView getIcon(ModelCheckCallback callback) {
            return callback.icon;
        }

        @Override
        public void onSuccess(Boolean modelReady) {
            // When the model is ready, speech goes through the offline wrapper with the request as
            // prepared in playVoice.
            if (modelReady.booleanValue()) {
                textTranslator.speak(ConversationActivity.this.ttsRequest, item.getTargetText().trim(),
                        new TtsCallback(icon, animation));
            } else if (NetworkChecker.getNetworkType() == 0) {
                MessageDialog noticeFragment = MessageDialog.create(
                        getString(R.string.app_check_speak_model));
                noticeFragment.show(getSupportFragmentManager(), "no_network");
                icon.setClickable(true);
            } else {
                // Otherwise the voice is resolved again with the false flag and the online engine
                // speaks instead.
                ttsRequest.setVoiceName(DefaultLanguageProvider.resolveVoiceName(false, item.getTargetMark(),
                        OfflineSettings.getInstance().getVoiceSetting()));
                ttsEngine.speak(ttsRequest, item.getTargetText().trim(),
                        new TtsCallback(icon, animation));
            }
        }

        @Override
        public void onError(ListItem error) {
            // Posted with runOnUiThread so the error handling runs on the UI thread, whatever
            // thread calls this.
            runOnUiThread(new ModelErrorRunnable(this, error));
        }
    }

    /**
     * Listener for one playback that starts and stops the play icon's animation and keeps
     * playingAnimation current.
     */
    public class TtsCallback implements TtsListener {
        private ImageView icon;
        private AnimationDrawable animation;

        public TtsCallback(ImageView icon, AnimationDrawable animation) {
            this.icon = icon;
            this.animation = animation;
        }

        public static ImageView getIcon(TtsCallback callback) {
            return callback.icon;
        }

        @Override
        public void onStart() {
            // Ends the animation of the message that was playing before, then makes this message's
            // animation the tracked one and loops it.
            if (playingAnimation != null) {
                AnimationDrawableUtils.playOnce(playingAnimation);
            }
            playingAnimation = animation;
            AnimationDrawableUtils.restartLooping(animation);
        }

        /**
         * Pause and resume events need no handling here.
         */
        @Override
        public void onResume() {
        }

        @Override
        public void onStop() {
            // The animation runs once more to finish, and the rest of the stop handling is posted
            // to the UI thread.
            AnimationDrawableUtils.playOnce(animation);
            runOnUiThread(new StopAnimationRunnable(this));
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onError(ListItem error) {
            // Errors are handled on the UI thread through ClickEnableRunnable.
            runOnUiThread(new ClickEnableRunnable(this, error));
        }
    }
}
