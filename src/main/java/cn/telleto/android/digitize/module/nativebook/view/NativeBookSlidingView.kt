package cn.telleto.android.digitize.module.nativebook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letter bar of the paper book: the pinyin initials side by side. Touching or sliding over it
 * picks a letter, shows it in the bound text view and reports it to the listener.
 */
class NativeBookSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface SlidingViewListener {
        fun onLetterChanged(word: String?)
    }

    // Pinyin has no syllables that start with I, U or V.
    private val letters = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"
    )
    private var listener: SlidingViewListener? = null
    private var textView: TextView? = null
    private var choice = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    fun setOnTouchingLetterChangedListener(listener: SlidingViewListener?) {
        this.listener = listener
    }

    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    /**
     * Highlights the letter without telling the listener.
     */
    fun setChoiceLetter(letter: String?) {
        choice = letters.indexOf(letter)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width.toFloat() / letters.size
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
        for (i in letters.indices) {
            paint.color = if (i == choice) Color.YELLOW else Color.WHITE
            paint.isFakeBoldText = i == choice
            canvas.drawText(letters[i], cellWidth * i + cellWidth / 2f, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val index = (event.x / width * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (index != choice) {
                    choice = index
                    textView?.text = letters[index]
                    listener?.onLetterChanged(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
