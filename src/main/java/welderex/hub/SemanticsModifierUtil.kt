/*
 * Extension helpers on SemanticsModifier. The two index getters always return -1. The descendant
 * checks, folds and merge pass the receiver unchanged to ModifierElementDefaults or
 * ModifierDefaults.
 */
package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsModifier

object SemanticsModifierUtil {
    /**
     * getIndexOf just calls getNoIndex, so both return -1 for any modifier.
     */
    fun SemanticsModifier.getIndexOf() = getNoIndex()

    fun SemanticsModifier.getNoIndex(): Int = -1

    fun SemanticsModifier.anyDescendant(block: (Modifier.Element) -> Boolean): Boolean =
        ModifierElementDefaults.anyDescendant(this, block)

    fun SemanticsModifier.allDescendants(block: (Modifier.Element) -> Boolean): Boolean =
        ModifierElementDefaults.allDescendants(this, block)

    fun <R> SemanticsModifier.foldDescendants(initial: R, operation: (R, Modifier.Element) -> R) =
        ModifierElementDefaults.foldDescendants(this, initial, operation)

    fun <R> SemanticsModifier.foldDescendantsReversed(initial: R, operation: (R, Modifier.Element) -> R) =
        ModifierElementDefaults.foldDescendantsReversed(this, initial, operation)

    fun SemanticsModifier.mergeWith(modifier: Modifier) = ModifierDefaults.mergeWith(this, modifier)
}
