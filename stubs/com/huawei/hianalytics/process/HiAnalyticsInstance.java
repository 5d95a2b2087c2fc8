/*
 * Stand-in for the vendor analytics SDK's HiAnalyticsInstance: no collect server is reached; the
 * events are kept until onReport and written to the log then.
 */
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HiAnalyticsInstance {
    public final String tag;
    public final List<String> pending = new ArrayList<>();

    public HiAnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public synchronized void onEvent(String eventId, LinkedHashMap<String, String> params) {
        pending.add("event " + eventId + " " + params);
    }

    public synchronized void onPause(String page, LinkedHashMap<String, String> params) {
        pending.add("pause " + page + " " + params);
    }

    public synchronized void onResume(String page, LinkedHashMap<String, String> params) {
        pending.add("resume " + page + " " + params);
    }

    public synchronized void onPause(Context page) {
        pending.add("pause " + page.getClass().getName());
    }

    public synchronized void onResume(Context page) {
        pending.add("resume " + page.getClass().getName());
    }

    public synchronized void onBackground(long time) {
        pending.add("background " + time);
    }

    /**
     * type is the channel (0 operation, 1 maintenance); the stand-in has one queue for both.
     */
    public synchronized void onReport(int type) {
        for (String record : pending) {
            Log.i(tag, record);
        }
        pending.clear();
    }

    public static class Builder {
        public final Context context;
        public HiAnalyticsConfig operConf;
        public HiAnalyticsConfig maintConf;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOperConf(HiAnalyticsConfig conf) {
            this.operConf = conf;
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig conf) {
            this.maintConf = conf;
            return this;
        }

        /**
         * create uses only the tag and ignores the context and both configs set on this builder,
         * so no collect URL or UUID setting reaches the instance, unlike the SDK, whose builder
         * sets up the report channels from those configs.
         */
        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance(tag);
        }
    }
}
