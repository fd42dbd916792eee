package cn.telleto.android.digitize.widgets;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 彩色标记
 *
 */
public class ColorfulMonthView extends MonthView {
    /**
     * 标记圆点大小
     */
    public int radius;

    public ColorfulMonthView(Context context) {
        super(context);
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, j);
        //硬件加速会导致BlurMaskFilter无效，故这里关闭硬件加速
        j.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.SOLID));

        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        //硬件加速会导致BlurMaskFilter无效，故这里关闭硬件加速
        i.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * 计算标记圆点半径
     */
    @Override
    public final void onPreviewHook() {
        // Integer division runs before doubling, so the result is always even: a minimum of 50
        // gives 50/4=12, then 24.
        radius = Math.min(r, q) / 4 * 2;
    }

    /**
     * 在日期中心绘制圆点
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + r / 2, y + q / 2, radius, this.i);
    }

    /**
     * Left empty, so nothing extra is drawn for a selected cell; selection shows only through the
     * text paint chosen in onDrawText().
     */
    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y) {

    }

    /**
     * 绘制日历文本
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有事件标记
     * @param isSelected 是否选中
     */

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        int cx = x + r / 2;
        Paint paint = c;
        Paint paint1 = d;
        Paint paint2 = m;
        // The current day always uses m whatever the state; hasScheme only swaps the current-month
        // paint to k. The selected and plain branches choose the same paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    y + s,
                    calendar.isCurrentDay() ? paint2 :
                            calendar.isCurrentMonth() ? paint : paint1);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    y + s,
                    calendar.isCurrentDay() ? paint2 :
                            calendar.isCurrentMonth() ? k : paint1);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    y + s,
                    calendar.isCurrentDay() ? paint2 :
                            calendar.isCurrentMonth() ? paint : paint1);
        }
    }

}
