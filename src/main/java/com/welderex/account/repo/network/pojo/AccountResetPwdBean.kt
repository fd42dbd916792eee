/*
 * Moshi JSON model holding one nullable token string, null when the key is absent.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AccountResetPwdBean : AppBaseRequestBean() {
    var token: String? = null
}
