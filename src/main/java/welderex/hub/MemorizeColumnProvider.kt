/*
 * Binds list rows of view type 100, each showing a book in the memorize column with its title,
 * subtitle, word count label and a selected mark. Only StudyCategoryChildBean items that have book
 * info are bound; any other item leaves the recycled row as it was. Whether a book is selected is
 * read from the owning MemorizeColumnAdapter's pageKey.
 */
package welderex.hub

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemorizeColumnProvider : BaseDataBindingNodeProvider() {
    override val itemViewType: Int
        get() = 100

    override val layoutId: Int
        get() = R.layout.memorize_word_column_item_layout

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode,
    ) {
        // Any other binding type makes this cast throw.
        val bindingLocal = binding as MemorizeWordColumnItemLayoutBinding
        val child = (item as? StudyCategoryChildBean)
        if (child != null) {
            val data = child.bookInfo
            if (data != null) {
                helper.setText(
                    cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.tv_book_title,
                    data.title
                )
                helper.setText(
                    cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.tv_book_subtitle,
                    data.subtitle
                )
                // A zero word count clears the label of tv_book_count.
                helper.setText(
                    cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.tv_book_count,
                    if (data.wordCount != 0) "${data.wordCount}个字词" else ""
                )

                // The add button is hidden on every bound row.
                bindingLocal.addColumn.visibility = View.GONE

                // Books already added always count as selected; otherwise the book id must equal
                // pageKey exactly.
                val isBookSelectedById =
                    if (!data.added) data.bookId == (adapter as? MemorizeColumnAdapter)?.pageKey else true
                // The fallback is a case-sensitive substring test: pageKey "12/34" with bookId
                // "34" is selected, and a null bookId tests for "/" instead. An adapter of another
                // type gives a null pageKey and so false.
                val isSelected = if (isBookSelectedById) true else (adapter as? MemorizeColumnAdapter)?.pageKey?.contains(data.bookId?:"/", false)?:false
                if (isSelected) {
                    // The selector view stays hidden in both branches; only iv_book_selected
                    // changes.
                    bindingLocal.ivBookSelector.visibility = View.GONE
                    helper.setVisible(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.iv_book_selected, true)
                    helper.setImageResource(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.iv_book_selected,
                        cn.telleto.android.digitize.sw_gjxhdzd_10010.R.drawable.le_ic_selection)
                }  else {
                    bindingLocal.ivBookSelector.visibility = View.GONE
                    helper.setVisible(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.id.iv_book_selected, false)
                }

            }
        }
    }
}
