/*
 * An ObservableField whose value starts at 0 and reads as a non-null Float, so get throws if null
 * was set.
 */
package cn.welderex.lib.welderex_lib_common_base.binding

import androidx.databinding.ObservableField

class FloatObservableField(value: Float = 0f) : ObservableField<Float>(value) {
    override fun get(): Float {
        return super.get()!!
    }
}
