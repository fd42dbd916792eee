package com.example.ocrlib.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welderex.lib.welderex_lib_ocr_recognition.R
import kotlin.jvm.JvmOverloads

class ScanLoadingAnimatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val animatedImage: ImageView
    var animator: ObjectAnimator? = null
    private var animationDuration: Long = 5000  // default duration is 5000ms
    private var cancelledOnDetach = false

    init {
        // The layout is inflated directly into this view, and the image is looked up afterwards.
        View.inflate(context, R.layout.view_animated_image, this)
        animatedImage = findViewById(R.id.animatedImage)

        // Get custom attributes
        attrs?.let {
            val ta: TypedArray = context.obtainStyledAttributes(it, R.styleable.AnimatedImageView)
            // 5000ms is used when the attribute is absent; the TypedArray must be recycled.
            animationDuration = ta.getInteger(R.styleable.AnimatedImageView_animationDuration, 5000).toLong()
            ta.recycle()
        }

        // The animation starts during construction and keeps running until the public animator is
        // cancelled; it is cancelled while the view is detached and started again on reattach.
        startAnimation()
    }

    /**
     * The end point comes from the screen height, not this view's height. A 2400px screen ends at
     * 1680px.
     */
    internal fun startAnimation() {
        // Get the height of the screen
        val screenHeight = resources.displayMetrics.heightPixels

        // Set end position to 70% of the screen height
        val endLocation = screenHeight * 0.7 // 70% of the screen height

        // Make sure the start position is 0
        animatedImage.y = 0f

        // Create an animation that translates the ImageView from its initial location to the end location
        animator = ObjectAnimator.ofFloat(animatedImage, "y", 0f, endLocation.toFloat())
        animator?.duration = animationDuration  // Use the custom duration
        animator?.repeatCount = ObjectAnimator.INFINITE
        // Each cycle jumps back to the top instead of reversing.
        animator?.repeatMode = ObjectAnimator.RESTART
        animator?.start()
    }

    fun setLoadingDrawable(drawable: Drawable){
        animatedImage.setImageDrawable(drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cancelledOnDetach) {
            cancelledOnDetach = false
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        if (animator?.isStarted == true) {
            animator?.cancel()
            cancelledOnDetach = true
        }
        super.onDetachedFromWindow()
    }
}
