/*
 * Binds category names into the rows of the category list: the base adapter inflates the item
 * layout and calls bindItem for each row, which puts the row's string into its binding.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutChengyuCategoryItemBinding
import cn.telleto.android.digitize.module.fulu.ui.FuluClasifyActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

@StabilityInferred(parameters = 0)
class ChengyuCategoryBinder(context: FuluClasifyActivity) : BaseBindingRecyclerAdapter(context, R.layout.layout_chengyu_category_item){

    override fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val binding = binding as LayoutChengyuCategoryItemBinding
        // Both casts throw ClassCastException if an item is not a String or the layout yields
        // another binding type.
        binding.setItem(item as String)
    }
}
