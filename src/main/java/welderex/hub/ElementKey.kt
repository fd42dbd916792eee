/*
 * A coroutine context key for an element subtype that remembers the root base key, so that a
 * lookup by this key or by the root key matches, and that narrows elements to the subtype through
 * safeCast.
 */
package welderex.hub

import kotlin.SinceKotlin
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.CoroutineContext

@ExperimentalStdlibApi
@SinceKotlin("1.3")
public abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    private val topmostKey: CoroutineContext.Key<*>

    init {
        // A base that is itself an ElementKey passes on its own root.
        this.topmostKey = (baseKey as? ElementKey<*, *>)?.topmostKey ?: baseKey
    }

    internal fun isSubKey(key: CoroutineContext.Key<*>): kotlin.Boolean {
        return key === this || this.topmostKey === key
    }

    internal fun tryCast(element: CoroutineContext.Element): E? {
        return this.safeCast.invoke(element)
    }
}
