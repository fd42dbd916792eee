/*
 * Adapts a two-argument function into a Comparator. Types 1 and 2 return the function's own
 * result, while type 0 and every type outside 0 to 2 pass the function and both items to a helper.
 */
package welderex.callback

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import java.util.Comparator

class FunctionComparator<T>(val function: Function2<T, T, Int>, val type: Int): Comparator<T>{
    override fun compare(o1: T, o2: T): Int = when (type) {
        0 -> {
            AndroidComposeViewAccessibilityDelegateCompat.c(function, o1, o2)
        }
        1 -> {
            function.invoke(o1, o2)
        }
        2 -> {
            function.invoke(o1, o2)
        }
        else -> {
            SelectionRegistrarImpl.a(function, o1, o2)
        }
    }
}
