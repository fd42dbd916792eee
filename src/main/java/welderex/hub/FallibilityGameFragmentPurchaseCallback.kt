/*
 * Acts as a purchase-result callback: when the result's payStatus is true it asks the held game
 * fragment to push its user state, otherwise it does nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.FallibilityGameFragment
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

/**
 * 内购结果回调，支付成功时通知页面。
 */
public class FallibilityGameFragmentPurchaseCallback(
  public val gameFragment: FallibilityGameFragment
) : Function1<AppPurchaseResultInfo, Unit> {
  override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
    if (purchaseResultInfo.payStatus) {
      this.gameFragment.pushUserState()
    }
  }
}
