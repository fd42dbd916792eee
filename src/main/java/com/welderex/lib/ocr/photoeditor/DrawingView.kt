package com.welderex.lib.ocr.photoeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welderex.lib.ocr.photoeditor.shape.BrushShape
import com.welderex.lib.ocr.photoeditor.shape.ShapeAndPaint
import com.welderex.lib.ocr.photoeditor.shape.ShapeBuilder
import java.util.Stack

/**
 * Brush layer over the zoomable photo. One-finger touches draw strokes; touches with more fingers
 * are passed on (see [setOnTouchEventPassed]) so the photo below can still be zoomed and moved.
 * Stroke width is the builder's size times [paintScaleFactor], the photo's zoom scale.
 */
class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val drawShapes = Stack<ShapeAndPaint?>()
    private var currentShape: ShapeAndPaint? = null
    private var viewChangeListener: BrushDrawingStateListener? = null
    private var onTouchEventPassed: ((MotionEvent) -> Boolean)? = null
    var currentShapeBuilder = ShapeBuilder()
    var paintScaleFactor = 1f
    /** While false, touches are not drawn but passed on. */
    var isDrawingEnabled = true
    private var paint = createPaint()

    /** True while at least one stroke is on the layer. */
    val isDrawing: Boolean
        get() = drawShapes.isNotEmpty()

    private fun createPaint() = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = currentShapeBuilder.shapeSize * paintScaleFactor
        color = currentShapeBuilder.shapeColor
        currentShapeBuilder.shapeOpacity?.let { alpha = it }
    }

    /** Rebuilds the paint of the next strokes from the builder and scale; redraws if [redraw]. */
    fun refreshPaint(redraw: Boolean) {
        paint = createPaint()
        if (redraw) invalidate()
    }

    fun setBrushViewChangeListener(listener: BrushDrawingStateListener?) {
        viewChangeListener = listener
    }

    fun setOnTouchEventPassed(listener: (MotionEvent) -> Boolean) {
        onTouchEventPassed = listener
    }

    fun enableDrawing(enabled: Boolean) {
        isDrawingEnabled = enabled
    }

    /** Removes the last stroke. */
    fun undo() {
        if (drawShapes.isNotEmpty()) drawShapes.pop()
        invalidate()
    }

    fun clearAll() {
        drawShapes.clear()
        currentShape = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawShapes.forEach { it?.let { s -> canvas.drawPath(s.shape.path, s.paint) } }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount > 1 || !isDrawingEnabled) {
            // A second finger turns the gesture into zoom/move: the unfinished stroke is dropped.
            currentShape?.let { drawShapes.remove(it) }
            currentShape = null
            invalidate()
            return onTouchEventPassed?.invoke(event) ?: false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentShape = ShapeAndPaint(BrushShape(), Paint(paint)).also {
                    it.shape.startShape(event.x, event.y)
                    drawShapes.push(it)
                }
            }
            MotionEvent.ACTION_MOVE -> currentShape?.shape?.moveShape(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (currentShape != null) {
                    currentShape = null
                    viewChangeListener?.apply {
                        onViewAdd(this@DrawingView)
                        onStopDrawing()
                    }
                }
            }
        }
        invalidate()
        return true
    }
}
