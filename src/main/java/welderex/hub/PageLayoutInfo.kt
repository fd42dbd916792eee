/*
 * Holds an enabled flag and a count; EMPTY is disabled with count 0.
 */
package welderex.hub

import kotlin.jvm.JvmField

class PageLayoutInfo(
    @JvmField val enabled: kotlin.Boolean,
    @JvmField val count: kotlin.Int,
) {
    companion object {
        @JvmField
        val EMPTY = PageLayoutInfo(false, 0)
    }
}
