/*
 * Detects the language of text through a remote REST service, either as one best language code or
 * as a list of scored languages. Each detect call goes through a private detect method, which
 * builds a JSON request with buildRequest and passes it to sendRequest. sendRequest gathers base
 * URLs and headers, posts to each URL in turn and hands the first HTTP 200 reply to parseResponse.
 * Service failures are thrown as MLException or IllegalArgumentException, and the sync variants
 * pass any exception through ExceptionUtils.getMlException. Every detect records stages on a
 * shared HaEventReporter event named TranslateEvent, and instances are cached per application key
 * and setting in a static map.
 */
package com.huawei.hms.mlsdk.langdetect.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.ml.language.common.base.RestErrorResponse;
import com.huawei.hms.ml.language.common.utils.ExceptionUtils;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.MLDetectedLang;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.Language;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.RemoteDetectData;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.RemoteDetectResult;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.RemoteDetectResults;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.RemoteLangDetectReqContent;
import com.huawei.hms.mlsdk.langdetect.cloud.bo.RemoteLangDetectRequest;
import com.huawei.hms.mlsdk.langdetect.p.HaEventReporter;
import com.huawei.hms.mlsdk.langdetect.internal.HeaderParams;
import com.huawei.hms.mlsdk.langdetect.p.RemoteDetectService;
import com.huawei.hms.mlsdk.langdetect.internal.ServiceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.TaskExecutor;
import unnamed.Task;

public class MLRemoteLangDetector {
    /**
     * Minimum probability the first-best path requires when the setting's threshold is not
     * positive; e.g. with the default 0.0 setting, a top score of 0.42 yields "unknown".
     */
    @KeepOriginal
    public static final float FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.5f;

    /**
     * Despite its name, this is the value the first-best path returns when no language passes the
     * threshold.
     */
    @KeepOriginal
    public static final String UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD = "unknown";

    /**
     * Minimum probability the probability path keeps when the setting's threshold is not positive.
     */
    @KeepOriginal
    public static final float PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.01f;

    /**
     * Shared by all callers of getInstance, which reads and writes it inside its static
     * synchronized body; this class only adds entries.
     */
    public static final Map<AppSettingHolder<MLRemoteLangDetectorSetting>, MLRemoteLangDetector> detectorCache = new HashMap<>();

    /**
     * Holds the service created for the most recent base URL tried by sendRequest.
     */
    public RemoteDetectService remoteService;

    public MLApplication application;

    public MLRemoteLangDetectorSetting setting;

    /**
     * Logs the app name only when an application is given; a null application is stored as is.
     */
    public MLRemoteLangDetector(MLApplication application,
                                MLRemoteLangDetectorSetting setting) {
        this.setting = setting;
        this.application = application;
        if (application != null) {
            SmartLog.e("MLRemoteLangDetect", "MLRemoteLangDetector init ok, appName=" +
                application.getAppName());
        }
    }

    /**
     * Returns the cached detector for this application's unique key and setting, creating and
     * storing one on first request; being synchronized, two threads cannot both create one for the
     * same key. mlApplication must not be null because its key is read first.
     */
    public static synchronized MLRemoteLangDetector getInstance(MLApplication mlApplication,
                                                                MLRemoteLangDetectorSetting setting) {
        AppSettingHolder<MLRemoteLangDetectorSetting> appSettingHolder =
            AppSettingHolder.create(mlApplication.getUniqueKey(), setting);
        MLRemoteLangDetector detector = detectorCache.get(appSettingHolder);
        if (detector == null) {
            detector = new MLRemoteLangDetector(mlApplication, setting);
            detectorCache.put(appSettingHolder, detector);
        }
        return detector;
    }

    /**
     * Wraps each source string, in order, as one request content with an empty first field; an
     * empty list gives a request with no contents.
     */
    private RemoteLangDetectRequest buildRequest(List<String> sources) {
        RemoteLangDetectRequest remoteLangDetectRequest = new RemoteLangDetectRequest();
        List<RemoteLangDetectReqContent> contents = new ArrayList<>();
        for (String data : sources) {
            RemoteLangDetectReqContent content =
                new RemoteLangDetectReqContent("", data);
            contents.add(content);
        }
        remoteLangDetectRequest.setContents(contents);

        return remoteLangDetectRequest;
    }

    /**
     * Hands a FirstBestDetectCallable to TaskExecutor.callInBackground and returns its Task, which
     * resolves to a language code or "unknown".
     */
    @KeepOriginal
    public Task<String> firstBestDetect(String originTxt) {
        return TaskExecutor.callInBackground(new FirstBestDetectCallable(this,
            originTxt));
    }

