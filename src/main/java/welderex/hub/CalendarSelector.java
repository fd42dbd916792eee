/*
 * Moves a CalendarView to a given date by writing into the view's delegate, refreshing its pagers
 * and telling the WeekBar. selectDate may return early, while scrollToDate always proceeds, works
 * out a page offset and clears the v mark on week children that no longer hold k0. Both methods
 * share one rule: k0 is only overwritten, and the WeekBar only notified, when d is 0 or the call
 * came from a click.
 */
package welderex.hub;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.WeekViewPager;

public final class CalendarSelector {

    public final CalendarView calendarView;

    public CalendarSelector(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public final void selectDate(DateValue newDate, boolean isClickSelect) {
        CalendarView view = this.calendarView;
        DateValue current = view.a.c0;
        com.haibin.calendarview.h delegate = view.a;
        // A date in the same year and month as c0 is ignored only while b is off item g0; when b
        // is on g0 the update goes ahead.
        if (newDate.year == current.year && newDate.month == current.month && view.b.getCurrentItem() != delegate.g0) {
            return;
        }
        delegate.l0 = newDate;
        if (delegate.d == 0 || isClickSelect) {
            delegate.k0 = newDate;
        }
        view.c.a(newDate);
        view.b.b();
        WeekBar weekBar = view.f;
        if (weekBar != null && (delegate.d == 0 || isClickSelect)) {
            weekBar.onDateSelected(newDate, delegate.b);
        }
    }

    public final void scrollToDate(DateValue newDate, boolean isClickSelect) {
        CalendarView view = this.calendarView;
        com.haibin.calendarview.h delegate = view.a;
        delegate.l0 = newDate;
        if (delegate.d == 0 || isClickSelect || newDate.equals(delegate.k0)) {
            delegate.k0 = newDate;
        }
        // Example: with R 2020 and T 1, a date in March 2022 gives (2022-2020)*12+3-1 = 26. l0 was
        // set to newDate just above, so its month is newDate's month.
        int distance = (newDate.year - delegate.R) * 12 + delegate.l0.month - delegate.T;
        WeekViewPager weekPager = view.c;
        // When d on the pager's c is nonzero, each child whose o does not contain k0 gets v set to
        // -1 and is invalidated so it redraws.
        if (weekPager.c.d != 0) {
            for (int index = 0; index < weekPager.getChildCount(); index++) {
                com.haibin.calendarview.c week = (com.haibin.calendarview.c) weekPager.getChildAt(index);
                if (!week.o.contains(week.a.k0)) {
                    week.v = -1;
                    week.invalidate();
                }
            }
        }
        view.b.setCurrentItem(distance, false);
        view.b.b();
        // Beyond the rule in selectDate, the WeekBar is also notified when l0 equals k0.
        if (view.f != null && (delegate.d == 0 || isClickSelect || delegate.l0.equals(delegate.k0))) {
            view.f.onDateSelected(newDate, delegate.b);
        }
    }
}
