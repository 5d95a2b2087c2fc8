/*
 * RecyclerView adapter listing one TextView per year in the calendar's allowed range, read from
 * the Pager's CalendarConstraints. Positions and years map by offset from the start year; each
 * bound year is styled as today's year, a plain year or a selected year from the calendar's style
 * set, and gets a YearClickListener carrying that year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年份适配器
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    /**
     * Supplies constraints, style and date selection at bind time, so changes there show on the
     * next bind.
     */
    public final Pager<?> materialCalendar;

    public YearAdapter(Pager<?> materialCalendar) {
        this.materialCalendar = materialCalendar;
    }

    /**
     * Static accessor that hands out the adapter's Pager.
     */
    public static Pager getMaterialCalendar(YearAdapter adapter) {
        return adapter.materialCalendar;
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView, because it is cast directly and held by
        // YearViewHolder.
        TextView textView =
                (TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayouts.mtrl_calendar_year, parent, false);
        return new YearViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        int year = positionToYear(position);
        // Formatted with the default locale, so digits follow the device's numbering; the content
        // description puts the year into a string resource for accessibility services.
        final String yearText = String.format(Locale.getDefault(), "%d", year);
        final String description =
                holder.yearText.getContext().getString(MaterialStrings.mtrl_picker_navigate_to_year_description);
        holder.yearText.setText(yearText);
        holder.yearText.setContentDescription(String.format(description, year));

        // 获取样式
        CalendarStyle styles = materialCalendar.getCalendarStyle();

        // The current year picks todayYear over the plain style; the calendar is then reused as
        // scratch to test each selected day.
        Calendar calendar = CalendarUtils.getTodayCalendar();
        CalendarItemStyle itemStyle = calendar.get(Calendar.YEAR) == year
                ? styles.todayYear
                : styles.year;

        // 设置指定年份的样式
        for (long day : materialCalendar.getDateSelector().getSelectedDays()) {
            // Any selected day in this year switches to selectedYear, even over today's style; the
            // loop keeps going, but the result doesn't change after a match.
            calendar.setTimeInMillis(day);
            if (calendar.get(Calendar.YEAR) == year) {
                itemStyle = styles.selectedYear;
            }
        }
        itemStyle.styleItem(holder.yearText);

        // A fresh listener on every bind, so a recycled view always carries the year it now shows.
        holder.yearText.setOnClickListener(createClickListener(year));
    }


    @NonNull
    public final View.OnClickListener createClickListener(final int year) {
        return new YearClickListener(this, year);
    }

    @Override
    public int getItemCount() {
        // One row per year in the span.
        return materialCalendar.getCalendarConstraints().getYearSpan();
    }

    /**
     * 将item的位置转换成年份
     *
     * @param position 列表中Item的位置
     */
    public int positionToYear(int position) {
        // With start year Y, position 3 shows Y + 3, and yearToPosition(Y + 3) returns 3.
        return materialCalendar.getCalendarConstraints().getStart().year + position;
    }

    /**
     * 将年份转换成item的位置
     *
     * @param year 年份
     */
    public int yearToPosition(int year) {
        return year - materialCalendar.getCalendarConstraints().getStart().year;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            yearText = textView;
        }
    }
}
