/*
 * Renders one word entry in a node-based collection list, registered as item view type 1. When the
 * FavoriteNode has a word, covert fills in the word text, the phonetic symbol or pronunciation
 * chips, and a definition chosen by the owning adapter's mode. It also sets the selection marker,
 * the part-of-speech label, and three option states read from the adapter's selectedIds. When the
 * node has no word, the content frame is hidden. Every word-specific step needs the provider's
 * adapter to be a CollectionEnglishWordContentAdapter and is skipped otherwise, while the click
 * handlers are attached on every bind.
 */
package welderex.hub

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

@StabilityInferred(parameters = 0)
class CollectionEnglishWordBinder(viewModel: CollectionViewModel) : BaseDataBindingNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.collection_substance_english_item_level_content_bd

    /**
     * Null when the provider is attached to another adapter type; each block below reads it again
     * and does nothing in that case.
     */
    val contentAdapter: CollectionEnglishWordContentAdapter?
        get() = adapter as? CollectionEnglishWordContentAdapter

    override fun covert(holder: BaseViewHolder, binding: ViewDataBinding, node: BaseNode) {
        val bd = binding as CollectionSubstanceEnglishItemLevelContentBdBinding
        val item = node as FavoriteNode
        if (item.word != null) {
            bd.contentFl.visibility = View.VISIBLE
            val contentAdapter = contentAdapter
            if (contentAdapter != null) {
                val wordTv = holder.getView<AutoWrapTextView>(R.id.word_tv)
                val symbol = holder.getView<TextView>(R.id.symbol)
                val word_pronounce_rv = holder.getView<RecyclerView>(R.id.word_pronounce_rv)
                val typefaceLiveData = contentAdapter.typeface
                AppUtils2.setTypeface(holder, R.id.word_define_tv, typefaceLiveData.value)
                // A familiar value of exactly 4 gets the remark colour and every other value the
                // main colour; both branches set a colour so a recycled row never keeps the old
                // one.
                if (item.word!!.familiar == 4) {
                    holder.setTextColor(R.id.word_tv, ContextCompat.getColor(contentAdapter.context, R.color.collection_remark_word))
                } else {
                    holder.setTextColor(R.id.word_tv, ContextCompat.getColor(contentAdapter.context, R.color.font_color_main))
                }
                WelderexLogApi.info("WordIndexAdapter", "uwid = " + item.word!!.insideData?.uwid + "  word = " + item.word!!.insideData?.word)
                wordTv.setTypeface(typefaceLiveData.value)
                wordTv.enWrapText = WelderexAppStringApi.text2Html(item.word!!.insideData?.word)
                // A null or empty symbol is cleared and hidden.
                if (item.word!!.insideData?.symbol.isNullOrEmpty()){
                    symbol.text = ""
                    symbol.visibility = View.GONE
                }else{
                    symbol.typeface = typefaceLiveData.value
                    symbol.visibility = View.VISIBLE
                    symbol.text = WelderexAppStringApi.text2Html(item.word!!.insideData?.symbol)
                }

                // With no pronunciation list, the symbol view is overwritten with pinyin from
                // info, then from insideData, then an empty string. This makes it visible even if
                // the step above hid it.
                if (item.word!!.insideData?.dictPronList.isNullOrEmpty()) {
                    symbol.typeface = typefaceLiveData.value
                    symbol.visibility = View.VISIBLE
                    symbol.text = WelderexAppStringApi.text2Html(item.word!!.insideData?.info?.pinyin ?:  item.word!!.insideData?.pinyin ?: "")
                } else {
                    // Otherwise a new PronounceAdapter and layout manager are created on each
                    // bind. pageKey uses uwid!!, which throws if the word has no uwid.
                    val pronounceAdapter = PronounceAdapter(contentAdapter.viewModel)
                    word_pronounce_rv.adapter = pronounceAdapter
                    val layoutManager = ChipsLayoutManager.newBuilder(contentAdapter.context)
                        .setScrollingEnabled(false)
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .build()
                    word_pronounce_rv.layoutManager = layoutManager
                    pronounceAdapter.pageKey = item.word!!.uwid!!
                    pronounceAdapter.setNewData(item.word!!.insideData?.dictPronList?.toMutableList())
                    pronounceAdapter.setOnItemClickListener(PronounceItemClickHandler())
                }

                val word_define_tv = holder.getView<TextView>(R.id.word_define_tv)
                var def: String?
                var chn: String?
                def = when {
                    // Normalises a null or empty definition to "".
                    item.word!!.insideData?.def.isNullOrEmpty() -> ""
                    else -> item.word!!.insideData?.def
                }

                // Chinese text prefers chn, then chdef, then "".
                chn = when {
                    item.word!!.insideData?.chn.isNullOrEmpty() -> {
                        when {
                            item.word!!.insideData?.chdef.isNullOrEmpty() -> ""
                            else -> item.word!!.insideData?.chdef
                        }
                    }
                    else -> item.word!!.insideData?.chn
                }

                // Mode 0 joins def and chn with a space separator through joinWithSeparator. Mode
                // 1 takes chn when it is non-empty and keeps def otherwise. Mode 2 keeps def and
                // falls back to chn only when def is empty, so def "" with chn "苹果" gives "苹果".
                // Any other mode gives null.
                when (contentAdapter.mode) {
                    0 -> def = StringUtils2.joinWithSeparator(def, ' ', chn)
                    1 -> {
                        if (!chn.isNullOrEmpty()) def = chn
                    }
                    2 -> {
                        if (def.isNullOrEmpty()) def = chn
                    }
                    else -> def = null
                }
                val content = SpannableStringBuilder().append(WelderexAppStringApi.text2Html(TextFormatUtils.formatDefinition(def)))
                // An empty formatted result shows the none_of_def placeholder in the hint colour.
                // The other branch restores the main colour because rows are recycled.
                if (content.isNullOrEmpty()) {
                    word_define_tv.setTextColor(ContextCompat.getColor(contentAdapter.context, R.color.color_collection_hint))
                    word_define_tv.text = contentAdapter.context.getString(R.string.none_of_def)
                } else {
                    word_define_tv.setTextColor(ContextCompat.getColor(contentAdapter.context, R.color.font_color_main))
                    holder.setText(R.id.word_define_tv, content)
                }
            }
            val contentAdapter1 = this.contentAdapter
            if (contentAdapter1 != null) {
                val label_iv = holder.getView<ImageView>(R.id.label_iv)
                // A matching selectedUwid shows the label and, as a side effect of binding, stores
                // this holder's layout position in the adapter's selectedPosition.
                if (!contentAdapter1.selectedUwid.isNullOrEmpty() && contentAdapter1.selectedUwid == item.word!!.uwid) {
                    label_iv.visibility = View.VISIBLE
                    contentAdapter1.selectedPosition = holder.layoutPosition
                } else {
                    label_iv.visibility = View.GONE
                }
            }
            val contentAdapterSymbolType = this.contentAdapter
            if (contentAdapterSymbolType != null) {
                val tv_collection_type = holder.getView<TextView>(R.id.tv_collection_type)
                // For type "10010", pos is shown with the symbol typeface. Other types wrap pos in
                // the symbol_def format string. A missing pos becomes "" in both cases.
                if (contentAdapterSymbolType.type == "10010") {
                    tv_collection_type.setTypeface(contentAdapterSymbolType.symbolTypeface.value)
                    tv_collection_type.text = WelderexAppStringApi.text2Html(item.word!!.insideData?.pos ?: "")
                } else {
                    tv_collection_type.text = WelderexAppStringApi.text2Html(contentAdapterSymbolType.context.getString(R.string.symbol_def,item.word!!.insideData?.pos ?: ""))
                }
            }
            val contentAdapter2 = this.contentAdapter
            // Ids 10018, 10019 and 10020 each switch one state: familiar, added and tag. Each
            // state is set explicitly on or off so recycled rows never keep a previous setting.
            if (contentAdapter2 != null && contentAdapter2.selectedIds != null) {
                if (contentAdapter2.selectedIds!!.contains(10018)) {
                    CollectionEnglishWordContentAdapter.setFamiliarState(holder, true)
                } else {
                    CollectionEnglishWordContentAdapter.setFamiliarState(holder, false)
                }
                if (contentAdapter2.selectedIds!!.contains(10019)) {
                    contentAdapter2.setAddedState(holder, true, item)
                } else {
                    contentAdapter2.setAddedState(holder, false, item)
                }

                if (contentAdapter2.selectedIds!!.contains(10020)) {
                    contentAdapter2.setTagState(holder, true)
                } else {
                    contentAdapter2.setTagState(holder, false)
                }
            }
        } else {
            // Entries without a word keep only the position text and listeners below.
            bd.contentFl.visibility = View.GONE
        }

        // Shows "level/itemIndex", for example level 3 with itemIndex 12 gives "3/12". A null
        // adapter prints "null" after the slash.
        bd.itemPosition?.let {
            bd.itemPosition!!.text = StringBuilder().append(item.level).append("/").append(contentAdapter?.itemIndex).toString()
        }
        // Listeners are replaced on each bind so they capture the current binding, item and
        // holder. The hide-word handler receives 0 in place of the item.
        holder.itemView.setOnClickListener(ItemClickHandler(bd, this, item, holder))
        bd.wordSetting.setOnClickListener(WordSettingClickHandler(bd, this, item, holder))
        bd.hideWordTv.setOnClickListener(HideWordClickHandler(bd, this, 0, holder))
        bd.wordTv.setOnClickListener(WordClickHandler(bd, this, item, holder))
    }
}
