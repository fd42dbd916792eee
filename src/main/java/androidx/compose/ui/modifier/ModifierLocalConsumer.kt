/*
 * A modifier element whose single callback receives a read scope.
 */
package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

@Stable
interface ModifierLocalConsumer : Modifier.Element {
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
