/*
 * Answers a click on a banner promotion image: it logs the nid, increments the stored click count,
 * adds a statistic label with the "app_04_" prefix, and then passes the activity, the clicked
 * view, the promotion and the callback to AppPromotionApi.handlePromotionClick.
 */
package com.welderex.framework.repo.operation.api

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

class AppBannerPromotionClickListener(
    val activity: AppDispatcherActivity,
    val callback: ((View?, AppPromotionInfo) -> Unit)?
) :
    AppBannerPromotionView.OnPromotionClickListener {
    override fun onPromotionClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
        WelderexLogApi.nLog("${AppPromotionApi.logTag}->updatePromotionClickTimes() nid=${promotionInfo.nid}")
        AppDBPromotionApi.increaseClickCount(promotionInfo.nid)
        // A null nid becomes an empty label here, while the database call above receives it
        // unchanged.
        AppStatisticBuilder.getInstance().addPrefixedLabel(promotionInfo.nid ?: "", "app_04_")
        AppPromotionApi.handlePromotionClick(
            activity,
            bannerView,
            promotionInfo,
            callback
        )
    }
}
