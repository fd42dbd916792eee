// Stand-in for haibin CalendarView's LunarCalendar (not served): sets up a day cell's weekday; no lunar data is read by the app.
package com.haibin.calendarview;

final class LunarCalendar {
    static void setupLunarCalendar(Calendar calendar) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    }
}
