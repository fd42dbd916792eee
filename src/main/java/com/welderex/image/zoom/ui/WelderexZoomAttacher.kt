/*
 * The image view shows the image through a draw matrix made of the base matrix followed by the
 * supplementary matrix; update rebuilds the base from the scale type and clears the zoom. Touches
 * pass through a scale detector for pinches and a gesture detector for drags, taps and double
 * taps. Each change edits suppMatrix, and checkAndDisplay then shifts it so the image stays inside
 * the view and pushes the result to the image view. setScale changes the zoom either at once or by
 * animation.
 */
package com.welderex.image.zoom.ui

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import com.welderex.image.zoom.listener.OnOutsidePhotoTapListener
import com.welderex.image.zoom.listener.OnScaleChangedListener
import kotlin.math.sqrt

/**
 * Pinch zoom, drag and double-tap zoom for a WelderexZoomImageView: the image is fitted by the
 * display scale type (base matrix) and the user's zoom and pan are kept in a second matrix, held
 * inside the view's bounds.
 */
class WelderexZoomAttacher(private val imageView: WelderexZoomImageView) : View.OnTouchListener {

    /**
     * Setting it refits the image and resets any zoom; while it is false, onTouch returns false
     * and the view handles touches itself.
     */
    var zoomable = true
        set(value) {
            field = value
            update()
        }
    /**
     * Scales are relative to the fitted image. Double tap steps through medium, large and maximum,
     * then back to minimum.
     */
    var minimumScale = 1f
    var mediumScale = 1.75f
    var largeScale = 2.5f
    var maximumScale = 3f
    var zoomDuration = 200
    var zoomInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    /**
     * When true, a drag that runs into the image's left or right edge lets the parent intercept
     * the touch again.
     */
    var allowParentInterceptOnEdge = true
    /**
     * The fit used to build the base matrix, while the image view itself stays on MATRIX; setting
     * it refits and resets the zoom.
     */
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        set(value) {
            field = value
            update()
        }
    var onScaleChangedListener: OnScaleChangedListener? = null
    var onOutsidePhotoTapListener: OnOutsidePhotoTapListener? = null
    var onClickListener: View.OnClickListener? = null
    var onDoubleTapListener: GestureDetector.OnDoubleTapListener? = null

