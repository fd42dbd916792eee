// Stand-in for haibin CalendarView's CalendarViewDelegate (not served): the settings and state shared by the views, under the names CalendarUtil reads.
package com.haibin.calendarview;

import java.util.HashMap;
import java.util.Map;

final class CalendarViewDelegate {
    // Range of the calendar: min year R, month T, day V; max year S, month U, day W (the library's defaults).
    int R = 1971;
    int S = 2055;
    int T = 1;
    int U = 12;
    int V = 1;
    int W = 31;
    // Today.
    final Calendar c0 = new Calendar();
    // 1: weeks start on Sunday, the library's default.
    int weekStart = 1;
    Map<String, Calendar> schemes = new HashMap<>();

    CalendarViewDelegate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        c0.setYear(now.get(java.util.Calendar.YEAR));
        c0.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        c0.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        c0.setCurrentDay(true);
        LunarCalendar.setupLunarCalendar(c0);
    }
}
