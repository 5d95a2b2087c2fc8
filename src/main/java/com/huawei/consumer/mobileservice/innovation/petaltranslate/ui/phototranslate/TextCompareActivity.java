/*
 * Lists OCR results in a vertical RecyclerView and reads an item's label aloud when its audio icon
 * is tapped. launch passes the blocks and the target language as Intent extras, and initData reads
 * them back under the same keys to build the adapter. A tap stores the icon's AnimationDrawable in
 * playingDrawable. speakText then chooses offline or cloud speech from the network state and the
 * settings. Offline speech first goes through a model check, whose callback speaks offline, falls
 * back to the cloud or shows a dialog. SpeakListener animates whichever drawable playingDrawable
 * holds when its callbacks fire, and onDestroy releases both speech engines.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.AnimationDrawableUtils;
import unnamed.DefaultLanguageProvider;
import unnamed.ErrorMapper;
import unnamed.ListItem;
import unnamed.MessageDialog;
import unnamed.NetworkChecker;
import unnamed.OfflineSettings;
import unnamed.OfflineTtsEngineWrapper;
import unnamed.ResultCallback;
import unnamed.TextCompareAdapter;
import unnamed.ToastUtil;
import unnamed.TtsEngineImpl;
import unnamed.TtsListener;
import unnamed.VoiceConfig;

public class TextCompareActivity extends BaseActivity<BasePresenter> implements OnItemChildClickListener {
    public RecyclerView recyclerView;

    public String targetLanguage;

    public TextCompareAdapter adapter;

    public AnimationDrawable playingDrawable;

    public VoiceConfig voiceConfig;

    public OfflineTtsEngineWrapper ttsWrapper;

    public TtsEngineImpl ttsEngine;

    /**
     * Opens this screen only when there is at least one block; a null or empty list returns
     * without starting anything. The extra keys must match the ones read in initData.
     */
    public static void launch(Activity activity, ArrayList<OCRBlock> resultList, String targetLanguage) {
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, TextCompareActivity.class);
        intent.putParcelableArrayListExtra("translate_result_list", resultList);
        intent.putExtra("target_language", targetLanguage);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_text_compare;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        targetLanguage = intent.getStringExtra("target_language");
        ttsWrapper = new OfflineTtsEngineWrapper();
        ttsEngine = new TtsEngineImpl();
        voiceConfig = new VoiceConfig();

        adapter = new TextCompareAdapter(targetLanguage);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ArrayList<OCRBlock> list = intent.getParcelableArrayListExtra("translate_result_list");
        adapter.setList(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapterBase, View itemView, int position) {
        // Takes the item from the adapter's own data by position, not from the adapterBase
        // argument.
        OCRBlock item = (OCRBlock) adapter.getData().get(position);
        // Before switching icons, the previously playing one is set to play once so it stops
        // looping. On the first tap there is none.
        if (playingDrawable != null) {
            AnimationDrawableUtils.playOnce(playingDrawable);
        }
        // The clicked child view must be an ImageView whose drawable is an AnimationDrawable, or
        // these casts throw ClassCastException.
        ImageView audioIcon = (ImageView) itemView;
        // Shared with SpeakListener, which reads this field only when its callbacks fire. A later
        // tap therefore moves an earlier playback's start and stop animation onto the new icon.
        playingDrawable = (AnimationDrawable) audioIcon.getDrawable();
        speakText(item.getLabel());
    }

    public final void speakText(String text) {
        voiceConfig.setLanguage(targetLanguage);
        voiceConfig.setSpeed(Float.valueOf(OfflineSettings.getInstance().getSpeedSetting()).floatValue());
        int networkType = NetworkChecker.getNetworkType();
        // There are three cases. Type 0 checks the offline model. Type 1, or auto download not
        // allowed, speaks in the cloud at once. Any other type with auto download allowed also
        // checks the offline model; for example, type 2 with auto download on reaches the last
        // branch.
        if (networkType == 0) { // no network, synthetic by default offline model
            // The first argument of resolveVoiceName selects an offline voice (true) or a cloud
            // voice (false); it must match the engine that will speak.
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, targetLanguage, OfflineSettings.getInstance().getVoiceSetting()));
            ErrorMapper.checkSpeechModel(voiceConfig.getVoiceName(), new CheckModelCallback(text));
        } else if (networkType == 1 || !OfflineSettings.getInstance().isAutoDownloadAllowed()) { // use cloud synthesis
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(false, targetLanguage, OfflineSettings.getInstance().getVoiceSetting()));
            ttsEngine.speak(voiceConfig, text, new SpeakListener());
        } else { // use offline synthesis
            voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(true, targetLanguage, OfflineSettings.getInstance().getVoiceSetting()));
            ErrorMapper.checkSpeechModel(voiceConfig.getVoiceName(), new CheckModelCallback(text));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ttsWrapper.release();
        ttsEngine.release();
    }

    /**
     * Drives the icon animation: it loops while audio plays and makes one final pass when playback
     * stops. Pause and resume do nothing, and errors only show a toast.
     */
    private class SpeakListener implements TtsListener {
        // play the audio for the first time, it will be loop, until the playback is completed
        @Override
        public void onStart() {
            AnimationDrawableUtils.restartLooping(playingDrawable);
        }

        @Override
        public void onStop() {
            AnimationDrawableUtils.playOnce(playingDrawable);
        }

        @Override
        public void onError(ListItem error) {
            ToastUtil.show(error.getMessage());
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }

    /**
     * Carries the text across the asynchronous model check so it can still be spoken once the
     * result arrives.
     */
    private class CheckModelCallback implements ResultCallback<Boolean> {
        public String text;

        public CheckModelCallback(String text) {
            this.text = text;
        }

        @Override
        public void onSuccess(Boolean isAvailable) {
            // With the model present, ttsWrapper speaks using the offline voice name already set
            // in speakText.
            if (isAvailable) { // model is available
                ttsWrapper.speak(voiceConfig, text, new SpeakListener());
            } else { // model is not available currently
                // The network type is read fresh here, so a connection lost during the check leads
                // to the dialog rather than a cloud attempt.
                if (NetworkChecker.getNetworkType() == 0) {
                    // no network, dialog tip that a network connection error prompt is displayed
                    MessageDialog.create(getString(R.string.app_check_speak_model))
                            .show(getSupportFragmentManager(), "no_network");
                } else {
                    // Overwrites the offline voice name set in speakText with the cloud one before
                    // handing the text to ttsEngine.
                    voiceConfig.setVoiceName(DefaultLanguageProvider.resolveVoiceName(false, targetLanguage, OfflineSettings.getInstance().getVoiceSetting()));
                    ttsEngine.speak(voiceConfig, text, new SpeakListener());
                }
            }
        }

        @Override
        public void onError(ListItem error) {
            ToastUtil.show(error.getMessage());
        }
    }
}
