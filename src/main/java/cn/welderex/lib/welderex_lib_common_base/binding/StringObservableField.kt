/*
 * An open ObservableField whose value starts as an empty string and reads as a non-null String, so
 * get throws if null was set.
 */
package cn.welderex.lib.welderex_lib_common_base.binding

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String {
        return super.get()!!
    }
}
