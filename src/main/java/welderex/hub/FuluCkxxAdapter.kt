/*
 * Adapter for the appendix reference list with header and item rows. Item rows bind the entry and
 * build two spannable TextViews: variant definitions after an italic adj prefix, and the phonetic
 * symbol. Each is passed to viewModel.applySpans with a three-frame sound icon set and its own
 * load callback, then made clickable through LinkMovementMethod. Headers turn red when their name
 * equals currentName. The row type comes from each item's viewType.
 */
package welderex.hub

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppStringApi

/**
 * context!! throws NullPointerException if the adapter is built without a context.
 */
class FuluCkxxAdapter(context: Context?, val viewModel: FuluCkxxViewModel) :
        BaseBindingAdapter(context!!, R.layout.layout_index_fulu_header, R.layout.item_fulu_ckxx_layout) {
    /**
     * Name of the header to highlight. It is compared on each header bind, so a change shows only
     * after the rows rebind.
     */
    var currentName: String? = null

    override fun bindItem(binding: ViewDataBinding?, item: Any, holder: RecyclerView.ViewHolder) {
        binding as ItemFuluCkxxLayoutBinding
        item as FuluCkxxInfo
        binding.info = item

        binding.tvVariant.apply {
            item.variant?.let { variant ->
                val callbacks: MutableList<LoadCallback> = mutableListOf()
                // One builder collects every variant, starting with an italic adj label and two
                // non-breaking spaces.
                val buffer = SpannableStringBuilder()
                buffer.append(WelderexAppStringApi.text2Html("<i>adj</i>&nbsp;&nbsp;"))
                variant.forEach {
                    // 释义中的ci标签样式需要替换一下
                    val realDef = it.def?.replace("<ci>", "<font color='#343434'>", false)
                            ?.replace("</ci>", " </font>", false)
                    // Before this call, ci tags become dark-gray font tags, with a space added
                    // before the closing tag, and false keeps the matching case-sensitive. Every
                    // variant writes into the same buffer and the same callbacks list.
                    viewModel.applySpans(this@FuluCkxxAdapter.context, buffer, this, realDef.toString(),
                            intArrayOf(R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3),
                            VariantLoadCallback(it, callbacks, viewModel))
                }
                // The text is assigned only after all variants have been passed through
                // applySpans.
                text = buffer
                // 使ClickableSpan生效
                movementMethod = LinkMovementMethod.getInstance()
                setOnTouchListener(LinkTouchListener())
            }
        }

        binding.tvSymbol.apply {
            // The pron value goes to the load callback, while the text passed for display is
            // item.symbol.
            item.pron?.let {
                val callbacks: MutableList<LoadCallback> = mutableListOf()
                val buffer = SpannableStringBuilder()
                viewModel.applySpans(this@FuluCkxxAdapter.context, buffer, this, item.symbol.toString(),
                        intArrayOf(R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3),
                        PronounceLoadCallback(it, callbacks, viewModel))
                text = buffer
                movementMethod = LinkMovementMethod.getInstance()
                setOnTouchListener(ClickableSpanTouchListener())
            }
        }
    }

    override fun bindHeader(binding: ViewDataBinding?, item: Any, holder: RecyclerView.ViewHolder) {
        binding as LayoutIndexFuluHeaderBinding
        item as FuluCkxxInfo
        // The header binds a converted index-info view of the item, not the raw item.
        binding.info = item.convertToIndexInfo()

        // Red marks the currently chosen header, and every other header uses the main font color.
        binding.tvHotWordHeader.setTextColor(ContextCompat.getColor(context,
                if (currentName == item.name) R.color.main_red
                else R.color.font_color_main))
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to type 1 when items is null.
        return items?.get(position)?.viewType ?: 1
    }
}
