/*
 * An ObservableField whose value starts at 0.0 and reads as a non-null Double, so get throws if
 * null was set.
 */
package cn.welderex.lib.welderex_lib_common_base.binding

import androidx.databinding.ObservableField

class DoubleObservableField(value: Double = 0.0) : ObservableField<Double>(value) {
    override fun get(): Double {
        return super.get()!!
    }
}
