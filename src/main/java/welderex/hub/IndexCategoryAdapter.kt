/*
 * Binds each category key string to a LayoutIndexCategoryItemBinding. The displayed text is looked
 * up from DictLexiconUtils by a name built from the key, and the row is checked when the key
 * equals selectedName.
 */
package welderex.hub

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class IndexCategoryAdapter(context: Context) : BaseBindingRecyclerAdapter<ViewDataBinding, String>(
        context, R.layout.layout_index_category_item
) {
    /**
     * Compared with each item during binding, so a change only shows on rows that are bound again
     * afterwards.
     */
    var selectedName: String? = null
    override fun bindItem(viewDataBinding: ViewDataBinding, item: String, viewHolder: RecyclerView.ViewHolder) {
        val binding: LayoutIndexCategoryItemBinding = viewDataBinding as LayoutIndexCategoryItemBinding
        val dictLexiconUtils: DictLexiconUtils = DictLexiconUtils.getInstance()
        // For example, item "news" looks up "home_index_news_txt".
        val name: String = dictLexiconUtils.getStringByName("home_index_" + item + "_txt")
        binding.name = name
        binding.setCheck(item.equals(selectedName))
    }
}
