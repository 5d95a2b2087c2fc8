/*
 * Hosts the speech capture screen. It builds the wave painter and the speech engine from the
 * launching Intent's extras, shows state and partial text in an ellipsizing view, and returns
 * recognized text in a "result" extra. AsrCaptureCallback drives the screen through the static
 * helpers here, which wrap the private state and error mapping. Lifecycle hooks release the engine
 * and the wave view, and after any pause the next resume finishes the activity with whatever
 * result the engine holds. A touch outside the window stores the current result once before the
 * base touch handling runs.
 */
package com.huawei.hms.mlplugin.asr;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.hms.mlplugin.asr.view.EllipsizeTextView;
import com.huawei.hms.mlsdk.asr.engine.AsrEngine;
import com.huawei.hms.mlsdk.asr.engine.AsrEngineConfig;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class MLAsrCaptureActivity extends BaseActivity {
    /**
     * Can be null if the layout lacks the view, which is why showDetailsText checks it first.
     */
    public EllipsizeTextView detailsText;

    public AsrEngine asrEngine = null;

    /**
     * Guards finish so that its release and exit transition run once.
     */
    public boolean finishCalled = false;

    public WavePainter wavePainter;

    public boolean isAlreadyPause = false;

    /**
     * Latches after the first outside touch so that later events don't store the result again.
     */
    public boolean isOutOfBounds = false;

    public static WavePainter getWavePainter(MLAsrCaptureActivity activity) {
        return activity.wavePainter;
    }

    public static void showDetailsText(MLAsrCaptureActivity activity, String text) {
        EllipsizeTextView textView = activity.detailsText;
        if (textView != null) {
            textView.setEllipsizeText(text);
        }
    }

    /**
     * States 1, 2, 6, 7, 9 and 40 are shown, and onState ignores every other state. State 40 has
     * no case of its own in getStateText and takes the default phrases.
     */
    private boolean isDisplayableState(int state) {
        return state == 7 || state == 40 || state == 6 || state == 2 || state == 9 || state == 1;
    }

    public static boolean isStateDisplayable(MLAsrCaptureActivity activity, int state) {
        return activity.isDisplayableState(state);
    }

    /**
     * Only three SDK codes change: 7 becomes 11202, 40 becomes 11203 and 44 becomes 11219. Any
     * other code passes through unchanged, so onError's 11204 branch only fires for an SDK code
     * that is already 11204.
     */
    private int mapErrorCode(int errorCode) {
        switch (errorCode) {
            case 7:
                return 11202;
            case 40:
                return 11203;
            case 44:
                return 11219;
            default:
                return errorCode;
        }
    }

    /**
     * Each state maps to a resource array of alternative phrases, and any state other than 1, 2,
     * 6, 7 and 9 gets the default array. An empty array yields null, which showDetailsText hands
     * straight to the view.
     */
    public static String getStateText(MLAsrCaptureActivity activity, int state) {
        int arrayId;
        switch (state) {
            case 1:
                arrayId = R.array.state_listening;
                break;
            case 2:
                arrayId = R.array.state_nosound;
                break;
            case 6:
                arrayId = R.array.state_nounderstand;
                break;
            case 7:
                arrayId = R.array.state_nonetwork;
                break;
            case 9:
                arrayId = R.array.state_waiting;
                break;
            default:
                arrayId = R.array.state_service_unavailable;
                break;
        }
        String[] stateTexts = activity.getResources().getStringArray(arrayId);
        if (stateTexts == null || stateTexts.length == 0) {
            return null;
        }
        // pick one of the phrases for this state at random
        int index = 0;
        // From API 26 the strong instance is requested, and earlier versions use SHA1PRNG. If
        // neither is available, index stays 0 and the first phrase is used.
        try {
            SecureRandom random = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? SecureRandom.getInstanceStrong()
                : SecureRandom.getInstance("SHA1PRNG");
            // For a three-phrase array, nextInt(3) gives 0, 1 or 2.
            index = random.nextInt(stateTexts.length);
        } catch (NoSuchAlgorithmException e) {
            Log.i("AsrProcessor", "e : " + e.getMessage());
        }
        return stateTexts[index];
    }

    public static int convertErrorCode(MLAsrCaptureActivity activity, int errorCode) {
        return activity.mapErrorCode(errorCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mlkit_asr_layout_capture_activity;
    }

    @Override
    public void initViews() {
        voiceWaveView = findViewById(R.id.waveLineView);
        detailsText = findViewById(R.id.details);
        // The animation started here is later paused in onPause and resumed in onResume.
        voiceWaveView.startAnim();
    }

    /**
     * Paths such as onResult, onResume and the back key can all reach finish, and the flag makes
     * every call after the first return at once. onDestroy still calls releaseEngine afterwards.
     */
    @Override
    public void finish() {
        Log.i("AsrProcessor", "plugin ui finish() ");
        if (finishCalled) {
            return;
        }
        finishCalled = true;
        releaseEngine();
        super.finish();

        this.overridePendingTransition(R.anim.mlkit_asr_popup_slide_show, R.anim.mlkit_asr_popup_slide_dismiss);
    }

    @Override
    public void onBackPressed() {
        AsrLog.logDebug("AsrProcessor", "onBackPressed");
        Intent intent = new Intent();
        // Relies on asrEngine having been set at the end of onCreate. The engine's current text
        // goes back with RESULT_CANCELED before the default back handling runs.
        intent.putExtra("result", asrEngine.getAsrResult());
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AsrLog.logDebug("AsrProcessor", " onCreate()  -- mIsAlreadyPause:--- " + isAlreadyPause);

        // If extras are missing or fail to unpack, data stays null and the default wave painter is
        // chosen.
        Bundle data = null;
        try {
            data = getIntent().getExtras();
        } catch (RuntimeException e) {
            AsrLog.logError("MLAsrCaptureActivity", "RuntimeException e = " + e.getMessage());
        }

        WavePainter wavePainterTemp = null;
        // The class named in WAVE_PAINTER_CLASS is built by reflection through its no-argument
        // constructor. A missing class, a wrong type or a failing constructor each falls back to
        // DefaultWavePainter, and the finally block stores whichever painter resulted.
        try {
            if (data != null && data.containsKey("WAVE_PAINTER_CLASS")) {
                String paitnerClass = data.getString("WAVE_PAINTER_CLASS");
                wavePainterTemp = (WavePainter) Class.forName(paitnerClass).newInstance();
                if (null == wavePainterTemp) {
                    wavePainterTemp = new DefaultWavePainter(voiceWaveView);
                }
            } else {
                wavePainterTemp = new DefaultWavePainter(voiceWaveView);
            }
        } catch (RuntimeException e) {
            AsrLog.logError("MLAsrCaptureActivity", "RuntimeException e = " + e.getMessage());
            wavePainterTemp = new DefaultWavePainter(voiceWaveView);
        } catch (Exception e) {
            AsrLog.logError("MLAsrCaptureActivity", "Exception e = " + e.getMessage());
            wavePainterTemp = new DefaultWavePainter(voiceWaveView);
        } finally {
            wavePainter = wavePainterTemp;
        }

        // The same extras configure the engine, and the callback keeps this config to check its
        // feature on intermediate results.
        AsrEngineConfig config = new AsrEngineConfig().load(data);

        this.overridePendingTransition(R.anim.mlkit_asr_popup_slide_show, R.anim.mlkit_asr_popup_slide_dismiss);

        // wavePainter is already assigned before the engine and its callback exist, so onEnergy
        // can read it.
        asrEngine = new AsrEngine(config, new AsrCaptureCallback(this, config));
        asrEngine.create();
    }

    @Override
    public void onDestroy() {
        Log.i("AsrProcessor", "plugin ui onDestroy");
        super.onDestroy();
        releaseEngine();
    }

    /**
     * Shared by finish and onDestroy, so on a normal exit the engine's destroy and the wave view's
     * release can each run more than once. onPause also destroys the engine but leaves the field
     * set.
     */
    private void releaseEngine() {
        AsrEngine localAsrEngine = this.asrEngine;
        if (localAsrEngine != null) {
            localAsrEngine.destroy();
        }
        if (this.voiceWaveView != null) {
            this.voiceWaveView.release();
        }
    }

    @Override
    public void onPause() {
        // This flag makes the next onResume end the activity instead of restarting capture, since
        // the engine is destroyed just below.
        isAlreadyPause = true;
        AsrLog.logInfo("AsrProcessor", "plugin ui onPause()");
        if (null != asrEngine) {
            asrEngine.destroy();
        }
        super.onPause();
        this.voiceWaveView.pauseAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        AsrLog.logDebug("AsrProcessor", " onResume()  -- mIsAlreadyPause:--- " + isAlreadyPause);
        // After any pause, the screen returns the engine's last text and finishes. Only the first
        // resume, before any pause has happened, resumes the wave animation.
        if (isAlreadyPause) {
            Intent intent = new Intent();
            intent.putExtra("result", asrEngine.getAsrResult());
            setResult(RESULT_CANCELED, intent);
            AsrLog.logDebug("AsrProcessor", " onResume()");
            finish();
        } else {
            Log.i("AsrProcessor", "plugin ui resume");
            this.voiceWaveView.resumeAnim();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("AsrProcessor", "plugin ui start");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AsrLog.logDebug("AsrProcessor", "event type is" + event.getAction());
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        // Coordinates are window-relative, so a point must lie more than the scaled slop beyond an
        // edge to count as outside. With slop 16 and width 1080, x = 1100 is outside while x =
        // 1090 is not.
        boolean isOutOfBounds =
            x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
        // Only the first outside touch stores the result, and this method never calls finish
        // itself, leaving that to super.onTouchEvent and the other exit paths.
        if (isOutOfBounds && !this.isOutOfBounds) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AsrLog.logDebug("AsrProcessor", "按住");
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                AsrLog.logDebug("AsrProcessor", "移动");
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                AsrLog.logDebug("AsrProcessor", "抬起");
            }
            this.isOutOfBounds = true;
            AsrLog.logInfo("MLAsrCaptureActivity",
                "===================================================================isOutOfBounds");
            AsrLog.logInfo("AsrProcessor", "onTouchOutside,result===" + asrEngine.getAsrResult());
            Intent intent = new Intent();
            intent.putExtra("result", asrEngine.getAsrResult());
            setResult(RESULT_CANCELED, intent);
        }
        AsrLog.logInfo("MLAsrCaptureActivity",
            "==================================================================isInsideBounds");
        return super.onTouchEvent(event);
    }
}
