/*
 * Binds the word index sidebar, with header rows for index keys and child rows under them, picked
 * by each item's viewType. selectedKey marks the current key. A header is highlighted when it is
 * expanded or its key matches, and a child gets the theme text color when its key matches. Both
 * row kinds load the same typeface from themes/font/lang.ttf on every bind.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ItemWordIndexV5SidebarBinding
import cn.telleto.android.digitize.databinding.LayoutIndexV5SidebarHeaderBinding
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi

class IndexWordsV5BindingSidebarAdapter constructor(
    context: Context,
    layoutId: Int,
    secondLayoutId: Int
) : DoubleSimpleBindingAdapter<WordIndexV5Info,
        LayoutIndexV5SidebarHeaderBinding,
        ItemWordIndexV5SidebarBinding>(context, layoutId, secondLayoutId) {

    /**
     * Compared with each item's indexKey during binding; rows reflect a new value only once the
     * adapter rebinds them.
     */
    var selectedKey: String? = null

    /**
     * A null item list, item or viewType all yield type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return (items?.get(position) as WordIndexV5Info?)?.viewType ?: 1
    }

    override fun bindFirstItemContent(
        binding: ViewDataBinding,
        item: WordIndexV5Info,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutIndexV5SidebarHeaderBinding
        item as WordIndexV5Info

        binding.info = item

        // The selected state and the white-or-grey text color below use the same condition, so the
        // highlight and the text color change together.
        binding.indexTextLayout.isSelected = item.isExpanded || (selectedKey == item.indexKey)

        // The arrow hides when the first child has a non-empty uwid. It shows when there are no
        // children or that uwid is null or empty. For example, a first child whose uwid has length
        // 3 hides it.
        binding.indexVerticalArrow.visibility =
            if (item.childList.firstOrNull()?.uwid?.length ?: 0 > 0) View.GONE else View.VISIBLE

        // Headers get the parent style drawable and children a plain color, set on every bind, so
        // a recycled view always shows the background for its own kind.
        binding.indexTextLayout.setBackgroundResource(R.drawable.word_index_parent_style)

        ResourceBuilder.getInstance()
        binding.tvIndexText.typeface =
            WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
        binding.tvIndexText.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isExpanded || (selectedKey == item.indexKey)) R.color.base_white else R.color.font_color_444444
            )
        )
    }

    override fun bindSecondItemContent(
        binding: ViewDataBinding,
        item: WordIndexV5Info,
        holder: RecyclerView.ViewHolder
    ) {
        binding as ItemWordIndexV5SidebarBinding

        item as WordIndexV5Info

        binding.info = item

        binding.tvIndexText.setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedKey == item.indexKey) R.color.theme_color else R.color.font_color_444444
            )
        )

        ResourceBuilder.getInstance()
        binding.tvIndexText.typeface =
            WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")

        // Child highlighting follows the item's own isSelected flag, while selectedKey affects
        // only the child's text color.
        binding.indexTextLayout.isSelected = item.isSelected

        binding.indexTextLayout.setBackgroundResource(R.color.color_e1e1e1)
    }
}
