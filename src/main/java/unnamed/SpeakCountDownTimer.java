package unnamed;

import android.os.CountDownTimer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

/**
 * The time limit of one press: the last ten seconds are counted down in the tip, and at the end
 * the recogniser stops listening.
 */
public class SpeakCountDownTimer extends CountDownTimer {
    public final ConversationActivity activity;

    public SpeakCountDownTimer(ConversationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        if (seconds <= 10) {
            ConversationActivity.showCountTip(activity,
                    ConversationActivity.getCurrentLanguage(activity).getAbbreviations(), seconds);
        }
    }

    @Override
    public void onFinish() {
        ConversationActivity.getAsrTranslator(activity).destroyRecognizer();
    }
}
