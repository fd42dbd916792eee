/*
 * Fills the fragment's promotion container on the UI thread. A dispatch task is posted first,
 * then, if a promotion is available, a display task whose taps go to the push module.
 */
package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.api.AppPromotionDisplayTask
import welderex.callback.DispatchRunnable2

/** Shows the promotion banner in the fragment's container. */
internal fun ModuleUserVipInfoFragment.showPromotionBanner(activity: BaseActivity) {
    val container = promotionContainer2.value
    val clickHandler = AppPromotionClickHandler(activity)
    if (container != null) {
        activity.runOnUiThread(DispatchRunnable2(container, 7))
        // A null result skips the display task and leaves only the first posted task.
        AppPromotionApi.getAppShowPromotion(8)?.let { promotion ->
            activity.runOnUiThread(
                AppPromotionDisplayTask(promotion, container, activity, clickHandler, 2)
            )
        }
    }
}
