package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the QR code on the daily card, then has the daily image loaded; the card is made only
 * once both are in.
 */
public class QrCodeTarget extends CustomTarget<Bitmap> {
    public final ShareDialogFragment fragment;
    public final ImageView qrCodeImageView;
    public final ImageView dailyImageView;
    public final View content;

    public QrCodeTarget(ShareDialogFragment fragment, ImageView qrCodeImageView, ImageView dailyImageView, View content) {
        this.fragment = fragment;
        this.qrCodeImageView = qrCodeImageView;
        this.dailyImageView = dailyImageView;
        this.content = content;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        qrCodeImageView.setImageBitmap(resource);
        ShareDialogFragment.requestDailyImage(fragment, dailyImageView, content);
    }

    /**
     * Without the QR code the card still gets made, with the placeholder in its place.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        qrCodeImageView.setImageDrawable(errorDrawable);
        ShareDialogFragment.requestDailyImage(fragment, dailyImageView, content);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        qrCodeImageView.setImageDrawable(placeholder);
    }
}
