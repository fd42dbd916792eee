// Stand-in for haibin CalendarView's WeekBar (not served): the weekday row above the month; subclasses fill it.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    // Marks the weekday of the selected day.
    protected void onDateSelected(Calendar calendar, int weekStart) {
    }

    // Labels the weekdays from the first day of the week.
    protected void onWeekStartChange(int weekStart) {
    }
}
