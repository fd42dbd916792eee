/*
 * Callback contract for loading a drawable, reporting readiness, failure or clearing, each on the
 * main thread.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * 回调接口
 */
interface DrawableCallback {
    @MainThread
    fun onResourceReady(resource: Drawable)

    @MainThread
    fun onLoadFailed(errorDrawable: Drawable?)

    @MainThread
    fun onLoadCleared(placeholder: Drawable?)
}
