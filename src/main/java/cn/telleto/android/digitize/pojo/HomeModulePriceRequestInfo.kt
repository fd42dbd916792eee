package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * 模块价格 answer: purchasable items by grant, pay types, md5 and the survey page.
 */
@JsonClass(generateAdapter = true)
class HomeModulePriceRequestInfo : BaseRequestBean() {
    var purchasable_items: Map<String, HomeModuleInfo.HomeModulePriceInfo>? = null
    var ctypes: List<String>? = null
    var md5: String? = null
    var purchase_survey_url: String? = null
}
