/*
 * Gives static, Java-callable entry points that take the ModifierLocalProvider as an explicit
 * scope argument. Each method returns whatever the matching ElementDefaults or ModifierDefaults
 * helper returns for that scope, with no extra logic. The predicate, initial value and fold
 * operation are passed through unchanged.
 */
package welderex.hub

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider

// Forwards to the default Modifier.Element and Modifier implementations for a ModifierLocalProvider.
object ModifierLocalUtils {
    @JvmStatic
    fun any(scope: ModifierLocalProvider, predicate: (Modifier.Element) -> Boolean):Boolean{
        return ElementDefaults.any(scope, predicate)
    }
    @JvmStatic
    fun all(scope: ModifierLocalProvider, predicate: (Modifier.Element) -> Boolean):Boolean{
        return ElementDefaults.all(scope, predicate)
    }
    @JvmStatic
    fun <R> foldInLocal(scope: ModifierLocalProvider,
        initial: R,
        operation: (acc: R, Modifier.Element) -> R
    ): R {
        return ElementDefaults.foldIn(scope, initial, operation)
    }
    @JvmStatic
    fun <R> foldOutLocal(scope: ModifierLocalProvider, initial: R, operation: (acc: R, Modifier.Element) -> R): R {
        return ElementDefaults.foldOut(scope, initial, operation)
    }
    @JvmStatic
    fun then(scope: ModifierLocalProvider, other: Modifier): Modifier {
        return ModifierDefaults.then(scope, other)
    }
}
