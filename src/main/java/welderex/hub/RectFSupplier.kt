/*
 * Returns a new all-zero RectF from each invoke call.
 */
package welderex.hub

import android.graphics.RectF

object RectFSupplier : ResultSupplier<Any> {

    override fun invoke(): Any {
        return RectF()
    }

}
