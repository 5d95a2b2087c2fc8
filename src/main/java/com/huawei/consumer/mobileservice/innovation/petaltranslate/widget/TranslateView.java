/*
 * Keeps the OCR blocks and their source bitmap from showResult. On each draw it scales every
 * block's bounds from bitmap pixels to view pixels and paints a white box with the black label
 * inside it. Nothing is drawn until both values are set, or once the bitmap has been recycled.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.List;

/**
 * Draws each block's translation over the place of its text in the picture, which is shown at the
 * width of this view.
 */
public class TranslateView extends View {
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OCRBlock> blocks;
    private Bitmap bitmap;

    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
    }

    public void showResult(List<OCRBlock> blocks, Bitmap bitmap) {
        this.blocks = blocks;
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blocks == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // A single scale taken from the width is used for both axes, e.g. a 2000 px bitmap in a
        // 1000 px view gives 0.5.
        float scale = getWidth() / (float) bitmap.getWidth();
        for (OCRBlock block : blocks) {
            if (block.getBounds() == null || block.getLabel() == null) {
                continue;
            }
            RectF rect = new RectF(block.getBounds());
            rect.set(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
            // save and restore keep one block's rotation from carrying over to the next block.
            canvas.save();
            // The block turns by its angle about its origin.
            if (block.getOrigin() != null) {
                canvas.rotate(block.getAngle(), block.getOrigin().x * scale, block.getOrigin().y * scale);
            }
            canvas.drawRect(rect, backgroundPaint);
            // The text is 80% of the box height, and lifting the baseline by the descent keeps
            // descenders inside the box.
            textPaint.setTextSize(rect.height() * 0.8f);
            canvas.drawText(block.getLabel(), rect.left, rect.bottom - textPaint.descent(), textPaint);
            canvas.restore();
        }
    }
}
