/*
 * Works on the data list of languages while the RecyclerView reports adapter positions, so each
 * position is shifted by headerCount before the list is read. getItemOffsets makes room above each
 * row that starts a letter, and onDraw writes the letter into that room for every visible child.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.List;

/**
 * Draws the letter title above the first language of each letter in the A–Z list. The first
 * headerCount rows of the list are not languages.
 */
public class LanguageDividerDecoration extends RecyclerView.ItemDecoration {
    public final List<LanguageBean> languages;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int titleHeight;
    public int headerCount;

    public LanguageDividerDecoration(Context context, List<LanguageBean> languages) {
        this.languages = languages;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled to pixels: at density 3 the title band is 84 px and the text 42
        // px.
        titleHeight = (int) (28 * density);
        paint.setTextSize(14 * density);
        paint.setColor(context.getColor(R.color.app_letter_choose_bg));
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** Whether the row at this adapter position starts a letter. */
    public boolean hasTitle(int adapterPosition) {
        int i = adapterPosition - headerCount;
        // Header rows, positions past the list, NO_POSITION and languages that hide their tag get
        // no title.
        if (i < 0 || i >= languages.size() || !languages.get(i).isShowSuspension()) {
            return false;
        }
        // Relies on the list being sorted by tag; e.g. tags A, A, B give titles at indices 0 and
        // 2.
        return i == 0 || !languages.get(i).getSuspensionTag().equals(languages.get(i - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, hasTitle(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int j = 0; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(child);
            if (hasTitle(position)) {
                String tag = languages.get(position - headerCount).getSuspensionTag();
                // The baseline sits a third of the band above the row's top, e.g. 28 px when the
                // band is 84 px; x follows the row's left padding.
                c.drawText(tag, child.getLeft() + child.getPaddingLeft(), child.getTop() - titleHeight / 3f, paint);
            }
        }
    }
}
