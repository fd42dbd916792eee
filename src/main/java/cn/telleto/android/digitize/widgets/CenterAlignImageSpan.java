/*
 * Draws an image span's drawable so that its vertical middle lines up with the middle of the
 * surrounding text, instead of sitting on the baseline.
 */
package cn.telleto.android.digitize.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中对齐
 */
public class CenterAlignImageSpan extends ImageSpan {
    protected CenterAlignImageSpan(){
        super((Bitmap) null);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable realDrawable = this.getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle is the baseline y plus (ascent + descent) / 2; the drawable's half
        // height is subtracted from it. For example, y=100, ascent=-40, descent=10 and bounds
        // bottom 30 give 85 - 15 = 70, so the drawable spans 70 to 100 around 85.
        int transY = (fm.ascent + ((fm.descent + y) + y)) / 2 - realDrawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, (float) transY);
        realDrawable.draw(canvas);
        canvas.restore();
    }
}
