/*
 * Gives a single Modifier.Element predicate and fold helpers that apply the supplied lambda to
 * just that element. Each public name delegates to a matching Reversed function that does the
 * work. foldIn passes (accumulator, element) and foldOut passes (element, accumulator). For
 * example, foldIn(0) { acc, _ -> (acc as Int) + 1 } returns 1. chainWith forwards to
 * ModifierChains.chain with this element first.
 */
package welderex.hub

import androidx.compose.ui.Modifier

fun Modifier.Element.predicateCheckReversed(nb: Modifier.Element.() -> Boolean): Boolean {
    return this.nb()
}
fun Modifier.Element.predicateCheck(nb: Modifier.Element.() -> Boolean): Boolean = predicateCheckReversed(nb)

fun Modifier.Element.predicateVerifyReversed(nb: Modifier.Element.() -> Boolean): Boolean {
    return this.nb()
}
fun Modifier.Element.predicateVerify(nb: Modifier.Element.() -> Boolean): Boolean = predicateVerifyReversed(nb)

fun Modifier.Element.foldInReversed(o: Any?, rb: (Any?, Modifier.Element) -> Any?): Any? {
    return rb(o, this)
}
fun Modifier.Element.foldIn(o: Any?, rb: (Any?, Modifier.Element) -> Any?): Any? = foldInReversed(o, rb)

fun Modifier.Element.foldOutReversed(o: Any?, rb: (Modifier.Element, Any?) -> Any?): Any? {
    return rb(this, o)
}
fun Modifier.Element.foldOut(o: Any?, rb: (Modifier.Element, Any?) -> Any?): Any? = foldOutReversed(o, rb)

infix fun Modifier.Element.chainWith(modifier: Modifier): Modifier {
    return ModifierChains.chain(this, modifier)
}
