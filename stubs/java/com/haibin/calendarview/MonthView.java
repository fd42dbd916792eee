// Stand-in for haibin CalendarView's MonthView (not served): a 6-row month grid whose cells subclasses draw.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    CalendarViewDelegate delegate;
    private List<Calendar> items = new ArrayList<>();
    private int year;
    private int month;
    // Current-month, other-month, scheme, selected, scheme-text and today text paints.
    protected Paint c = new Paint();
    protected Paint d = new Paint();
    protected Paint i = new Paint();
    protected Paint j = new Paint();
    protected Paint k = new Paint();
    protected Paint m = new Paint();
    // Cell height, cell width and text baseline.
    protected int q;
    protected int r;
    protected float s;

    public MonthView(Context context) {
        super(context);
        int textSize = CalendarUtil.b(context, 16);
        for (Paint p : new Paint[]{c, d, k, m}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        c.setColor(0xFF111111);
        d.setColor(0xFFe1e1e1);
        k.setColor(0xFFFFFFFF);
        m.setColor(Color.RED);
        i.setAntiAlias(true);
        i.setStyle(Paint.Style.FILL);
        j.setAntiAlias(true);
        j.setStyle(Paint.Style.FILL);
        j.setColor(0x50CFCFCF);
        q = CalendarUtil.b(context, 56);
        Paint.FontMetrics metrics = c.getFontMetrics();
        s = q / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    void setup(CalendarViewDelegate delegate, int year, int month) {
        this.delegate = delegate;
        this.year = year;
        this.month = month;
        items = CalendarUtil.p(year, month, delegate.c0, delegate.weekStart);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = delegate == null ? 0 : CalendarUtil.g(year, month, q, delegate.weekStart, 0);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (delegate == null) return;
        r = getWidth() / 7;
        onPreviewHook();
        for (int index = 0; index < items.size(); index++) {
            Calendar calendar = items.get(index);
            int x = index % 7 * r;
            int y = index / 7 * q;
            Calendar scheme = delegate.schemes.get(calendar.toString());
            // Here the selected cell is always today, and tapping a cell selects nothing; in the
            // library a tap on a day makes it the selected one.
            boolean isSelected = calendar.equals(delegate.c0);
            if (isSelected) onDrawSelected(canvas, x, y);
            if (scheme != null) {
                i.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0x50CFCFCF);
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, scheme != null, isSelected);
        }
    }

    // Runs before the cells are drawn.
    protected void onPreviewHook() {
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawSelected(Canvas canvas, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
