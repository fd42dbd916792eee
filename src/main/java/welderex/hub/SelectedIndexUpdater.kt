/*
 * Lets update() point a Compose selectedIndexState at the first entry of keys matching key, at or
 * after the current selection.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 从当前选中位置（越界时从头）开始查找 key，找到后更新 selectedIndexState；key 为空时不做处理。
 */
class SelectedIndexUpdater(
    private val scope: CoroutineScope,
    private val key: String?,
    private val selectedIndexState: MutableState<Int?>,
    private val keys: List<String>) {
    fun update() {
        runCatching {
            if (key.isNullOrEmpty()) {
                return
            }
            val selectedIndexValue = selectedIndexState.value ?: 0
            val startIndex = if (selectedIndexValue < keys.size) selectedIndexValue else 0
            // For example, with keys [a, b, a], selection 1 and key a, the search starts at 1 and
            // picks 2. With no match the state is left unchanged.
            for (index in startIndex until keys.size) {
                if (keys[index] == key) {
                    selectedIndexState.value = index
                    break
                }
            }
        }
    }
}
