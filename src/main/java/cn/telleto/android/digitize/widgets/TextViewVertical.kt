/*
 * Text view measured and drawn as a single column. The width fits one Chinese character plus
 * padding, and the height is one line per character. Each character is drawn horizontally centred,
 * with its baseline one line height below the previous one.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that writes its text top to bottom, one character a line, centred horizontally.
 */
class TextViewVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        val w = paint.measureText("中") + paddingLeft + paddingRight
        val h = lineHeight * (text?.length ?: 0) + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w.toInt(), widthMeasureSpec), resolveSize(h.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        paint.color = currentTextColor
        // Subtracting the negative ascent places the first baseline just low enough for the glyph
        // tops to meet the top padding.
        var y = paddingTop - fm.ascent
        text?.forEach {
            val s = it.toString()
            canvas.drawText(s, (width - paint.measureText(s)) / 2, y, paint)
            y += lineHeight
        }
    }
}
