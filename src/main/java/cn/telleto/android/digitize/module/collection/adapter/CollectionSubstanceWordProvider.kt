/*
 * Binds one word row of the collection list. convertNodeBinding casts the node to
 * CollectionSubstanceSubitemOne and, when it carries a word, reads fonts, view model, display
 * mode, pronunciation marker, source and checked items from the owning
 * CollectionEnglishWordContentAdapter, which getContentAdapter finds. From these it fills the
 * word, the phonetic or pinyin line, the pronunciation list, the definition, the part-of-speech
 * label and three visibility toggles. It then always writes the position counter and attaches
 * click handlers. Each block fetches the owning adapter again and is skipped when the owner is not
 * that type, and one block writes sortMode back onto it.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBinding
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ClickDispatcher
import welderex.callback.MultiCallbackAdapter
import welderex.callback.WordItemClickListener

/**
 * Provider for a BaseNode tree adapter: it supplies the layout and fills one row through its
 * generated view binding.
 */
class CollectionSubstanceWordProvider : AppBindNodeProvider<CollectionSubstanceEnglishItemLevelContentBdBinding>() {

    /**
     * The node adapter sends rows to this provider by matching this view type.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.collection_substance_english_item_level_content_bd

    override fun convertNodeBinding(
        baseViewHolder: BaseViewHolder,
        binding: CollectionSubstanceEnglishItemLevelContentBdBinding,
        baseNode: BaseNode
    ) {
        // The cast throws ClassCastException if a node of another type reaches this provider.
        val word = baseNode as CollectionSubstanceSubitemOne
        val favoriteWord = word.word
        // A node without a word leaves every content view as the recycled holder last had it; only
        // the counter and the click handlers below are refreshed.
        if (favoriteWord != null) {
            binding.contentFl.visibility = View.VISIBLE
            val contentAdapter = getContentAdapter()
            if (contentAdapter != null) {
                val wysFont = contentAdapter.wysFont
                val vm = contentAdapter.viewModel
                val wordTV = baseViewHolder.getView<AutoWrapTextView>(R.id.word_tv)
                val symbolTV = baseViewHolder.getView<TextView>(R.id.symbol)
                val rv = baseViewHolder.getView<RecyclerView>(R.id.word_pronounce_rv)
                baseViewHolder.setViewTypeface(R.id.word_define_tv, wysFont)
                // Both branches set a color, so a recycled holder never keeps the color of the
                // word it showed before.
                if (favoriteWord.familiar == 4) {
                    baseViewHolder.setTextColor(
                        R.id.word_tv,
                        ContextCompat.getColor(contentAdapter.context, R.color.collection_remark_word)
                    )
                } else {
                    baseViewHolder.setTextColor(
                        R.id.word_tv,
                        ContextCompat.getColor(contentAdapter.context, R.color.font_color_main)
                    )
                }
                val logUwid = favoriteWord.insideData?.uwid
                val logWord = favoriteWord.insideData?.word
                // Logs uwid and word on every bind; either is "null" when insideData is missing.
                WelderexLogApi.info("WordIndexAdapter", "uwid = $logUwid  word = $logWord")
                wordTV.typeface = wysFont
                val companion = WelderexAppStringApi.Companion
                wordTV.setEnWrapText(companion.text2Html(favoriteWord.insideData?.word))
                val symbol = favoriteWord.insideData?.symbol
                // An empty symbol is hidden and its text cleared rather than left over from a
                // recycled row.
                if (symbol == null || symbol.length == 0) {
                    symbolTV.text = ""
                    symbolTV.visibility = View.GONE
                } else {
                    symbolTV.typeface = wysFont
                    symbolTV.visibility = View.VISIBLE
                    symbolTV.text = companion.text2Html(favoriteWord.insideData?.symbol)
                }
                val dictPronList = favoriteWord.insideData?.dictPronList
                // Without dictionary pronunciations the symbol line is reused for pinyin and
                // overwrites any symbol set just above. info.pinyin is preferred, then the
                // top-level pinyin, then an empty string.
                if (dictPronList == null || dictPronList.isEmpty()) {
                    symbolTV.typeface = wysFont
                    symbolTV.visibility = View.VISIBLE
                    val pinyin = favoriteWord.insideData?.info?.pinyin
                        ?: favoriteWord.insideData?.pinyin
                        ?: ""
                    symbolTV.text = companion.text2Html(pinyin)
                } else {
                    // A new adapter and layout manager are built on every bind; one view per row
                    // with scrolling disabled stacks the pronunciations vertically inside the row.
                    val pAdapter = PronounceAdapter(vm)
                    rv.adapter = pAdapter
                    val builder = ChipsLayoutManager.newBuilder(contentAdapter.context)
                    builder.setScrollingEnabled(false)
                    builder.setMaxViewsInRow(1)
                    rv.layoutManager = builder.build()
                    // The adapter's text is set to the word's uwid before its data is supplied.
                    pAdapter.text = favoriteWord.uwid!!
                    pAdapter.setNewData(favoriteWord.insideData?.dictPronList?.toMutableList())
                    pAdapter.setOnItemClickListener(MultiCallbackAdapter(2))
                }
                val defineTV = baseViewHolder.getView<TextView>(R.id.word_define_tv)
                val insideData = favoriteWord.insideData
                val mode = contentAdapter.displayMode
                val defText = insideData?.def
                // After this, def is never null: absent or empty text becomes "".
                val def: String? = if (defText == null || defText.length == 0) {
                    ""
                } else {
                    insideData?.def
                }
                val chnText = insideData?.chn
                // chn takes chn, else chdef, else "". For example, chn "" and chdef "x" give "x".
                val chn: String?
                if (chnText == null || chnText.length == 0) {
                    val chdef = insideData?.chdef
                    chn = if (chdef == null || chdef.length == 0) {
                        ""
                    } else {
                        insideData?.chdef
                    }
                } else {
                    chn = insideData?.chn
                }
                // mode 0 shows both definitions; 1 and 2 prefer one and fall back to the other
                val langDef: String?
                if (mode == 0) {
                    langDef = "$def $chn"
                } else if (mode == 1) {
                    // For example, mode 1 with def "fruit" and chn "" yields "fruit"; mode 2 with
                    // def "" and chn "y" yields "y".
                    langDef = if (chn == null || chn.length == 0) def else chn
                } else if (mode == 2) {
                    langDef = if (def == null || def.length == 0) chn else def
                } else {
                    langDef = null
                }
                val result = SpannableStringBuilder()
                result.append(companion.text2Html(StringTool.normalizeHtmlTags(langDef)))
                // The length is checked after HTML conversion, so text that converts to nothing
                // also shows the hint color and the none_of_def string.
                if (result.length == 0) {
                    defineTV.setTextColor(
                        ContextCompat.getColor(contentAdapter.context, R.color.color_collection_hint)
                    )
                    defineTV.text = contentAdapter.context.getString(R.string.none_of_def)
                } else {
                    defineTV.setTextColor(
                        ContextCompat.getColor(contentAdapter.context, R.color.font_color_main)
                    )
                    baseViewHolder.setText(R.id.word_define_tv, result)
                }
            }
            val contentAdapter2 = getContentAdapter()
            if (contentAdapter2 != null) {
                val labelIv = baseViewHolder.getView<ImageView>(R.id.label_iv)
                val pronunciation = contentAdapter2.pronunciation
                // Only the row whose uwid equals the adapter's pronunciation shows the label, and
                // that row's layout position is written into the adapter's sortMode.
                if (pronunciation != null && pronunciation.length != 0 &&
                    contentAdapter2.pronunciation == favoriteWord.uwid
                ) {
                    labelIv.visibility = View.VISIBLE
                    contentAdapter2.sortMode = baseViewHolder.layoutPosition
                } else {
                    labelIv.visibility = View.GONE
                }
            }
            val contentAdapter3 = getContentAdapter()
            if (contentAdapter3 != null) {
                val typeTV = baseViewHolder.getView<TextView>(R.id.tv_collection_type)
                // For source "10010" the raw part of speech is shown in symbolFont; otherwise it
                // is inserted into the symbol_def string. Either way a missing pos becomes "".
                if (contentAdapter3.source == "10010") {
                    typeTV.typeface = contentAdapter3.symbolFont
                    val companion2 = WelderexAppStringApi.Companion
                    val pos = favoriteWord.insideData?.pos ?: ""
                    typeTV.text = companion2.text2Html(pos)
                } else {
                    val companion2 = WelderexAppStringApi.Companion
                    val context = contentAdapter3.context
                    val pos = favoriteWord.insideData?.pos ?: ""
                    typeTV.text = companion2.text2Html(context.getString(R.string.symbol_def, pos))
                }
            }
            val contentAdapter4 = getContentAdapter()
            if (contentAdapter4 != null) {
                // If checkedItems is null, none of the three visibility helpers run, and the row
                // keeps whatever visibility it had.
                val items = contentAdapter4.checkedItems
                if (items != null) {
                    // Each code in checkedItems switches one helper on, and its absence switches
                    // it off. The define helper also receives the node.
                    if (items.contains(10018)) {
                        CollectionEnglishWordContentAdapter.updatePronounceVisibility(baseViewHolder, true)
                    } else {
                        CollectionEnglishWordContentAdapter.updatePronounceVisibility(baseViewHolder, false)
                    }
                    if (contentAdapter4.checkedItems!!.contains(10019)) {
                        CollectionEnglishWordContentAdapter.updateDefineVisibility(baseViewHolder, true, word)
                    } else {
                        CollectionEnglishWordContentAdapter.updateDefineVisibility(baseViewHolder, false, word)
                    }
                    if (contentAdapter4.checkedItems!!.contains(10020)) {
                        CollectionEnglishWordContentAdapter.updateWordVisibility(baseViewHolder, true)
                    } else {
                        CollectionEnglishWordContentAdapter.updateWordVisibility(baseViewHolder, false)
                    }
                }
            }
        }
        // Runs even when the row has no word. For example, index 3 and transId 20 (the folder's total) give "3/20".
        // Without a content adapter the total reads "null".
        val positionTV: TextView? = binding.itemPosition
        if (positionTV != null) {
            val linkPosition = word.index
            val contentAdapter5 = getContentAdapter()
            val totalWord = contentAdapter5?.transId?.toString()
            positionTV.text = "$linkPosition/$totalWord"
        }
        // The listeners are replaced on every bind, so a recycled view never keeps handlers tied
        // to an earlier node or holder.
        baseViewHolder.itemView.setOnClickListener(WordItemClickListener(binding, this, baseViewHolder, word))
        binding.wordSetting.setOnClickListener(WordItemClickListener(this, binding, word, baseViewHolder))
        binding.hideWordTv.setOnClickListener(ClickDispatcher(binding, this, baseViewHolder, 6))
        binding.wordTv.setOnClickListener(WordItemClickListener(this, binding, baseViewHolder, word))
    }

    /**
     * Returns the owning adapter only when it is a CollectionEnglishWordContentAdapter; any other
     * adapter yields null, and the bind then skips every block that needs it.
     */
    fun getContentAdapter(): CollectionEnglishWordContentAdapter? {
        val adapter = getAdapter()
        return if (adapter is CollectionEnglishWordContentAdapter) adapter else null
    }
}
