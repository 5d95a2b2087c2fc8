/*
 * Stand-in for the vendor ML SDK's analytics channel: events are written to the log instead of
 * being sent to the vendor's analytics service.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;

public class HianalyticsLogProvider {
    public static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public void postEvent(Context context, int type, BaseInfoGatherEvent event) {
        SmartLog.i("HianalyticsLogProvider", event.getModuleName() + " " + event.getEventId() + " "
                + event.getCustomizedData());
    }
}
