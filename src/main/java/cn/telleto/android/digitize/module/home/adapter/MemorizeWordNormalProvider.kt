/*
 * Binds one word-book node into a row of the column list. The node is cast to
 * StudyCategoryChildBean, and its bookInfo supplies the title, subtitle and word count. A check
 * image appears when the book is already added or when it matches the owning
 * MemorizeColumnAdapter's sectionKey.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemLayoutBinding
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MemorizeWordNormalProvider : AppBindNodeProvider<MemorizeWordColumnItemLayoutBinding>() {
    /**
     * The node adapter sends a node to this provider when the node's item type is 100, so that
     * value must match the type the data reports.
     */
    override val itemViewType: Int
        get() = 100

    override val layoutId: Int
        get() = R.layout.memorize_word_column_item_layout

    override fun convertNodeBinding(helper: BaseViewHolder, binding: MemorizeWordColumnItemLayoutBinding, item: BaseNode) {
        val binding = binding as MemorizeWordColumnItemLayoutBinding
        // A node of any other class binds nothing, so the row keeps whatever its views already
        // show.
        val memorizeWordBookItem = item as? StudyCategoryChildBean
        memorizeWordBookItem?.let {
            val item = memorizeWordBookItem.bookInfo
            item?.let {
                helper.setText(R.id.tv_book_title, item.title)
                helper.setText(R.id.tv_book_subtitle, item.subtitle)
                // A zero count is never written, so tv_book_count only shows text when there are
                // words to report and is cleared otherwise.
                if (item.wordCount != 0) {
                    helper.setText(R.id.tv_book_count, "${item.wordCount}个字词")
                } else {
                    helper.setText(R.id.tv_book_count, "")
                }
                // The add-column control is hidden for every bound book.
                binding.addColumn.visibility = View.GONE
                // selected when the adapter's key equals or contains this book's id
                val hasBeenSelected = !item.added && item.bookId == (getAdapter() as? MemorizeColumnAdapter)?.sectionKey
                        || (getAdapter() as? MemorizeColumnAdapter)?.sectionKey?.contains(item.bookId ?: "/") == true
                // Because && binds tighter than ||, the equality test needs the book to be not
                // added, but the contains test does not. A null bookId is checked as "/", so a key
                // such as "a/b" still counts as selected.
                if (item.added || hasBeenSelected) {
                    // ivBookSelector is hidden in both branches, so only iv_book_selected shows
                    // the state.
                    binding.ivBookSelector.visibility = View.GONE
                    helper.setVisible(R.id.iv_book_selected, true)
                    helper.setImageResource(R.id.iv_book_selected, R.drawable.le_ic_selection)
                } else {
                    binding.ivBookSelector.visibility = View.GONE
                    helper.setVisible(R.id.iv_book_selected, false)
                }
            }
        }
    }
}
