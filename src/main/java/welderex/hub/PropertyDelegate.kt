/*
 * Read-only property delegate contract used with Kotlin's by syntax.
 */
package welderex.hub

import kotlin.reflect.KProperty

interface PropertyDelegate<in T, out V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
