/*
 * Holds one promotion as Moshi reads it. It carries top-level fields, a ConditionInfo, a
 * PushClickInfo for click handling, and the raw data JSON string. show_count, click_count and
 * last_time are the counters that AppDBPromotionApi selects from the table. dataFlatMap turns data
 * into flat string parameters.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * One promotion (notice) as the server sends it and table_operation_ad_info stores it.
 */
@JsonClass(generateAdapter = true)
class AppPromotionInfo {
    var bannerFilePath: String? = null
    var banner_img: String? = null
    /**
     * Stays 0 when absent; getClickCount and getShowCount read these two fields from the row that
     * findAdInfo returns.
     */
    var click_count: Int = 0
    var condition: ConditionInfo? = null
    var data: String? = null
    var last_time: Long = 0L
    var maxlotteryCount: Int = 0
    var message: String? = null
    var mylotteryCount: Int = 0
    var nid: String? = null
    var ntype: Int? = null
    var push_click: PushClickInfo? = null
    var show_count: Int = 0
    var title: String? = null
    var type: Int = 0
    var weight: Int = 0

    /**
     * The click parameters: the non-empty fields of the data JSON object, plus nid.
     */
    fun dataFlatMap(): Map<String, String> = hashMapOf<String, String>().apply {
        // Parsing failures are swallowed. A null data becomes "", which JSONObject rejects, so the
        // map then holds at most nid.
        runCatching {
            val json = JSONObject(data ?: "")
            // optString turns any non-string value into its text, and empty strings are dropped.
            // For example, data {"a":"1","b":"","c":2} yields a=1 and c=2, while b is skipped.
            json.keys().forEach { key -> json.optString(key).takeIf { it.isNotEmpty() }?.let { put(key, it) } }
        }
        // nid is put last, so it replaces any nid key taken from data. With a null nid and
        // unparsable data, the map comes back empty.
        nid?.let { put("nid", it) }
    }

    /**
     * When and to whom the promotion shows, and the texts and prices it shows.
     */
    class ConditionInfo {
        var advertBackground: String? = null
        var advertBorder: String? = null
        var advertColor: String? = null
        var advertNum: Int? = null
        var advertText: String? = null
        var applyall: String? = null
        var applylist: MutableList<LimitPurchaseOptionInfo>? = null
        var appraisebutton: String? = null
        var appraisetext: String? = null
        var bought: List<Int>? = null
        var bubbleBackground: String? = null
        var bubbleColor: String? = null
        var bubbleText: String? = null
        var click_limit: Int = 0
        var control_lottery: Int = 0
        var couponexpire: String? = null
        var couponname: String? = null
        var date_from: String? = null
        var date_to: String? = null
        var dilatetext: String? = null
        var inapptime: String? = null
        var install_aft: Long = 0L
        var install_bef: Long = 0L
        var install_to_now: Long = 0L
        var interval: Int = 0
        var local_match: Map<String, String?>? = null
        var local_mismatch: Map<String, String?>? = null
        var mainnid: Int? = null
        var no_bought: List<Int>? = null
        var orgprice: String? = null
        var popup_limit: Int = 0
        var reg: Int = 0
        var second_from: Int = 0
        var second_to: Int = 0
        var sharebutton: String? = null
        var sharetext: String? = null
        var signday_1: Int = 0
        var signday_2: Int = 0
        var signday_3: Int = 0
        var star_1: Int = 0
        var star_2: Int = 0
        var star_3: Int = 0
        var start_num: Int = 0
        var start_to_now: Long = 0L
        var startprice: String? = null
        var stopbuy: Int? = null
        var toptitle: String? = null
    }

    /**
     * What a click on the promotion opens.
     */
    @JsonClass(generateAdapter = true)
    class PushClickInfo {
        /**
         * Every field is nullable, so keys the server omits stay null. nid and webNid are Int?,
         * query is a map, and the rest are strings, including flags such as cancelable and
         * showLoading.
         */
        var appletId: String? = null
        var autoUwid: String? = null
        var browserMode: String? = null
        var cancelable: String? = null
        var clickType: String? = null
        var closeMode: String? = null
        var content: String? = null
        var dimAmount: String? = null
        var dtype: String? = null
        var goods_id: String? = null
        var grant: String? = null
        var gtype: String? = null
        var launchMode: String? = null
        var miniProgramPath: String? = null
        var miniProgramType: String? = null
        var nid: Int? = null
        var query: Map<String, String?>? = null
        var showLoading: String? = null
        var supportPay: String? = null
        var title: String? = null
        var url: String? = null
        var uwid: String? = null
        var webNid: Int? = null
    }

    /**
     * One entry of ConditionInfo.applylist; quantity and unlimited are nullable, so an omitted key
     * stays distinct from 0 or false.
     */
    @JsonClass(generateAdapter = true)
    class LimitPurchaseOptionInfo {
        var grant: String? = null
        var grantorgprice: String? = null
        var grantprice: String? = null
        var granttitle: String? = null
        var quantity: Int? = null
        var unlimited: Boolean? = null
    }
}
