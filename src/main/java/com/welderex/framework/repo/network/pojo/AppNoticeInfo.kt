/*
 * Server reply that carries, beside the base fields, a list of promotion notices and a list of
 * spreading entries; either stays null when the reply leaves it out.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppNoticeInfo : AppBaseRequestBean() {
    var notices: List<AppPromotionInfo>? = null
    var spreading: List<AppSpreadingInfo>? = null
}
