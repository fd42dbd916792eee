/*
 * Shows a collection's English words as a grouped list of title rows and word rows. A long press
 * on a word opens its action popup with the adapter positions of the word and of its group's
 * title. Each word row gets its phonetic symbol and a nested, non-scrolling list of pronunciations
 * built by convertWord. convertWord is public so ShowPronounceClickCallback can rebind a row, and
 * expandedPosition records the row expanded last so the earlier one can be redrawn.
 */
package com.welderex.collection.ui.collection.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppStringApi

/**
 * Starts with no data; rows are supplied later through the base adapter's data list.
 */
class CollectionEnglishWordContentAdapter(private val viewModel: CollectionViewModel, gtype: String) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    null
) {

    companion object{
    }
    private val symbolFont by FontTypfaceProxy(CollectFontEnum.SYMBOL)
    private val wysFont by FontTypfaceProxy(CollectFontEnum.APP_COMMON)
    private val heiFont by FontTypfaceProxy(CollectFontEnum.HEI)


    /**
     * View type 0 is a title row and 1 a word row; each MultiItemEntity's itemType picks the
     * layout.
     */
    init {
        addItemType(0, R.layout.collection_substance_item_lib_title)
        addItemType(1,R.layout.collection_substance_english_item_lib_content)
    }

    /**
     * Adapter position of the row whose pronunciations were last shown; set by
     * ShowPronounceClickCallback and null until then.
     */
    var expandedPosition :Int? = null
    // The display options switched on (codes such as "10019"), from preference "049_5".
    var expandedSet : Set<String>? = null
    // The uwid of the word marked with the label in this collection, or null.
    var gType : String? = null
    var currentText : String? = null
    // Opens the word's action popup: the clicked view, the item, and the adapter positions of its
    // header and of the item, redrawn after a change.
    var showEnglishWordSetting: ((View, MultiItemEntity, Int?, Int?) -> Unit)? = null



    // A title row shows its group title; a word row is bound by convertWord.
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of any other class get no binding at all.
        when (item) {
            is CollectionSubstanceSubitemTitle<*> -> holder.setText(R.id.tv_title, item.title)
            is CollectionSubstanceSubitemOne<*> -> {
                // A word row whose subData is null skips convertWord, but still gets the
                // long-press listener below.
                item.subData?.let { convertWord(holder, it as FavoriteWord<IInsideWord>) }
                holder.itemView.setOnLongClickListener { view ->
                    val position = holder.bindingAdapterPosition
                    // indexOf finds the first element equal to item; if none is found it gives -1,
                    // which maxOf turns into 0.
                    val index = data.indexOf(item)
                    // Searches only the rows before the item. Example: data [Title A, w1, w2,
                    // Title B, w3] and item w3 at index 4: subList(0, 4) is [A, w1, w2, B] and the
                    // last title is at 3.
                    val titleIndex = data.subList(0, maxOf(index, 0)).indexOfLast { it is CollectionSubstanceSubitemTitle<*> }
                    // headerLayoutCount is added because data indices skip header views while
                    // adapter positions count them; with one header the title at 3 sits at
                    // position 4. No title before the item gives null.
                    val titlePosition = if (titleIndex >= 0) titleIndex + headerLayoutCount else null
                    showEnglishWordSetting?.invoke(view, item, titlePosition, position)
                    true
                }
            }
        }
    }

    /**
     * Binds a word's symbol and its pronunciation list into the row's views.
     */
    fun convertWord(helper: BaseViewHolder, item: FavoriteWord<IInsideWord>){
        val symbol = item.insideData?.symbol
        // A null or empty symbol clears and hides the view, so a recycled view doesn't show the
        // previous word's symbol.
        if (symbol.isNullOrEmpty()){
            helper.setText(R.id.symbol, "")
            helper.getView<TextView>(R.id.symbol).visibility = View.GONE
        }else{
            // Visibility is restored here because the same view may have been hidden for an
            // earlier word.
            helper.getView<TextView>(R.id.symbol).typeface = wysFont
            helper.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.symbol).text = WelderexAppStringApi.text2Html(item.insideData?.symbol)
        }

        // A new pronunciation adapter and layout manager are made on every bind and replace the
        // nested list's previous ones.
        var adapterPronounce = CollectionPronounceAdapter(R.layout.pronounce_item_lib_layout)
        val list = arrayListOf<IInsideWord.DictPronounce>()

        helper.getView<RecyclerView>(R.id.word_pronounce_rv).setAdapter(adapterPronounce)

        // Lays pronunciations out in horizontal rows that wrap, each row stretched to fill the
        // width; scrolling is off so the nested list doesn't scroll inside its row.
        var layoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
            .build()
        helper.getView<RecyclerView>(R.id.word_pronounce_rv).setLayoutManager(layoutManager)
        // uwid 必须存在
        item.uwid!!
        val insideData = item.insideData
        val pronounce = insideData?.pron
        // With no pron list, setNewData is never called, so the new adapter stays empty.
        if (pronounce != null) {
            adapterPronounce.setNewData(pronounce.toMutableList())
        }
        adapterPronounce.setOnItemClickListener { adapter, view, position -> }
    }



}
