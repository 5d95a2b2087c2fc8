/*
 * Glide target for the daily image. Once the bitmap loads, it is set on the image view. The card
 * view is then measured, laid out and drawn into a new bitmap of the dialog's card size, which
 * goes to the dialog's callback for sharing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the daily image, then draws the whole daily card into the bitmap that the dialog shares.
 */
public class DailyImageTarget extends CustomTarget<Bitmap> {
    public final ShareDialogFragment fragment;
    public final ImageView targetImageView;
    public final View generateView;

    public DailyImageTarget(ShareDialogFragment fragment, ImageView targetImageView, View generateView) {
        this.fragment = fragment;
        this.targetImageView = targetImageView;
        this.generateView = generateView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        targetImageView.setImageBitmap(resource);
        // The card is laid out at the dialog's card size where it stands, then drawn.
        int width = ShareDialogFragment.getDialogWidth();
        int height = ShareDialogFragment.getDialogHeight();
        // EXACTLY specs force the card to that size, whatever its own layout params ask for.
        generateView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        generateView.layout(generateView.getLeft(), generateView.getTop(), generateView.getLeft() + width,
                generateView.getTop() + height);
        // ARGB_8888 takes 4 bytes a pixel, so a 1000 by 1500 card needs about 6 MB.
        Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        generateView.draw(new Canvas(card));
        ShareDialogFragment.getCallback().setBitmap(card);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // When Glide clears the load, the view shows the placeholder and no longer holds the
        // released bitmap.
        targetImageView.setImageDrawable(placeholder);
    }
}
