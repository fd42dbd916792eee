/*
 * Binds a two-layout list of WordIndexV5Info, where header rows get LayoutIndexV5HeaderBinding and
 * word rows get ItemWordIndexV5Binding. getItemViewType takes each item's own viewType, and the
 * base adapter uses it to pick the layout and binder. Word rows fill dictWord the first time they
 * are bound.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ItemWordIndexV5Binding
import cn.telleto.android.digitize.databinding.LayoutIndexV5HeaderBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WordIndexV5Info

/**
 * 类描述：索引页单词列表
 */
internal class IndexWordsV5BindingAdapter(context: Context, val viewModel: BaseViewModel?) : DoubleSimpleBindingAdapter<WordIndexV5Info, LayoutIndexV5HeaderBinding, ItemWordIndexV5Binding>(context, R.layout.layout_index_v5_header, R.layout.item_word_index_v5) {


    override fun bindSecondItemContent(binding: ViewDataBinding, item: WordIndexV5Info, holder: RecyclerView.ViewHolder) {
        val bind = binding as ItemWordIndexV5Binding
        val info = item as WordIndexV5Info
        if (info.dictWord == null) {
            // The result is stored on the item, so rebinding a recycled row reuses it instead of
            // looking the word up again.
            info.dictWord = BaseViewModel.lookupWordWithFallback(viewModel, info.uwid, 0, 2)
        }
        bind.info = info
    }

    override fun bindFirstItemContent(binding: ViewDataBinding, item: WordIndexV5Info, holder: RecyclerView.ViewHolder) {
        val bind = binding as LayoutIndexV5HeaderBinding
        val info = item as WordIndexV5Info
        bind.info = info
        //名称为空的标题显示为红色，其余使用主字体颜色
        bind.tvHotWordHeader.setTextColor(ContextCompat.getColor(context, if (null == info.name) R.color.main_red else R.color.font_color_main))
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = items?.get(position)
        // If items is null, type 1 is returned.
        return dataItem?.viewType ?: 1
    }
}
