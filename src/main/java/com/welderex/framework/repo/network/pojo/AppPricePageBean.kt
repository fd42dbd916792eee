/*
 * Price page reply: a list of ctypes plus two maps from a string key to a page resource entry, one
 * map for notice pages and one for other pages.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppPricePageBean : AppBaseRequestBean() {
    var ctypes: List<String>? = null
    var notice_page_feedback: Map<String, AppPageResourceInfo>? = null
    var page_feedback: Map<String, AppPageResourceInfo>? = null

    /**
     * One page resource as the server sends it; every field is nullable, so a key absent from the
     * JSON stays null.
     */
    @JsonClass(generateAdapter = true)
    class AppPageResourceInfo {
        var data: String? = null
        var dtypeId: String? = null
        var html: String? = null
        var images: List<String>? = null
        var key: String? = null
        var md5: String? = null
        var others: List<String>? = null
        var rules: String? = null
        var url_prefix: String? = null
    }
}
