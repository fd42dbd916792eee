package cn.telleto.android.digitize.module.camera.ui

/**
 * Hands each QRcodeAnalyzer result (the decoded text, or the failure's message, usually null) from
 * the analysis thread to the fragment's onResult on the main thread.
 */
class InitCameraXCallback(private val fragment: QrCodeXFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.view?.post { fragment.onResult(result as String?) }
    }
}
