/*
 * Loads a bundled JSON list of categories and turns it into one flat list for display, optionally
 * narrowed by the view model's keyword. Each category that still has entries adds a header item
 * (viewType 0) followed by those entries, and its key is added to a title list. Both lists are
 * then posted to the view model's LiveData.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FuluCkxxCategoryInfo
import cn.telleto.android.digitize.pojo.FuluCkxxInfo

import com.google.gson.reflect.TypeToken
import cn.telleto.android.digitize.repo.io.FileStorageApi

class CkxxListLoader(private val viewModel: FuluCkxxViewModel) {

    fun load() {
        val keyword = viewModel.keyword.value

        val json = FileStorageApi.readAssetText(BaseApplication.getInstance(), "json/fulu_ckxx.json")
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FuluCkxxCategoryInfo objects rather than untyped maps.
        val orgList = viewModel.gson.fromJson<List<FuluCkxxCategoryInfo>>(json, object : TypeToken<List<FuluCkxxCategoryInfo>>() {}.type)

        val result = ArrayList<FuluCkxxInfo>()
        // 添加搜索到字符分类集合
        val titleList = ArrayList<String>()
        for (info in orgList) {
            val group = FuluCkxxInfo()
            group.viewType = 0
            // childCount is the category's full size, taken before filtering, so with a keyword it
            // can exceed the number of entries that follow the header.
            group.childCount = info.list.size
            group.name = info.key

            val data2 = ArrayList<FuluCkxxInfo>()

            if (keyword.isNullOrEmpty()) {
                data2.addAll(info.list)
            } else {
                data2.addAll(info.list.filter { child ->
                    val word = child.word
                    val chn = child.chn
                    val variant = child.variant
                    // A child matches when its word, its chn or any variant def equals the keyword
                    // as a whole string, ignoring case; keyword "ab" matches "AB" but not "abc".
                    val variant2 = variant?.filter { v -> v.def?.equals(keyword, ignoreCase = true) == true }

                    var matched = false
                    if (word != null && word.equals(keyword, ignoreCase = true)) matched = true
                    if (chn != null && chn.equals(keyword, ignoreCase = true)) matched = true
                    if (variant2 != null && variant2.isNotEmpty()) matched = true

                    matched
                })
            }

            // Categories left empty are dropped, header and title together, so titleList lines up
            // one-to-one with the headers in result.
            if (data2.isNotEmpty()) {
                result.add(group)
                result.addAll(data2)

                titleList.add(info.key)
            }
        }
        viewModel.titleList.postValue(titleList)
        viewModel.ckxxInfos.postValue(result)
    }

}
