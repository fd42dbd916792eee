/*
 * Sets two home-screen badges on the fragment's binding. First, on the IO dispatcher, it appends
 * collection categories of types 1 and 5 to the shared categories list. It then shows
 * collectRedPointImage if any category's per-fid red_point preference is true. A second IO block
 * shows ivHomeMenuAlert when a promotion was shown or there is unread feedback. Both view writes
 * run in the caller's dispatcher after each IO result arrives, so load belongs on the main thread.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.policy.api.WelderexUserPolicyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 用户的提示信息加载
 */
internal class RedPointLoader(
    private val fragment: HomeMainFragmentV6,
    private val categories: MutableList<FavoriteCategory>,
) {
    suspend fun load() {
        coroutineScope {
            val hasCollectionPoint = async(Dispatchers.IO) {
                val collectionCode = "10035"
                val cols = FavoriteCategoryStoreOps.getCollectionList(1, collectionCode).toMutableList()
                val emo = FavoriteCategoryStoreOps.getCollectionList(5, collectionCode).toMutableList()
                /**
                 * 筛选有红点图标的分类
                 */
                categories.addAll(cols)
                categories.addAll(emo)
                for (category in categories) {
                    val redPoint: Boolean by PreferenceDelegate3("red_point_collection_item_fid_${category.fid}", false)
                    if (redPoint) {
                        // Stops at the first flagged category. The null result for no match fails
                        // the == true test, which hides the badge.
                        return@async true
                    }
                }
                return@async null
            }.await()
            val binding = fragment.dataBinding
            binding.includeHomeIndex.collectRedPointImage.visibility = if (hasCollectionPoint ==
                true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The badge is hidden only when the IO block returns false; a true result shows it.
            fragment.dataBinding.ivHomeMenuAlert.visibility = if (withContext(Dispatchers.IO) {
                val isPromotionShown = PromotionState.isPromotionShown()
                return@withContext isPromotionShown || WelderexUserPolicyApi.getNewFeedbackCount() > 0
            } == false) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
