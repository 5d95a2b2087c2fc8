package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Customize the progressBar. Display percent based on progress value
 *
 */
public class OfflineProgressBar extends ProgressBar {
    private String text;

    private Paint paint;

    /**
     * Constructor
     *
     * @param context Context
     */
    public OfflineProgressBar(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attribute set
     */
    public OfflineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Constructor with style
     *
     * @param context Context
     * @param attrs Attribute set
     * @param style Style
     */
    public OfflineProgressBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initPaint();
    }

    /**
     * Sets the value of text
     *
     * @param now Progress value
     */
    private void setText(int now) {
        // Uses the raw progress: 42 gives "42%" whatever getMax() is.
        this.text = now + "%";
    }

    /**
     * Initialize the pen
     */
    private void initPaint() {
        paint = new Paint();
        // Paint text size is in pixels, so 35 is not scaled for screen density.
        paint.setTextSize(35);
        paint.setColor(Color.BLACK);
    }

    /**
     * Set text display values
     */
    private void updateText() {
        setText(getProgress());
    }

    /**
     * Draw and set data
     *
     * @param canvas Canvas
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateText();
        // The paint is rebuilt on each draw, which discards any change made to it since the last
        // one.
        initPaint();

        Rect rect = new Rect();
        // text is never null here, as updateText has just set it.
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Text bounds are relative to the baseline, so subtracting their center centers the text.
        // A height of 60 with bounds top -26 and bottom 0 gives y = 30 + 13 = 43.
        int x = getWidth() / 2 - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, paint);
    }

    /**
     * Sets the progress value
     *
     * @param progress Progress value
     */
    @Override
    synchronized public void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }
}
