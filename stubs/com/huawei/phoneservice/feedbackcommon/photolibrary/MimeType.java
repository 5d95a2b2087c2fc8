/*
 * Stand-in for the vendor feedback SDK's photo library MimeType: the image and video types the
 * feedback can carry, told apart by file extension.
 */
package com.huawei.phoneservice.feedbackcommon.photolibrary;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    WEBP("image/webp", "webp"),
    MP4("video/mp4", "mp4"),
    THREEGPP("video/3gpp", "3gp");

    public final String mimeType;
    public final String[] extensions;

    MimeType(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP);
    }

    public static boolean isImageFromUrl(String url) {
        return matches(ofImage(), url);
    }

    public static boolean isVideoFromUrl(String url) {
        return matches(ofVideo(), url);
    }

    private static boolean matches(Set<MimeType> types, String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        for (MimeType type : types) {
            for (String extension : type.extensions) {
                if (path.endsWith("." + extension)) {
                    return true;
                }
            }
        }
        return false;
    }
}
