/*
 * Signature canvas with two layers: bitmap holds finished strokes and path holds the stroke under
 * the finger. onTouchEvent builds the path, and when the finger lifts it paints the path into the
 * bitmap through ensureBitmap and calls the listener. onDraw paints the bitmap and then the live
 * path. The bitmap exists only once the view has a size, so setSignatureBitmap before layout keeps
 * the image in pendingSignature until onSizeChanged replays it.
 */
package cn.telleto.android.digitize.widgets.signaturepad.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Hand-writing pad: the finger draws black strokes; each finished stroke is reported to the
 * listener. The drawing can be read (getSignatureBitmap), replaced (setSignatureBitmap) or cleared.
 */
class SignaturePad @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSignedListener {
        fun onSigned()
    }

    private var listener: OnSignedListener? = null
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private var pendingSignature: Bitmap? = null
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // 8 dp in pixels, for example 24 px at density 3.
        strokeWidth = 8 * resources.displayMetrics.density
    }

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    fun clear() {
        bitmap = null
        bitmapCanvas = null
        pendingSignature = null
        path.reset()
        invalidate()
    }

    fun getSignatureBitmap(): Bitmap {
        // createBitmap rejects zero sizes, so a pad that is not laid out yields a 1×1 white image.
        val out = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(out).apply {
            // A white background goes under the transparent stroke bitmap, so an empty pad gives a
            // plain white image.
            drawColor(Color.WHITE)
            bitmap?.let { drawBitmap(it, 0f, 0f, null) }
        }
        return out
    }

    fun setSignatureBitmap(signature: Bitmap) {
        clear()
        val target = ensureBitmap()
        // With no size yet, the image is kept for onSizeChanged, which calls this method again.
        if (target == null) pendingSignature = signature
        // The image is stretched to the pad's full width and height.
        target?.drawBitmap(signature, null, Rect(0, 0, width, height), null)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pendingSignature?.let { setSignatureBitmap(it) }
    }

    private fun ensureBitmap(): Canvas? {
        // Created only once; later size changes keep the first bitmap.
        if (bitmapCanvas == null && width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmapCanvas = Canvas(it) }
        }
        return bitmapCanvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled lets the touch go to other views.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                // The stroke is committed before the path is reset; ensureBitmap returns null only
                // while the pad has no size.
                ensureBitmap()?.drawPath(path, paint)
                path.reset()
                listener?.onSigned()
            }
        }
        invalidate()
        // Consuming ACTION_DOWN is what makes the MOVE and UP events of the gesture arrive here.
        return true
    }
}
