/*
 * Callback that re-reads whether the current word is collected and updates the star icon to match.
 */
package cn.telleto.android.digitize.module.dict.ui

internal class CollectionRefreshAction(private val activity: WordPagesActivity) : () -> kotlin.Unit {
    override fun invoke() {
        activity.updateCollectStatus()
    }

}
