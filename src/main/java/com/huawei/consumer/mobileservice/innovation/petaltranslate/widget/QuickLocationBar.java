/*
 * Draws the head entry and the letters A to Z in equal-height cells and maps a touch to the cell
 * under the finger. The owner passes in which letters exist and which letter is current. A touch
 * on a new, enabled letter goes through setTouchLetter, the same path the owner uses, and then
 * tells the listener. Both routes share touchLetter and trigger a redraw.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside the language list: the first-letter entry (the list head) and A to Z,
 * top to bottom. Letters no language starts with are greyed and cannot be touched; the letter of
 * the list's top row is highlighted.
 */
public class QuickLocationBar extends View {
    /**
     * Index 0 is the head entry and indices 1 to 26 are A to Z; drawing and touch mapping both
     * rely on this order.
     */
    public final List<String> letters = new ArrayList<>();
    /**
     * Letters that have entries. Index 0 stays enabled whatever this holds, so until a list is set
     * only the head entry can be touched.
     */
    public List<String> existCharacters = new ArrayList<>();
    /**
     * The highlighted letter; null highlights none.
     */
    public String touchLetter;
    public OnTouchLetterChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters.add(context.getString(R.string.app_first_letter));
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnTouchLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setExistCharactersList(List<String> existCharacters) {
        this.existCharacters = existCharacters;
        invalidate();
    }

    public void setTouchLetter(String letter) {
        touchLetter = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Equal slices of the height, e.g. 540 px over 27 letters gives 20 px cells.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            // The highlight takes priority over enabled or greyed, and the head entry is never
            // greyed.
            int color = letter.equals(touchLetter) ? R.color.app_letter_choose_bg
                    : i == 0 || existCharacters.contains(letter) ? R.color.app_color_black : R.color.app_color_transparent5;
            paint.setColor(getContext().getColor(color));
            // The baseline sits half of (cell + text size) below the cell top, e.g. 40 px cells
            // and 30 px text put letter i at 40i + 35.
            canvas.drawText(letter, getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up and cancel are consumed with no change, so the highlight stays on the last letter
        // touched.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Uses the same cell mapping as drawing, e.g. y = 250 in a 540 px bar gives 12.5, then 12,
        // which is "L".
        int index = (int) (event.getY() / getHeight() * letters.size());
        // A finger dragged well past either end yields an index outside the list and is ignored
        // rather than clamped.
        if (index < 0 || index >= letters.size()) {
            return true;
        }
        String letter = letters.get(index);
        // Fires only on a change to an enabled letter, so the listener is not called again and
        // again while the finger stays in one cell.
        if (!letter.equals(touchLetter) && (index == 0 || existCharacters.contains(letter))) {
            setTouchLetter(letter);
            if (listener != null) {
                listener.onLetterChanged(letter);
            }
        }
        return true;
    }
}
