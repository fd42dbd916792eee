/*
 * Declares a property delegate that can also store a value through setValue, besides reading one.
 */
package welderex.hub

import kotlin.reflect.KProperty

interface ReadWriteProperty<in T, V> : PropertyDelegate<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
