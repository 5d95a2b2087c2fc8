/*
 * Forwards the AM/PM toggle's selection to the time picker view as 1 for the PM button and 0 for
 * any other button, handed on through TimePickerView.b.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public class ClockPeriodListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final TimePickerView timePickerView;

    public ClockPeriodListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // 1 for the PM button, 0 for AM
        int i = checkedId == MaterialIds.material_clock_period_pm_button ? 1 : 0;
        // Uncheck events are dropped, and so is the call when TimePickerView.b returns null.
        if (TimePickerView.b(this.timePickerView) != null && isChecked) {
            TimePickerView.b(this.timePickerView).a(i);
        }
    }
}
