/*
 * Covers itself with an opaque bitmap mask in paint's colour and lets touch drags clear
 * round-capped strokes out of it. The mask bitmap and its canvas are recreated on every size
 * change. Moves clear along the path and report a change; lifting the finger samples the mask for
 * the cleared percentage. When that reaches maxPercent (70 unless set), the whole mask is cleared
 * once, and isCompleted stays true until onReset refills it.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Scratch card: a grey mask over what lies below, erased by the finger. The listener hears of each
 * erase and of the erased percentage; at maxPercent the view counts as completed and clears.
 */
class ScratchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface EraseStatusListener {
        fun onEraseChanged()
        fun onErasePercent(percent: Int)
    }

    var isCompleted = false
    private var maxPercent = 70
    private var listener: EraseStatusListener? = null
    var bitmap: Bitmap? = null
    var canvas: Canvas? = null
    /** Fills the mask. */
    var paint: Paint? = Paint().apply { color = Color.LTGRAY }
    private val path = Path()
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 40 * resources.displayMetrics.density
        // CLEAR mode makes each stroke set mask pixels fully transparent instead of painting over
        // them, and those transparent pixels are what updateErasePercent counts.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setMaxPercent(percent: Int) {
        maxPercent = percent
    }

    fun setEraseStatusListener(listener: EraseStatusListener?) {
        this.listener = listener
    }

    fun createMasker(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            // The mask starts fully filled with paint's colour.
            canvas = Canvas(it).apply { drawColor(paint!!.color) }
        }
    }

    /** Starts a new scratch over a freshly filled mask. */
    fun onReset() {
        isCompleted = false
        path.reset()
        // SRC mode overwrites every pixel, cleared ones included, so the mask is opaque again.
        canvas?.drawColor(paint!!.color, PorterDuff.Mode.SRC)
        invalidate()
    }

    /** Counts the cleared pixels of the mask (every 4th in each direction) and reports the percent. */
    fun updateErasePercent() {
        val mask = bitmap ?: return
        var total = 0
        var erased = 0
        for (x in 0 until mask.width step 4) for (y in 0 until mask.height step 4) {
            total++
            if (Color.alpha(mask.getPixel(x, y)) == 0) erased++
        }
        // Only every 4th pixel in each direction is sampled, which cuts the work about 16-fold;
        // e.g. 30 cleared of 120 samples gives 25, rounded down by integer division.
        val percent = if (total == 0) 0 else erased * 100 / total
        listener?.onErasePercent(percent)
        // The isCompleted check makes the full clear happen once per scratch, while later lifts
        // still report the percent.
        if (!isCompleted && percent >= maxPercent) {
            isCompleted = true
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        createMasker(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // The whole path since the down event is drawn again on each move; resetting it on
                // lift keeps separate strokes from joining.
                canvas?.drawPath(path, erasePaint)
                listener?.onEraseChanged()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.reset()
                updateErasePercent()
            }
        }
        return true
    }
}
