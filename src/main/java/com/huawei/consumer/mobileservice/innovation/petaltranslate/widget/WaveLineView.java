package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving wave line shown while the user speaks. The wave's height follows the volume (0 flat,
 * 100 the full height); it moves between startAnim and stopAnim, and a paused render stops
 * drawing frames until it is resumed.
 */
public class WaveLineView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public boolean running;
    public boolean paused;
    public int volume;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(Color.parseColor("#536CE3"));
    }

    public boolean isRunning() {
        return running;
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void pauseRender() {
        paused = true;
    }

    public void resumeRender() {
        paused = false;
        invalidate();
    }

    public void releaseRender() {
        running = false;
        paused = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // A small swing even in silence, so a running line is seen to move.
        float amplitude = middle * Math.max(0.1f, volume / 100f);
        double phase = running ? SystemClock.uptimeMillis() / 150.0 : 0;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            // The wave fades out towards both ends.
            double envelope = Math.sin(Math.PI * x / width);
            path.lineTo(x, (float) (middle + amplitude * envelope * Math.sin(x * 4 * Math.PI / width + phase)));
        }
        canvas.drawPath(path, paint);
        if (running && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
