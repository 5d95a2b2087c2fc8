/*
 * Binds conversation history records to chat rows: an item type of 0 uses the left layout and 1
 * the right. Each row shows origin and target text, a timestamp that is hidden when missing or
 * zero, and a play icon. The icon's click handler captures this adapter, the record, the icon and
 * its frame animation, so the play listener can drive them.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.List;

public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationHistory, BaseViewHolder> {
    /**
     * Stays null until setPlayListener is called; the click handler is given this adapter and can
     * read it from there.
     */
    public OnPlayClickListener playListener;

    public interface OnPlayClickListener {
        void onPlayClick(ConversationHistory record, ImageView imageView, AnimationDrawable animationDrawable);
    }

    public ConversationAdapter(List<ConversationHistory> list) {
        super(list);
        addItemType(0, R.layout.app_item_conversation_left);
        addItemType(1, R.layout.app_item_conversation_right);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ConversationHistory record) {
        TextView originTextView = (TextView) baseViewHolder.getView(R.id.origin_text);
        TextView targetTextView = (TextView) baseViewHolder.getView(R.id.target_text);
        TextView timeTextView = (TextView) baseViewHolder.getView(R.id.tv_time);
        originTextView.setText(record.getOriginText());
        targetTextView.setText(record.getTargetText());
        // GONE (8) takes the time out of layout; the other branch sets VISIBLE (0) again, which a
        // recycled row that was hidden needs.
        if (record.getTime() == null || record.getTime().longValue() == 0) {
            timeTextView.setText("");
            timeTextView.setVisibility(8);
        } else {
            // Records from other days show only the date; today's show date and time.
            if (!DeviceInfo.isToday(record.getTime().longValue())) {
                timeTextView.setText(DeviceInfo.formatTime(record.getTime().longValue(), "yyyy/MM/dd"));
            } else {
                timeTextView.setText(DeviceInfo.formatTime(record.getTime().longValue(), "yyyy/MM/dd HH:mm:ss"));
            }
            timeTextView.setVisibility(0);
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.play_icon);
        // Throws ClassCastException if the icon's drawable is not an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setOnClickListener(new PlayIconClickListener(this, record, imageView, animationDrawable));
    }

    public void setPlayListener(OnPlayClickListener onPlayClickListener) {
        this.playListener = onPlayClickListener;
    }
}
