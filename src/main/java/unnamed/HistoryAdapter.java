/*
 * Binds translation history entries into swipeable card rows, showing each entry's input and
 * output text. Touching a card raises it: compat padding, 5 dp elevation, and narrower 14 dp side
 * and 6 dp bottom spacers. When its swipe menu closes, the card drops flat and the spacers return
 * to 24 dp and 16 dp. The delete view and the item view are registered for child clicks.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

/**
 * History Adapter
 *
 */
public class HistoryAdapter extends BaseQuickAdapter<TranslateHistory, BaseViewHolder> implements LoadMoreModule {

    public HistoryAdapter() {
        super(R.layout.app_layout_item_translate_history);
    }

    @Override
    public void convert(BaseViewHolder helper, TranslateHistory history) {
        helper.setText(R.id.tv_original_language, history.getInput())
                .setText(R.id.tv_target_language, history.getOutput());

        final ViewGroup.LayoutParams leftParams = helper.getView(R.id.space_view_left).getLayoutParams();
        final ViewGroup.LayoutParams rightParams = helper.getView(R.id.space_view_right).getLayoutParams();
        final ViewGroup.LayoutParams bottomParams = helper.getView(R.id.space_view_bottom).getLayoutParams();
        final CardView layout = (CardView) helper.getView(R.id.layout_item);
        // Returning false leaves the touch unconsumed, so the card's normal touch handling still
        // runs after this styling.
        layout.setOnTouchListener((v1, event) -> {
            layout.setUseCompatPadding(true);
            layout.setCardElevation(DensityUtils.dpToPx(5.0F));
            layout.setMaxCardElevation(DensityUtils.dpToPx(5.0F));

            leftParams.width = DensityUtils.dpToPx(14.0F);
            rightParams.width = DensityUtils.dpToPx(14.0F);
            bottomParams.height = DensityUtils.dpToPx(6.0F);

            return false;
        });

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        swipeMenuLayout.setExpandListener(isExpand -> {
            // Only a collapse resets the look; an expand keeps the raised style applied on touch.
            if (!isExpand) {
                layout.setUseCompatPadding(false);
                layout.setCardElevation(DensityUtils.dpToPx(0.0F));
                leftParams.width = DensityUtils.dpToPx(24.0F);
                rightParams.width = DensityUtils.dpToPx(24.0F);
                bottomParams.height = DensityUtils.dpToPx(16.0F);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child-click ids are added each time a holder is created, before the base class builds
        // it.
        addChildClickViewIds(R.id.delete_view);
        addChildClickViewIds(R.id.layout_item);
        return super.onCreateViewHolder(parent, viewType);
    }

}
