/*
 * Handles the confirm button of a delete dialog. It dismisses the dialog and asks
 * CollectionRepository to remove the keys of deleteData from the fragment's collection under
 * target.orderId, then shows a success or failure toast. After a successful delete with items
 * left, it keeps the fragment in edit mode and gives the adapter the remaining list. With nothing
 * left, it either posts event 4 to the home view model or asks a CollectionSentenceActivity to
 * re-apply its sort.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import android.content.DialogInterface

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 删除确认对话框 - 确认按钮回调
 */
internal class CollectionDeleteListener(
    private val fragment: CollectionSubstanceEditFragment,
    private val target: DeleteTarget,
    private val deleteData: LinkedHashMap<String, FavoriteNode>,
    private val remainingItems: ArrayList<FavoriteNode>
) : ((DialogInterface?) -> Unit) {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Only the map's keys are sent. fragment.itemType must be set, because the !! throws on
        // null before anything is removed.
        val result = CollectionRepository.removeWordsFromCollection(
            fragment.itemType!!, target.orderId, deleteData.keys.toList()
        )
        if (result) {
            fragment.showToast(fragment.getString(R.string.delete_success))
            if (remainingItems.size > 0) {
                fragment.editMode = true
                fragment.adapter?.setNewData(remainingItems)
            } else {
                if (fragment.activity is MainPadActivity) {
                    // This hard cast requires eventViewModel to hold a HomeViewModel while inside
                    // MainPadActivity.
                    val mainViewModel = fragment.eventViewModel.value as HomeViewModel
                    mainViewModel.uiEvent.postValue(Event(4))
                } else {
                    (fragment.activity as? CollectionSentenceActivity)?.applySortType(true)
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }

}
