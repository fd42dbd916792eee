/*
 * An ObservableField whose value starts at 0 and reads as a non-null Byte, so get throws if null
 * was set.
 */
package cn.welderex.lib.welderex_lib_common_base.binding

import androidx.databinding.ObservableField

class ByteObservableField(value: Byte = 0) : ObservableField<Byte>(value) {
    override fun get(): Byte {
        return super.get()!!
    }
}
