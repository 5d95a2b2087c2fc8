/*
 * Stand-in for the vendor feedback SDK's media picker screen: the device's images and videos,
 * all of them first; picking one returns its MediaItem in the "extra_result_selection" extra.
 * The albums (one per media folder) are read once and the chosen one shown (AlbumLoadRunnable).
 */
package com.huawei.phoneservice.feedback.photolibrary.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedback.photolibrary.internal.entity.Album;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlbumLoadRunnable;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    private static final String MEDIA = "media_type IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ","
        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";

    /**
     * The albums and which one is chosen (a()).
     */
    public static class AlbumCollection {
        private int position;

        public int a() {
            return position;
        }
    }

    private final AlbumCollection albums = new AlbumCollection();
    private final List<MediaItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, items.get(position)));
            finish();
        });
        setContentView(list);
        new Handler(Looper.getMainLooper()).post(new AlbumLoadRunnable(this, loadAlbums()));
    }

    /**
     * One row per media folder (bucket_id, bucket_display_name, count), after the row of all media.
     */
    private Cursor loadAlbums() {
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        String[] columns = {"bucket_id", "bucket_display_name"};
        try (Cursor cursor = getContentResolver().query(FILES, columns, MEDIA, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(0);
                names.put(bucket, cursor.getString(1));
                counts.merge(bucket, 1, Integer::sum);
                total++;
            }
        }
        MatrixCursor result = new MatrixCursor(new String[] {"bucket_id", "bucket_display_name", "count"});
        result.addRow(new Object[] {Album.ALL_ID, getString(R.string.feedback_sdk_album_all), total});
        for (Map.Entry<String, String> album : names.entrySet()) {
            result.addRow(new Object[] {album.getKey(), album.getValue(), counts.get(album.getKey())});
        }
        return result;
    }

    public static AlbumCollection b(MatisseActivity activity) {
        return activity.albums;
    }

    /**
     * Shows the album's media, newest first.
     */
    public static void a(MatisseActivity activity, Album album) {
        activity.setTitle(album.name + " (" + album.count + ")");
        activity.items.clear();
        activity.adapter.clear();
        String[] columns = {"_id", "mime_type", "_size", "duration", "_display_name"};
        String selection = album.i() ? MEDIA : MEDIA + " AND bucket_id=?";
        String[] args = album.i() ? null : new String[] {album.id};
        try (Cursor cursor = activity.getContentResolver().query(FILES, columns, selection, args, "date_modified DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                activity.items.add(new MediaItem(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
                activity.adapter.add(cursor.getString(4));
            }
        }
    }
}
