/*
 * Draws its letters in equal cells and turns each touch into a letter index, which it hands to its
 * own IndexBarListener built with this bar. The hint view, layout manager and entry list come in
 * through the setters. The static getters read them back, and getPositionForTag finds the first
 * entry that carries a given tag.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.citylist.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.List;

import unnamed.IndexBarListener;
import unnamed.SuspensionEntity;

/**
 * An A–Z bar over a list of tagged entries: touching a letter shows it in the hint view and
 * scrolls the list to the first entry with that tag (IndexBarListener).
 */
public class IndexBar extends View {
    public static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");
    /**
     * Created along with the bar, so touches are routed even before any setter has been called.
     */
    public final OnLetterTouchListener letterListener = new IndexBarListener(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextView hintTextView;
    public LinearLayoutManager layoutManager;
    /**
     * The entries getPositionForTag scans; while this is null, every lookup gives -1.
     */
    public List<? extends SuspensionEntity> sourceData;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(context.getColor(R.color.app_color_black));
    }

    public interface OnLetterTouchListener {
        void onLetterTouched(int index, String letter);

        void onTouchReleased();
    }

    public void setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setSourceData(List<? extends SuspensionEntity> sourceData) {
        this.sourceData = sourceData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing and touch mapping both divide the height by the array length, so cells line up
        // with touch positions.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped, so a finger dragged past either end keeps reporting the first or last
            // letter; for example y = -30 gives index 0.
            int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
            letterListener.onLetterTouched(index, LETTERS[index]);
        } else {
            // Any other action, such as up or cancel, counts as a release.
            letterListener.onTouchReleased();
        }
        return true;
    }

    public static TextView getHintTextView(IndexBar bar) {
        return bar.hintTextView;
    }

    public static LinearLayoutManager getLayoutManager(IndexBar bar) {
        return bar.layoutManager;
    }

    /** The first entry with this tag, or -1. */
    public static int getPositionForTag(IndexBar bar, String tag) {
        // A linear scan that returns on the first match, so duplicate tags resolve to the earliest
        // position.
        if (bar.sourceData != null) {
            for (int i = 0; i < bar.sourceData.size(); i++) {
                if (tag.equals(bar.sourceData.get(i).getSuspensionTag())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
