/*
 * Drives the photo translation screen: the camera view supplies a captured or picked bitmap, the
 * presenter runs OCR translation on it with the current language pair, and the translate view
 * draws the result blocks over the photo. The bitmap field is shared by capture, translation,
 * saving and comparison. It is recycled when a result is closed, a photo is retaken, the progress
 * dialog is dismissed or hideProgress runs. Language pairs are read from TranslateSettings at
 * start and written back on every change, and each change retranslates the held bitmap. Storage
 * permission results come back here to pick an image or save the composed result.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.TranslateView;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseClickListener;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.EventPoster;
import unnamed.ImageUtils;
import unnamed.LanguageChooseDialog;
import unnamed.OcrView;
import unnamed.PermissionRationaleHelper;
import unnamed.PhotoClickListener;
import unnamed.PhotoTranslateAnimatorListener;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.TranslateSettings;

public class PhotoTranslateActivity extends BaseActivity<PhotoTranslatePresenter> implements OcrView {
    /**
     * One listener serves the save view, the swap button and both language labels; swapLanguages
     * has to register it again on the labels it recreates.
     */
    public BaseClickListener clickListener = new PhotoClickListener(this);
    public CameraView cameraView;
    public TranslateView translateView;
    public View saveView;
    public TextView originalText;
    public TextView targetText;
    public RelativeLayout titleLayout;
    public PhotoTranslatePresenter presenter;
    /**
     * The photo being translated; it is null before the first capture and after any recycle, and
     * then translateBitmap returns without doing anything.
     */
    public Bitmap bitmap;
    /**
     * Two-element arrays filled as chooseLanguage shows: index 0 holds the display name shown in
     * the labels, and index 1 holds the abbreviation passed to the translator.
     */
    public String[] sourceLanguages;
    public String[] targetLanguages;
    /**
     * The last OCR result, kept for the compare screen; it stays null until showOcrBlocks runs.
     */
    public ArrayList<OCRBlock> ocrBlocks;
    public DialogHelper dialogHelper;

    /**
     * Opens this screen with the enter animation; finish pairs it with the exit animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PhotoTranslateActivity.class);
        ActivityNavigator.startActivity(activity, intent);
        activity.overridePendingTransition(R.anim.app_anim_activity_in, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_photo_translate;
    }

    @Override
    public void initViews() {
        MyToolBar toolbar = findViewById(R.id.tool_bar);
        cameraView = findViewById(R.id.camera_view);
        saveView = findViewById(R.id.save_view);
        titleLayout = findViewById(R.id.layout_title);
        originalText = findViewById(R.id.tv_original);
        targetText = findViewById(R.id.tv_target);
        Button swapButton = findViewById(R.id.btn_change);

        // The window is laid out fullscreen behind a transparent status bar, so the toolbar is
        // pushed down by the status bar height to keep it clear of that bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();

        saveView.setOnClickListener(clickListener);
        cameraView.setListener(new CameraCallback());
        swapButton.setOnClickListener(clickListener);
        originalText.setOnClickListener(clickListener);
        targetText.setOnClickListener(clickListener);
        // The translate view belongs to the camera view, so results are drawn inside the camera
        // area.
        translateView = cameraView.getTranslateView();
    }

    @Override
    public PhotoTranslatePresenter createPresenter() {
        // Keeps its own reference so that view code can call presenter methods directly.
        presenter = new PhotoTranslatePresenter();
        return presenter;
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // The bitmap must be stored before translating, because later swaps, language changes and
        // saves reuse this field.
        this.bitmap = bitmap;
        cameraView.showCapturedBitmap(bitmap);
        presenter.translateBitmap(bitmap, sourceLanguages[1], targetLanguages[1]);
    }

    @Override
    public void initData(Bundle bundle) {
        // Relies on initViews having already run, because it writes into the label views that
        // initViews looked up.
        sourceLanguages = TranslateSettings.getInstance().getRecentOriginLanguage();
        targetLanguages = TranslateSettings.getInstance().getRecentTargetLanguage();
        originalText.setText(sourceLanguages[0]);
        targetText.setText(targetLanguages[0]);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setupWindow() {
        // Locks the screen to portrait and lets content draw under the hidden navigation bar and
        // the transparent status bar; the light-status-bar flag makes the status icons dark.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void swapLanguages() {
        // Exchanges the pairs through copies, so each field ends up holding a clone; later
        // in-place edits from chooseLanguage then never reach the array the other field used to
        // hold. Example: source {"English","en"} and target {"French","fr"} become source
        // {"French","fr"} and target {"English","en"}.
        String[] temp = sourceLanguages;
        sourceLanguages = targetLanguages.clone();
        targetLanguages = temp.clone();

        // Both labels are removed and replaced by newly inflated views, each 28dp tall with an 8dp
        // gap, placed left and right of the swap button. The fields then point at the new views,
        // so each one needs the click listener set again.
        titleLayout.removeView(originalText);
        titleLayout.removeView(targetText);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28.0F));
        layoutParams1.addRule(RelativeLayout.LEFT_OF, R.id.btn_change);
        layoutParams1.rightMargin = DensityUtils.dpToPx(8.0F);
        originalText = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview, null);
        originalText.setText(sourceLanguages[0]);
        originalText.setLayoutParams(layoutParams1);
        titleLayout.addView(originalText);
        originalText.setOnClickListener(clickListener);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28.0F));
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.btn_change);
        layoutParams2.leftMargin = DensityUtils.dpToPx(8.0F);
        targetText = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview2, null);
        targetText.setText(targetLanguages[0]);
        targetText.setLayoutParams(layoutParams2);
        titleLayout.addView(targetText);
        targetText.setOnClickListener(clickListener);

        // Persists the swapped pair and retranslates; if no photo is held yet, the presenter
        // returns early.
        TranslateSettings.getInstance().setRecentOriginLanguage(sourceLanguages);
        TranslateSettings.getInstance().setRecentTargetLanguage(targetLanguages);
        presenter.translateBitmap(bitmap, sourceLanguages[1], targetLanguages[1]);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showOcrBlocks(List<OCRBlock> ocrBlocks) {
        // The analytics event fires on the calling thread; every view change below is posted to
        // the UI thread.
        AnalysisUtil.photoTranslateEvent();
        runOnUiThread(() -> {
            saveView.setVisibility(View.VISIBLE);
            // Stored for onCompareClick, which passes these blocks to the compare screen.
            this.ocrBlocks = (ArrayList<OCRBlock>) ocrBlocks;
            translateView.setVisibility(View.VISIBLE);
            translateView.showResult(ocrBlocks, bitmap);
            onDismiss();
        });
    }

    /**
     * Calling this again once the field is null does nothing.
     */
    public final void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Opens the language chooser with both current display names and the translation type for the
     * current target abbreviation. On a selection, both arrays are overwritten in place, the
     * labels are updated, the pair is persisted and the held bitmap is retranslated.
     */
    public final void chooseLanguage(String source) {
        LanguageChooseDialog.showDialog(getSupportFragmentManager(), source, sourceLanguages[0], targetLanguages[0],
                        presenter.getTranslationType(targetLanguages[1]))
                .setSelectionListener((sourceLanguage, targetLanguage) -> {
                    sourceLanguages[0] = sourceLanguage.getName();
                    targetLanguages[0] = targetLanguage.getName();
                    sourceLanguages[1] = sourceLanguage.getAbbreviations();
                    targetLanguages[1] = targetLanguage.getAbbreviations();

                    originalText.setText(sourceLanguage.getName());
                    targetText.setText(targetLanguage.getName());

                    TranslateSettings.getInstance().setRecentOriginLanguage(sourceLanguages);
                    TranslateSettings.getInstance().setRecentTargetLanguage(targetLanguages);
                    presenter.translateBitmap(bitmap, sourceLanguages[1], targetLanguages[1]);
                });
    }

    public final void showDialog() {
        // The helper is created once and reused. Each show registers the dismiss listener again;
        // that listener hides the save button, resets the camera preview and drops the photo.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper();
        }
        dialogHelper.show(this);
        dialogHelper.setOnDismissListener(dialog -> {
            saveView.setVisibility(View.GONE);
            cameraView.resetPreview();
            recycleBitmap();
        });
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.app_anim_activity_out);
        // Notifies listeners through EventPoster each time this screen finishes.
        EventPoster.postEvent(153);
    }

    public final void animateTexts() {
        // Each label slides outward by its own width plus DensityUtils.dpToPx(40.0F) over 300 ms:
        // the source label moves right and the target label moves left. For a 100-pixel label and
        // an offset of 120, the label ends 220 pixels from where it started.
        // PhotoTranslateAnimatorListener is attached only to the target label's animator.
        int originalWidth = originalText.getWidth() + DensityUtils.dpToPx(40.0F);
        int targetWidth = targetText.getWidth() + DensityUtils.dpToPx(40.0F);
        final long animatorTime = 300;

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(originalText, "translationX", 0.0f, originalWidth);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(targetText, "translationX", 0.0f, -targetWidth);

        oa1.setDuration(animatorTime);
        oa1.start();
        oa2.setDuration(animatorTime);
        oa2.start();

        oa2.addListener(new PhotoTranslateAnimatorListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the camera view first, whatever its request code. After that,
        // request 154 with RESULT_OK and a non-null URI sends the picked image to translateUri,
        // and every other result is ignored.
        if (cameraView != null) {
            cameraView.onPermissionGranted(requestCode);
        }
        SafeIntent safeData = new SafeIntent(data);
        switch (requestCode) {
            case 154:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = safeData.getData();
                    if (uri == null) {
                        return;
                    }
                    presenter.translateUri(uri);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraView != null) {
            cameraView.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        // Both cases scan the parallel permissions and grantResults arrays for one permission.
        // Request 154 comes from onAlbumClick and opens the picker when read access is granted.
        // Request 167 saves the composed result to the gallery when write access is granted. A
        // denial goes to PermissionRationaleHelper.
        switch (requestCode) {
            case 154:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            ImageUtils.pickImage(this);
                        } else {
                            PermissionRationaleHelper.handleDeniedPermission(this, permissions[i], false);
                        }
                    }
                }
                break;
            case 167:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            presenter.saveShareImage(bitmap, translateView);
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

    @Override
    public void showProgress() {
        AnalysisUtil.photoTranslateEvent();
        runOnUiThread(() -> {
            onDismiss();
            showDialog();
        });
    }

    @Override
    public void hideProgress() {
        recycleBitmap();
        saveView.setVisibility(View.GONE);
        cameraView.resetPreview();
    }

    /**
     * Receives the camera view's events; each one acts on the activity's shared bitmap and
     * presenter.
     */
    private class CameraCallback implements CameraView.CameraListener {
        @Override
        public void onShareClick() {
            // Saving for sharing only starts while a result is shown; getCanonicalPath inside
            // saveImages can throw, and that failure is reported as a toast.
            if (translateView.isShown()) {
                try {
                    presenter.saveImages(PhotoTranslateActivity.this, bitmap, translateView);
                } catch (IOException exception) {
                    onMessage("get path fail");
                }
            }
        }

        @Override
        public void onBitmapCaptured(Bitmap bitmap) {
            // Stores the capture before translating, so later language changes retranslate the
            // same photo.
            PhotoTranslateActivity.this.bitmap = bitmap;
            presenter.translateBitmap(bitmap, sourceLanguages[1], targetLanguages[1]);
        }

        @Override
        public void onCompareClick() {
            TextCompareActivity.launch(PhotoTranslateActivity.this, ocrBlocks, targetLanguages[1]);
        }

        @Override
        public void onCloseResult() {
            // Closing a result and retaking both hide the save button and drop the photo; the next
            // capture sets a new one.
            saveView.setVisibility(View.GONE);
            recycleBitmap();
        }

        @Override
        public void onRetake() {
            saveView.setVisibility(View.GONE);
            recycleBitmap();
        }

        @Override
        public void onAlbumClick() {
            // Request code 154 ties this request to the album branch of
            // onRequestPermissionsResult.
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 154);
        }
    }
}
