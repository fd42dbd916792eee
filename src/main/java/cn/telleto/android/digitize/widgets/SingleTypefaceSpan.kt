/*
 * Clears the paint's typeface for both drawing and measuring, so spanned text falls back to the
 * default typeface rather than the view's.
 */
package cn.telleto.android.digitize.widgets

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SingleTypefaceSpan: MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            paint.typeface = null
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = null
    }
}
