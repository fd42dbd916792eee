/*
 * A timer task that, each time it runs, checks how long the activity's promotion has left. While
 * time remains, it launches a coroutine that updates the countdown. When zero or less is left, it
 * finishes the activity.
 */
package welderex.hub

import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import java.util.TimerTask
import kotlinx.coroutines.launch

internal class PurchaseCountdownTask(private val activity: AppLimitTimePurchaseActivity) :
    TimerTask() {

    override fun run() {
        val expireTime = activity.getExpireTime()
        val leftMillis = PromotionManager.getRemainingTime(expireTime)
        if (leftMillis > 0) {
            val host = activity
            activity.launch(block = CouponCountdownUpdater(leftMillis, host))
        } else {
            activity.finish()
        }
    }
}
