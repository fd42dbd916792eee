/*
 * Holds a tab's left edge and width in Dp. Equality and hash codes use both fields, so two
 * instances with the same values compare equal. toString also reports the right edge, computed as
 * left plus width.
 */
package com.welderex.lib.ai.view

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Holds information about a tab's position and width.
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String =
        "TabPosition(left=$left, right=${left + width}, width=$width)"
}
