/*
 * Draws each day cell of a month for the com.haibin calendar view. A day with a scheme gets a
 * filled circle, coloured by its priority, with a short label over it. A selected day gets a
 * filled rectangle. Every day shows its number and title in paints picked by the selection flags
 * and the repeat and alarm flags. The constructor builds two paints and the dp-based sizes once,
 * and the three draw callbacks reuse them for every cell together with paints and sizes inherited
 * from MonthView.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;

public final class CalendarMonthView extends MonthView {
    /**
     * Radius of the scheme circle, 7dp in pixels, set once in the constructor.
     */
    public final float circleRadius;
    /**
     * Inset of 4dp in pixels. It places the scheme circle and label and shrinks the selection
     * rectangle on every side.
     */
    public final int circlePadding;
    public final Paint textPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final float textBaseline;

    public CalendarMonthView(Context context) {
        super(context);
        // Label paint: 8dp bold anti-aliased text. Only onDrawScheme draws with it.
        this.textPaint.setTextSize(DisplayUtils.dpToPx(context, 8.0f));
        this.textPaint.setColor(-1);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFakeBoldText(true);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setTextAlign(Paint.Align.CENTER);
        // This first colour is only a default, because onDrawScheme sets the colour to each day's
        // priority before every circle.
        this.fillPaint.setColor(-1223853);
        this.fillPaint.setFakeBoldText(true);
        this.circleRadius = DisplayUtils.dpToPx(getContext(), 7.0f);
        this.circlePadding = DisplayUtils.dpToPx(getContext(), 4.0f);
        Paint.FontMetrics fontMetrics = this.fillPaint.getFontMetrics();
        // The baseline comes from fillPaint's font metrics plus 1dp. It is computed once here and
        // reused for every label drawn in onDrawScheme.
        float f = this.circleRadius - fontMetrics.descent;
        this.textBaseline = LayoutMath.centerOffset(fontMetrics.bottom, fontMetrics.top, 2.0f, f) + DisplayUtils.dpToPx(getContext(), 1.0f);
    }

    /**
     * The circle and its label share one x position, so the label stays centred on the circle.
     * Example: radius 14px and padding 8px in a cell at y=200 give a circle centre at y = 200 + 8
     * + 14 = 222.
     */
    @Override // com.haibin.calendarview.MonthView
    public final void onDrawScheme(Canvas canvas, DateValue dateValue, int i, int i2) {
        // priority is used directly as the paint colour, so it must hold an ARGB colour int.
        this.fillPaint.setColor(dateValue.priority);
        int i3 = (this.q + i) - this.circlePadding;
        float f = this.circleRadius;
        canvas.drawCircle(i3 - (f / 2.0f), (i2 + this.circlePadding) + f, f, this.fillPaint);
        String str = dateValue.description;
        float measureText = this.textPaint.measureText(str);
        int i4 = this.q;
        int i5 = this.circlePadding;
        float f2 = this.circleRadius;
        // The label's left edge is the circle's centre x minus half the measured text width.
        // Example: a label 20px wide on a circle centred at x=180 starts at x=170.
        float f3 = (((i + i4) - i5) - (f2 / 2.0f)) - (measureText / 2.0f);
        int i6 = this.circlePadding;
        canvas.drawText(str, f3, i2 + i6 + this.textBaseline, this.textPaint);
    }

    /**
     * The paint is switched to FILL on the inherited Paint object itself, so the style stays set
     * for any later use of that paint.
     */
    @Override // com.haibin.calendarview.MonthView
    public final void onDrawSelected(Canvas canvas, int i, int i2) {
        Paint paint = this.i;
        paint.setStyle(Paint.Style.FILL);
        int i3 = this.circlePadding;
        canvas.drawRect(i + i3, i2 + i3, (i + this.q) - i3, (i2 + this.p) - i3, paint);
    }

    @Override // com.haibin.calendarview.MonthView
    public final void onDrawText(Canvas canvas, DateValue dateValue, int i, int i2, boolean z, boolean z2) {
        Paint paint;
        // Both text lines share this x: the cell's i plus half of q.
        int i3 = (this.q / 2) + i;
        int i4 = i2 - (this.p / 6);
        // When z2 is set, the inherited k and e paints are used whatever the repeat and alarm
        // flags say.
        if (z2) {
            canvas.drawText(String.valueOf(dateValue.day), i3, this.r + i4, this.k);
            canvas.drawText(dateValue.title, i3, this.r + i2 + (this.p / 10), this.e);
        } else if (z) {
            // hasRepeat is checked before hasAlarm, which is checked before the default paint c.
            // In this branch an alarm day's number uses j, and the title uses m for repeat days
            // and g for all others.
            canvas.drawText(String.valueOf(dateValue.day), i3, this.r + i4, dateValue.hasRepeat ? this.l : dateValue.hasAlarm ? this.j : this.c);
            String str = dateValue.title;
            float f = this.r + i2 + (this.p / 10);
            if (dateValue.hasRepeat) {
                paint = this.m;
            } else {
                paint = this.g;
            }
            canvas.drawText(str, i3, f, paint);
        } else {
            // Outside both z2 and z, an alarm day uses b for its number and d for its title. A day
            // with neither flag uses c and f, and repeat days still use l and m.
            canvas.drawText(String.valueOf(dateValue.day), i3, this.r + i4, dateValue.hasRepeat ? this.l : dateValue.hasAlarm ? this.b : this.c);
            String str2 = dateValue.title;
            float f2 = this.r + i2 + (this.p / 10);
            Paint paint2 = this.m;
            if (!dateValue.hasRepeat) {
                paint2 = dateValue.hasAlarm ? this.d : this.f;
            }
            canvas.drawText(str2, i3, f2, paint2);
        }
    }
}