    private val baseMatrix = Matrix()
    /**
     * User zoom and pan applied after the fit; scale reads its value from this matrix alone.
     */
    private val suppMatrix = Matrix()
    /**
     * Rebuilt from the other two matrices on every getDrawMatrix call.
     */
    private val drawMatrix = Matrix()
    /**
     * Scratch buffer that scale reads the matrix entries into.
     */
    private val values = FloatArray(9)
    private var animator: ValueAnimator? = null

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            // NaN or infinite factors from the detector are dropped, and the event is reported as
            // not handled.
            if (factor.isNaN() || factor.isInfinite()) return false
            // Zooming in is allowed only below maximum and zooming out only above minimum: at
            // scale 3 with maximum 3, a factor of 1.1 is dropped but 0.9 applies.
            if ((scale < maximumScale || factor < 1f) && (scale > minimumScale || factor > 1f)) {
                // Scales about the pinch focus, so that point stays still on screen.
                suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
                checkAndDisplay()
                onScaleChangedListener?.onScaleChange(factor, detector.focusX, detector.focusY)
            }
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Drags are ignored while a pinch is in progress.
            if (scaleDetector.isInProgress) return false
            // Scroll distances are the previous position minus the current one, so they are
            // negated to move the image with the finger.
            suppMatrix.postTranslate(-distanceX, -distanceY)
            checkAndDisplay()
            val rect = displayRect
            // When the finger pushes further past an edge the image already shows (its left edge
            // at 0 while moving right, or its right edge at the view width while moving left), the
            // image cannot pan further, so the parent may take the gesture.
            if (allowParentInterceptOnEdge && rect != null &&
                ((distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= imageView.width))) {
                imageView.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A custom double-tap listener is told of single taps as well, before the tap is
            // routed below.
            onDoubleTapListener?.onSingleTapConfirmed(e)
            val rect = displayRect
            // Taps outside the drawn image go to the outside listener; taps inside it, or with no
            // drawable, go to the click listener.
            if (rect != null && !rect.contains(e.x, e.y)) {
                onOutsidePhotoTapListener?.onOutsidePhotoTap(imageView)
            } else {
                onClickListener?.onClick(imageView)
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A custom double-tap listener replaces the built-in zoom steps entirely.
            onDoubleTapListener?.let { return it.onDoubleTap(e) }
            // With the default levels: 1 goes to 1.75, 1.75 to 2.5, 2.5 to 3, and 3 back to 1.
            val next = when {
                scale < mediumScale -> mediumScale
                scale < largeScale -> largeScale
                scale < maximumScale -> maximumScale
                else -> minimumScale
            }
            // Zooms about the tapped point, with animation.
            setScale(next, e.x, e.y, true)
            return true
        }
    })

    val scale: Float
        get() {
            suppMatrix.getValues(values)
            // Scale is the length of the matrix's first column, which equals MSCALE_X for a plain
            // scale and stays the zoom factor under rotation.
            return sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y])
        }

    /**
     * The drawable's bounds mapped through the base and supplementary matrices into view
     * coordinates; null when there is no drawable.
     */
    val displayRect: RectF?
        get() {
            val d = imageView.drawable ?: return null
            return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also { getDrawMatrix().mapRect(it) }
        }

    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        // Any running zoom animation is cancelled first, so two animations never edit the matrix
        // together.
        animator?.cancel()
        if (animate) {
            animator = ValueAnimator.ofFloat(this.scale, scale).apply {
                duration = zoomDuration.toLong()
                interpolator = zoomInterpolator
                addUpdateListener {
                    // Each frame scales by the animated value over the current scale, so the total
                    // lands on the animated value: at current 1.2 and animated 1.3, the frame
                    // applies 1.3 / 1.2 ≈ 1.083.
                    val factor = it.animatedValue as Float / this@WelderexZoomAttacher.scale
                    suppMatrix.postScale(factor, factor, focalX, focalY)
                    checkAndDisplay()
                    onScaleChangedListener?.onScaleChange(factor, focalX, focalY)
                }
                start()
            }
        } else {
            // The direct path applies a single factor of target over current and does not call the
            // scale listener.
            val factor = scale / this.scale
            suppMatrix.postScale(factor, factor, focalX, focalY)
            checkAndDisplay()
        }
    }

    /** Fits the drawable anew by the scale type and resets the zoom. */
    fun update() {
        val d = imageView.drawable
        // The fit is computed in the size inside the padding.
        val viewWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
        val viewHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
        baseMatrix.reset()
        // With no drawable, a zero-sized image or a view not yet laid out, the base stays
        // identity; the zoom is still reset below.
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            val src = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            val dst = RectF(0f, 0f, viewWidth, viewHeight)
            when (scaleType) {
                // CENTER keeps the image at its own size and only centres it.
                ImageView.ScaleType.CENTER -> baseMatrix.postTranslate((viewWidth - src.width()) / 2, (viewHeight - src.height()) / 2)
                ImageView.ScaleType.CENTER_CROP -> {
                    // CENTER_CROP takes the larger ratio so the image covers the view: a 100×50
                    // image in a 200×200 view scales by 4 to 400×200 and shifts by -100 on x.
                    val s = maxOf(viewWidth / src.width(), viewHeight / src.height())
                    baseMatrix.postScale(s, s)
                    baseMatrix.postTranslate((viewWidth - src.width() * s) / 2, (viewHeight - src.height() * s) / 2)
                }
                // The FIT types map the drawable's bounds onto the view rectangle. Any other scale
                // type, FIT_CENTER and MATRIX included, falls to the centred fit.
                ImageView.ScaleType.FIT_START -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START)
                ImageView.ScaleType.FIT_END -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END)
                ImageView.ScaleType.FIT_XY -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
                else -> baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
            }
        }
        // Clears zoom and pan, so every refit starts at scale 1.
        suppMatrix.reset()
        checkAndDisplay()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the touch to the view's own handling when zoom is off or there is
        // no image.
        if (!zoomable || imageView.drawable == null) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            // On touch down the parent is stopped from taking the gesture, and the drag code may
            // allow it again at an edge. A running zoom animation is stopped so the finger takes
            // over.
            v.parent?.requestDisallowInterceptTouchEvent(true)
            animator?.cancel()
        }
        // Both detectors see every event, the pinch detector first.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // On release, a zoom pinched below minimum animates back to minimum about the image's
        // centre.
        if (event.action == MotionEvent.ACTION_UP && scale < minimumScale) {
            displayRect?.let { setScale(minimumScale, it.centerX(), it.centerY(), true) }
        }
        // Every touch that gets past the first check is consumed.
        return true
    }

    /**
     * The base fit applies first, then the user's zoom and pan on top of it.
     */
    private fun getDrawMatrix(): Matrix = drawMatrix.apply {
        set(baseMatrix)
        postConcat(suppMatrix)
    }

    /** Keeps the image inside the view: centred when smaller, its edges at the view's when larger. */
    private fun checkAndDisplay() {
        // Correction per axis: a 300 px wide image in a 400 px view with its left edge at 20 moves
        // by 30 to be centred; a 600 px wide image with its left edge at 50 moves by -50.
        displayRect?.let { rect ->
            val viewWidth = imageView.width.toFloat()
            val viewHeight = imageView.height.toFloat()
            val dx = when {
                rect.width() <= viewWidth -> (viewWidth - rect.width()) / 2 - rect.left
                rect.left > 0 -> -rect.left
                rect.right < viewWidth -> viewWidth - rect.right
                else -> 0f
            }
            val dy = when {
                rect.height() <= viewHeight -> (viewHeight - rect.height()) / 2 - rect.top
                rect.top > 0 -> -rect.top
                rect.bottom < viewHeight -> viewHeight - rect.bottom
                else -> 0f
            }
            // The correction goes into suppMatrix, so later gestures start from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy)
        }
        // Pushes the combined matrix to the view, which draws with it because its own scale type
        // is MATRIX.
        imageView.imageMatrix = getDrawMatrix()
    }
}
