/*
 * Shows a seven-label week header, inflated from a layout, that highlights the selected weekday.
 * onWeekStartChange rotates the label texts for the chosen first weekday, and onDateSelected uses
 * the same rotation to pick which child to mark as selected.
 */
package cn.telleto.android.digitize.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.telleto.android.digitize.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

/**
 * 英语历法-周
 */
public class EnglishWeekBar extends WeekBar {

    /**
     * Index of the child highlighted last, so the next selection can clear it; it starts at 0.
     */
    public int selectedIndex;

    public EnglishWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.english_week_bar, this, true);
        setBackgroundColor(Color.TRANSPARENT);

        // Converts 10 dp to pixels, rounding to the nearest pixel: at density 2.75 this is 27.5 +
        // 0.5, which gives 28.
        int space = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5F);
        setPadding(space, 0, space, 0);
    }

    @Override
    public final void onDateSelected(Calendar calendar, int weekStart) {
        // The old highlight is cleared first, so only one label stays selected.
        getChildAt(selectedIndex).setSelected(false);

        // week runs from 1 to 7, shifted from calendar.getWeek().
        int week = calendar.getWeek() + 1;
        int index;
        if (weekStart == 1) {
            index = week - 1;
        } else if (weekStart == 2) {
            // With weekStart 2, getWeek() 0 (week 1) wraps to the last child, 6, and getWeek() 1
            // maps to child 0.
            index = week == 1 ? 6 : week - 2;
        } else {
            // With any other weekStart, week 7 maps to child 0 and every other week shifts up by
            // one, so getWeek() 0 lands on child 1.
            index = week == 7 ? 0 : week;
        }

        getChildAt(index).setSelected(true);

        selectedIndex = index;
    }

    @Override
    public final void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            String[] weeks = getContext().getResources().getStringArray(R.array.english_week_string_array);
            String week;
            if (weekStart == 1) {
                week = weeks[i];
            } else if (weekStart == 2) {
                // This label rotation mirrors the index mapping in onDateSelected(), so child i shows the day
                // it gets highlighted for.
                week = weeks[i == 6 ? 0 : i + 1];
            } else {
                // Child 0 shows the last array entry, matching onDateSelected, where week 7 maps
                // to child 0.
                week = weeks[i == 0 ? 6 : i - 1];
            }
            child.setText(week);
        }
    }
}
