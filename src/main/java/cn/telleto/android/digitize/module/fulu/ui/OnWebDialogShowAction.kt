/*
 * Applies a web dialog's open or closed state to the activity. It shows or hides the toolbar mask,
 * tints the status bar half-black or transparent, and posts the loading flag. A click on the mask
 * hides the mask and resets the status bar, then asks the current page's JS interface to close its
 * dialog; that click path does not post the loading flag.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.system.ScreenApi

class OnWebDialogShowAction(private val activity: FuluContentWebActivity, private val show: Boolean) {
    fun update() {
        activity.toolbarMask?.visibility = if (show) View.VISIBLE else View.GONE
        ScreenApi.setStatusBarColor2(activity, ContextCompat.getColor(activity, if (show) R.color.base_half_black else R.color.base_transparent))
        if (show) {
            // Only bound while showing; the listener stays attached after the mask is hidden.
            activity.toolbarMask?.setOnClickListener { onMaskClick(activity, it) }
        }

        // postValue allows this to run from a non-main thread as well.
        activity.stateViewModel.loading.postValue(show)
    }

    companion object {
        fun onMaskClick(activity: FuluContentWebActivity, view: View?) {
            hideWebDialog(activity, view)
        }

        private fun hideWebDialog(activity: FuluContentWebActivity, view: View?) {
            activity.toolbarMask.visibility = View.GONE
            ScreenApi.setStatusBarColor2(activity, ContextCompat.getColor(activity, R.color.base_transparent))
            activity.currentPageFragment()?.run {
                jsInterface?.hideWebInsideDialog()
            }
        }
    }
}
