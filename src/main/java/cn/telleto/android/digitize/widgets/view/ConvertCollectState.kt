/*
 * Function object that refreshes one list row's collect icon. It queries the collection database
 * by the word's uwid, stores the answer in the shared BooleanRef and picks the selected or
 * unselected drawable to match. Because the ref is shared, whoever created this object can read
 * the fresh state after invoking it.
 */
package cn.telleto.android.digitize.widgets.view

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import kotlin.jvm.internal.Ref

/**
 * Re-reads the collection state of the word and updates the collect icon.
 */
class ConvertCollectState(
    private val isInCollection: Ref.BooleanRef,
    private val mDictWord: DictWord,
    private val thisWith: ItemLayoutWordShowChnBinding
) : () -> Unit {
    override fun invoke() {
        isInCollection.element = DBCollectionApi.isWordInCollection(mDictWord.uwid)
        // Both branches evaluate to Unit, so the if expression can be returned from invoke.
        return if (isInCollection.element) {
            thisWith.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        } else {
            thisWith.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
