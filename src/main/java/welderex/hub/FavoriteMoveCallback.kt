/*
 * Handles the result of moving favorites out of a CollectionSubstanceMoveFragment and is invoked
 * as a (Boolean) -> Unit. A false result shows a failure toast. A true result shows success,
 * resets the toolbar text and then picks one follow-up: show pendingItems, post a page event on
 * the pad home screen, re-sort the word or sentence collection activity, or finish the activity.
 * The fragment's hasPendingResult flag carries state between calls: it is set when pending items
 * are shown and cleared on the next re-sort, which passes it on as true.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class FavoriteMoveCallback(
    private val fragment: CollectionSubstanceMoveFragment,
    private val pendingItems: ArrayList<FavoriteNode>?,
) : (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        if (ok) {
            fragment.showToast(fragment.getString(R.string.move_favorite_success))
            fragment.updateToolbar(fragment.getString(R.string.select_all))
            val itemsToShow = pendingItems
            // A null or empty pendingItems list falls through to the screen-specific follow-up.
            if (itemsToShow != null && itemsToShow.isNotEmpty()) {
                fragment.hasPendingResult = true
                fragment.adapter?.setNewData(itemsToShow)
            } else {
                if (fragment.getActivity() is MainPadActivity) {
                    (fragment.moveViewModel.value as HomeViewModel)
                        .pageEvent.postValue(Event(4))
                } else {
                    val type = fragment.itemType
                    // itemType 1 re-sorts a CollectionWordActivity and 5 a
                    // CollectionSentenceActivity; null or any other value finishes the activity.
                    if (type == null || type != 1) {
                        val type2 = fragment.itemType
                        if (type2 == null || type2 != 5) {
                            fragment.finishActivity()
                        } else {
                            // The flag is cleared before the cast, so only the first re-sort after
                            // pending items were shown passes true; a host of another activity
                            // type makes the method return without re-sorting.
                            if (fragment.hasPendingResult == true) {
                                fragment.hasPendingResult = false
                                ((fragment.getActivity() as? CollectionSentenceActivity)
                                    ?: return)
                                    .applySortType(true)
                            } else {
                                ((fragment.getActivity() as? CollectionSentenceActivity)
                                    ?: return)
                                    .applySortType(false)
                            }
                        }
                    } else {
                        if (fragment.hasPendingResult == true) {
                            fragment.hasPendingResult = false
                            ((fragment.getActivity() as? CollectionWordActivity)
                                ?: return)
                                .applySortType(true)
                        } else {
                            ((fragment.getActivity() as? CollectionWordActivity)
                                ?: return)
                                .applySortType(false)
                        }
                    }
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.move_favorite_fail))
        }
    }

}
