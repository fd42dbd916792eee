/*
 * Draws a scanner overlay: a dark mask outside a square viewfinder, corner brackets on it, and,
 * while scanning, a gradient line sweeping down inside it. Sizes, colours and flags are read once
 * in init, and the viewfinder position comes from the display size, not the view size. Each onDraw
 * rebuilds the viewfinder rect, draws the layers and posts a delayed message; QRHandler answers it
 * with invalidate, so drawing repeats and the line advances.
 */
package cn.telleto.android.digitize.widgets.qrcodereader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import cn.telleto.android.digitize.R
import java.lang.ref.WeakReference

class QRCoverView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val maskPaint = Paint()
    private val cornerPaint = Paint()
    private val scanLinePaint = Paint()

    /**
     * Handed out by getViewFinderRect and rewritten on every onDraw, so it stays empty until the
     * first draw.
     */
    private val viewFinder = RectF()

    /**
     * Used as the viewfinder's side length, not a right edge; frameBottom is set equal to it, so
     * the frame is square.
     */
    private val frameRight: Float
    private val frameBottom: Float
    private val frameLeft: Float
    private val frameTop: Float

    private val cornerLength: Float
    private val cornerThickness: Float
    private val showCorners: Boolean

    // 扫描线颜色
    private val gradientScanColor: Int
    // 扫描线高度
    private val gradientScanHeight = 20
    // 动画间隔(毫秒)
    private val animationDuration = 40

    // 是否扫码中
    private var scanning = true
    /**
     * Bottom edge of the scan line in view pixels; it grows by 10 per frame and wraps back to the
     * viewfinder top.
     */
    private var animationOffset = 0F

    private val animationHandler: QRHandler

    init {
        val metrics = resources.displayMetrics

        // 获取自定义属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.QRCoverView)
        try {
            frameRight = attributes.getDimension(8, dpToPx(context, 180f).toFloat())
            // Centres the frame horizontally on the display and puts it a third of the way down
            // the leftover height; e.g. 1080x1920 px with a 540 px side gives left 270 and top
            // (1920 - 540) / 3 = 460.
            frameLeft = (metrics.widthPixels - frameRight) / 2
            frameBottom = frameRight
            frameTop = (metrics.heightPixels - frameBottom) / 3

            cornerLength = attributes.getDimension(1, dpToPx(context, 16f).toFloat())
            cornerThickness = attributes.getDimension(3, dpToPx(context, 3f).toFloat())
            showCorners = attributes.getBoolean(2, false)

            maskPaint.color = attributes.getColor(6, ContextCompat.getColor(context, R.color.qrcode_cover_bg))
            cornerPaint.color = attributes.getColor(0, ContextCompat.getColor(context, R.color.qrcode_cover_cor))

            gradientScanColor = attributes.getColor(4, ContextCompat.getColor(context, android.R.color.white))
            scanning = attributes.getBoolean(5, true)
        } finally {
            attributes.recycle()
        }

        // The handler holds only a weak reference, so pending redraw messages do not keep the view
        // alive.
        animationHandler = QRHandler()
        animationHandler.setView(this)
    }

    /**
     * Returns the live field itself, whose values change whenever the view draws.
     */
    fun getViewFinderRect(): RectF {
        return viewFinder
    }

    override fun onDraw(canvas: Canvas) {
        val inset = viewFinder
        // A zero side falls back to 180dp; since frameBottom equals frameRight, both checks trip
        // together.
        if (frameRight == 0F || frameBottom == 0F) {
            // 绘制中间预览区域
            inset.set(frameLeft, frameTop, dpToPx(context, 180F).toFloat() + frameLeft, dpToPx(context, 180F).toFloat() + frameTop)
        } else {
            inset.set(frameLeft, frameTop, frameRight + frameLeft, frameBottom + frameTop)
        }

        // 外层扫描区
        canvas.drawRect(0F, 0F, inset.left, height.toFloat(), maskPaint)
        // Together the four rects tile everything outside the viewfinder without overlap: a
        // full-height left strip, then top, right and bottom strips.
        canvas.drawRect(inset.left, 0F, width.toFloat(), inset.top, maskPaint)
        canvas.drawRect(inset.right, inset.top, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(inset.left, inset.bottom, inset.right, height.toFloat(), maskPaint)

        // 四个角
        if (showCorners) {
            // With showCorners each bracket sits just outside the viewfinder edges, shifted out by
            // cornerThickness; the else branch draws them inside the edges, each arm cornerLength
            // long.
            canvas.drawRect(inset.left - cornerThickness, inset.top - cornerThickness, inset.left, inset.top + cornerLength - cornerThickness, cornerPaint) // top left
            canvas.drawRect(inset.left, inset.top - cornerThickness, inset.left + cornerLength - cornerThickness, inset.top, cornerPaint) // top left
            canvas.drawRect(inset.right - cornerLength + cornerThickness, inset.top - cornerThickness, inset.right + cornerThickness, inset.top, cornerPaint) // top right
            canvas.drawRect(inset.right, inset.top, inset.right + cornerThickness, inset.top + cornerLength - cornerThickness, cornerPaint) // top right
            canvas.drawRect(inset.right, inset.bottom - cornerLength + cornerThickness, inset.right + cornerThickness, inset.bottom + cornerThickness, cornerPaint) // bottom right
            canvas.drawRect(inset.right - cornerLength + cornerThickness, inset.bottom, inset.right, inset.bottom + cornerThickness, cornerPaint) // bottom right
            canvas.drawRect(inset.left - cornerThickness, inset.bottom - cornerLength + cornerThickness, inset.left, inset.bottom + cornerThickness, cornerPaint) // bottom left
            canvas.drawRect(inset.left, inset.bottom, inset.left + cornerLength - cornerThickness, inset.bottom + cornerThickness, cornerPaint) // bottom left
        } else {
            // 四个角
            canvas.drawRect(inset.left, inset.top, inset.left + cornerThickness, inset.top + cornerLength, cornerPaint) // top left
            canvas.drawRect(inset.left + cornerThickness, inset.top, inset.left + cornerLength, inset.top + cornerThickness, cornerPaint) // top left
            canvas.drawRect(inset.right - cornerLength, inset.top, inset.right, inset.top + cornerThickness, cornerPaint) // top right
            canvas.drawRect(inset.right - cornerThickness, inset.top + cornerThickness, inset.right, inset.top + cornerLength, cornerPaint) // top right
            canvas.drawRect(inset.right - cornerThickness, inset.bottom - cornerLength, inset.right, inset.bottom, cornerPaint) // bottom right
            canvas.drawRect(inset.right - cornerLength, inset.bottom - cornerThickness, inset.right - cornerThickness, inset.bottom, cornerPaint) // bottom right
            canvas.drawRect(inset.left, inset.bottom - cornerLength, inset.left + cornerThickness, inset.bottom, cornerPaint) // bottom left
            canvas.drawRect(inset.left + cornerThickness, inset.bottom - cornerThickness, inset.left + cornerLength, inset.bottom, cornerPaint) // bottom left
        }

        if (scanning) {
            val clipPath = Path()

            scanLinePaint.isAntiAlias = true
            scanLinePaint.color = Color.TRANSPARENT
            scanLinePaint.alpha = 255

            // 扫描动画
            animationOffset = animationOffset + 10
            // The clip shows the full-width gradient rect only inside the frame; it stays in force
            // for the rest of this draw, and the scan line is drawn last.
            clipPath.reset()
            clipPath.addRect(inset, Path.Direction.CW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipPath(clipPath)
            } else {
                canvas.clipPath(clipPath, Region.Op.REPLACE)
            }
            // Gradient runs gradientScanHeight pixels up from animationOffset, from transparent to
            // gradientScanColor at the leading edge.
            scanLinePaint.shader = LinearGradient(
                    0F,
                    animationOffset - gradientScanHeight,
                    0F,
                    animationOffset,
                    intArrayOf(Color.TRANSPARENT, gradientScanColor),
                    null, Shader.TileMode.CLAMP
            )
            // 画渐变矩形
            canvas.drawRect(0F, animationOffset - gradientScanHeight, width.toFloat(), animationOffset, scanLinePaint)

            // 扫描线超出扫码框时回到扫码框顶部
            if (animationOffset >= inset.bottom || animationOffset <= inset.top) {
                // This also handles the start: the offset begins at 0, becomes 10 on the first
                // frame, is pulled to a top of 460, then moves 470, 480 and so on to the bottom.
                animationOffset = inset.top
            }
        } else {
            animationOffset = 0f
        }

        // Posted on every draw, scanning or not, so the view redraws about every 40 ms.
        animationHandler.sendEmptyMessageDelayed(-1, animationDuration.toLong())
    }

    companion object {
        /**
         * Adds 0.5 before truncating to round; e.g. 180dp at density 3 gives 540.5, so 540.
         */
        fun dpToPx(context: Context, f: Float): Int {
            return (f * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

    class QRHandler : Handler() {
        private var view: WeakReference<QRCoverView>? = null

        override fun handleMessage(msg: Message) {
            // -1 is the value onDraw posts; once the view is collected, get() returns null and the
            // message does nothing.
            if (msg.what == -1) {
                view?.get()?.invalidate()
            }
        }

        fun setView(qrView: QRCoverView) {
            view = WeakReference(qrView)
        }
    }
}
