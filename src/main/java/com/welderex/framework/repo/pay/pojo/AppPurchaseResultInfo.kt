package com.welderex.framework.repo.pay.pojo

/**
 * The outcome of one purchase, handed to the purchase callbacks.
 */
class AppPurchaseResultInfo(val orderId: String?, val payStatus: Boolean) {
    /**
     * Set when the purchase flow already showed its own success dialog.
     */
    var hasShowPurchasedDialog: Boolean = false

    /** Pay groups offered for the order: a web (H5) page and/or in-app pay; null when not offered. */
    var h5Group: H5PayGroup? = null
    var appGroup: AppPayGroup? = null

    class H5PayGroup(private val h5Url: String?) { fun getH5Url(): String? = h5Url }
    class AppPayGroup(val ctype: String?)
}
