/*
 * Each call returns a new RectF with all four coordinates at zero.
 */
package com.welderex.ciku.component

import android.graphics.RectF

internal object RectFactory : () -> RectF {
    override fun invoke(): RectF = RectF()
}
