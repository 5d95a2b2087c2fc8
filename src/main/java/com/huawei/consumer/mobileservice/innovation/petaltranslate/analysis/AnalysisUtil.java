/*
 * Static entry points that pass usage events and page pause, resume and background signals to the
 * AnalyticsReporter singleton. Every method checks the same gate on each call: agreement given and
 * minimal mode off. A change to either setting therefore takes effect on the next event, with no
 * re-initialisation. Named click events and the String page overloads go through the reporter's
 * own report methods with an ordered map from MapUtils. The Context overloads and onBackground
 * call the object returned by getHiAnalytics directly.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis;

import android.content.Context;

import unnamed.AnalyticsReporter;
import unnamed.MapUtils;
import unnamed.TranslateSettings;

/**
 * 数据统计相关接口
 */
public class AnalysisUtil {
    /**
     * Runs from MyApplication.onAppOpen; without consent or in minimal mode the event is skipped
     * here and not stored.
     */
    public static void appOpenEvent() {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportEvent("APP_OPEN", MapUtils.newOrderedMap());
        }
    }

    public static void conversationTranslateEvent() {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportEvent("APP_CONVERSATION_TRANSLATE_CLICK",
                MapUtils.newOrderedMap());
        }
    }

    /**
     * The value is passed through unchanged; MyApplication supplies it in seconds.
     */
    public static void onBackground(long time) {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().getHiAnalytics().onBackground(time);
        }
    }

    /**
     * Each lifecycle point has two overloads: a Context page goes to the analytics object
     * directly, while a String page name goes through reportPause with a map.
     */
    public static void onPause(Context page) {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().getHiAnalytics().onPause(page);
        }
    }

    public static void onPause(String page) {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportPause(page, MapUtils.newOrderedMap());
        }
    }

    public static void onResume(Context page) {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().getHiAnalytics().onResume(page);
        }
    }

    /**
     * The String overload pairs with onPause(String), and the Context overload pairs with
     * onPause(Context); mixing the kinds for one page sends its pause and resume down different
     * paths.
     */
    public static void onResume(String page) {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportResume(page, MapUtils.newOrderedMap());
        }
    }

    public static void photoTranslateEvent() {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportEvent("APP_PHOTO_TRANSLATE_CLICK",
                MapUtils.newOrderedMap());
        }
    }

    public static void shareEvent() {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportEvent("APP_SHARE_CLICK", MapUtils.newOrderedMap());
        }
    }

    public static void textTranslateEvent() {
        if (TranslateSettings.getInstance().isAgreeKey() && !TranslateSettings.getInstance().isInMinimalMode()) {
            AnalyticsReporter.getInstance().reportEvent("APP_TEXT_TRANSLATE_CLICK",
                MapUtils.newOrderedMap());
        }
    }
}
