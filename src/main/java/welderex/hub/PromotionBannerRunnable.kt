/*
 * Builds and shows a promotion banner in a container when the list is non-empty; an empty list
 * leaves everything untouched. It creates the banner view, wires clicks to BannerClickListener,
 * adds a styled circle page indicator if the banner has none, and enables auto scroll only for two
 * or more pages. It then registers a layout listener, records show events when there is no close
 * view, and makes an optional close view hide the banner.
 */
package welderex.hub

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.viewpagerindicator.CirclePageIndicator

internal class PromotionBannerRunnable(
    private val promotionList: List<AppPromotionInfo>,
    private val activity: AppDispatcherActivity,
    private val container: ViewGroup,
    private val closeView: View?,
    private val clickListener: (Any?, Any?) -> Unit) : Runnable {
    override fun run() {
        if (promotionList.isNotEmpty()) {
            val bannerView = AppBannerPromotionView(activity)
            bannerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bannerView.setPromotionClickListener(
                BannerClickListener(
                    activity,
                    clickListener
                )
            )
            bannerView.setPromotions(
                promotionList
            )
            container.visibility = View.VISIBLE
            container.addView(bannerView)

            // The indicator is created once and stored on the banner, so the visibility calls
            // below find it; its padding is 6dp horizontally and 2dp vertically.
            if (bannerView.indicatorView == null) {
                val paddingH = WelderexAppUiApi.dip2px(6f)
                val paddingV = WelderexAppUiApi.dip2px(2f)

                val pageIndicator = CirclePageIndicator(bannerView.context, null)
                pageIndicator.alpha = 0.25f
                pageIndicator.setBackgroundResource(R.drawable.base_bg_circle_indicator)
                pageIndicator.fillColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_fill)
                pageIndicator.pageColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_page)
                pageIndicator.strokeColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_gray)
                pageIndicator.strokeWidth = WelderexAppUiApi.dip2px(1f).toFloat()
                pageIndicator.radius = WelderexAppUiApi.dip2px(3f).toFloat()
                pageIndicator.setPadding(paddingH, paddingV, paddingH, paddingV)
                pageIndicator.setViewPager(bannerView)

                bannerView.indicatorView = pageIndicator
                // The indicator sits at the bottom center, raised 2dp by its bottom margin.
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                lp.setMargins(0, 0, 0, WelderexAppUiApi.dip2px(2f))
                container.addView(pageIndicator, lp)
            }
            // A missing adapter counts as 0; with an adapter count of 1 the timer is cancelled and
            // the indicator hidden, so a single page neither scrolls nor shows dots.
            if ((bannerView.adapter?.count ?: 0) >= 2) {
                bannerView.indicatorView?.visibility = View.VISIBLE
                bannerView.startAutoScroll()
            } else {
                bannerView.autoScroll = false
                bannerView.autoScrollTimer?.cancel()
                bannerView.indicatorView?.visibility = View.GONE
            }

            container.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    container,
                    promotionList
                )
            )

            // Show events and prefixed labels are recorded only when no close view is given; a
            // null nid is labelled as an empty string.
            if (closeView == null) {
                promotionList.forEach {
                    AdEventTracker.trackShow(it.nid)
                    TaskLogger.logger.addPrefixedLabel(it.nid ?: "", "app_02_")
                }
            }
            closeView?.visibility = View.VISIBLE
            // Clicking the close view runs HidePromotionBannerAction with the same list and
            // container.
            closeView?.setClickAction(
                HidePromotionBannerAction(
                    promotionList,
                    container,
                    closeView
                )
            )
        }
    }
}
