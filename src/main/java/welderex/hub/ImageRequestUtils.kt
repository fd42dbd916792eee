/*
 * Helpers for image requests: one decides whether a request counts as ready from its size mode and
 * size providers, one picks the placeholder drawable, and a shared default options instance is
 * kept here.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

internal fun isImageReady(spec: IconSpec): Boolean {
    // Mode 0 means not ready, 1 means ready, and 2 depends on the size providers; any other value
    // throws.
    val mode = FailableLongPredicateAdapter.decrementChecked(spec.sizeMode)
    if (mode == 0) return false
    if (mode == 1) return true
    if (mode != 2) throw UnexpectedStateException()

    val definedSizeProvider = spec.explicitSettings.sizeProvider
    val viewSizeProvider = spec.sizeProvider

    // In mode 2 the request is ready if no explicit size provider is set and the default provider
    // is in use, or if the target's view is an ImageView and is the very view the size provider
    // measures.
    if (definedSizeProvider == null && viewSizeProvider is DefaultSizeProvider) {
        return true
    }
    val viewProvider = spec.target
    return viewProvider is ViewProvider && viewSizeProvider is ViewSizeProvider && viewProvider.view is ImageView && viewProvider.view === viewSizeProvider.view
}

/**
 * The direct drawable comes first, then the resource id, then drawable2. An id of 0 yields null
 * rather than falling through, and a non-zero id is loaded from spec.context and may throw.
 */
internal fun resolvePlaceholder(spec: IconSpec, drawable: Drawable?, @DrawableRes num: Int?, drawable2: Drawable?): Drawable? {
    return if (drawable != null) {
        drawable
    } else {
        if (num != null) {
            if (num == 0) {
                null
            } else {
                val context: Context = spec.context
                DrawableLoader.getDrawableOrThrow(num, context)
            }
        } else {
            drawable2
        }
    }
}

internal val defaultTransformation = ImageRequestOptions2(0)
