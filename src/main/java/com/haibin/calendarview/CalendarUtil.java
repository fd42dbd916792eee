/*
 * Date arithmetic for a month and week calendar grid. It works on the library's Calendar objects,
 * which use 1-based months, and converts them to java.util.Calendar (0-based months) for weekday
 * and millisecond math. The helpers h, i and o count how many cells come before a date in its
 * week, and e and n count how many come after it. All of them depend on weekStarStyle: 1 starts
 * weeks on Sunday, 2 on Monday, and any other value acts as a Saturday start. f, l, m and p
 * combine those offsets with the month length from d to size and fill grids, while a, j, k, q and
 * r step or compare dates through milliseconds.
 */
package com.haibin.calendarview;

import android.content.Context;

import java.util.ArrayList;

/**
 * 日历工具类
 */
final class CalendarUtil {

    /**
     * 获取两个日期间隔的天数
     *
     * @param calendar calendar
     * @param ca       calendar
     * @return 两个日期间隔的天数，如果 ca 为空，则返回INT最大值
     */
    public static int a(Calendar calendar, Calendar ca) {
        // A null second date returns Integer.MAX_VALUE instead of a distance; the first date must
        // not be null.
        if (ca == null) {
            return Integer.MAX_VALUE;
        }

        // UTC has no daylight-saving shifts, so the millisecond gap between two dates is a whole
        // number of days. set() keeps the current time of day, but both reads share it, so it
        // cancels out.
        java.util.Calendar calendar_a = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar_a.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());

        long time1 = calendar_a.getTimeInMillis();

        calendar_a.set(ca.getYear(), ca.getMonth() - 1, ca.getDay());

        long time2 = calendar_a.getTimeInMillis();
        // Positive when calendar is later than ca; e.g. 2020-03-01 against 2020-02-28 gives 2,
        // because 2020 has a 29 February.
        long between_days = (time1 - time2) / (1000 * 60 * 60 * 24);

