/*
 * Returns its input unchanged; EnterSlideTransition uses it as the starting offset.
 */
package com.welderex.lib.ai.components

internal object OffsetIdentity : (Int) -> Int {
    override fun invoke(offset: Int) = offset
}
