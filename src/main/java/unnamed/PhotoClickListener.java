/*
 * Routes clicks on the photo-translate screen: the change button animates the texts, the original
 * and target labels open language choice for source or target, and the save view requests storage
 * write permission.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslateActivity;

public class PhotoClickListener extends BaseClickListener {
    public final PhotoTranslateActivity activity;

    public PhotoClickListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_change) {
            activity.animateTexts();
        } else if (id == R.id.tv_original) {
            activity.chooseLanguage("pre_translate");
        } else if (id == R.id.tv_target) {
            activity.chooseLanguage("target_translate");
        } else if (id == R.id.save_view) {
            // The permission result returns to the activity with request code 0xa7, 167.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0xa7);
        }

    }
}
