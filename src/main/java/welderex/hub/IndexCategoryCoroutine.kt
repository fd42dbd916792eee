/*
 * Reads json/index_v5.json from the app's assets and parses it with the view model's gson into
 * IndexCategoriesInfo. It then posts the keys of its category map to indexesLive as a mutable
 * list, which works from a background coroutine.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexCategoriesInfo

import kotlinx.coroutines.CoroutineScope
import cn.telleto.android.digitize.repo.io.FileStorageApi

// 通过 indexes 查询所有 categories
internal class IndexCategoryCoroutine(
    private val viewModel: WordIndexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.run {
            val json = FileStorageApi.readAssetText(BaseApplication.getInstance(), "json/index_v5.json")
            val index = gson.fromJson(json, IndexCategoriesInfo::class.java)
            indexesLive.postValue(index.category.keys.toMutableList())
        }
}
