/*
 * Calendar page subclass that reports 7 rows, fills its grid by calling the inherited a 42 times
 * (6 × 7) with the same decorators and calendar, and treats a day as in range when its b field
 * equals the first view day's b.
 */
package welderex.hub;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public final class WeekCalendarPage extends com.prolificinteractive.materialcalendarview.b {
    public WeekCalendarPage(@NonNull MaterialCalendarView calendarView, final CalendarDay firstViewDay, final int pageIndex) {
        super(calendarView, firstViewDay, pageIndex);
    }

    @Override
    public final int getRows() {
        return 7;
    }

    @Override
    public final void b(Collection<com.prolificinteractive.materialcalendarview.c> decorators, Calendar cal) {
        for (int i = 0; i < 6 * 7; i++) {
            a(decorators, cal);
        }
    }

    @Override
    public final boolean c(CalendarDay day) {
        return day.b == getFirstViewDay().b;
    }
}
