/*
 * Holds a layout id, a view model and a sparse map from binding variable ids to values;
 * putBindingParam returns this so calls chain, and getBindingParam exposes the map.
 */
package cn.telleto.android.digitize.base

import android.util.SparseArray

import androidx.lifecycle.ViewModel

import cn.telleto.android.digitize.module.base.BaseViewModel

/**
 * dataBind layout hold
 */
class DataBindingConfig(val layout: Int, stateViewModel: BaseViewModel) {
    val viewModel: ViewModel = stateViewModel
    private val params = SparseArray<Any?>()

    fun putBindingParam(variableId: Int, obj: Any?): DataBindingConfig {
        params.run {
            // The first non-null value for an id wins, so later puts for that id are ignored.
            if (get(variableId) == null) {
                put(variableId, obj)
            }
        }
        return this
    }

    fun getBindingParam() = params

}
