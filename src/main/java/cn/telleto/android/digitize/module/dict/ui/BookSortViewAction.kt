/*
 * Refreshes every page fragment of the activity, then restores the unlocked toolbar menu.
 */
package cn.telleto.android.digitize.module.dict.ui

internal class BookSortViewAction(private val activity: WordPagesActivity) : () -> kotlin.Unit {
    override fun invoke() {
        activity.refreshAllFragments()
        activity.updateToolbarMenuStatus(false)
    }

}
