/*
 * Stand-in for the vendor feedback SDK's FeedbackMediaData: what is known of each chosen file
 * (its compressed copy, its attachment id once uploaded), kept in the app's preferences.
 */
package com.huawei.phoneservice.feedbackcommon.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;

import java.util.Map;

public final class FeedbackMediaData {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private FeedbackMediaData(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("feedback_media_data", Context.MODE_PRIVATE);
    }

    public static FeedbackMediaData getInstance(Context context) {
        return new FeedbackMediaData(context);
    }

    public MediaEntity getMediaEntityByPath(String path) {
        String json = preferences.getString(path, null);
        return json == null ? null : gson.fromJson(json, MediaEntity.class);
    }

    public MediaEntity getMediaEntityByAttach(String attachId) {
        if (attachId == null) {
            return null;
        }
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            MediaEntity entity = gson.fromJson((String) entry.getValue(), MediaEntity.class);
            if (attachId.equals(entity.attach)) {
                return entity;
            }
        }
        return null;
    }

    public void saveMediaEntity(MediaEntity entity) {
        preferences.edit().putString(entity.path, gson.toJson(entity)).apply();
    }
}
