/*
 * Shows drawables from image loading callbacks in one ImageView and keeps any animatable drawable
 * in step with lifecycle start and stop events. The started flag is the shared state: the
 * lifecycle callbacks set it, and each drawable change reads it.
 */
package welderex.hub

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows drawables in an [ImageView] and runs animatable ones only while the lifecycle is started.
 */
class LifecycleImageTarget(
    private val imageView: ImageView
) : ViewProvider, DrawableCallback, DefaultLifecycleObserver {

    override val view: View
        get() = imageView

    override val currentDrawable: Drawable? get() = imageView.drawable

    private var started = false

    /**
     * Drawables that are not Animatable are left alone. An animation starts only between onStart
     * and onStop.
     */
    private fun syncAnimation() {
        val toSync = currentDrawable
        if (toSync is Animatable) {
            if (started) {
                toSync.start()
            } else {
                toSync.stop()
            }
        }
    }

    /**
     * Two targets are equal when they wrap the same ImageView, so a new target for a reused view
     * matches the old one. hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other is LifecycleImageTarget) {
            imageView == other.imageView
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    private fun showDrawable(drawable: Drawable?) {
        (currentDrawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        syncAnimation()
    }

    override fun onResourceReady(drawable: Drawable?) {
        showDrawable(drawable)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        showDrawable(errorDrawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        showDrawable(placeholder)
    }

    /**
     * A drawable that arrives before onStart stays stopped until this call starts it.
     */
    override fun onStart(owner: LifecycleOwner) {
        this.started = true
        syncAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        this.started = false
        syncAnimation()
    }

}
