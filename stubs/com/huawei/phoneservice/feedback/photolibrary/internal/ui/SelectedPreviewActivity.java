/*
 * Stand-in for the vendor feedback SDK's SelectedPreviewActivity: shows one of the chosen media
 * (extra "position" of the list "state_selection" in the bundle "extra_default_bundle").
 */
package com.huawei.phoneservice.feedback.photolibrary.internal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.List;

public class SelectedPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        Bundle bundle = getIntent().getBundleExtra("extra_default_bundle");
        List<MediaItem> items = bundle == null ? null : bundle.getParcelableArrayList("state_selection");
        int position = getIntent().getIntExtra("position", 0);
        if (items != null && position >= 0 && position < items.size()) {
            Glide.with(this).load(items.get(position).getContentUri()).into(image);
        }
        image.setOnClickListener(view -> finish());
    }
}