        return (int) between_days;
    }

    /**
     * dp转px
     *
     * @param context context
     * @param dpValue dpValue
     * @return dpToPx
     */
    public static int b(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10.3dp at density
        // 2.0 is 20.6 + 0.5 = 21.1, giving 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据天计算周
     *
     * @param y 年
     * @param m 月
     * @param d 日
     * @param w 第几周
     * @param weekStarStyle 周的第一天
     * @return 返回周的第一天
     */
    public static Calendar c(int y, int m, int d, int w, int weekStarStyle) {
        // Works in the default time zone, unlike a and l.
        java.util.Calendar temp = java.util.Calendar.getInstance();
        temp.set(y, m - 1, d);
        long timeInMillis = temp.getTimeInMillis();
        // Moves w - 1 whole weeks forward, so w = 1 stays in the week that contains the given
        // date; the long day constant keeps the millisecond product in long arithmetic.
        long timePoint = timeInMillis + ((w - 1) * 7) * 86400000L;
        temp.setTimeInMillis(timePoint);
        // Subtracting the o offset of the shifted date walks back to the first day of its week;
        // e.g. with style 2 and a Thursday (DAY_OF_WEEK 5), o gives 3 and the result is the
        // preceding Monday.
        timePoint -= o(temp.get(java.util.Calendar.YEAR), temp.get(java.util.Calendar.MONTH) + 1, temp.get(java.util.Calendar.DATE), weekStarStyle) * 86400000L;
        temp.setTimeInMillis(timePoint);

        Calendar calendar = new Calendar();
        calendar.setYear(temp.get(java.util.Calendar.YEAR));
        calendar.setMonth(temp.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(temp.get(java.util.Calendar.DATE));
        return calendar;
    }

    /**
     * 获取一个月的日子
     * @param y y
     * @param m m
     * @return  days
     */
    public static int d(int y, int m) {
        // A month outside 1..12 matches no branch and returns 0.
        int days = 0;
        if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
            days = 31;
        }
        if (m == 4 || m == 6 || m == 9 || m == 11) {
            days = 30;
        }
        if (m == 2) {
            // && binds tighter than ||, giving the Gregorian leap rule: 2024 and 2000 give 29,
            // 1900 gives 28.
            if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
                days = 29;
            } else {
                days = 28;
            }
        }
        return days;
    }

    /**
     * 获取周尾的偏移量
     */
    public static int e(int y, int m, int d, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, d);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. This default counts days left until
        // Friday (Saturday gives 6, Friday 0), the week end when weekStarStyle is neither 1 nor 2.
        int dif = c.get(java.util.Calendar.DAY_OF_WEEK) == 7 ? 6 : 6 - c.get(java.util.Calendar.DAY_OF_WEEK);

        int style = weekStarStyle;
        // Style 1 ends weeks on Saturday: 7 - DAY_OF_WEEK, so Sunday gives 6.
        if (style == 1) {
            dif = 7 - c.get(java.util.Calendar.DAY_OF_WEEK);
        } else if (style == 2) {
            if (c.get(java.util.Calendar.DAY_OF_WEEK) == 1) {
                dif = 0;
            } else {
                dif = 7 - c.get(java.util.Calendar.DAY_OF_WEEK) + 1;
            }
        }
        return dif;
    }

    /**
     * 月视图的高度
     */
    public static int f(int y, int m, int itemHeight, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, 1);
        // Cells before day 1, plus the month's days, plus the cells after its last day fill whole
        // weeks, so the division is exact. E.g. February 2015 with style 1 runs Sunday to
        // Saturday: 0 + 28 + 0 = 28 cells, which is 4 rows.
        int week = h(y, m, weekStarStyle) + d(y, m) + e(y, m, d(y, m), weekStarStyle);
        return (week / 7) * itemHeight;
    }

    /**
     * 获取月视图的高度，viewType 为 0 时固定为 6 行
     */
    public static int g(int y, int m, int itemHeight, int weekStarStyle, int viewType) {
        // viewType 0 gives a fixed 6 rows, matching the 42 cells that p fills; any other value
        // uses the month's real row count from f.
        return viewType == 0 ? itemHeight * 6 : f(y, m, itemHeight, weekStarStyle);
    }

    /**
     * 月首的总的偏移量
     */
    public static int h(int y, int m, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, 1);

        // Default branch: Saturday gives 0 and Sunday to Friday give 1 to 6, the cells before day
        // 1 in a Saturday-start week.
        int dif = c.get(java.util.Calendar.DAY_OF_WEEK) == 7 ? 0 : c.get(java.util.Calendar.DAY_OF_WEEK);

        int style = weekStarStyle;
        // Style 1 (Sunday start) gives DAY_OF_WEEK - 1. Style 2 (Monday start) gives 6 for Sunday
        // and DAY_OF_WEEK - 2 otherwise, since style is 2 there. Every branch stays in 0..6.
        if (style == 1) {
            dif = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        } else if (style == 2) {
            if (c.get(java.util.Calendar.DAY_OF_WEEK) == 1) {
                dif = 6;
            } else {
                dif = c.get(java.util.Calendar.DAY_OF_WEEK) - style;
            }
        }
        return dif;
    }

    /**
     * 日期所在月的月首偏移量
     */
    public static int i(Calendar calendar, int weekStarStyle) {

        java.util.Calendar c = java.util.Calendar.getInstance();
        // Same offset as h, taken from the year and month of calendar; its day is ignored because
        // the lookup is pinned to day 1.
        c.set(calendar.getYear(), calendar.getMonth() - 1, 1);

        int dif = c.get(java.util.Calendar.DAY_OF_WEEK) == 7 ? 0 : c.get(java.util.Calendar.DAY_OF_WEEK);

        int style = weekStarStyle;
        if (style == 1) {
            dif = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        } else if (style == 2) {
            if (c.get(java.util.Calendar.DAY_OF_WEEK) == 1) {
                dif = 6;
            } else {
                dif = c.get(java.util.Calendar.DAY_OF_WEEK) - style;
            }
        }
        return dif;
    }

    /**
     * 获取后一个日子
     */
    public static Calendar j(Calendar calendar) {
        java.util.Calendar temp = java.util.Calendar.getInstance();
        // Steps one day by adding 24 hours of milliseconds in the default zone and reading the
        // date back, so month and year roll over; e.g. 2019-12-31 becomes 2020-01-01.
        temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long timeInMillis = temp.getTimeInMillis();
        timeInMillis = timeInMillis + 24 * 60 * 60 * 1000;
        temp.setTimeInMillis(timeInMillis);
        // The result is a new Calendar holding only year, month and day.
        Calendar next = new Calendar();
        next.setYear(temp.get(java.util.Calendar.YEAR));
        next.setMonth(temp.get(java.util.Calendar.MONTH) + 1);
        next.setDay(temp.get(java.util.Calendar.DATE));
        return next;
    }

    /**
     * 获取前一个日子
     */
    public static Calendar k(Calendar calendar) {
        java.util.Calendar temp = java.util.Calendar.getInstance();
        // Mirror of j that subtracts 24 hours; e.g. 2020-03-01 becomes 2020-02-29.
        temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long timeInMillis = temp.getTimeInMillis();
        timeInMillis = timeInMillis - 24 * 60 * 60 * 1000;
        temp.setTimeInMillis(timeInMillis);
        Calendar next = new Calendar();
        next.setYear(temp.get(java.util.Calendar.YEAR));
        next.setMonth(temp.get(java.util.Calendar.MONTH) + 1);
        next.setDay(temp.get(java.util.Calendar.DATE));
        return next;
    }

    /**
     * 两个日期之间的周数
     */
    public static int l(int year, int month, int day, int year2, int month2, int day2, int weekStarStyle) {
        // The day difference is taken in UTC like a, while o and n read weekdays in the default
        // zone.
        java.util.Calendar temp = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        temp.set(year, month - 1, day);
        long timeInMillis = temp.getTimeInMillis();

        int offset1 = o(year, month, day, weekStarStyle);

        temp.set(year2, month2 - 1, day2);
        long timeInMillis2 = temp.getTimeInMillis();

        int offset2 = n(year2, month2, day2, weekStarStyle);

        // Days from start to end inclusive (+1), plus the cells before the start in its week
        // (offset1) and after the end in its week (offset2), make whole weeks. E.g. style 1 from
        // Sunday 2015-02-01 to Saturday 2015-02-28 gives 27 + 1 + 0 + 0 = 28, so 4 weeks.
        int between = (int) ((timeInMillis2 - timeInMillis) / (1000 * 60 * 60 * 24)) + 1 + offset1 + offset2;
        int weeks = between / 7;
        return weeks;
    }

    /**
     * 日期在当月的第几周
     */
    public static int m(Calendar calendar, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(calendar.getYear(), calendar.getMonth() - 1, 1);
        int offset = i(calendar, weekStarStyle);
        int day = calendar.getDay();
        // offset cells come before day 1 in the first row, so day + offset - 1 is the zero-based
        // cell index and / 7 gives the row. E.g. with offset 3, day 4 gives 6 / 7 + 1 = 1 and day
        // 5 gives 7 / 7 + 1 = 2.
        return (day + offset - 1) / 7 + 1;
    }

    /**
     * 距离周尾的剩余天数
     */
    public static int n(int y, int m, int d, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, d);
        // Same computation as e: days after this date up to the week end for the given style.
        int dif = c.get(java.util.Calendar.DAY_OF_WEEK) == 7 ? 6 : 6 - c.get(java.util.Calendar.DAY_OF_WEEK);

        int style = weekStarStyle;
        if (style == 1) {
            dif = 7 - c.get(java.util.Calendar.DAY_OF_WEEK);
        } else if (style == 2) {
            if (c.get(java.util.Calendar.DAY_OF_WEEK) == 1) {
                dif = 0;
            } else {
                dif = 7 - c.get(java.util.Calendar.DAY_OF_WEEK) + 1;
            }
        }
        return dif;
    }

    /**
     * 获取星期的偏移量
     */
    public static int o(int y, int m, int d, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, d);
        // Same computation as h but for any day: days from the week start to this date, 0..6.
        int dif = c.get(java.util.Calendar.DAY_OF_WEEK) == 7 ? 0 : c.get(java.util.Calendar.DAY_OF_WEEK);

        int style = weekStarStyle;
        if (style == 1) {
            dif = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        } else if (style == 2) {
            if (c.get(java.util.Calendar.DAY_OF_WEEK) == 1) {
                dif = 6;
            } else {
                dif = c.get(java.util.Calendar.DAY_OF_WEEK) - style;
            }
        }
        return dif;
    }

    /**
     * 补充前后月的日历
     *
     * @param year  year
     * @param month month
     * @return arrayList
     */
    public static ArrayList p(int year, int month, Calendar suggestCalendar, int weekStarStyle) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        // first is how many leading cells come from the previous month.
        int first = h(year, month, weekStarStyle);
        int days = d(year, month);
        int next = 1;
        int preYear;
        int preMonth;
        int nextYear;
        int nextMonth;
        int lastMonthDays;
        // January and December need the year to roll back or forward for the neighbouring months.
        if (month == 1) {
            preYear = year - 1;
            preMonth = 12;
            nextYear = year;
            nextMonth = month + 1;
            // lastMonthDays is read only when first > 0, so it stays 0 otherwise.
            lastMonthDays = first == 0 ? 0 : d(preYear, 12);
        } else if (month == 12) {
            preYear = year;
            preMonth = month - 1;
            nextYear = year + 1;
            nextMonth = 1;
            lastMonthDays = first == 0 ? 0 : d(year, preMonth);
        } else {
            preYear = year;
            preMonth = month - 1;
            nextYear = year;
            nextMonth = month + 1;
            lastMonthDays = first == 0 ? 0 : d(year, month - 1);
        }
        ArrayList mCurrentMonthCalendars = new ArrayList();
        // 42 cells make 6 rows of 7, enough for any month: at most 6 leading cells plus 31 days is
        // 37.
        for (int i = 0; i < 42; i++) {
            Calendar calendar = new Calendar();

            if (i < first) {
                calendar.setYear(preYear);
                calendar.setMonth(preMonth);
                // Leading cells count back to the end of the previous month; e.g. first = 3 after
                // a 31-day month gives 29, 30, 31.
                calendar.setDay(lastMonthDays - first + i + 1);
            } else if (i < first + days) {
                calendar.setYear(year);
                calendar.setMonth(month);
                // Only cells of the requested month get setCurrentMonth(true).
                calendar.setCurrentMonth(true);
                calendar.setDay(i - first + 1);
            } else {
                calendar.setYear(nextYear);
                calendar.setMonth(nextMonth);
                // Trailing cells are numbered from 1 upward through next.
                calendar.setDay(next);
                next++;
            }

            // The cell equal to suggestCalendar is marked as the current day.
            if (calendar.equals(suggestCalendar)) {
                calendar.setCurrentDay(true);
            }

            // Each cell gets its lunar data before it is added.
            LunarCalendar.setupLunarCalendar(calendar);
            mCurrentMonthCalendars.add(calendar);
        }
        return mCurrentMonthCalendars;
    }

    /**
     * 从给定日期到周尾的日历
     */
    public static ArrayList q(Calendar calendar, CalendarViewDelegate delegate, int weekStarStyle) {
        java.util.Calendar temp = java.util.Calendar.getInstance();
        temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long timeInMillis = temp.getTimeInMillis();

        // The list holds the given date plus remain more days, so remain + 1 entries; e.g. style 2
        // and a Friday give remain = 2: Friday, Saturday, Sunday.
        int remain = n(calendar.getYear(), calendar.getMonth(), calendar.getDay(), weekStarStyle);
        ArrayList weekCalendars = new ArrayList<>();

        // Adding 0 days keeps the first entry on the given date itself; the loop below then moves
        // one day per step.
        timeInMillis = timeInMillis + 0 * 24 * 60 * 60 * 1000;
        temp.setTimeInMillis(timeInMillis);
        Calendar first = new Calendar();
        first.setYear(temp.get(java.util.Calendar.YEAR));
        first.setMonth(temp.get(java.util.Calendar.MONTH) + 1);
        first.setDay(temp.get(java.util.Calendar.DATE));
        // Entries equal to delegate.c0 are marked as the current day.
        if (first.equals(delegate.c0)) {
            first.setCurrentDay(true);
        }

        LunarCalendar.setupLunarCalendar(first);
        // Every entry is flagged as current month, even when the week runs into the next month.
        first.setCurrentMonth(true);

        weekCalendars.add(first);

        for (int i = 1; i <= remain; i++) {
            // The long accumulator moves 24 hours per entry; the int product 86400000 stays below
            // Integer.MAX_VALUE.
            timeInMillis = timeInMillis + 1 * 24 * 60 * 60 * 1000;
            temp.setTimeInMillis(timeInMillis);
            Calendar next = new Calendar();
            next.setYear(temp.get(java.util.Calendar.YEAR));
            next.setMonth(temp.get(java.util.Calendar.MONTH) + 1);
            next.setDay(temp.get(java.util.Calendar.DATE));
            if (next.equals(delegate.c0)) {
                next.setCurrentDay(true);
            }

            LunarCalendar.setupLunarCalendar(next);
            next.setCurrentMonth(true);

            weekCalendars.add(next);
        }
        return weekCalendars;
    }

    /**
     * 是否在有效范围
     */
    public static boolean r(Calendar calendar, CalendarViewDelegate delegate) {
        // The lower bound is built from delegate fields R, T, V as year, month and day, and the
        // upper bound from S, U, W.
        int minYear = delegate.R;
        int minYearMonth = delegate.T;
        int minYearDay = delegate.V;
        int maxYear = delegate.S;
        int maxYearMonth = delegate.U;
        int maxYearDay = delegate.W;

        // All three dates share one java.util.Calendar whose time of day set() leaves alone, so
        // the millisecond comparison is a date comparison.
        java.util.Calendar temp = java.util.Calendar.getInstance();
        temp.set(minYear, minYearMonth - 1, minYearDay);
        long minTimeInMillis = temp.getTimeInMillis();
        temp.set(maxYear, maxYearMonth - 1, maxYearDay);
        long maxTimeInMillis = temp.getTimeInMillis();

        temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long curTimeInMillis = temp.getTimeInMillis();
        // Both bounds are inclusive.
        return curTimeInMillis >= minTimeInMillis
                && curTimeInMillis <= maxTimeInMillis;
    }
}
