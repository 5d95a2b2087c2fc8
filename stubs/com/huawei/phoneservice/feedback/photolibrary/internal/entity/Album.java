/*
 * Stand-in for the vendor feedback SDK's photo library Album: a media folder, or all media (id
 * "-1"), read from a row of MatisseActivity's album cursor.
 */
package com.huawei.phoneservice.feedback.photolibrary.internal.entity;

import android.database.Cursor;

public class Album {
    public static final String ALL_ID = "-1";

    public final String id;
    public final String name;
    public long count;

    public Album(String id, String name, long count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    /**
     * The album of the cursor's row (columns bucket_id, bucket_display_name, count).
     */
    public static Album a(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
            cursor.getLong(cursor.getColumnIndexOrThrow("count")));
    }

    /**
     * Whether this is the album of all media.
     */
    public boolean i() {
        return ALL_ID.equals(id);
    }

    /**
     * Counts the entry for taking a photo.
     */
    public void a() {
        count++;
    }
}
