package cn.telleto.android.digitize.widgets.view

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import kotlin.jvm.internal.Ref

/**
 * When the collection dialog closes, re-reads whether the English word is collected and updates
 * its collect icon.
 */
class EnglishCollectDismissCallback(
    private val isInCollection: Ref.BooleanRef,
    private val word: DictWord,
    private val binding: ItemLayoutWordShowEngBinding
) : () -> Unit {
    override fun invoke() {
        isInCollection.element = DBCollectionApi.isWordInCollection(word.uwid)
        binding.ivCollect.setImageResource(if (isInCollection.element) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
    }
}
