/*
 * Draws a picture scaled to fit the view with a margin, shades everything outside a clip frame,
 * and lets touches resize or move that frame. setImage and onSizeChanged run the same chain:
 * updateBitmapRect, then updateClipRect, then updateFrame. The order matters because the clip
 * copies the picture rect and the frame is drawn from the clip. Whichever comes second does the
 * work: the image, or the first non-zero size. onTouchEvent picks the held edges on ACTION_DOWN,
 * then applies each ACTION_MOVE delta, clamped to the picture and to a minimum clip size.
 */
package com.welderex.lib.ocr.widget.clip.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Shows a picture fitted into the view ([bitmapRect]) under a clip frame ([clipRect]) that the
 * user drags by its edges or corners, or moves by its inside. Both rects are in view coordinates;
 * the clip always stays inside the picture.
 */
class PictureClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The picture as first given; reset goes back to it. */
    lateinit var orgBitmap: Bitmap
    /** The picture shown now (the original or a rotated copy). */
    lateinit var bitmap: Bitmap
    /**
     * Pixel size of the shown picture; updateBitmapRect does nothing while either is zero.
     */
    var bitmapWidth = 0
    var bitmapHeight = 0
    /** Scratch matrix for rotating the picture. */
    val bitmapMatrix = Matrix()
    /**
     * Where the picture is drawn, in view coordinates; only updateBitmapRect sets it, and it
     * bounds every clip move and edge drag.
     */
    val bitmapRect = RectF()
    val clipRect = RectF()

    /**
     * The sizes below are dp values scaled by density; at density 3 the margin is 48 px, the touch
     * slop 72 px and the smallest clip side 144 px.
     */
    private val density = resources.displayMetrics.density
    private val margin = 16 * density
    private val touchSlop = 24 * density
    private val minClip = 48 * density
    private val framePath = Path()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    /**
     * Black with alpha 0x99 of 0xFF, so the picture stays partly visible under the shade.
     */
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    /**
     * Which clip edges the current gesture holds; set on ACTION_DOWN, and all false means the
     * gesture moves the whole clip.
     */
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    /**
     * Pointer position of the previous event, so each ACTION_MOVE applies only the distance since
     * the one before.
     */
    private var lastX = 0f
    private var lastY = 0f

    fun setImage(image: Bitmap) {
        orgBitmap = image
        bitmap = image
        bitmapWidth = image.width
        bitmapHeight = image.height
        // Before the first layout, width and height are 0 and nothing can be fitted; onSizeChanged
        // does the fitting once the size is known.
        if (width > 0 && height > 0) {
            updateBitmapRect()
            updateClipRect()
            updateFrame()
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Guards a size change that arrives before setImage; each later size change refits the
        // picture and resets the clip to the whole picture.
        if (::bitmap.isInitialized) {
            updateBitmapRect()
            updateClipRect()
            updateFrame()
        }
    }

    /** Fits the picture into the view, centred, keeping its aspect ratio. */
    fun updateBitmapRect() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return
        // Example: a 1080x1920 view at density 3 (margin 48) and a 4000x3000 picture give scales
        // 984/4000 = 0.246 and 1824/3000 = 0.608. The smaller one, 0.246, wins, so the picture is
        // drawn 984x738 at left 48, top 591.
        val scale = min((width - 2 * margin) / bitmapWidth, (height - 2 * margin) / bitmapHeight)
        val w = bitmapWidth * scale
        val h = bitmapHeight * scale
        bitmapRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    /** The clip starts as the whole picture. */
    fun updateClipRect() {
        clipRect.set(bitmapRect)
    }

    /** Rebuilds the frame outline and its corner marks around the clip. */
    fun updateFrame() {
        framePath.reset()
        framePath.addRect(clipRect, Path.Direction.CW)
        // Corner marks are at most half of minClip long and at most half the shorter clip side, so
        // marks from opposite corners cannot cross.
        val c = min(minClip / 2, min(clipRect.width(), clipRect.height()) / 2)
        // Each corner gets an L of two strokes pointing into the clip. dx and dy carry the sign:
        // +c from the left or top edge, -c from the right or bottom edge.
        for ((x, dx) in listOf(clipRect.left to c, clipRect.right to -c)) {
            for ((y, dy) in listOf(clipRect.top to c, clipRect.bottom to -c)) {
                framePath.moveTo(x + dx, y)
                framePath.lineTo(x, y)
                framePath.lineTo(x, y + dy)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!::bitmap.isInitialized) return
        // A null source rect draws the whole picture, scaled into bitmapRect.
        canvas.drawBitmap(bitmap, null, bitmapRect, null)
        // Everything outside the clip is shaded.
        canvas.drawRect(0f, 0f, width.toFloat(), clipRect.top, shadePaint)
        // The top and bottom strips span the full width, while the side strips cover only the
        // clip's height, so no area is shaded twice.
        canvas.drawRect(0f, clipRect.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, clipRect.top, clipRect.left, clipRect.bottom, shadePaint)
        canvas.drawRect(clipRect.right, clipRect.top, width.toFloat(), clipRect.bottom, shadePaint)
        canvas.drawPath(framePath, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before an image is set leaves the touch to other views.
        if (!::bitmap.isInitialized) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Edges within the touch slop are dragged; a touch inside with no edge moves the clip.
                val nearX = event.x > clipRect.left - touchSlop && event.x < clipRect.right + touchSlop
                val nearY = event.y > clipRect.top - touchSlop && event.y < clipRect.bottom + touchSlop
                // When the clip is narrower than two slops, left wins over right and top over
                // bottom, so only one edge of each pair is held.
                dragLeft = nearY && abs(event.x - clipRect.left) < touchSlop
                dragRight = nearY && !dragLeft && abs(event.x - clipRect.right) < touchSlop
                dragTop = nearX && abs(event.y - clipRect.top) < touchSlop
                dragBottom = nearX && !dragTop && abs(event.y - clipRect.bottom) < touchSlop
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                if (!dragLeft && !dragTop && !dragRight && !dragBottom) {
                    // The whole clip moves only while this event's position lies inside it.
                    if (clipRect.contains(event.x, event.y)) {
                        // The shift is clamped to the room left on each side; e.g. with 32 px
                        // between the clip's and the picture's right edges, a dx of 50 moves the
                        // clip only 32.
                        val mx = dx.coerceAtMost(bitmapRect.right - clipRect.right).coerceAtLeast(bitmapRect.left - clipRect.left)
                        val my = dy.coerceAtMost(bitmapRect.bottom - clipRect.bottom).coerceAtLeast(bitmapRect.top - clipRect.top)
                        clipRect.offset(mx, my)
                    }
                } else {
                    // The first clamp keeps at least minClip between opposite edges and the second
                    // keeps the edge on the picture; the second runs last, so the picture bound
                    // wins when the two conflict.
                    if (dragLeft) clipRect.left = (clipRect.left + dx).coerceAtMost(clipRect.right - minClip).coerceAtLeast(bitmapRect.left)
                    if (dragRight) clipRect.right = (clipRect.right + dx).coerceAtLeast(clipRect.left + minClip).coerceAtMost(bitmapRect.right)
                    if (dragTop) clipRect.top = (clipRect.top + dy).coerceAtMost(clipRect.bottom - minClip).coerceAtLeast(bitmapRect.top)
                    if (dragBottom) clipRect.bottom = (clipRect.bottom + dy).coerceAtLeast(clipRect.top + minClip).coerceAtMost(bitmapRect.bottom)
                }
                // The frame path is drawn from clipRect, so it is rebuilt after every change.
                updateFrame()
                invalidate()
            }
        }
        // Returning true for every action, including ACTION_DOWN, keeps the following ACTION_MOVE
        // events coming to this view.
        return true
    }
}
