/*
 * Moshi JSON model with a generated adapter; absent keys keep the defaults, null for the strings
 * and 0 for refresh.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AccountLoginUserBean : AppBaseRequestBean() {
    var auth: String? = null
    var refresh: Long = 0L
    var uid: String? = null
}
