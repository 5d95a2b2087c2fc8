/*
 * Shows or hides the input layout's element through InputLayoutController.setVisible, visible only
 * while the EditText has text and focus.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * EditTextFocusListener
 *
 */
public class EditTextFocusListener implements View.OnFocusChangeListener {
    /**
     * 输入框布局
     */
    public final InputLayoutController owner;

    /**
     * 构造器
     *
     * @param owner 输入框布局
     */
    public EditTextFocusListener(InputLayoutController owner) {
        this.owner = owner;
    }

    /**
     * The view is cast to EditText, so this listener only works on EditText views, and losing
     * focus always hides the element whatever the text.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 输入栏有内容且获取到焦点时才可见
        boolean isVisible = !TextUtils.isEmpty(((EditText) view).getText()) && hasFocus;
        InputLayoutController.setVisible(owner, isVisible);
    }
}
