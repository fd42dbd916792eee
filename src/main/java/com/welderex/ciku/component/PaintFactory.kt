/*
 * Each call returns a new Paint with default settings.
 */
package com.welderex.ciku.component

import android.graphics.Paint

internal object PaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint()
}
