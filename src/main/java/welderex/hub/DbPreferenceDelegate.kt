/*
 * Property delegate that keeps one value as a string row in MiscUtils3 under a fixed module name
 * and key. Reads turn the stored text back into a value based on the runtime type of defaultValue.
 * Writes store the value's toString(). PreferenceWriter writes to the same module directly,
 * without a delegate.
 */
package welderex.hub

import kotlin.reflect.KProperty

typealias PreferenceDelegate3<T> = DbPreferenceDelegate<T>

class DbPreferenceDelegate<T>(
    itemKey: String,
    val defaultValue: T
) {
    val moduleName = "sw_gjxhdzd_10010"
    val key = itemKey

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val storedValue = MiscUtils3.queryKeyValue("0", moduleName, key)
        // A missing or empty stored string returns defaultValue without trying any conversion.
        return if (storedValue.isNullOrEmpty()) {
            defaultValue
        } else {
            // The default's runtime type selects the conversion. With default 0, a stored "12"
            // gives 12, while "abc" gives null from toIntOrNull and that null is cast to T. A
            // Boolean is true only for "true" in any case. A null default falls through to the
            // exception.
            when (defaultValue) {
                is Int -> storedValue.toIntOrNull()
                is String -> storedValue
                is Boolean -> storedValue.toBoolean()
                is Float -> storedValue.toFloatOrNull()
                is Long -> storedValue.toLongOrNull()
                else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
            }
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, itemNewValue: T) {
        // A null is written as an empty string, so the next read returns defaultValue.
        val stringValue = itemNewValue?.toString().orEmpty()
        MiscUtils3.writeKeyValue("0", moduleName, key, stringValue)
    }

    object PreferenceWriter {

        @JvmStatic
        fun putValue(value: Any?, key: String) {
            val stringValue = value?.toString().orEmpty()
            MiscUtils3.writeKeyValue("0", "sw_gjxhdzd_10010", key, stringValue)
        }

        @JvmStatic
        fun putString(key: String, value: String?) {
            MiscUtils3.writeKeyValue("0", "sw_gjxhdzd_10010", key, value.orEmpty())
        }
    }
}
