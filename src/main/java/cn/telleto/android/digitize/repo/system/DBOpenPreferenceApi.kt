package cn.telleto.android.digitize.repo.system

/**
 * DB Preference of the settings not bound to a module: table_key_value_info, uid "0", domain "".
 */
class DBOpenPreferenceApi<T>(key: String, defaultValue: T) : DBPreferenceApi<T>(key, defaultValue, "") {

    companion object {
        fun putPreferenceValue(value: Any, key: String) = DBPreferenceApi.putValue("", key, value.toString())

        /**
         * A null value is stored as "", which reads back as the default.
         */
        fun putPreferenceValueOrEmpty(value: Any?, key: String) = DBPreferenceApi.putValue("", key, value?.toString() ?: "")

        fun saveValue(value: Any?, key: String) = putPreferenceValueOrEmpty(value, key)
    }
}
