/*
 * Supplies a new BannerHelper, built from the wrapped view, each time it is invoked.
 */
package welderex.hub

import com.welderex.framework.ui.view.AppBannerPromotionView

class BannerFactory(private val view: AppBannerPromotionView) : () -> AppBannerPromotionView.BannerHelper {
    override fun invoke(): AppBannerPromotionView.BannerHelper = view.BannerHelper()
}
