/*
 * Refreshes the collect icon of an English word item by asking the collection repository whether
 * the word's uwid is collected, then showing the selected or unselected drawable to match.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.BooleanHolder
import welderex.hub.CollectionRepository

/**
 * 收藏操作
 */
internal class EngWordCollectIconUpdater(
    private val collectedRef: BooleanHolder,
    private val word: DictWord,
    private val binding: ItemLayoutWordClickEngBinding
) : () -> Unit {
    override fun invoke() {
        // The shared holder is written before the icon is picked, so anyone reading it gets the
        // state the icon shows.
        collectedRef.value = CollectionRepository.isWordInCollection(word.uwid)
        if (collectedRef.value)
            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        else
            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
    }
}
