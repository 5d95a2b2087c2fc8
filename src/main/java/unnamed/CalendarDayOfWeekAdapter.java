/*
 * Supplies one text view per day of the week, ordered from the calendar's first day of the week. A
 * single shared Calendar is moved to each weekday before its names are read, so getView must set
 * the day before reading the names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDayOfWeekAdapter extends BaseAdapter {
    /**
     * Calendar.NARROW_FORMAT (4) on API 26 and later, SHORT (1) otherwise.
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    public final Calendar calendar = CalendarUtils.newCalendar();
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    /**
     * Maps a position to a DAY_OF_WEEK value in 1..7; with Monday (2) first, position 6 gives 8,
     * which wraps to 1, Sunday.
     */
    public final int wrapDayIndex(int index) {
        int dayIndex = index + this.firstDayOfWeek;
        return dayIndex > this.daysInWeek ? dayIndex - this.daysInWeek : dayIndex;
    }

    public int getCount() {
        return this.daysInWeek;
    }

    public Integer getItem(int index) {
        if (index >= this.daysInWeek) {
            return null;
        }
        return wrapDayIndex(index);
    }

    public long getItemId(int index) {
        return 0L;
    }

    @SuppressLint({"WrongConstant"})
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayOfWeekView = (TextView) convertView;
        if (convertView == null) {
            dayOfWeekView = (TextView) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mtrl_calendar_day_of_week, parent, false);
        }
        this.calendar.set(7, wrapDayIndex(position));
        dayOfWeekView.setText(this.calendar.getDisplayName(7, dayNameStyle, dayOfWeekView.getResources().getConfiguration().locale));
        // The content description uses the LONG (2) name in the default locale, while the visible
        // text uses the view's configuration locale.
        dayOfWeekView.setContentDescription(String.format(parent.getContext().getString(StringIds.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return dayOfWeekView;
    }
}
