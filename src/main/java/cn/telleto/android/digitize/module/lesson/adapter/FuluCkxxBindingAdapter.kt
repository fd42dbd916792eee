/*
 * Shows a sectioned reference list with a header layout and a content layout, picked per row from
 * each item's viewType. Content rows bind the info, and then the view model appends sound-enabled
 * text for the variant and the symbol. Header rows bind a converted index info and are drawn red
 * when their name equals selectedName.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel
import cn.telleto.android.digitize.pojo.FuluCkxxInfo

class FuluCkxxBindingAdapter(context: Context, val viewModel: FuluCkxxViewModel) : DoubleSimpleBindingAdapter<FuluCkxxInfo, LayoutIndexFuluHeaderBinding, ItemFuluCkxxLayoutBinding>(
        context,
        R.layout.layout_index_fulu_header,
        R.layout.item_fulu_ckxx_layout
) {
    /**
     * Compared by equality with each header's name at bind time. Setting it does not redraw, so
     * the caller must notify the adapter.
     */
    var selectedName: String? = null
    override fun bindSecondItemContent(binding: ViewDataBinding, item: FuluCkxxInfo, holder: RecyclerView.ViewHolder) {
        val b = binding as ItemFuluCkxxLayoutBinding
        val i = item as FuluCkxxInfo
        b.setInfo(i)
        // Runs only when variant is non-null, which is passed as the text to decorate.
        i.variant?.let { viewModel.wordDefAppendAnimateSound(context, b.tvVariant, it) }
        // Runs only when pron is non-null. The symbol text and pron both go to the view model for
        // the symbol view.
        i.pron?.let{viewModel.wordSymbolAppendAnimateSound(context,b.tvSymbol,i.symbol.toString(),it)}
    }

    /**
     * A null item list or a null item falls back to type 1. Otherwise the item's own viewType
     * picks the layout.
     */
    override fun getItemViewType(index: Int): Int {
        val item = items?.get(index) as FuluCkxxInfo?
        return item?.viewType ?: 1

    }

    override fun bindFirstItemContent(binding: ViewDataBinding, item: FuluCkxxInfo, holder: RecyclerView.ViewHolder) {
        val b = binding as LayoutIndexFuluHeaderBinding
        val i = item as FuluCkxxInfo
        b.setInfo(i.convertToIndexInfo())
        // Each header is recoloured on every bind, so a recycled header never keeps red from an
        // earlier selection.
        val color = if (selectedName == i.name) R.color.main_red else R.color.font_color_main
        b.tvHotWordHeader.setTextColor(ContextCompat.getColor(context, color))

    }
}
