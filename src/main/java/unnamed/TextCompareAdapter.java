/*
 * Lists OCR text blocks, showing each block's text beside its label. Each row shows a speaker icon
 * only when the constructor's language is one of the LanguageRegistry.LANGUAGES keys. The check
 * runs once, so all rows share the same icon visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.translationlib.translate.ocr.OCRBlock;

public class TextCompareAdapter extends BaseQuickAdapter<OCRBlock, BaseViewHolder> {
    public final boolean speakable;

    public TextCompareAdapter(String language) {
        super(R.layout.app_layout_item_text_compare);
        speakable = isSpeakable(language);

    }

    @Override
    public void convert(BaseViewHolder helper, OCRBlock item) {
        helper.setText(R.id.tv_original_language, item.getText())
                .setText(R.id.tv_target_language, item.getLabel());
        ((ImageView) helper.getView(R.id.iv_horn))
                .setVisibility(speakable ? View.VISIBLE : View.INVISIBLE);
    }

    public final boolean isSpeakable(String language) {
        for (String key : LanguageRegistry.LANGUAGES.keySet()) {
            if (key.equals(language)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Clicks on the icon are registered only when the icon is shown, and this step runs again
        // for each new holder.
        if (speakable) {
            addChildClickViewIds(new int[]{R.id.iv_horn});
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
