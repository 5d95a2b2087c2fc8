package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A tap on a row's play icon asks the adapter's play listener, if any, to read that record.
 */
public class PlayIconClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;
    public final ConversationHistory record;
    public final ImageView imageView;
    public final AnimationDrawable animationDrawable;

    public PlayIconClickListener(ConversationAdapter adapter, ConversationHistory record, ImageView imageView,
            AnimationDrawable animationDrawable) {
        this.adapter = adapter;
        this.record = record;
        this.imageView = imageView;
        this.animationDrawable = animationDrawable;
    }

    @Override
    public void onClick(View view) {
        if (adapter.playListener != null) {
            adapter.playListener.onPlayClick(record, imageView, animationDrawable);
        }
    }
}
