/*
 * Binds each string item into a chip row and marks it checked when the row's adapter position
 * equals selectedPosition.
 */
package cn.telleto.android.digitize.module.init.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBinding

class UserRoleChipAdapter(context: Context) :
    SimpleBaseBindingAdapter<String, LayoutUserInfoChipItemBinding>(context, R.layout.layout_user_info_chip_item) {

     /**
      * -1 matches no position, so no chip is checked until a caller sets this; changing it does
      * not notify the adapter, so visible rows update only when rebound.
      */
     var selectedPosition: Int = -1

    override fun bindData(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val itemBinding = binding as LayoutUserInfoChipItemBinding
        itemBinding.text = item as String
        itemBinding.isChecked = selectedPosition == holder!!.adapterPosition
    }
}
