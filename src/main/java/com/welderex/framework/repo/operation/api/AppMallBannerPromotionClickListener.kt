/*
 * Banner click listener that logs the promotion id, counts the click in the promotion database,
 * records an "app_04_" statistics label and then delegates to the shared promotion click handler.
 */
package com.welderex.framework.repo.operation.api

import android.widget.ImageView
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

class AppMallBannerPromotionClickListener : AppBannerPromotionView.OnPromotionClickListener {
    override fun onPromotionClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
        WelderexLogApi.nLog(AppPromotionApi.logTag + "->updatePromotionClickTimes() nid=" + promotionInfo.nid)
        AppDBPromotionApi.increaseClickCount(promotionInfo.nid)
        AppStatisticBuilder.getInstance().addPrefixedLabel(promotionInfo.nid
                ?: "", "app_04_")
        // No activity or custom handler is held here, so both are passed as null and only the
        // banner view and promotion go along.
        AppPromotionApi.handlePromotionClick(null, bannerView, promotionInfo, null)
    }
}
