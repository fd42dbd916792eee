/*
 * Reply to the app config request; its app object holds optional switches and strings. Two more
 * nested types are declared beside it: one has action, label and pos fields, the other only
 * boolean flags.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppUpdateBean : AppBaseRequestBean() {
    var app: AppServerAppInfo? = null

    /**
     * Every field here is nullable, so a switch the reply leaves out stays null rather than false.
     */
    class AppServerAppInfo {
        var jycs: Boolean? = null
        var huaweipay: Boolean? = null
        var mailreg: Boolean? = null
        var flash_disabled_ts: Long? = null
        var log_mask: String? = null
        var mall: Boolean? = null
        var mallkefu: String? = null
        var mallclosecontent: String? = null
        var corpId: String? = null
        var wxUrl: String? = null
        var emulatorSupported: Boolean? = null
        var emulatorIdentifier: List<String>? = null
    }

    /**
     * Popup entry made of action and label strings and a pos that defaults to 0.
     */
    @JsonClass(generateAdapter = true)
    class AppMarketPopUpInfo {
        var action: String? = null
        var label: String? = null
        var pos: Int = 0
    }

    /**
     * Each flag defaults to false, so a key absent from the JSON reads as false.
     */
    @JsonClass(generateAdapter = true)
    class AppMarketScoreInfo {
        var after_buy: Boolean = false
        var game_clearance: Boolean = false
        var nd_play_bihua: Boolean = false
        var nd_play_sound: Boolean = false
        var voice_evaluation: Boolean = false
    }
}
