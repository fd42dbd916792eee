package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * A full-screen hint laid over the activity: a dimmed layer with one guide image in the middle.
 * A tap anywhere hides it, takes it off the window and then tells the dismiss listener.
 */
class FingerprintDialog(private val activity: Activity) : FrameLayout(activity) {

    interface DismissListener {
        fun onDismiss()
    }

    var onDismissListener: DismissListener? = null

    private val imageView = ImageView(activity)

    fun setImage(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * Lays out the dimmed layer and the image; call after setImage and before show.
     */
    fun build() {
        setBackgroundColor(Color.parseColor("#99000000"))
        if (imageView.parent == null) {
            addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        isClickable = true
        setOnClickListener { dismiss() }
    }

    fun show() {
        if (activity.isFinishing) {
            return
        }
        if (parent == null) {
            val decor = activity.window.decorView as ViewGroup
            decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
        // The listener is told only after the hint is off the window.
        onDismissListener?.onDismiss()
    }
}
