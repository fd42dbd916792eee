/*
 * Moshi JSON model with a generated adapter: four nullable strings and a nested
 * AccountLoginUserBean, each left null when its key is absent.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AccountLoginBean : AppBaseRequestBean() {
    var aliflashmob: String? = null
    var aliflashticket: String? = null
    var flashmob: String? = null
    var flashticket: String? = null
    var user: AccountLoginUserBean? = null
}
