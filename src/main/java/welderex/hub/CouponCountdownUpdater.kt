/*
 * Suspend block that refreshes a limited-time purchase screen from remainingMillis. It formats the
 * value through secondToTime into the coupon label. When the end-countdown body is showing, it
 * also copies the colon-separated parts into the hour, minute and second fields. It calls
 * onCountdownEnd once the value drops below PromotionManager.countdownThreshold. It writes views,
 * so it needs a main-thread dispatcher.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import kotlinx.coroutines.CoroutineScope

class CouponCountdownUpdater(
    val remainingMillis: Long,
    val activity: AppLimitTimePurchaseActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val time = WelderexAppEnvApi.secondToTime(remainingMillis.toInt())
        activity.binding.couponLeftTime.text = WelderexAppStringApi.text2Html(
            activity.getString(
                R.string.hub_limit_time_purchase_coupon_left_time,
                time
            )
        )

        if (activity.binding.contentDialogBodyCountdownEnd.isVisible()) {
            val split = time.split(":")
            // Two parts are minutes and seconds, e.g. "05:09" shows 00, 05, 09; any other part
            // count leaves the fields unchanged.
            when (split.size) {
                2 -> {
                    activity.binding.countdownHour.text = "00"
                    activity.binding.countdownMinute.text = split[0]
                    activity.binding.countdownSecond.text = split[1]
                }

                3 -> {
                    activity.binding.countdownHour.text = split[0]
                    activity.binding.countdownMinute.text = split[1]
                    activity.binding.countdownSecond.text = split[2]
                }
            }
        }

        // The labels are updated before this check, so the final value is still displayed when the
        // countdown ends.
        if (remainingMillis < PromotionManager.countdownThreshold) {
            activity.onCountdownEnd()
        }
    }
}
