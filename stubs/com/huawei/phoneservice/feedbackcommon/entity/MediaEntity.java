/*
 * Stand-in for the vendor feedback SDK's MediaEntity: one chosen file on its way to the server,
 * with the compressed copy to send (cache) and, once uploaded, its attachment id.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

import android.text.TextUtils;

import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

public class MediaEntity {
    public String path;
    public String strUri;
    public String cache;
    public String type;
    public long size;
    public long duration;
    public String attach;
    public long updateTime;

    public MediaEntity(MediaItem item, String path) {
        this.path = path;
        this.strUri = item.getContentUri().toString();
        this.type = item.mimeType;
        this.size = item.size;
    }

    /**
     * No compressed copy has been made yet.
     */
    public boolean noCache() {
        return TextUtils.isEmpty(cache);
    }
}
