/*
 * Declares a main-thread refresh, plus a factory building one from options and a drawable source,
 * defaulting to DefaultRenderable's.
 */
package welderex.hub

import androidx.annotation.MainThread

interface Renderable {
    /**
     * Creates a new [Renderable].
     */
    interface Factory {
        fun create(options: RenderOptions, drawableSource: DrawableSource): Renderable

        companion object {
            @JvmField
            val DEFAULT: Factory = DefaultRenderable.Factory()
        }
    }

    @MainThread
    fun refresh()
}
