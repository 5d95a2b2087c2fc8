/*
 * Adds vertical spacing to conversation list items: 13dp above the item at adapter position 0 and
 * 1dp below every item, with dp converted to pixels through DensityUtils.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class ConversationSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ConversationActivity activity;

    public ConversationSpacingDecoration(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPos = parent.getChildAdapterPosition(view);

        // A child not yet bound to the adapter reports NO_POSITION (-1), so it gets no top offset.
        if (itemPos == 0) {
            outRect.top = DensityUtils.dpToPx(13.0F);
        }

        // 1dp gap below every item
        outRect.bottom = DensityUtils.dpToPx(1.0F);
    }

}
