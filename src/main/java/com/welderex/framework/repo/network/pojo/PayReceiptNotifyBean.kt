/*
 * Reply to a payment receipt notice: an acc_str string and a renewStatus that defaults to 0.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayReceiptNotifyBean : AppBaseRequestBean() {
    var acc_str: String? = null
    var renewStatus: Int = 0
}
