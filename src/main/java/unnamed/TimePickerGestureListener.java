/*
 * A gesture listener for a TimePickerView that reacts only to double taps. It calls a() on the
 * object returned by TimePickerView.c when that is not null, and returns the base class's result.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

/**
 * TimePicker View的手势监听器.
 */
public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView pickerView;

    /**
     * 构造包含{@link TimePickerView}视图的手势监听器.
     *
     * @param pickerView TimePickerView
     */
    public TimePickerGestureListener(TimePickerView pickerView) {
        this.pickerView = pickerView;
    }

    /**
     * 双击事件回调，将双击事件回调给视图的监听器.
     *
     * @param event 双击时发生的事件
     * @return 返回双击事件是否被消耗
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // SimpleOnGestureListener's default onDoubleTap returns false, so the double tap is
        // reported as not consumed even when it is forwarded.
        boolean retValue = super.onDoubleTap(event);
        // c is called again on the next line; the null check here keeps that second call from
        // failing when nothing is returned.
        if (TimePickerView.c(pickerView) != null) {
            TimePickerView.c(pickerView).a();
        }

        return retValue;
    }
}
