/*
 * Refreshes a word row's collect icon from stored state: each call asks DBCollectionApi whether
 * the word's uwid is collected, stores the answer in the given BooleanRef so the holder can read
 * it afterwards, then shows the selected or unselected drawable. It reads the state and does not
 * change it.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import kotlin.jvm.internal.Ref

internal class CollectionStateRefresher(
    val isInCollection: Ref.BooleanRef,
    val dictWord: DictWord,
    val binding: ItemLayoutWordShowChnBinding
) : () -> Unit {
    override fun invoke() {
        isInCollection.element = DBCollectionApi.isWordInCollection(dictWord.uwid)
        if (isInCollection.element) {
            binding.ivCollect.setImageResource(cn.telleto.android.digitize.R.drawable.ic_collect_selected)
        } else {
            binding.ivCollect.setImageResource(cn.telleto.android.digitize.R.drawable.ic_collect_unselect)
        }
    }
}
