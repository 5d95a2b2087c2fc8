/*
 * Stand-in for the vendor speech capture screen's wave view: a line across the view whose
 * height follows the voice energy, drawn while the animation runs.
 */
package com.huawei.hms.mlplugin.asr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private double energy;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void pauseAnim() {
        running = false;
    }

    public void resumeAnim() {
        startAnim();
    }

    public void release() {
        running = false;
        energy = 0;
    }

    /** Energy from 0 to 100. */
    public void setEnergy(double energy) {
        this.energy = Math.max(0, Math.min(100, energy));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            float middle = getHeight() / 2f;
            float half = (float) (middle * energy / 100);
            canvas.drawRect(0, middle - half, getWidth(), middle + half + 1, paint);
        }
    }
}
