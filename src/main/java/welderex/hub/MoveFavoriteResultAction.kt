/*
 * Handles the result of a favorites move. On success it shows a toast and resets the toolbar to
 * the select-all text. It then either shows the remaining list or, when that list is null or
 * empty, tells the host screen to refresh. On failure it only shows a toast.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class MoveFavoriteResultAction(
    private val fragment: CollectionSubstanceMoveFragment,
    val list: List<FavoriteNode>?
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            fragment.showToast(fragment.getString(R.string.move_favorite_success))
            fragment.updateToolbar(fragment.getString(R.string.select_all))
            // A non-empty list is shown in the adapter, and hasPendingResult is set to true.
            if (list != null && list.size > 0) {
                fragment.hasPendingResult = true
                fragment.adapter?.setNewData(list)
            } else {
                // When the host is MainPadActivity, Event(4) is posted to homeEvent instead of
                // calling an activity method.
                if (fragment.activity is MainPadActivity) {
                    val homeViewModel: HomeViewModel = fragment.moveViewModel
                    homeViewModel.homeEvent.postValue(Event<Int>(4))
                } else {

                    val type: Int? = fragment.itemType
                    // Only itemType 1 goes to the word activity; null or any other value goes to
                    // the sentence activity. A failed cast leaves activity null, so nothing is
                    // called.
                    if (type == null || type != 1) {//sentence
                        val activity: CollectionSentenceActivity? =
                            fragment.activity as? CollectionSentenceActivity
                        activity?.applySortType(true)
                    } else {//word
                        val activity: CollectionWordActivity? =
                            fragment.activity as? CollectionWordActivity
                        activity?.applySortType(true)
                    }
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.move_favorite_fail))
        }
    }
}
