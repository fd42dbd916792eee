/*
 * A coroutine block that enables swiping on the word pager when inputDisabled is false and
 * disables it when true.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import kotlinx.coroutines.CoroutineScope

class PagerInputToggle(
    private val activity: WordPagesActivity,
    private val inputDisabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dataBinding.viewPager.setUserInputEnabled(!inputDisabled)
    }
}
