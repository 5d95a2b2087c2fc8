package com.huawei.hms.mlsdk.langdetect.p;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The HA event reporting utility class responsible for collecting HA events and reporting them when needed.
 *
 */
public class HaEventReporter {
    private static class SingletonHolder {
        private static final HaEventReporter INSTANCE = new HaEventReporter();

        static HaEventReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Plain HashMap with no locking. Entries remain after reportEvent, and startEvent with the
     * same key replaces the event with a fresh one.
     */
    public Map<String, LangDetectHaEvent> pendingEvents = new HashMap<String, LangDetectHaEvent>();

    /**
     * Get the singleton instance of the event reporter.
     */
    public static HaEventReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Start an event in the reporter.
     */
    public void startEvent(String eventKey) {
        // Null or empty keys are ignored, so no event is created for them.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }

        LangDetectHaEvent event = new LangDetectHaEvent();
        pendingEvents.put(eventKey, event);
    }

    /**
     * Report a stage of an existing event and update it.
     */
    public void recordStage(String eventKey, int stageCode, Bundle params) {
        // Stages for keys that were never started are dropped silently.
        if (TextUtils.isEmpty(eventKey) || !pendingEvents.containsKey(eventKey)) {
            return;
        }

        LangDetectHaEvent event = pendingEvents.get(eventKey);

        switch (stageCode) {
            // language and character count
            case 0:
                // Stages 0, 4 and 5 read from params and need a non-null Bundle; stages 1 to 3
                // ignore it. A missing charNum reads as 0.
                event.setLanguage(params.getString("language"));
                event.setCharNum(params.getInt("charNum"));
                break;

            // service start
            case 1:
                event.setStartTime(System.currentTimeMillis());
                break;

            // service end
            case 2:
                event.setEndTime(System.currentTimeMillis());
                break;

            // service cost time
            case 3:
                // Measured from the stage 1 time. If stage 1 was never recorded, the start time is
                // 0 and the cost becomes the current epoch time truncated to int.
                event.setCostTime((int) (System.currentTimeMillis() - event.getStartTime()));
                break;

            // result
            case 4:
                boolean result = params.getBoolean("result");
                // true is reported as "0" and false as "1". A missing result key reads as false,
                // so it reports "1".
                event.setResult(result ? "0" : "1");
                break;

            // result detail
            case 5:
                String resultDetail = params.getString("errMsg");
                event.setResultDetail(resultDetail);
                break;

            default:
                break;
        }
    }

    /**
     * Report the event with the given key.
     */
    public void reportEvent(String eventKey) {
        if (TextUtils.isEmpty(eventKey) || !pendingEvents.containsKey(eventKey)) {
            return;
        }
        SmartLog.i("TranslateHaAdapter", "Post Event [" + eventKey + "]");
        // The event stays pending, so reporting the same key again posts the same object again.
        HianalyticsLogProvider.getInstance().postEvent(MLApplication.getInstance().getAppContext(),
                1, pendingEvents.get(eventKey));
    }

}
