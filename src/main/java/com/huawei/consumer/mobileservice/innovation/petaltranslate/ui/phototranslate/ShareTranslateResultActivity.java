/*
 * Shows a translated photo pair for sharing: the original and translated images are loaded from
 * file paths passed in the launch intent, alongside a QR image loaded from a URL resource. The
 * share panel is drawn into a bitmap at most once and cached. That bitmap is reused for gallery
 * saving, exposed through static accessors, and recycled on destroy. A granted write permission
 * for request 167 saves the cached image.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.base.BaseApplication;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;

import unnamed.ActivityNavigator;
import unnamed.BaseCallback;
import unnamed.BaseClickListener;
import unnamed.GlideHelper;
import unnamed.ImageUtils;
import unnamed.ScreenUtils;
import unnamed.ShareButtonListener;
import unnamed.ShareContent;
import unnamed.PermissionRationaleHelper;

public class ShareTranslateResultActivity extends BaseActivity<ShareTranslateResultPresenter> implements BaseCallback {
    /**
     * One listener serves the three share buttons and the save button.
     */
    public final BaseClickListener clickListener = new ShareButtonListener(this);
    public ImageView originalImage;
    public ImageView translationImage;
    public ImageView qrCodeImage;
    public View shareView;
    public ShareTranslateResultPresenter presenter;
    /**
     * Drawn from shareView on first use and then reused until destroy.
     */
    public Bitmap shareBitmap;
    public ShareContent shareHelper;
    /**
     * A fixed gallery name, so every save uses the same file name.
     */
    public final String shareFileName = "shareView.jpeg";

    /**
     * Both paths are read back in initData under the same extra keys.
     */
    public static void launch(Activity activity, String originalPath, String translationPath) {
        Intent intent = new Intent(activity, ShareTranslateResultActivity.class);
        intent.putExtra("original_file_path", originalPath);
        intent.putExtra("translation_file_path", translationPath);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * These static accessors let code outside this class read and set the share helper and get the
     * captured panel.
     */
    public static ShareContent getShareHelper(ShareTranslateResultActivity activity) {
        return activity.shareHelper;
    }

    public static void setShareHelper(ShareTranslateResultActivity activity, ShareContent helper) {
        activity.shareHelper = helper;
    }

    public static Bitmap getShareBitmap(ShareTranslateResultActivity activity) {
        return activity.captureShareView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_share_translate_result;
    }

    @Override
    public void initViews() {
        MyToolBar toolbar = findViewById(R.id.tool_bar);
        originalImage = findViewById(R.id.iv_original);
        translationImage = findViewById(R.id.iv_translation);
        qrCodeImage = findViewById(R.id.img_qr_code);
        shareView = findViewById(R.id.share_view);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();

        findViewById(R.id.share_weibo_view).setOnClickListener(clickListener);
        findViewById(R.id.share_weixin_view).setOnClickListener(clickListener);
        findViewById(R.id.share_moments_view).setOnClickListener(clickListener);
        findViewById(R.id.save_view).setOnClickListener(clickListener);
    }

    @Override
    public ShareTranslateResultPresenter createPresenter() {
        presenter = new ShareTranslateResultPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {
        // Caching is turned off for all three loads. The photo screen writes its images to the
        // same fixed cache paths on every save, so a copy cached by path could show an earlier
        // result.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        String originalPath = getIntent().getStringExtra("original_file_path");
        Glide.with(this).load(originalPath).apply(options).into(originalImage);

        String translationPath = getIntent().getStringExtra("translation_file_path");
        Glide.with(this).load(translationPath).apply(options).into(translationImage);

        // The QR image URL comes from a string resource and is loaded through GlideHelper with the
        // same no-cache options.
        Context context = BaseApplication.getInstance();
        GlideHelper.with(this)
                .loadImage(context.getString(R.string.base_qr_code_url), qrCodeImage, options);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setupWindow() {
        // Uses the same immersive layout as the photo screen, but the navigation bar stays visible
        // and is painted black.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        final Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getColor(R.color.app_color_black));
    }

    public final Bitmap captureShareView() {
        // Needs shareView to be laid out first, because a zero width or height makes
        // Bitmap.createBitmap throw. RGB_565 has no alpha channel, so transparent areas come out
        // black. Once the panel is drawn, later changes to the view are not captured.
        if (shareBitmap == null) {
            shareBitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(shareBitmap);
            shareView.draw(canvas);
        }
        return shareBitmap;
    }

    public final void saveShareImage() {
        // Makes sure shareBitmap exists before saving; the message reports whether the gallery
        // write succeeded or failed.
        captureShareView();
        String msg = getString((ImageUtils.saveBitmapToGallery(shareBitmap, shareFileName)) ? R.string.app_string_save_success
                : R.string.app_save_failed);
        onMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null and recycled checks cover a panel that was never captured.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 167 is handled: a granted write permission saves the panel, and a denial
        // goes to PermissionRationaleHelper.
        switch (requestCode) {
            case 167:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            saveShareImage();
                        } else {
                            PermissionRationaleHelper.handleDeniedPermission(this, permissions[i], false);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
