/*
 * Draws the year view of a calendar widget. Each day number, month title and weekday heading is
 * written as text onto the canvas that the YearView base passes in. The day drawer chooses a paint
 * from the selected and scheme arguments and the DateValue's repeat and alarm flags. The two
 * no-argument overrides do nothing.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.haibin.calendarview.YearView;

public final class CalendarYearView extends YearView
{

    public CalendarYearView( Context context )
    {
        super(context, null);
        // 3 dp converted to pixels once; each month title is shifted this far left of its centre.
        padding = DisplayUtils.dpToPx(context, 3F);
    }

    @Override
    public final void e( Canvas canvas, DateValue calendar, int x, int y, boolean hasScheme, boolean isSelect )
    {
        float cy = y + m;
        int cx = x + l / 2;
        Paint paint = e;
        // A selected day ignores the repeat and alarm flags; its paint depends only on whether a
        // scheme is present.
        if(isSelect) {
            canvas.drawText(String.valueOf(calendar.day), cx, cy, !hasScheme ? f : paint);
        } else
        if(hasScheme) {
            String text = String.valueOf(calendar.day);
            // With a scheme, repeat wins over alarm, an alarm-only day keeps the first paint, and
            // a day with neither flag falls back to the plain-day paint.
            if(calendar.hasRepeat) {
                paint = g;
            } else if(!calendar.hasAlarm) {
                paint = c;
            }
            canvas.drawText(text, cx, cy, paint);
        } else {
            String text = String.valueOf(calendar.day);
            Paint paint2 = c;
            // Without a scheme the same order holds: repeat first, then alarm, otherwise the
            // plain-day paint.
            if(calendar.hasRepeat) {
                paint2 = g;
            } else if(calendar.hasAlarm) {
                paint2 = b;
            }
            canvas.drawText(text, cx, cy, paint2);
        }
    }

    @Override
    public final void b( Canvas canvas, int month, int cx, int cy )
    {
        // month is 1-based, so month 1 reads index 0 of the month name array.
        canvas.drawText(getContext().getResources().getStringArray(R.array.month_string_array)[month - 1], cx + l / 2 - padding, cy + n, h);
    }

    @Override
    public final void f( Canvas canvas, int week, int x, int y, int width )
    {
        canvas.drawText(getContext().getResources().getStringArray(R.array.year_view_week_string_array)[week], x + width / 2, y + o, i);
    }

    @Override
    public final void d()
    {
    }

    @Override
    public final void c()
    {
    }

    public final int padding;
}
