package com.welderex.framework.repo.pay.pojo

/**
 * The outcome of one purchase, handed to the purchase callbacks.
 */
class AppPurchaseResultInfo(val orderId: String?, val payStatus: Boolean) {
    /**
     * Set when the purchase flow already showed its own success dialog.
     */
    var hasShowPurchasedDialog: Boolean = false
}
