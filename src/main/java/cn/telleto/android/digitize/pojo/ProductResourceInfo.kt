package cn.telleto.android.digitize.pojo

/**
 * 产品页资源: a product's page html with its url prefix and rules, and the image / other resource
 * keys to download; data holds the stored JSON of a product.
 */
class ProductResourceInfo {
    var dtypeId: String? = null
    var md5: String = ""
    var data: String? = null
    var html: String? = null
    var url_prefix: String? = null
    var rules: String? = null
    var images: List<String>? = null
    var others: List<String>? = null
}
