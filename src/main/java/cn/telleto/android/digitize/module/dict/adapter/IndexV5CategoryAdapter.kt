/*
 * Binds category keys to data-bound rows. Each label is looked up as the string resource named
 * home_index_<key>_txt, and the row whose key equals selectedKey is flagged as checked.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBinding
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi

class IndexV5CategoryAdapter constructor(context: Context, layoutId: Int) :
    SimpleBaseBindingAdapter<String, LayoutIndexCategoryItemBinding>(context, layoutId) {

    /**
     * Null checks no row. Changing it takes effect only when rows are rebound.
     */
    var selectedKey: String? = null

    override fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutIndexCategoryItemBinding

        item as String

        ResourceBuilder.getInstance()
        // For example, key "abc" resolves the string resource named home_index_abc_txt.
        binding.name = WelderexAppResApi.getStringByName("home_index_${item}_txt")

        binding.check = selectedKey == item
    }
}
