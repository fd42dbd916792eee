/*
 * Sets the fragment's progress to current as a whole percent of max, so 3 of 8 gives 37; a max of
 * 0 throws.
 */
package welderex.hub

import cn.telleto.android.digitize.module.init.ui.InitLoadingFragment

class LoadingProgressCoroutine(
    private val current: Int,
    private val max: Int,
    private val fragment: InitLoadingFragment
) {
    fun update() {
        (current * 100 / max).let { fragment.progress.set(it) }
    }
}
