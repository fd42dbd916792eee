/*
 * After init the view itself draws with MATRIX, while getScaleType and setScaleType read and write
 * the attacher's fit type instead. The attacher is built in init, receives every touch and takes
 * the click listener. New drawables and size changes both refit the image and reset the zoom, and
 * the remaining setters pass their values straight to the attacher.
 */
package com.welderex.image.zoom.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatImageView
import com.welderex.image.zoom.listener.OnOutsidePhotoTapListener
import com.welderex.image.zoom.listener.OnScaleChangedListener

/**
 * Image view that zooms by pinch and double tap and pans by drag (see WelderexZoomAttacher). The
 * scale type set on it is the one the image is fitted by before zooming.
 */
open class WelderexZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /** False while the ImageView constructor runs, before the attacher exists. */
    private var ready = false
    @JvmField
    val attacher: WelderexZoomAttacher
    /**
     * scaleHelper is the same attacher under a second name.
     */
    @JvmField
    val scaleHelper: WelderexZoomAttacher

    init {
        // Reads the scale type the ImageView constructor already applied, for example from XML
        // attributes, before switching the view to MATRIX.
        val initialType = super.getScaleType()
        super.setScaleType(ScaleType.MATRIX)
        attacher = WelderexZoomAttacher(this)
        scaleHelper = attacher
        // A MATRIX type from the constructor is stored as FIT_CENTER; this assignment also runs
        // update.
        attacher.scaleType = if (initialType == ScaleType.MATRIX) ScaleType.FIT_CENTER else initialType
        // Every touch goes to the attacher.
        setOnTouchListener(attacher)
        // From here on, the overrides below route their calls to the attacher.
        ready = true
    }

    var scale: Float
        get() = attacher.scale
        set(value) = attacher.setScale(value, width / 2f, height / 2f, false)

    var isZoomable: Boolean
        get() = attacher.zoomable
        set(value) {
            attacher.zoomable = value
        }

    /**
     * Callers see the fit type rather than MATRIX, which the view keeps for itself.
     */
    override fun getScaleType(): ScaleType = if (ready) attacher.scaleType else super.getScaleType()

    override fun setScaleType(scaleType: ScaleType) {
        if (ready) attacher.scaleType = scaleType else super.setScaleType(scaleType)
    }

    /** Minimum, double-tap steps and maximum scale. */
    fun setScaleLevels(minimum: Float, medium: Float, large: Float, maximum: Float) {
        // The double-tap steps compare the current scale with medium, large and maximum in turn,
        // so the steps follow that order only when the values ascend.
        attacher.minimumScale = minimum
        attacher.mediumScale = medium
        attacher.largeScale = large
        attacher.maximumScale = maximum
    }

    /**
     * Same as setScaleLevels, as is setScales below.
     */
    fun a(minimum: Float, medium: Float, large: Float, maximum: Float) = setScaleLevels(minimum, medium, large, maximum)

    fun setScales(minimum: Float, medium: Float, large: Float, maximum: Float) = setScaleLevels(minimum, medium, large, maximum)

    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        attacher.allowParentInterceptOnEdge = allow
    }

    fun setOnScaleChangeListener(listener: OnScaleChangedListener?) {
        attacher.onScaleChangedListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        attacher.onOutsidePhotoTapListener = listener
    }

    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener?) {
        attacher.onDoubleTapListener = listener
    }

    fun setZoomTransitionDuration(milliseconds: Int) {
        attacher.zoomDuration = milliseconds
    }

    fun setZoomInterpolator(interpolator: Interpolator) {
        attacher.zoomInterpolator = interpolator
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The attacher's touch listener consumes every event while zooming is on, so clicks come
        // from its tap handling; only calls made during construction reach super.
        if (ready) attacher.onClickListener = l else super.setOnClickListener(l)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Each new drawable is refitted and the zoom reset; this is skipped during construction.
        if (ready) attacher.update()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The fit depends on the view's size, so a size change refits the image and resets the
        // zoom.
        attacher.update()
    }
}