    /**
     * Static bridge that FirstBestDetectCallable uses to reach the private detection method.
     */
    static public String callFirstBestDetect(MLRemoteLangDetector detector,
                                             String originTxt) throws MLException {
        return detector.detectFirstBestLanguage(originTxt);
    }

    /**
     * Posts the request to each base URL in order until one answers HTTP 200; an IOException or
     * any other status moves on to the next URL. Headers and body are built once and reused for
     * every attempt.
     */
    private List<MLDetectedLang> sendRequest(
        RemoteLangDetectRequest remoteLangDetectRequest) throws MLException {
        List<String> baseUrlList = dealWithHttpInfo();
        Map<String, String> headerMap = prepareHeaders();
        String paramJson = prepareParam(remoteLangDetectRequest);
        Response<String> response = null;
        boolean noError = false;
        List<MLDetectedLang> result = null;
        for (String baseUrl : baseUrlList) {
            try {
                RemoteDetectService service = ServiceManager.getInstance().getClient(baseUrl).create(RemoteDetectService.class);
                remoteService = service;
                response = service.postDetect("v1/translation/language/detect", headerMap, paramJson).execute();
                // Only status 200 counts as success; the last response seen is kept so the error
                // handling below can inspect its code.
                noError = response != null && response.code() == 200;
                if (response != null) {
                    SmartLog.e("MLRemoteLangDetect", "paramJson=" + paramJson);
                    SmartLog.e("MLRemoteLangDetect", "response=" + response.toString());
                }
                if (!noError) {
                    continue;
                }
                result = parseResponse(response);
                break;
            } catch (IOException e) {
                SmartLog.e("MLRemoteLangDetect", "Error===>" + e.getMessage());
            }
        }
        // After every URL fails, the last response code, or -1 if none arrived, is reported. A 401
        // whose error body carries retCode "001001" becomes MLException code 19, any other 401
        // code 15, and every other failure an IllegalArgumentException.
        if (!noError) {
            reportErrorEvent(String.valueOf(response != null ? response.code() : -1));
            if (response != null && response.code() == 401) {
                boolean isTokenInvalid = false;
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        String errorStr = errorBody.string();
                        if (!TextUtils.isEmpty(errorStr)) {
                            RestErrorResponse restErrorResponse =
                                    new Gson().fromJson(errorStr, RestErrorResponse.class);
                            String errCode = restErrorResponse.getRetCode();
                            isTokenInvalid = "001001".equals(errCode);
                        }
                    } catch (JsonParseException | IOException e) {
                        // an unreadable error body falls back to the generic authentication error
                    }

                }
                if (isTokenInvalid) {
                    throw new MLException("Token is invalid or expired.", 19);
                } else {
                    // default error case.
                    throw new MLException("Identity authentication required.", 15);
                }
            } else {
                throw new IllegalArgumentException("Failed to lang detect.");
            }
        }
        return result;
    }

    /**
     * Maps the JSON body to detected languages. The body's retCode must be "0"; "4003" and "4005"
     * are raised as MLException code 9 and any other code as IllegalArgumentException. Only the
     * first detected result's languages are read, so for a request with several contents the later
     * ones are not returned.
     */
    private List<MLDetectedLang> parseResponse(
        Response<String> response) throws MLException {
        List<MLDetectedLang> mlDetectedLangs = new ArrayList<>();
        String body = response.body();
        SmartLog.e("MLRemoteLangDetect", "resp body=" + body);
        RemoteDetectResults cloudResponse =
            new Gson().fromJson(body, RemoteDetectResults.class);
        // Gson yields null for an empty or null body, which is treated like a failed call.
        if (cloudResponse == null) {
            //empty body
            throw new IllegalArgumentException("Cloud service return the empty result.");
        }
        String retCode = cloudResponse.getRetCode();
        if ("0".equals(retCode)) {
            // ok, do nothing.
        } else {
            reportErrorEvent(retCode);
            if ("4003".equals(retCode)) {
                throw new MLException("The character number of translated and detected has reached the upper limit.",
                        9);
            }
            if ("4005".equals(retCode)) {
                throw new MLException("Out of credit or the free quota has been used up.",
                        9);
            }
            throw new IllegalArgumentException("Cloud service return the empty result.");
        }
        // The setting's threshold filters scores here whenever it is non-negative; with the
        // default 0.0 only negative scores are dropped, and the callers then apply their own
        // stricter defaults.
        float trustedThreshold = setting.getTrustedThreshold();
        RemoteDetectData detectData = cloudResponse.getData();
        if (detectData != null) {
            List<RemoteDetectResult> trs = detectData.getDetectedResults();
            if (trs != null && !trs.isEmpty()) {
                RemoteDetectResult tr = trs.get(0);
                if (tr != null) {
                    List<Language> languages = tr.getLanguages();
                    if (languages != null && !languages.isEmpty()) {
                        for (Language language : languages) {
                            if (language != null) {
                                float score = language.getScore();
                                // Example: threshold 0.3 keeps scores 0.3 and 0.8 and drops 0.1; a
                                // negative threshold keeps all.
                                if (trustedThreshold >= 0 && score < trustedThreshold) {
                                    continue;
                                }
                                String langCode = language.getLanguage();
                                MLDetectedLang mlDetectedLang = new MLDetectedLang(score, langCode);
                                mlDetectedLangs.add(mlDetectedLang);
                            }
                        }
                    }
                }
            }
        }
        return mlDetectedLangs;
    }

    /**
     * Records stages 5, 2 and 4 on TranslateEvent, with the error bundle on 5 and 4, then reports
     * the event; the detect methods start that event before any call that reaches here.
     */
    private void reportErrorEvent(String errMsg) {
        Bundle errRes = new Bundle();
        errRes.putString("errMsg", errMsg);
        errRes.putBoolean("result", false);
        HaEventReporter.getInstance().recordStage("TranslateEvent",
                5, errRes);
        HaEventReporter.getInstance().recordStage("TranslateEvent",
                2, new Bundle());
        HaEventReporter.getInstance().recordStage("TranslateEvent",
                4, errRes);
        HaEventReporter.getInstance().reportEvent("TranslateEvent");
    }

    /**
     * Gets base URLs for the application context from GrsUtils and passes them through
     * addHttpsHeaders; throwing on a null or empty list means sendRequest's loop always runs at
     * least once.
     */
    private List<String> dealWithHttpInfo() {
        Context context = MLApplication.getInstance().getAppContext();
        List<String> baseUrlList = GrsUtils.getUrls(context, false);
        baseUrlList = GrsUtils.addHttpsHeaders(baseUrlList);

        if (baseUrlList == null || baseUrlList.isEmpty()) {
            throw new IllegalArgumentException("urlList is empty, fail to lang detect");
        }
        return baseUrlList;
    }

    /**
     * Builds headers from HeaderParams and checks appId, then the Authorization token with "Bearer
     * " removed, then X-Package-Name, stopping at the first empty one; any failure throws
     * IllegalArgumentException before a network call is made.
     */
    private Map<String, String> prepareHeaders() {
        Map<String, String> headerMap =
            new HeaderParams.Builder()
                .build()
                .getHeaders();

        boolean headerError = false;
        String appId = headerMap.get("appId");
        if (appId == null || appId.isEmpty()) {
            headerError = true;
            SmartLog.e("MLRemoteLangDetect", "header app_id is empty");
        } else {
            String token = headerMap.get("Authorization");
            token = token.replace("Bearer ", "");
            if (token.isEmpty()) {
                headerError = true;
                SmartLog.e("MLRemoteLangDetect", "header file api_key is empty");
            } else {
                String packageName = headerMap.get("X-Package-Name");
                if (packageName == null || packageName.isEmpty()) {
                    headerError = true;
                    SmartLog.e("MLRemoteLangDetect", "header file package_name is empty");
                }
            }
        }
        if (headerError) {
            throw new IllegalArgumentException("header param error, fail to lang detect");
        }
        return headerMap;
    }

    private String prepareParam(
        RemoteLangDetectRequest remoteLangDetectRequest) {
        String paramJson = new Gson().toJson(remoteLangDetectRequest);
        return paramJson;
    }

    /**
     * Sends the whole text as one request and returns the top language if its probability reaches
     * the threshold, otherwise "unknown". The stage-0 bundle is reused, so the success record
     * carries charNum as well as language and result. Service errors propagate as exceptions and
     * record no success stages.
     */
    private String detectFirstBestLanguage(String originText)
        throws MLException {
        HaEventReporter.getInstance().startEvent("TranslateEvent");
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            1, new Bundle());
        Bundle bundle = new Bundle();
        bundle.putInt("charNum", originText.length());
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            0,
            bundle);

        List<MLDetectedLang> cloudResponse =
            sendRequest(buildRequest(Arrays.asList(originText)));
        if (cloudResponse != null && !cloudResponse.isEmpty()) {
            float trustedThreshold;
            // A positive setting replaces the 0.5 default; e.g. setting 0.8 with a top score of
            // 0.7 returns "unknown", while the default returns that language.
            if (setting.getTrustedThreshold() > 0) {
                trustedThreshold = setting.getTrustedThreshold();
            } else {
                trustedThreshold = FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD;
            }
            // Only the first entry is checked, in the order the service returned them.
            MLDetectedLang detectedLang = cloudResponse.get(0);
            if (detectedLang != null) {
                String detectedLangCode = detectedLang.getLangCode();
                if (detectedLang.getProbability() >= trustedThreshold) {
                    bundle.putString("language", detectedLangCode);
                    bundle.putBoolean("result", true);
                    HaEventReporter.getInstance().recordStage("TranslateEvent",
                        0,
                        bundle);
                    HaEventReporter.getInstance().recordStage("TranslateEvent",
                        2, new Bundle());
                    HaEventReporter.getInstance().recordStage("TranslateEvent",
                        3, new Bundle());
                    HaEventReporter.getInstance().recordStage("TranslateEvent",
                        4, bundle);
                    HaEventReporter.getInstance().reportEvent("TranslateEvent");
                    return detectedLangCode;
                }
            }
        }
        SmartLog.e("MLRemoteLangDetect",
            "cloudResponse is empty");
        return UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD;
    }

    @KeepOriginal
    public Task<List<MLDetectedLang>> probabilityDetect(String originTxt) {
        return TaskExecutor.callInBackground(new ProbabilityDetectCallable(this,
            originTxt));
    }

    static public List callProbabilityDetect(MLRemoteLangDetector detector,
                                             String originTxt) throws MLException {
        return detector.detectProbabilities(originTxt);
    }

    /**
     * Returns every scored language that reaches the threshold, in service order, and records the
     * first survivor's code, or an empty string if none survive.
     */
    private List<MLDetectedLang> detectProbabilities(
        String originText) throws MLException {
        HaEventReporter.getInstance().startEvent("TranslateEvent");
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            1, new Bundle());
        Bundle bundle = new Bundle();
        bundle.putInt("charNum", originText.length());
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            0,
            bundle);
        // Splits the text on the platform file separator; a backslash must be escaped to form a
        // regex, and other separators are used as is. Each piece becomes one request content, but
        // parseResponse reads only the first result.
        String regex = File.separatorChar == '\\' ? "\\\\" : File.separator;
        List<MLDetectedLang> results =
            sendRequest(buildRequest(Arrays.asList(originText.split(regex))));

        // A positive setting overrides 0.01; e.g. with scores 0.9 and 0.005 the default keeps only
        // 0.9.
        float trustedThreshold = PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD;
        if (setting.getTrustedThreshold() > 0) {
            trustedThreshold = setting.getTrustedThreshold();
        }
        // A null or empty list is returned without recording the success stages.
        if (results == null || results.size() == 0) {
            return results;
        }
        // parseResponse returns an ArrayList, so removal through the iterator is supported.
        Iterator<MLDetectedLang> iterator = results.iterator();
        while (iterator.hasNext()) {
            MLDetectedLang result = iterator.next();
            if (result.getProbability() < trustedThreshold) {
                iterator.remove();
            }
        }
        MLDetectedLang detectedLang = null;
        if (results.size() >= 1) {
            detectedLang = results.get(0);
        }
        bundle.putString("language", detectedLang == null ? "" : detectedLang.getLangCode());
        // result is recorded as true even when every language was filtered out.
        bundle.putBoolean("result", true);
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            0,
            bundle);
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            2, new Bundle());
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            3, new Bundle());
        HaEventReporter.getInstance().recordStage("TranslateEvent",
            4, bundle);
        HaEventReporter.getInstance().reportEvent("TranslateEvent");
        return results;
    }

    /**
     * Runs first-best detection on the calling thread and converts any exception, including
     * IllegalArgumentException, through ExceptionUtils.getMlException.
     */
    @KeepOriginal
    public String syncFirstBestDetect(String originText) throws MLException {
        try {
            return detectFirstBestLanguage(originText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

    /**
     * Same as syncFirstBestDetect, but returns the filtered probability list.
     */
    @KeepOriginal
    public List<MLDetectedLang> syncProbabilityDetect(
        String originText) throws MLException {
        try {
            return detectProbabilities(originText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

    @KeepOriginal
    public void stop() {

    }
}
