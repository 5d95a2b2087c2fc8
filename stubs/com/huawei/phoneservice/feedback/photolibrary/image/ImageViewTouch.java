/*
 * Stand-in for the vendor feedback SDK's photo library ImageViewTouch: a tap goes to the single
 * tap listener; a double tap zooms in to 3x at the tapped point, or back out.
 */
package com.huawei.phoneservice.feedback.photolibrary.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Hears single taps.
     */
    public interface c {
        void a();
    }

    private static final float MAX_ZOOM = 3f;

    private final GestureDetector detector;
    private c singleTapListener;

    public ImageViewTouch(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (singleTapListener != null) {
                    singleTapListener.a();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                zoomTo(getScale() < MAX_ZOOM ? MAX_ZOOM : 1f, event.getX(), event.getY(), 200f);
                return true;
            }
        });
    }

    public void setSingleTapListener(c listener) {
        singleTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
