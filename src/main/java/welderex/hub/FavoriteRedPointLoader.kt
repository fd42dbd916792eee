/*
 * Decides whether the home favorites column shows a red dot and whether the menu alert icon is
 * visible. On the IO dispatcher it reloads two collection lists into the shared favCategories
 * list, then reads a per-fid preference flag. The first flag that is set yields true, and
 * otherwise the result is null. The view updates then run in the caller's coroutine context rather
 * than on IO.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.policy.api.WelderexUserPolicyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class FavoriteRedPointLoader(private val fragment: HomeMainFragmentV5, private val favCategories: MutableList<FavoriteCategory>) {

    suspend fun load() {
        val redPoint = coroutineScope {
            async(Dispatchers.IO) {
                val firstCategories = ListUtils.copyList(CollectionRepository.CollectionOps.getCollectionList(1, "10010"))
                val secondCategories = ListUtils.copyList(CollectionRepository.CollectionOps.getCollectionList(5, "10010"))
                // Each load replaces the contents of favCategories with both lists, so only current
                // entries are checked.
                favCategories.clear()
                favCategories += firstCategories
                favCategories += secondCategories
                for (it in favCategories) {
                    // The key ends with the fid, so fid 42 reads
                    // "red_point_collection_item_fid_42", defaulting to false.
                    val redPoint: Boolean by PreferenceDelegate3(
                        "red_point_collection_item_fid_" + it.fid,
                        false
                    )
                    if (redPoint) {
                        return@async true
                    }
                }
                // No flagged entry gives null rather than false, and that null is what showRedDot
                // receives.
                return@async null
            }.await()
        }
        fragment.columnAdapter?.also {
            it.showRedDot = redPoint
            // Only position 0 is refreshed, which is where this code puts the dot.
            it.notifyItemChanged(0)
        }
        // The icon is shown if a promotion is shown or the feedback count is positive, with both
        // read on IO.
        fragment.dataBinding.ivHomeMenuAlert.visibility = if (withContext(Dispatchers.IO) { PromotionHelper.PromotionActions.isPromotionShown()||WelderexUserPolicyApi.newFeedbackCount > 0 }) View.VISIBLE else View.GONE
    }
}
