/*
 * Builds a new id-to-studied map from contentList and publishes it to checkedMap in one
 * assignment. Any exception is swallowed and keeps the previous map.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.FuluContentInfo

/**
 * 批量计算内容列表中每一项的 [FuluWordsViewModel.isUwidStudied] 结果，
 * 并写入 [FuluWordsViewModel.checkedMap]。出现异常时不更新。
 */
class DownloadStateLoader(private val viewModel: FuluWordsViewModel) {

    /**
     * 为 [FuluWordsViewModel] 装填状态缓存
     */
    fun load() {
        runCatching {
            val stateMap = mutableMapOf<String, Boolean>()

            // 遍历内容列表，记录每一项的状态
            for (contentInfo: FuluContentInfo in viewModel.contentList.value) {
                val isDownloaded = viewModel.isUwidStudied(contentInfo.id)
                // If two items share an id, the later item's result wins.
                stateMap[contentInfo.id] = isDownloaded
            }

            viewModel.checkedMap.value = stateMap
        }
    }
}
