/*
 * Binds a word index with two row kinds, header rows and word rows, chosen per position from the
 * item's viewType. Word rows resolve their DictWord through WordIndexV5ViewModel, cache it on the
 * item, then refresh the item's marked state. Clicks are wrapped in dispatchers tagged 12 for
 * marking and 23 for the row.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.UnPeekLiveData
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ItemWordIndexV5ContentBinding
import cn.telleto.android.digitize.databinding.LayoutIndexV5ContentHeaderBinding
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi
import welderex.callback.ClickDispatcher
import welderex.callback.ClickDispatcher2

class IndexWordsV5BindingAdapter(context: Context?, val viewModel: WordIndexV5ViewModel) :
    DoubleSimpleBindingAdapter<WordIndexV5Info, LayoutIndexV5ContentHeaderBinding, ItemWordIndexV5ContentBinding>(
        context!!, R.layout.layout_index_v5_content_header, R.layout.item_word_index_v5_content
    ) {

    val liveData = UnPeekLiveData<Any>()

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
        binding as LayoutIndexV5ContentHeaderBinding

        item as WordIndexV5Info

        binding.info = item

        binding.tvHotWordHeader.typeface = pinyinTypeface
        // A header whose name is null is drawn in main red; a named header uses the main font
        // color.
        binding.tvHotWordHeader.setTextColor(
            ContextCompat.getColor(
                context,
                if (null == item.name) R.color.main_red else R.color.font_color_main
            )
        )
    }

    override fun bindSecondItemContent(
        binding: ViewDataBinding,
        item: WordIndexV5Info,
        holder: RecyclerView.ViewHolder
    ) {
        binding as ItemWordIndexV5ContentBinding

        item as WordIndexV5Info

        // Only unresolved items are looked up, so rebinding a cached item costs nothing. A null
        // result leaves the field null, so the lookup runs again on the next bind.
        if (item.dictWord == null) {
            item.dictWord = viewModel.lookupWordWithFallback(item.uwid)
        }

        binding.info = item

        binding.markClick = ClickDispatcher(this, item, 12, binding)

        binding.itemClick = ClickDispatcher2(binding, 23)

        // Runs on every bind, including rebinds of items whose word is already cached.
        WordIndexV5ViewModel.refreshMarked(item)
    }

    /**
     * Loaded once per adapter on the first header bind and shared by all header rows after that.
     */
    private val pinyinTypeface by lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }
}
