/*
 * Re-reads whether the word's uwid is in the collection and writes the answer into the shared
 * boolean reference, so whoever holds that reference sees the new state. It then swaps the collect
 * icon between the selected and unselected drawables.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import kotlin.jvm.internal.Ref

internal class CollectStateRefresher(
    private val isInCollection: Ref.BooleanRef,
    private val dictWord: DictWord,
    private val binding: ItemLayoutWordShowMultiChnBinding
) : () -> Unit {
    override fun invoke() {
        isInCollection.element = DBCollectionApi.isWordInCollection(dictWord.uwid)
        if (isInCollection.element) {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        } else {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
