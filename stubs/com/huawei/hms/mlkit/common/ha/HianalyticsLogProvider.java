/*
 * Stand-in for the vendor ML SDK's analytics channel: events are written to the log instead of
 * being sent to the vendor's analytics service.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;

public class HianalyticsLogProvider {
    public static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        return new HianalyticsLog();
    }

    public void logEnd(HianalyticsLog log) {
        SmartLog.i("HianalyticsLogProvider", log.apiName + " " + (System.currentTimeMillis() - log.startTime) + " ms");
    }

    /** Logging needs a context to log for. */
    public boolean sdkForbiddenHiLog(Context context) {
        return context == null;
    }

    public void initTimer(String moduleName) {
    }

    public void reportAndCancelTimer(String moduleName) {
    }

    public void postEvent(Context context, int type, BaseInfoGatherEvent event) {
        SmartLog.i("HianalyticsLogProvider", event.getModuleName() + " " + event.getEventId() + " "
                + event.getCustomizedData());
    }
}
