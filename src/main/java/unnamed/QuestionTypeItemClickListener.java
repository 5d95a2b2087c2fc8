/*
 * Click handler bound to one list position. It records that position as selected in the adapter,
 * notifies the adapter's listener and redraws the list.
 */
package unnamed;

import android.view.View;

public class QuestionTypeItemClickListener implements View.OnClickListener {
    public final int position;
    public final QuestionTypeAdapter adapter;

    public QuestionTypeItemClickListener(QuestionTypeAdapter questionTypeAdapter, int position) {
        this.adapter = questionTypeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        QuestionTypeAdapter.setSelectedPosition(this.adapter, this.position);
        QuestionTypeAdapter.getListener(this.adapter).onSelected(this.position);
        // The refresh comes last so rows rebind with the new selection already stored.
        this.adapter.notifyDataSetChanged();
    }
}
