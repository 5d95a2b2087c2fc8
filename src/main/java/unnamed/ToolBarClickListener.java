/*
 * One listener shared by both tool bar icons: the clicked view's id picks the navigation or tool
 * listener, and a tap on an icon with no listener set does nothing.
 */
package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;

/**
 * Hands a tap on either tool bar icon to the listener set for it.
 */
public class ToolBarClickListener extends BaseClickListener {
    public final MyToolBar toolBar;

    public ToolBarClickListener(MyToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onViewClick(View view) {
        // The listeners are read at tap time, so listeners set after construction still apply.
        if (view.getId() == R.id.navigation_icon && toolBar.navigationIconListener != null) {
            toolBar.navigationIconListener.onClick();
        } else if (view.getId() == R.id.tool_icon && toolBar.toolIconListener != null) {
            toolBar.toolIconListener.onClick();
        }
    }
}
