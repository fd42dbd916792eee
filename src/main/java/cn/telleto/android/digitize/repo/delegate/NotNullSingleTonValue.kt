/*
 * Property delegate that keeps a BaseApplication in a lateinit field. Setting casts the value to
 * BaseApplication, and reading before any set throws UninitializedPropertyAccessException.
 */
package cn.telleto.android.digitize.repo.delegate

import cn.telleto.android.digitize.app.BaseApplication
import kotlin.reflect.KProperty

class NotNullSingleTonValue<T : Any> {

    lateinit var application: BaseApplication


    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = application as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        application = value as BaseApplication
    }
}
