/*
 * Forwards each scan result, null or empty included, to QrCodeXFragment.handleScanResult.
 */
package com.welderex.collection.ui.collection.ui

// region QR扫描结果
class QrScanResultCallback(private val fragment: QrCodeXFragment) : (String?) -> Unit {
    override fun invoke(result: String?) {
        fragment.handleScanResult(result)
    }
}
// endregion
