/*
 * Binds each String in a RecyclerView list to the item variable of a
 * LayoutChengyuCategoryItemBinding created by the base adapter.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutChengyuCategoryItemBinding

class FuluClassifyAdapter(
    context: Context, layoutResId: Int
) : SimpleBaseBindingAdapter<String, LayoutChengyuCategoryItemBinding>(context, layoutResId) {

    override fun bindData(
        binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder
    ) {
        (binding as LayoutChengyuCategoryItemBinding).apply {
            // The item arrives as Any?, so a null item is bound as null, while a non-String item
            // fails this cast.
            this.item = item as String?
        }
    }
}
