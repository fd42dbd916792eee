/*
 * Text span that applies a given typeface, a size in sp and an optional color when text is drawn
 * and measured. If the paint's current style has bold or italic that the new typeface lacks, it
 * imitates them with fake bold and a skew.
 */
package cn.telleto.android.digitize.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import cn.telleto.android.digitize.app.BaseApplication

open class CustomTypefaceSpan(family: String?, private val typeface: Typeface?, private val textSize: Float) : TypefaceSpan(family) {
    /**
     * Zero means the paint's color is left alone; only the four-argument constructor sets it.
     */
    private var textColor: Int = 0

    constructor(family: String?, typeface: Typeface?, textSize: Float, textColor: Int) : this(family, typeface, textSize) {
        this.textColor = textColor
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds, typeface, textSize)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, typeface, textSize)
    }

    private fun applyStyle(paint: TextPaint?, tf: Typeface?, textSize: Float) {
        val oldStyle = paint?.typeface?.style ?: 0
        // This keeps the style bits found in the old style but not in the new one. For example,
        // old BOLD_ITALIC (3) over a plain typeface (0) gives 3, so both bold and italic are
        // faked.
        val fake = oldStyle and (tf?.style ?: 0).inv()
        if (fake and Typeface.BOLD != 0) {
            paint?.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint?.textSkewX = -0.25f
        }

        if (textColor != 0) {
            paint?.color = textColor
        }

        if (paint != null) {
            // 按 sp 换算字号
            val scaledDensity = BaseApplication.application.resources?.displayMetrics?.scaledDensity ?: 1.0f
            // Rounds to whole pixels: 14 sp at scaledDensity 2.625 gives 36.75, plus 0.5 and
            // truncated, which is 37.
            paint.textSize = (textSize * scaledDensity + 0.5f).toInt().toFloat()
        }
        paint?.typeface = tf
    }
}
