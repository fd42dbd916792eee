/*
 * The adapter that setPromotions builds reads straight from the given list, and each page is an
 * ImageView that loads the banner image and forwards its taps to the current listener. A
 * fixed-rate timer thread posts page changes onto the UI thread, and onDetachedFromWindow stops
 * that timer.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * Pager of promotion banners, one image a promotion; a tap on a banner goes to the click listener,
 * and startAutoScroll moves to the next banner every few seconds.
 */
class AppBannerPromotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Receives the tapped banner's ImageView and the promotion it shows.
     */
    interface OnPromotionClickListener {
        fun onPromotionClick(bannerView: ImageView, promotionInfo: AppPromotionInfo)
    }

    var pageIndicator: View? = null
    /**
     * Checked on each timer tick; while it is false, ticks move no page even if the timer still
     * runs.
     */
    var isAutoScrolling = false
    var autoScrollTimer: Timer? = null
    /**
     * Read when a tap happens, so a listener set after the pages were built still receives the
     * taps.
     */
    private var promotionClickListener: OnPromotionClickListener? = null

    fun setPromotionClickListener(listener: OnPromotionClickListener?) {
        promotionClickListener = listener
    }

    fun setPromotions(promotions: List<AppPromotionInfo>) {
        // Each call installs a new adapter; getCount and instantiateItem both read the list passed
        // in.
        adapter = object : PagerAdapter() {
            override fun getCount() = promotions.size

            // Each page is keyed by its own ImageView, which instantiateItem returns and
            // destroyItem removes from the container.
            override fun isViewFromObject(view: View, obj: Any) = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val info = promotions[position]
                val bannerView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setOnClickListener { promotionClickListener?.onPromotionClick(this, info) }
                }
                WelderexAppUiApi.loadNetImage(bannerView, info.banner_img, R.drawable.base_cover_default)
                container.addView(bannerView)
                return bannerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    fun startAutoScroll() {
        isAutoScrolling = true
        // Cancels any earlier timer, so repeated calls leave only one timer running.
        autoScrollTimer?.cancel()
        // The first move comes after 4 s and then one every 4 s, run on the timer's own thread;
        // post hands each page change to the UI thread.
        autoScrollTimer = fixedRateTimer(name = "banner_timer", initialDelay = 4000L, period = 4000L) {
            if (isAutoScrolling) post {
                val count = adapter?.count ?: 0
                // Wraps around after the last banner: with 3 banners, item 2 goes to 0. With no
                // adapter or no banners, nothing moves.
                if (count > 0) currentItem = (currentItem + 1) % count
            }
        }
    }

    /**
     * Leaving the window clears the flag and cancels the timer, so auto scroll stays off until
     * startAutoScroll is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAutoScrolling = false
        autoScrollTimer?.cancel()
    }
}
