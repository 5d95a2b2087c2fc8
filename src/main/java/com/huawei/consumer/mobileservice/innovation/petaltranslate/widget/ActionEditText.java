package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that makes the input method show the done action and keeps its enter action enabled.
 *
 */
public class ActionEditText extends AppCompatEditText {
    /**
     * Constructor
     *
     * @param context Context
     */
    public ActionEditText(Context context) {
        super(context);
    }

    /**
     * Constructor with parameters
     *
     * @param context Context
     * @param attrs Attribute set
     */
    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor with defined styles
     *
     * @param context Context
     * @param attrs Attribute set
     * @param defStyleAttr Style
     */
    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the input connection between the input method system and the current view.
     * This method replaces the action by EditorInfo.IME_ACTION_DONE when it shares bits with it and
     * clears the flag IME_FLAG_NO_ENTER_ACTION of the input method.
     *
     * @param outAttrs EditorInfo
     * @return Input connection
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // super runs first because it fills outAttrs from this view's settings; the edits below
        // adjust that result and would otherwise be overwritten.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        int imeAction = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // The test is bitwise, so any action sharing a bit with IME_ACTION_DONE is turned into
        // done, not only an exact match.
        if ((imeAction & EditorInfo.IME_ACTION_DONE) != 0) {
            // Set the action to EditorInfo.IME_ACTION_DONE
            outAttrs.imeOptions ^= imeAction;
            // The XOR above clears exactly the old action bits, since imeAction holds only bits
            // already set; flag bits are kept.
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // Clear the flag IME_FLAG_NO_ENTER_ACTION of the input method.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        // The connection is returned as super made it; only the edited outAttrs reaches the input
        // method.
        return inputConnection;
    }

    /**
     * Processes context menu items.
     *
     * @param id Context menu ID
     * @return Flag indicating whether the operation is successfully performed
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
