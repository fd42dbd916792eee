/*
 * Moshi JSON model whose ui object nests UserInfo, which has its own generated adapter. Property
 * names are the JSON keys as written, every field is nullable and stays null when its key is
 * absent, and all fields but thirdpart are read as strings.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AccountUserBean : AppBaseRequestBean() {
    var ui: UserInfo? = null

    @JsonClass(generateAdapter = true)
    class UserInfo {
        var birth: String? = null
        var city: String? = null
        var created: String? = null
        var district: String? = null
        var education: String? = null
        var email: String? = null
        var gender: String? = null
        var grade: String? = null
        var haspwd: String? = null
        var head: String? = null
        var mob: String? = null
        var name: String? = null
        var nickname: String? = null
        var province: String? = null
        var school: String? = null
        var schoolicon: String? = null
        /**
         * A JSON object whose values must be whole numbers for Moshi to read them as Int.
         */
        var thirdpart: Map<String, Int>? = null
        var uname: String? = null
    }
}
