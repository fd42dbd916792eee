package cn.telleto.android.digitize.pojo

/**
 * One purchased product row of the purchase result dialog: its grant, title and expiry date.
 */
class ProductPurchaseInfo {
    var grant: String? = null
    var title: String? = null
    var deadline: String? = null
}
