/*
 * Shows words grouped by unit, with header rows that show a course name and word rows that show a
 * DictWord. A word row looks its DictWord up by uwid in the view model's unitWordsCache and loads
 * it with getCikuObjectByUwid on a miss. It then adds the familiarity level, the collection state,
 * a nested PronounceAdapter and click handlers to the row. Its position and count come from the
 * view model's wordsByUnitName list for the word's courseName. getItemViewType uses each entity's
 * own itemType to choose between the two layouts.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBinding
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.BookUnitWordHeadInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity

import welderex.callback.ClickDispatcher

class BookUnitWordsAdapter(val activity: BaseActivity,
                           val viewModel: BookWordsViewModel)
    : DoubleSimpleBindingAdapter<MultiItemEntity, LayoutBookWordsHeaderBinding, LayoutBookWordsItemBinding>(activity,
        R.layout.layout_book_words_header, R.layout.layout_book_words_item) {
    override fun bindSecondItemContent(binding: ViewDataBinding, o: MultiItemEntity, holder: RecyclerView.ViewHolder) {
        val viewBinding = binding as LayoutBookWordsItemBinding
        val data = o as MultiItemEntity
        // Items that are not BookUnitWordChildInfo are left unbound in a word row.
        if (data !is BookUnitWordChildInfo) return
        val uwid = data.uwid

        val wordsByUnitName = viewModel.wordsByUnitName
        val unitWordsCache = viewModel.unitWordsCache
        // A failed load stores nothing, so wordInfo is null and the load is tried again on the
        // next bind of that row.
        val wordInfo: DictWord? = if (unitWordsCache.containsKey(uwid)) {
            unitWordsCache[uwid]
        } else {
            val unitWord = viewModel.getCikuObjectByUwid(DictWord::class.java, uwid, ".dict") as DictWord?
            if (unitWord != null)
                unitWordsCache[uwid] = unitWord
            unitWordsCache[uwid]
        }

        // The level is written onto the cached object, so every bind refreshes it from
        // DBCollectionApi.
        wordInfo?.familiar = DBCollectionApi.getFamiliarLevel(data.uwid)
        viewBinding.data = wordInfo

        /**
         * 多音标显示
         */
        val pronounceAdapter = PronounceAdapter(viewModel)
        // A new PronounceAdapter is built on each bind; a null dictPronList passes null to
        // setNewData.
        viewBinding.adapter = pronounceAdapter
        pronounceAdapter.setNewData(if (wordInfo?.dictPronList == null) null else wordInfo.dictPronList!!.toMutableList())
        pronounceAdapter.itemClickListener = PronounceClickListener(this, data)

        //音标使用流式布局
        val layoutManager = ChipsLayoutManager.newBuilder(activity)
                .let {
                    it.setScrollingEnabled(false)
                    // Each chips row holds at most one pronunciation, and the nested list does not
                    // scroll.
                    it.setMaxViewsInRow(1)
                    it.build()
                }
        viewBinding.wordPronounceRv.layoutManager = layoutManager

        //收藏按钮单击事件
        viewBinding.collect = DBCollectionApi.isWordInCollection(data.uwid)
        viewBinding.ivWordCollect.setOnClickListener(CollectionClickListener(this, data, holder))
        viewBinding.mcvWordRoot.setOnClickListener(ClickDispatcher(wordInfo, this, 2, data))

        // Index of this entry within its unit's list, found by equality. For example, the third
        // word of a ten-word unit gives pos 2 and count 10. An unknown courseName gives 0 for
        // both.
        viewBinding.pos = wordsByUnitName[data.courseName]?.indexOf(data) ?: 0
        viewBinding.count = wordsByUnitName[data.courseName]?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to type 1 when items is null or holds null at that position.
        return items?.get(position)?.itemType ?: 1
    }

    override fun bindFirstItemContent(binding: ViewDataBinding, o: MultiItemEntity, holder: RecyclerView.ViewHolder) {
        val viewBinding = binding as LayoutBookWordsHeaderBinding
        val data = o as MultiItemEntity
        if (data !is BookUnitWordHeadInfo) return
        viewBinding.data = data.courseName
    }
}
