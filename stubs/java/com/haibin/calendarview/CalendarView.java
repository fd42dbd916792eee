// Stand-in for haibin CalendarView's CalendarView (not served): a weekday bar over a month grid that marks scheme days and turns months on a horizontal fling.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.Map;

public class CalendarView extends LinearLayout {
    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private final GestureDetector detector;
    private WeekBar weekBar;
    private MonthView monthView;
    private OnMonthChangeListener monthChangeListener;
    private int year;
    private int month;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = delegate.c0.getYear();
        month = delegate.c0.getMonth();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                // This stub turns the month with no bound, whereas the library stops paging at the
                // delegate's range. For example, a leftward fling from December 2055 shows January
                // 2056.
                int next = year * 12 + month - 1 + (velocityX < 0 ? 1 : -1);
                showMonth(next / 12, next % 12 + 1);
                return true;
            }
        });
    }

    private static <T> T create(Class<?> cls, Context context) {
        try {
            @SuppressWarnings("unchecked")
            T view = (T) cls.getConstructor(Context.class).newInstance(context);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setMonthView(Class<?> cls) {
        if (monthView != null) removeView(monthView);
        monthView = create(cls, getContext());
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.setup(delegate, year, month);
    }

    public void setWeekBar(Class<?> cls) {
        if (weekBar != null) removeView(weekBar);
        weekBar = create(cls, getContext());
        addView(weekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, CalendarUtil.b(getContext(), 40)));
        weekBar.onWeekStartChange(delegate.weekStart);
        weekBar.onDateSelected(delegate.c0, delegate.weekStart);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        delegate.schemes = schemes;
        if (monthView != null) monthView.invalidate();
    }

    public void addSchemeDate(Map<String, Calendar> schemes) {
        delegate.schemes.putAll(schemes);
        if (monthView != null) monthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToCurrent() {
        showMonth(delegate.c0.getYear(), delegate.c0.getMonth());
    }

    private void showMonth(int year, int month) {
        if (year == this.year && month == this.month) return;
        this.year = year;
        this.month = month;
        if (monthView != null) monthView.setup(delegate, year, month);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public int getCurYear() { return delegate.c0.getYear(); }
    public int getCurMonth() { return delegate.c0.getMonth(); }
    public int getCurDay() { return delegate.c0.getDay(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
