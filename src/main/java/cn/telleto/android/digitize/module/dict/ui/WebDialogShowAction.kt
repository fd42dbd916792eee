/*
 * Shows or hides the toolbar mask to match show. While the mask is shown, the menu is locked,
 * pager swipes are blocked and the status bar uses its half colour. Tapping the mask hides it,
 * restores the full colour and calls hideListener. Pager input and the menu lock stay as they are
 * until run is called with false.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View

internal class WebDialogShowAction(
    private val activity: WordPagesActivity,
    private val show: Boolean,
    private val hideListener: (() -> Unit)?
) {
    fun run() {
        val binding = activity.dataBinding
        binding.includeToolbarLayout.toolbarMask.visibility =
            if (show) View.VISIBLE else View.GONE
        activity.updateToolbarMenuStatus(show)
        if (show) {
            binding.includeToolbarLayout.toolbarMask.setOnClickListener {
                binding.includeToolbarLayout.toolbarMask.visibility = View.GONE
                WordPagesActivity.setToolbarColor(activity, false)
                hideListener?.invoke()
            }
            WordPagesActivity.setToolbarColor(activity, true)
        }
        binding.viewPager.isUserInputEnabled = !show
    }
}
