package welderex.hub

import android.view.View

/**
 * A DrawableCallback that also hands out its view, typed as T.
 */
interface ViewProvider<T : View> : DrawableCallback {
    fun getView(): T
}
