package com.welderex.collection.ui.collection.ui

/**
 * Hands each code the analyzer decodes to the scanning fragment.
 */
class CameraAnalyzerCallback(val fragment: QrCodeXFragment) : (String) -> Unit {
  override fun invoke(result: String) {
    fragment.handleScanResult(result)
  }
}
