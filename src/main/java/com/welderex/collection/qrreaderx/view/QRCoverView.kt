/*
 * Draws a camera scan overlay: a tinted area around a square viewfinder, four corner brackets and
 * an optional gradient laser line moving down the frame. Sizes and colours come from XML
 * attributes read once in the constructor. The frame's position comes from the display metrics,
 * not from the view's own size. Each onDraw posts a delayed message to a QRHandler that holds the
 * view weakly and calls invalidate, so drawing repeats every 40 ms plus draw time while the view
 * keeps being drawn.
 */
package com.welderex.collection.qrreaderx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welderex.collection.R
import java.lang.ref.WeakReference

class QRCoverView : View {
    private val outsidePaint: Paint = Paint()
    private val cornerPaint: Paint = Paint()
    private val laserPaint: Paint = Paint()
    private val laserGradientHeight: Int = 20
    private val frameDelay: Int = 40
    /**
     * Recomputed on every onDraw, so outside readers see the frame as it was last drawn.
     */
    val viewFinderRect: RectF = RectF()
    /**
     * Defaults to 180 dp, and the height is always set equal to it, so the frame is square.
     */
    private var scanRectWidth: Float
    private var scanRectHeight: Float = 0f
    private var scanRectTop: Float
    private var scanRectLeft: Float
    private var cornerLength: Float = 0f
    private var cornerWidth: Float = 0f
    private var cornerOutside: Boolean = false
    private var laserColor: Int
    private var laserVisible: Boolean = true
    /**
     * This is the bottom edge of the laser gradient in view pixels. It starts at 0 and is reset to
     * viewFinderRect.top whenever it leaves the frame.
     */
    private var scanLinePosition = 0f
    private var handler: Handler? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val metric = resources.displayMetrics
        val ta= context.obtainStyledAttributes(attrs, R.styleable.QRCoverView)
        try {
            scanRectWidth = ta.getDimension(
                    R.styleable.QRCoverView_scanRectWidth,
                    dpToPx(context!!, 180f).toFloat()
            )
            // Centres the frame on the display width, e.g. a 1080 px screen and a 540 px frame
            // give left = 270.
            scanRectLeft = (metric.widthPixels - scanRectWidth) / 2
            scanRectHeight = scanRectWidth
            // Puts one third of the spare height above the frame, e.g. (1920 - 540) / 3 = 460.
            scanRectTop = (metric.heightPixels - scanRectHeight) / 3
            cornerLength = ta.getDimension(
                    R.styleable.QRCoverView_cornerLength,
                    dpToPx(context!!, 16f).toFloat()
            )
            cornerWidth = ta.getDimension(
                    R.styleable.QRCoverView_cornerWidth,
                    dpToPx(context!!, 3f).toFloat()
            )

            cornerOutside = ta.getBoolean(
                    R.styleable.QRCoverView_cornerOutside,
                    false
            )
            outsidePaint.color = ta.getColor(
                    R.styleable.QRCoverView_outsideBackgroundColor,
                    ContextCompat.getColor(context,R.color.qrcode_cover_bg)
            )
            cornerPaint.color = ta.getColor(
                    R.styleable.QRCoverView_cornerColor,
                    ContextCompat.getColor(context,R.color.qrcode_cover_cor)
            )
            laserColor = ta.getColor(
                    R.styleable.QRCoverView_laserColor,
                    ContextCompat.getColor(context,R.color.base_white)
            )
            laserVisible = ta.getBoolean(R.styleable.QRCoverView_laserVisible, true)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle()
        }
        // The handler holds the view only through a WeakReference, so queued redraw messages do
        // not keep the view reachable.
        handler = QRHandler().also { it.coverView = WeakReference(this) }
    }

    companion object {
        fun dpToPx(context: Context, dp: Float): Int {
            val metric = context.resources.displayMetrics
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 2.625
            // is 7.875, which becomes 8.375 and then 8.
            return (dp * metric.density + 0.5f).toInt()
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds it. Here that is the
     * thread running the view's constructor.
     */
    class QRHandler : Handler() {
        var coverView: WeakReference<QRCoverView>? = null

        override fun handleMessage(msg: Message) {
            // Only what = -1, the value onDraw sends, triggers a redraw. Once the view has been
            // collected, get() returns null and nothing happens.
            if (-1 == msg.what) {
                coverView?.get()?.invalidate()
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // 初始化扫描框的宽
        if (scanRectWidth != 0f && scanRectHeight != 0f) {
            // If either size is 0, a 180 dp square is drawn from the same left and top instead.
            viewFinderRect.set(scanRectLeft, scanRectTop, scanRectLeft + scanRectWidth, scanRectTop + scanRectHeight)
        } else {
            val width = dpToPx(context!!, 180f).toFloat()
            val height = dpToPx(context!!, 180f).toFloat()
            viewFinderRect.set(scanRectLeft, scanRectTop, scanRectLeft + width, scanRectTop + height)
        }
        // 绘制扫描框余屏幕其他区域半透明区域,左上右下
        canvas.drawRect(0f, 0f, viewFinderRect.left, height.toFloat(), outsidePaint)
        canvas.drawRect(viewFinderRect.left, 0f, width.toFloat(), viewFinderRect.top, outsidePaint)
        canvas.drawRect(viewFinderRect.right, viewFinderRect.top, width.toFloat(), height.toFloat(), outsidePaint)
        canvas.drawRect(viewFinderRect.left, viewFinderRect.bottom, viewFinderRect.right, height.toFloat(), outsidePaint)

        // 绘制四个角
        if (cornerOutside) {
            // In outside mode the bars sit just beyond the frame edges. Each arm measures
            // cornerLength from the outer corner point, e.g. (left - cornerWidth, top -
            // cornerWidth), because the horizontal bar starts at the frame edge and is cornerWidth
            // shorter.
            canvas.drawRect(viewFinderRect.left - cornerWidth, viewFinderRect.top - cornerWidth, viewFinderRect.left, viewFinderRect.top + cornerLength - cornerWidth, cornerPaint)
            canvas.drawRect(viewFinderRect.left, viewFinderRect.top - cornerWidth, viewFinderRect.left + cornerLength - cornerWidth, viewFinderRect.top, cornerPaint)

            canvas.drawRect(viewFinderRect.right - cornerLength + cornerWidth, viewFinderRect.top - cornerWidth, viewFinderRect.right + cornerWidth, viewFinderRect.top, cornerPaint)
            canvas.drawRect(viewFinderRect.right, viewFinderRect.top, viewFinderRect.right + cornerWidth, viewFinderRect.top + cornerLength - cornerWidth, cornerPaint)

            canvas.drawRect(viewFinderRect.right, viewFinderRect.bottom - cornerLength + cornerWidth, viewFinderRect.right + cornerWidth, viewFinderRect.bottom + cornerWidth, cornerPaint)
            canvas.drawRect(viewFinderRect.right - cornerLength + cornerWidth, viewFinderRect.bottom, viewFinderRect.right, viewFinderRect.bottom + cornerWidth, cornerPaint)

            canvas.drawRect(viewFinderRect.left - cornerWidth, viewFinderRect.bottom - cornerLength + cornerWidth, viewFinderRect.left, viewFinderRect.bottom + cornerWidth, cornerPaint)
            canvas.drawRect(viewFinderRect.left, viewFinderRect.bottom, viewFinderRect.left + cornerLength - cornerWidth, viewFinderRect.bottom + cornerWidth, cornerPaint)
        } else {
            // In inside mode the bars lie within the frame. One bar of each pair is shortened by
            // cornerWidth so the two bars of a corner do not overlap.
            canvas.drawRect(viewFinderRect.left, viewFinderRect.top, viewFinderRect.left + cornerWidth, viewFinderRect.top + cornerLength, cornerPaint)
            canvas.drawRect(viewFinderRect.left + cornerWidth, viewFinderRect.top, viewFinderRect.left + cornerLength, viewFinderRect.top + cornerWidth, cornerPaint)

            canvas.drawRect(viewFinderRect.right - cornerLength, viewFinderRect.top, viewFinderRect.right, viewFinderRect.top + cornerWidth, cornerPaint)
            canvas.drawRect(viewFinderRect.right - cornerWidth, cornerWidth + viewFinderRect.top, viewFinderRect.right, viewFinderRect.top + cornerLength, cornerPaint)

            canvas.drawRect(viewFinderRect.right - cornerWidth, viewFinderRect.bottom - cornerLength, viewFinderRect.right, viewFinderRect.bottom, cornerPaint)
            canvas.drawRect(viewFinderRect.right - cornerLength, viewFinderRect.bottom - cornerWidth, viewFinderRect.right - cornerWidth, viewFinderRect.bottom, cornerPaint)

            canvas.drawRect(viewFinderRect.left, viewFinderRect.bottom - cornerLength, viewFinderRect.left + cornerWidth, viewFinderRect.bottom, cornerPaint)
            canvas.drawRect(viewFinderRect.left + cornerWidth, viewFinderRect.bottom - cornerWidth, viewFinderRect.left + cornerLength, viewFinderRect.bottom, cornerPaint)
        }

        // 绘制移动扫描线
        if (laserVisible) {
            val circlePath = Path()
            laserPaint.isAntiAlias = true
            laserPaint.color = 0
            laserPaint.alpha = 0xFF
            // The line moves 10 px per frame, roughly 250 px per second at the 40 ms delay.
            scanLinePosition += 10f //速度
            circlePath.reset()
            circlePath.addRect(
                    viewFinderRect,
                    Path.Direction.CW
            )

            // From API 28, clip operations that enlarge the clip, such as REPLACE, are rejected,
            // so only the intersecting form is used there. Either way the laser is confined to the
            // frame.
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipPath(circlePath)
            } else {
                canvas.clipPath(
                        circlePath,
                        Region.Op.REPLACE
                )
            }

            // The gradient fades from transparent to laserColor over 20 px and ends at
            // scanLinePosition. The full-width rectangle is cut to the frame by the clip.
            val mShader = LinearGradient(0f, scanLinePosition - laserGradientHeight, 0f, scanLinePosition, intArrayOf(0, laserColor), null, Shader.TileMode.CLAMP)
            laserPaint.shader = mShader
            canvas.drawRect(0f, scanLinePosition - laserGradientHeight, width.toFloat(), scanLinePosition, laserPaint)

            // Wraps the line back to the top. On the first frame the position is 0 + 10 = 10,
            // which is at or above a top of 460, so it jumps to 460. It then grows by 10 each
            // frame until it reaches the bottom.
            if (scanLinePosition >= viewFinderRect.bottom || scanLinePosition <= viewFinderRect.top) {
                scanLinePosition = viewFinderRect.top
            }
        } else {
            scanLinePosition = 0f
        }

        // Every draw schedules the next invalidate, so redrawing continues even when the laser is
        // hidden.
        handler?.sendEmptyMessageDelayed(-1, (frameDelay).toLong())
    }
}
