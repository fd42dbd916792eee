/*
 * Nested holders for the update answer; every field is nullable, so a key missing from the answer
 * leaves null rather than a default.
 */
package cn.telleto.android.digitize.pojo

/**
 * update.php answer: app holds the version, update texts and server switches.
 */
class UpdateBean : BaseRequestBean() {
    var app: AppInfo? = null

    class AppInfo {
        var version: String? = null
        var durl: String? = null
        var ac: List<String>? = null
        var sv: String? = null
        var svmd5: String? = null
        var vlimit: String? = null
        var update_title: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var dict_ver: String? = null
        var fulu_url: String? = null
        var fulu_url_prefix: String? = null
        var sugg_modified_at: String? = null
        var homepage_update_ttl: Long? = null
        var questionnaire: String? = null
        var jycs: Boolean? = null
        var jyctz: Boolean? = null
        var bsdhtz: Boolean? = null
        var ccjgyzc: Boolean? = null
        var xxtg: Boolean? = null
        /**
         * These are left as Any?, so whatever structure the parser produces is kept unchanged and
         * the reader must convert it.
         */
        var xxtg_details: Any? = null
        var share_info: Any? = null
        /**
         * Reuses the popup type from the framework's own update bean.
         */
        var market_popup: List<com.welderex.framework.repo.network.pojo.AppUpdateBean.AppMarketPopUpInfo>? = null
        var maintain: Any? = null
        var market_score: MarketScoreInfo? = null
        /**
         * Declared mutable, so callers can add or remove packages after parsing.
         */
        var res_packages: MutableList<OffLinePackageInfo>? = null
    }

    class MarketScoreInfo {
        var nd_play_sound: String? = null
        var nd_play_bihua: String? = null
        var voice_evaluation: String? = null
        var game_clearance: String? = null
        var after_buy: String? = null
    }
}
