/*
 * Handles a tap on a floating promotion image. Each tap logs the promotion id, increments its
 * click count in the promotion database, adds an "app_04_" prefixed statistics label and then
 * hands the activity, image and optional handler to the shared promotion click routine.
 */
package com.welderex.framework.repo.operation.api

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi

internal class AppFloatingPromotionClickListener(private val adDetailInfo: AppPromotionInfo, private val activity: AppDispatcherActivity, private val adImageView: ImageView, private val promotionHandle: ((View?, AppPromotionInfo) -> Unit)?): (View) -> Unit {
    override fun invoke(view: View) {
        WelderexLogApi.nLog(AppPromotionApi.logTag + "->updatePromotionClickTimes() nid=" + adDetailInfo.nid)
        AppDBPromotionApi.increaseClickCount(adDetailInfo.nid)
        // A null nid yields an empty label rather than skipping the statistic.
        AppStatisticBuilder.getInstance().addPrefixedLabel(adDetailInfo.nid ?: "", "app_04_")
        AppPromotionApi.handlePromotionClick(activity, adImageView, adDetailInfo, promotionHandle)
    }
}
