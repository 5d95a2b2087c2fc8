/*
 * Picks and runs the OCR translator for a bitmap, loads picked images off the main thread, and
 * combines the translation overlay with the photo for saving and sharing. The translator field is
 * the only state: each translation releases the previous translator, and onDestroy releases the
 * last one. Each job first calls onVisibilityChanged(false) on the view, then hands its results to
 * a callback object that receives this presenter.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.base.mvp.BasePresenter;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;

import unnamed.ComputeScheduler;
import unnamed.ImageFileWriter;
import unnamed.ImageUtils;
import unnamed.LocalOcrTranslator;
import unnamed.LocalOcrTranslator2;
import unnamed.NetworkChecker;
import unnamed.OcrResultCallback;
import unnamed.OcrTranslator;
import unnamed.OcrView;
import unnamed.OfflineModelManager;
import unnamed.PhotoTranslateCallback;
import unnamed.PhotoTranslateContract;
import unnamed.SaveImagesCallback;
import unnamed.SaveShareImageCallback;
import unnamed.SubscribeScheduler;

public class PhotoTranslatePresenter extends BasePresenter<OcrView> implements PhotoTranslateContract {
    public OcrTranslator translator;

    /**
     * Offline is chosen when there is no network. With a network, offline is chosen only when
     * online use is not forced, offline models exist and the target language's model is
     * downloaded; every other networked case is online. Example: network up, online not forced,
     * but no model for the target gives "type_pic_online".
     */
    public String getTranslationType(String toLanguage) {
        if (NetworkChecker.isNetworkAvailable(false)) {
            if (!NetworkChecker.isOnlineForced() && OfflineModelManager.getInstance().hasOfflineModels()
                    && OfflineModelManager.getInstance().isModelDownloaded(toLanguage, "tranlate")) {
                return "type_pic_offline";
            }
            return "type_pic_online";
        }
        return "type_pic_offline";
    }

    public void translateBitmap(Bitmap bitmap, String sourceLanguage, String targetLanguage) {
        // Returns without work for a missing or recycled photo, such as a language swap before any
        // capture, and also when the view is detached.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().onVisibilityChanged(false);
        // Each call releases the previous translator and creates a new one; onDestroy releases the
        // one held in this field.
        if (translator != null) {
            translator.release();
        }
        // The offline type gets LocalOcrTranslator and the online type gets LocalOcrTranslator2;
        // results go to OcrResultCallback.
        translator =
                getTranslationType(targetLanguage).equals("type_pic_offline") ? new LocalOcrTranslator()
                        : new LocalOcrTranslator2();
        translator.translateImage(sourceLanguage, targetLanguage, bitmap, new OcrResultCallback(this));
    }

    public void translateUri(Uri uri) {
        getView().onVisibilityChanged(false);
        // The bitmap is decoded on the subscribe scheduler and delivered on the compute scheduler.
        // A failed decode completes without emitting, so the callback never receives a bitmap.
        Observable.<Bitmap>create(emitter -> {
            Bitmap bmp = ImageUtils.loadBitmap(uri);
            if (bmp != null) {
                emitter.onNext(bmp);
            } else {
                emitter.onComplete();
            }
        }).subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get()).subscribe(new PhotoTranslateCallback(this, this, false));
    }

    /**
     * Scales each axis separately to the view size, so the aspect ratio is not kept. A 1000x2000
     * photo in a 500x800 view uses factors 0.5 and 0.4 and comes out 500x800.
     */
    public final Bitmap scaleBitmapToView(Bitmap bitmap, View view) {
        Matrix matrix = new Matrix();
        matrix.postScale(view.getWidth() / (float) bitmap.getWidth(), view.getHeight() / (float) bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public final Observable<Bitmap> buildResultStream(Bitmap bitmap, View view) {
        // Draws the view into an overlay, then paints the stretched photo and the overlay on top
        // of it onto a mutable copy. Because the scaled height matches the view height, the
        // vertical offset is zero apart from rounding. A null photo or a hidden view emits an
        // error instead.
        return Observable.create(emitter -> {
            if (bitmap != null && view.isShown()) {
                Bitmap overlay = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(overlay));
                Bitmap scaled = scaleBitmapToView(bitmap, view);
                Bitmap bmp = overlay.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(scaled, 0, (view.getHeight() - scaled.getHeight()) / 2.0f, null);
                canvas.drawBitmap(overlay, 0, 0, null);
                emitter.onNext(bmp);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("data error"));
            }
        });
    }

    public void saveImages(Activity activity, Bitmap bitmap, View view) throws IOException {
        getView().onVisibilityChanged(false);
        // Both files use fixed names in the cache directory, so each save overwrites the last one;
        // getCanonicalPath is why this method throws IOException.
        final String savePath1 = activity.getCacheDir().getCanonicalPath() + File.separator
                + "original.jpeg";
        final String savePath2 = activity.getCacheDir().getCanonicalPath() + File.separator
                + "translation.jpeg";
        buildResultStream(bitmap, view).map(bmp -> {
                    Bitmap oriBmp = scaleBitmapToView(bitmap, view);
                    boolean ret1 = ImageFileWriter.saveBitmap(oriBmp, savePath1);
                    boolean ret2 = ImageFileWriter.saveBitmap(bmp, savePath2);
                    // Reports success only if both writes succeed; the callback receives both
                    // paths.
                    return ret1 && ret2;
                }).subscribeOn(SubscribeScheduler.get()).observeOn(ComputeScheduler.get())
                .subscribe(new SaveImagesCallback(this, this, false, activity, savePath1, savePath2));
    }

    public void saveShareImage(Bitmap bitmap, View view) {
        getView().onVisibilityChanged(false);
        buildResultStream(bitmap, view).map(bmp ->
                        ImageUtils.saveBitmapToGallery(bmp, System.currentTimeMillis() + ".jpeg"))
                .subscribeOn(SubscribeScheduler.get()).observeOn(ComputeScheduler.get())
                .subscribe(new SaveShareImageCallback(this, this, false));
    }

    @Override
    public void onDestroy(LifecycleOwner event) {
        super.onDestroy(event);
        if (translator != null) {
            translator.release();
        }
    }
}
