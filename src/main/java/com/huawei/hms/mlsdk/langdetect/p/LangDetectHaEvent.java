package com.huawei.hms.mlsdk.langdetect.p;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.LinkedHashMap;

/**
 * This class is responsible for representing ha events.
 *
 */
public class LangDetectHaEvent extends BaseInfoGatherEvent {
    /**
     * Start time.
     */
    public long startTime;

    /**
     * End time.
     */
    public long endTime;

    /**
     * Total character number of input.
     */
    public int charNum;

    /**
     * Time spent on the detection, in milliseconds.
     */
    public int costTime;

    /**
     * Language Detect result.
     */
    public String result;

    /**
     * Language Detect result Detail, including the error message.
     */
    public String resultDetail;

    /**
     * Language reported with the event.
     */
    public String language;

    /**
     * Get the start time.
     */
    public long getStartTime() {
        // The reporter reads this to compute cost time, so stage 1 must be recorded before stage
        // 3.
        return startTime;
    }

    /**
     * Set total character number of input.
     */
    public void setCharNum(int charNum) {
        this.charNum = charNum;
    }

    /**
     * Set the phone's local time stamp when the service ends.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Set the language reported with the event.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Set service cost time.
     */
    public void setCostTime(int costTime) {
        // Milliseconds, already narrowed to int by the reporter.
        this.costTime = costTime;
    }

    /**
     * Set the phone's local time stamp when the service starts.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Set operation result.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Set operation result details.
     */
    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    /**
     * Must stay equal to the apiName value put into the bundle in getAppInfo.
     */
    @Override
    public String getApiName() {
        return "MLKitTranslate-MLKitLangDetect";
    }


    @Override
    public Bundle getAppInfo() {
        // The fallback is kept if the package lookup fails or the meta-data key is absent.
        String name = "defaultValue";
        try {
            name = MLApplication.getInstance().getAppContext().getPackageManager()
                    .getApplicationInfo(MLApplication.getInstance()
                            .getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData.getString("com.huawei.hms.client.service.name:mlkitlanguagedetect",
                    "defaultValue");
        } catch (PackageManager.NameNotFoundException e) {
            SmartLog.e("AnalyticsEvent", "getMetadata PackageManager.NameNotFoundExp");
        }
        Bundle bundle = MLApplication.getInstance().toBundle();
        // The name read from the language-detect meta-data entry is sent under the
        // ml-computer-vision key.
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", name);
        bundle.putString("apiName", "MLKitTranslate-MLKitLangDetect");
        return bundle;
    }

    @Override
    public String getModelApkVersion() {
        return "";
    }

    @Override
    public String getModuleName() {
        return "MLKitTranslate";
    }

    @Override
    public String getModuleVersion() {
        return "2.2.0.300";
    }

    @Override
    public String getEventId() {
        return "107002";
    }

    @Override
    public String getExtension(String appId) {
        // No extension is defined for this event.
        return "";
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> customizedData = new LinkedHashMap<String, String>();
        // language, result and resultDetail are null if their stages were never recorded.
        customizedData.put("language", language);
        // A zero numeric field is sent as an empty string, so an unset value and a real 0, such as
        // a 0 ms cost, look the same.
        customizedData.put("startTime", startTime == 0 ? "" : String.valueOf(startTime));
        customizedData.put("endTime", endTime == 0 ? "" : String.valueOf(endTime));
        customizedData.put("charNum", charNum == 0 ? "" : String.valueOf(charNum));
        customizedData.put("costTime", costTime == 0 ? "" : String.valueOf(costTime));
        customizedData.put("result", result);
        customizedData.put("resultDetail", resultDetail);

        return customizedData;
    }
}
