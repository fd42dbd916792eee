/*
 * Runs one of three UI tasks chosen by kind: showing a promotion as an ad dialog, collapsing a
 * banner container, or resizing toolbar text. Each kind casts target and payload to the types it
 * expects, so a mismatched argument throws ClassCastException when run. The casts in kind 2 happen
 * before its try block and are not caught. A kind other than 2, 3 or 13 does nothing.
 */
package welderex.callback

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.LayoutToolbarCenterizeBdBinding
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment
import com.welderex.log.api.WelderexLogApi

/** The app kinds of RecognitionResultTask (2, 3 and 13), posted by the promotion and collection screens. */
class DispatchRunnable3(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Shows the push promotion as an ad dialog, unless it lacks a nid or banner file or is showing already.
            2 -> {
                val appPromotionInfo = target as AppPromotionInfo
                val activity = payload as AppDispatcherActivity
                try {
                    // Both values are required because they become the dialog's arguments below,
                    // where the !! operators rely on this check.
                    if (appPromotionInfo.nid.isNullOrEmpty() || appPromotionInfo.bannerFilePath.isNullOrEmpty()) {
                        WelderexLogApi.eLog(AppPromotionApi.logTag + "->showAppHomePromotions() type=" + appPromotionInfo.type + " nid=" + appPromotionInfo.nid + " imageFilePath=" + appPromotionInfo.bannerFilePath)
                        return
                    }
                    if (AppPromotionApi.isNewFeatureDialogShowing(activity, appPromotionInfo.nid)) return
                    AppAdDialogFragment.newInstance(appPromotionInfo.nid!!, appPromotionInfo.bannerFilePath!!).show(activity.supportFragmentManager, "AppAdDialogFragment")
                } catch (throwable: Throwable) {
                    // Any throwable from the check or the show is logged, so it does not propagate
                    // out of run().
                    WelderexLogApi.exception(AppPromotionApi.logTag, throwable)
                }
            }
            // Empties and hides the banner container and its bottom padding view.
            3 -> {
                val container = target as ViewGroup
                container.removeAllViews()
                container.visibility = View.GONE
                (payload as View?)?.visibility = View.GONE
                // Resets the container to full width and wrap-content height. Reassigning
                // layoutParams makes the container request a new layout.
                val params = container.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                container.layoutParams = params
            }
            // Toolbar text sizes follow the measured toolbar width.
            13 -> {
                val tempBinding = payload as LayoutToolbarCenterizeBdBinding
                WelderexLogApi.info((target as CollectionCategoryEditFragment).logTag, "setTitle width = " + tempBinding.toolBar.measuredWidth)
                // Compares measured pixels. The width is 0 before the first measure and counts as
                // narrow. For example, 720 gives sizes 17 and 15, while 600 gives 15 and 13.
                val wide = tempBinding.toolBar.measuredWidth > 640
                tempBinding.tvToolbarTitle.textSize = if (wide) 17f else 15f
                tempBinding.tvToolbarRight1.textSize = if (wide) 15f else 13f
                tempBinding.tvToolbarRight2.textSize = if (wide) 15f else 13f
            }
        }
    }
}
