/*
 * Holds a tab's left edge and width in Dp, derives the right edge from them, and compares by
 * value.
 */
package cn.welderex.lib.welderex_lib_common_base.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    // The right side of the tab
    val right: Dp get() = left + width

    /**
     * Equality uses only left and width, since right is derived from them; hashCode combines the
     * same two fields.
     */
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

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
