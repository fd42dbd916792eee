/*
 * An ObservableField whose value starts at 0 and reads as a non-null Int, so get throws if null
 * was set.
 */
package cn.welderex.lib.welderex_lib_common_base.binding

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int {
        return super.get()!!
    }
}
