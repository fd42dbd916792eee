/*
 * Shows one loaded page of sentence nodes in the fragment's content adapter, passing the page's
 * sort type, and attaches word and label click handlers once the page is bound.
 */
package cn.telleto.android.digitize.module.collection.ui

import com.chad.library.adapter.base.entity.node.BaseNode

import welderex.hub.CollectionWordClickHandler
import welderex.hub.MutableHolder
import welderex.hub.SentenceLabelClickHandler

internal suspend fun loadSentencePage(
    fragment: CollectionSentenceMainFragment,
    pageResult: Pair<MutableList<BaseNode>, Int>
) = fragment.run {
    // This label tag feeds the adapter, every fetchSentences call and, via the holder, the label
    // click handler.
    val entryType = viewModel.getUserLabelTag(5, itemId.toString())
    binding.contentRv.adapter = contentAdapter

    if (pageResult.first.size > 0) {
        bindToolbar(true)
        contentAdapter?.apply {
            // pageResult.second carries the sort type for this page.
            sortType = pageResult.second
            labelTag = entryType
            checkTypes = getEnglishCheckType2()
            selectedNode = null
            selectedPosition = null
        }
        contentAdapter?.setNewInstance(pageResult.first)
        fetchSentences(pageResult.first, entryType)
    } else {
        bindToolbar(false)
        contentAdapter?.setNewData(null)
    }
    fetchSentences(pageResult.first, entryType)
    contentAdapter?.onWordClick = CollectionWordClickHandler(fragment)
    val holder = MutableHolder<String>()
    holder.value = entryType
    contentAdapter?.onLabelClick = SentenceLabelClickHandler(fragment, holder)
}
