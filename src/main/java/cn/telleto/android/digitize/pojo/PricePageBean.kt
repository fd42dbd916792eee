package cn.telleto.android.digitize.pojo

/**
 * price_page.php answer: the product pages and the notice pages, by product key.
 */
class PricePageBean : BaseRequestBean() {
    var page_feedback: Map<String, ProductResourceInfo>? = null
    var notice_page_feedback: Map<String, ProductResourceInfo>? = null
}
