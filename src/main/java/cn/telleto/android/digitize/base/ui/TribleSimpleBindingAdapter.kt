/*
 * Abstract three-binding adapter that adds only an empty nested OnItemClickListener interface.
 */
package cn.telleto.android.digitize.base.ui

import androidx.databinding.ViewDataBinding

abstract class TribleSimpleBindingAdapter<M : Any, BH : ViewDataBinding, BC : ViewDataBinding, BD : ViewDataBinding>() :
    BaseTribleBindingAdapter<M, BH, BC, BD>() {

    interface OnItemClickListener {

    }
}
