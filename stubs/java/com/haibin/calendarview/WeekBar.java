// Stand-in for haibin CalendarView's WeekBar (not served): the weekday row above the month; subclasses fill it.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    // The library's onDateSelected(calendar, weekStart): marks the weekday of the selected day.
    protected void a(Calendar calendar, int weekStart) {
    }

    // The library's onWeekStartChange(weekStart): labels the weekdays from the first day of the week.
    protected void b(int weekStart) {
    }
}
