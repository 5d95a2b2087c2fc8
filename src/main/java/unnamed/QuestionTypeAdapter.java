/*
 * RecyclerView adapter that shows one text row per question title and marks at most one row as
 * selected. selectedPosition holds the chosen index, with -1 meaning none. Each bind sets the
 * row's selected state from it and attaches a QuestionTypeItemClickListener carrying that row's
 * position. select changes the index and rebinds every row, and the static helpers give the click
 * listener access to the index and the listener field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.QuestionViewHolder> {
    public OnQuestionSelectedListener listener;
    public LayoutInflater inflater;
    public List<QuestionBean> questions;
    public int selectedPosition = -1;

    public QuestionTypeAdapter(List<QuestionBean> questions2, Context context) {
        this.questions = questions2;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Assigns the index without notifying, so rows keep their old highlight until the next rebind;
     * returns the position it was given.
     */
    public static int setSelectedPosition(QuestionTypeAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    /**
     * Returns null if setListener was never called.
     */
    public static OnQuestionSelectedListener getListener(QuestionTypeAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnQuestionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // Only the row whose position equals selectedPosition is selected; with -1, no row is.
        QuestionViewHolder.getTextView(holder).setSelected(position == this.selectedPosition);
        QuestionViewHolder.getTextView(holder).setText(this.questions.get(position).title);
        // A new listener is made on each bind and captures the position as it was at that bind.
        QuestionViewHolder.getTextView(holder).setOnClickListener(new QuestionTypeItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent's layout params
        // still apply.
        return new QuestionViewHolder(this.inflater.inflate(R.layout.feedback_sdk_question_item_type, parent, false));
    }

    /**
     * notifyDataSetChanged rebinds all rows, so both the previously selected row and the new one
     * are redrawn.
     */
    public void select(int index) {
        this.selectedPosition = index;
        notifyDataSetChanged();
    }

    public interface OnQuestionSelectedListener {
        void onSelected(int i);
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain txt_question_type_item; otherwise textView is null and
            // binding throws.
            this.textView = itemView.findViewById(R.id.txt_question_type_item);
        }

        public static TextView getTextView(QuestionViewHolder holder) {
            return holder.textView;
        }
    }
}
