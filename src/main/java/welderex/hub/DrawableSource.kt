/*
 * Abstract pairing of an IconSpec with the Drawable resolved from it, which may be null.
 */
package welderex.hub

import android.graphics.drawable.Drawable

abstract class DrawableSource {
        /**
         * 原始资源属性
         */
        abstract val source: IconSpec

        /**
         * 对应的drawable，可能为空
         */
        abstract val icon: Drawable?
    }
