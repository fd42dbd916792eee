/*
 * Shows a list of promotions as a paged banner inside the given container. The banner view gets
 * the promotions and a click listener, and a circle page indicator is created under it if it has
 * none. Pages auto-scroll only when the adapter has two or more pages. Impressions are recorded
 * here only when there is no anchor view. When an anchor view is given, it is shown and its clicks
 * go to a close handler for the same promotions and container. An empty list leaves the container
 * and anchor untouched.
 */
package com.welderex.framework.repo.operation.api

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.viewpagerindicator.CirclePageIndicator

/**
 * @FileName:com.welderex.framework.repo.operation.api.AppBannerDisplayTask.kt
 * @description: Task for displaying banner promotions in a container, with an optional anchor view
 */
class AppBannerDisplayTask(
    private val promotions: ArrayList<AppPromotionInfo>,
    private val activity: AppDispatcherActivity,
    private val container: ViewGroup,
    private val anchorView: View?,
    private val listener: ((View?, AppPromotionInfo) -> Unit)?,
) : Runnable {

    override fun run() {
        // With no promotions nothing is created, so the container keeps whatever visibility it
        // had.
        if (promotions.isNotEmpty()) {
            val bannerPromotionView = AppBannerPromotionView(activity)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bannerPromotionView.layoutParams = layoutParams
            // Banner clicks go to AppBannerPromotionClickListener, which receives the activity and
            // the optional caller listener.
            bannerPromotionView.setPromotionClickListener(
                AppBannerPromotionClickListener(activity, listener)
            )
            bannerPromotionView.setPromotions(promotions)
            //Display the promotional ViewPager
            container.visibility = View.VISIBLE
            container.addView(bannerPromotionView)

            //Create and Display the promotional pageIndicator
            if (null == bannerPromotionView.pageIndicator) {
                val paddingStartEnd = WelderexAppUiApi.dip2px(6f)
                val paddingTopBottom = WelderexAppUiApi.dip2px(2f)
                val pageIndicator = CirclePageIndicator(bannerPromotionView.context, null).apply {
                    alpha = 0.25f
                    setBackgroundResource(R.drawable.base_bg_circle_indicator)
                    fillColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_fill)
                    pageColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_page)
                    strokeColor = WelderexAppUiApi.getCompatColor(R.color.hub_color_indicator_gray)
                    strokeWidth = WelderexAppUiApi.dip2px(1f).toFloat()
                    radius = WelderexAppUiApi.dip2px(3f).toFloat()
                    setPadding(
                        paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom
                    )
                    // This binds the indicator to the banner view so that it follows that view's
                    // pages.
                    setViewPager(bannerPromotionView)
                }
                bannerPromotionView.pageIndicator = pageIndicator

                val pageIndicatorLayoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                pageIndicatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                pageIndicatorLayoutParams.setMargins(0, 0, 0, WelderexAppUiApi.dip2px(2f))
                container.addView(pageIndicator, pageIndicatorLayoutParams)
            }

            //Control the auto scrolling of the promotional ViewPager
            if ((bannerPromotionView.adapter?.count ?: 0) >= 2) {
                bannerPromotionView.pageIndicator?.visibility = View.VISIBLE
                bannerPromotionView.startAutoScroll()
            } else {
                bannerPromotionView.isAutoScrolling = false
                bannerPromotionView.autoScrollTimer?.cancel()
                bannerPromotionView.pageIndicator?.visibility = View.GONE
            }

            // A new layout listener is added to the container's view tree on every run that has
            // promotions.
            container.viewTreeObserver.addOnGlobalLayoutListener(
                AppPromotionBannerLayoutListener(container, promotions)
            )
            // For each promotion, the stored show count is raised and a statistic label with
            // prefix "app_02_" is added. A null nid becomes an empty label.
            if (null == anchorView) {
                for (info in promotions) {
                    AppDBPromotionApi.increaseShowCount(info.nid)
                    AppStatisticBuilder.getInstance()
                        .addPrefixedLabel(info.nid ?: "", "app_02_")
                }
            }

            // The close handler gets this same promotions list, container and anchor view, and the
            // anchor's clicks are throttled.
            anchorView?.visibility = View.VISIBLE
            anchorView?.setOnThrottledClickListener(
                AppBannerCloseClickHandler(promotions, container, anchorView)::invoke
            )
        }
    }

}
