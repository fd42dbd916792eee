package welderex.hub

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a mutable property that calls [beforeChange] and [afterChange] around each change.
 * The property getter returns the stored value of the property.
 */
abstract class ObservableProperty<V>(private var value: V) : ReadWriteProperty<Any?, V> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * Called _before_ the property value is changed. If it returns `false`, the property value
     * is not modified. By default it returns `true`.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * Called _after_ the property value is changed.
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    /**
     * When beforeChange returns false, the stored value stays and afterChange is not called.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value
        // afterChange gets the old value captured before the write, and runs even when old and new
        // values are equal.
        afterChange(property, oldValue, value)
    }

}
