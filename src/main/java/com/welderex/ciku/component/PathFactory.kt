/*
 * Each call returns a new empty Path.
 */
package com.welderex.ciku.component

import android.graphics.Path

internal object PathFactory : () -> Path {
    override fun invoke(): Path = Path()
}
