/*
 * A plain holder: each setter stores a view or the problem id and each getter returns it, so a
 * getter returns null until its setter has run. The setter names differ from the fields:
 * setResolvedImage fills usefulView, setNoResolvedImage uselessView, setFromContent resultTextView
 * and setEvaluateLayout resultLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rating row of one answer: its useful and useless buttons, the result line and the problem
 * it rates.
 */
public class EvaluateViewHolder {
    public ImageView usefulView;
    public ImageView uselessView;
    public TextView resultTextView;
    public View resultLayout;
    public String problemId;

    public void setResolvedImage(ImageView view) {
        usefulView = view;
    }

    public void setNoResolvedImage(ImageView view) {
        uselessView = view;
    }

    public void setFromContent(TextView view) {
        resultTextView = view;
    }

    public void setEvaluateLayout(View view) {
        resultLayout = view;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public ImageView getUsefulView() {
        return usefulView;
    }

    public ImageView getUselessView() {
        return uselessView;
    }

    public TextView getResultTextView() {
        return resultTextView;
    }

    public View getResultLayout() {
        return resultLayout;
    }

    public String getProblemId() {
        return problemId;
    }
}
