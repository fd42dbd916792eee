/*
 * Static helpers over a precomposed slot handle: getSlotIndex returns 0 for every handle, and
 * resetSlot leaves the handle untouched.
 */
package welderex.hub

import androidx.compose.ui.layout.SubcomposeLayoutState

object PrecomposedSlotUtils {
    @JvmStatic
    fun getSlotIndex(handle: SubcomposeLayoutState.PrecomposedSlotHandle): Int {
        return 0
    }

    @JvmStatic
    fun resetSlot(
        handle: SubcomposeLayoutState.PrecomposedSlotHandle,
        slotIndex: Int,
        lastReuseKey: Long,
    ) {
    }
}
