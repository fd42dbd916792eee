/*
 * Blocks ViewPager2 swipes while show is true and allows them otherwise.
 */
package cn.telleto.android.digitize.module.dict.ui

internal class WebScrollXAction(
    private val activity: WordPagesActivity,
    private val show: Boolean
) {
    fun run() {
        activity.dataBinding.viewPager.isUserInputEnabled = !show
    }
}
