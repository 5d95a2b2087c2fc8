/*
 * Holds the values for one request: app id, device id, token, channel, sign, version, extra, an
 * application context and a map of extra parameters. Each getter returns its string raw or, when
 * encode is true, URL-encoded as UTF-8. isValid checks the minimum a request needs, and clone
 * gives a copy whose parameter map can change without touching the original.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams implements Cloneable {
    /**
     * Strings start empty rather than null, so getters and isValid work before any setter runs.
     */
    public String appId = "";
    public String deviceId = "";
    public String token = "";
    public String channel = "";
    public String sign = "";
    public String version = "";
    public String extra = "";

    public Context context;

    public HashMap<String, String> params = new HashMap<>();

    public Context getContext() {
        return context;
    }

    public String getAppId(boolean encode) {
        return encode ? encode(appId) : appId;
    }


    public void setContext(Context context) {
        // Keeps the application context instead of the one passed in, so an Activity is not held;
        // a null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getParamsJson(boolean encode) {
        // An empty map yields "", and so does a failure putting any entry, so callers get either
        // the full JSON or nothing.
        if (params.isEmpty()) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> m : params.entrySet()) {
            try {
                jsonObject.put(m.getKey(), m.getValue());
            } catch (JSONException e) {
                return "";
            }
        }
        return encode ? encode(jsonObject.toString()) : jsonObject.toString();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isValid() {
        // Only context, appId, token and channel are required; device id, sign, version and extra
        // may stay empty.
        return context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(channel);
    }

    public String getToken(boolean encode) {
        return encode ? encode(token) : token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public Object clone() {
        RequestParams obj = null;

        try {
            // super.clone copies fields shallowly, so the map is rebuilt to give the copy its own
            // entries, while strings and the context stay shared.
            obj = (RequestParams) super.clone();
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, String> m : obj.params.entrySet()) {
                map.put(m.getKey(), m.getValue());
            }
            obj.params = (HashMap<String, String>) map;
        } catch (CloneNotSupportedException e) {
            return null;
        }

        return obj;
    }

    /**
     * URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c"; if UTF-8 were unsupported the
     * result would be "".
     */
    public final String encode(String source) {
        try {
            return URLEncoder.encode(source, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public String getSign(boolean encode) {
        return encode ? encode(sign) : sign;
    }

    public String getDeviceId(boolean encode) {
        return encode ? encode(deviceId) : deviceId;
    }

    public String getVersion(boolean encode) {
        return encode ? encode(version) : version;
    }

    public String getChannel(boolean encode) {
        return encode ? encode(channel) : channel;
    }
}
