/*
 * Content provider used only for its onCreate, which Android runs as the app process starts and
 * before Application.onCreate: it logs and hands the context to ConnectInstance.initialize. It
 * serves no data, and every query, type, insert, delete and update call is a stub.
 */
package com.huawei.agconnect.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import unnamed.ConnectInstance;

public class AGConnectInitializeProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Log.i("AGConnectProvider", "AGConnectInitializeProvider#onCreate");
        ConnectInstance.initialize(getContext());
        return false;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        // Null and zero results mean callers get no cursor, type or URI, and no rows count as
        // changed.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs) {
        return 0;
    }
}
