/*
 * Handles the clear-form click on the problem suggestion screen. It removes the feedBackCache
 * entry and resets the parent id, child id, description, media and contact on the object from h.
 * It then copies those reset values back into the activity's views and dismisses the dialog held
 * in u.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.List;

public class ClearFormClickListener implements View.OnClickListener
{
	public final ProblemSuggestActivity activity;

	public ClearFormClickListener( ProblemSuggestActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Ignores rapid repeat taps, so the reset runs once per deliberate click.
		if (NoDoubleClickUtil.isDoubleClick(view)) {
			return;
		}
		// Without the object from h there is nothing to reset, so the click does nothing.
		if (ProblemSuggestActivity.h(activity) == null) {
			return;
		}
		if (ProblemSuggestActivity.r(activity) != null) {
			ProblemSuggestActivity.r(activity).remove("feedBackCache");
		}
		ProblemSuggestActivity.h(activity).setParentId("");
		ProblemSuggestActivity.h(activity).setChildId("");
		ProblemSuggestActivity.h(activity).setProblemDesc("");
		List<MediaItem> medias = ProblemSuggestActivity.h(activity).getMedias();
		if (medias != null) {
			medias.clear();
		}
		ProblemSuggestActivity.l(activity).resetQueues();
		ProblemSuggestActivity.h(activity).setContact("");
		// Show-log returns to the activity's value from f, not to a fixed false.
		ProblemSuggestActivity.h(activity).setShowLog(ProblemSuggestActivity.f(activity));
		if (ProblemSuggestActivity.t(activity) != null) {
			// Passing -1 clears any current selection.
			ProblemSuggestActivity.t(activity).select(-1);
		}
		ProblemSuggestActivity.n(activity).setText("");
		// The views are refilled from the fields just cleared, so they show empty text, no media
		// and the default log choice.
		ProblemSuggestActivity.j(activity).setText(ProblemSuggestActivity.h(activity).getProblemDesc());
		ProblemSuggestActivity.z(activity).a(ProblemSuggestActivity.h(activity).getMedias());
		ProblemSuggestActivity.k(activity).setText(ProblemSuggestActivity.h(activity).getContact());
		ProblemSuggestActivity.i(activity).setChecked(ProblemSuggestActivity.h(activity).getShowLog());
		AlertDialog alertDialog = activity.u;
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
}
