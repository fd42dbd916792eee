/*
 * Handles a tap on a purchase page promotion shown as text: it logs the promotion id, raises its
 * stored click count, adds a prefixed statistics label and then hands off to the shared click
 * handler.
 */
package com.welderex.framework.repo.operation.api

import android.view.View
import android.widget.TextView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi

internal class AppPurchasePagePromotionClickListener(private val adDetailInfo: AppPromotionInfo, private val activity: AppDispatcherActivity, private val adText: TextView, private val promotionHandle: ((View?, AppPromotionInfo) -> Unit)?) : (View) -> Unit {
    override fun invoke(view: View) {
        WelderexLogApi.nLog(AppPromotionApi.logTag + "->updatePromotionClickTimes() nid=" + adDetailInfo.nid)
        AppDBPromotionApi.increaseClickCount(adDetailInfo.nid)
        AppStatisticBuilder.getInstance().addPrefixedLabel(adDetailInfo.nid ?: "", "app_04_")
        // The TextView is passed as the view argument, where the image listeners pass their
        // ImageView.
        AppPromotionApi.handlePromotionClick(activity, adText, adDetailInfo, promotionHandle)
    }
}
