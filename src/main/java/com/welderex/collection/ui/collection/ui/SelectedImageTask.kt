/*
 * Decodes a QR code from an image Uri for QrCodeXFragment: run shows a loading dialog on the main
 * thread, analyzes the image with QRCodeUriAnalyzer, and passes a found code to handleScanResult
 * or shows a toast when none is found. Each path, failures included, calls notifyHostActivity.
 */
package com.welderex.collection.ui.collection.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.welderex.collection.R
import com.welderex.collection.qrreaderx.analyzer.QRCodeUriAnalyzer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectedImageTask(val fragment: QrCodeXFragment, private val uri: Uri) {
    suspend fun run() {
        // If the dialog cannot be shown, run notifies the host and stops without analyzing.
        try {
            withContext(Dispatchers.Main) {
                val message:String = fragment.getString(R.string.text_loading)
                fragment.showLoadingDialogWithText(message, false)
            }
        }catch (e:Exception) {
            withContext(Dispatchers.Main) {
                fragment.notifyHostActivity()
            }
            return
        }

        try {
            QRCodeUriAnalyzer(fragment.requireContext()).analyzeUri(uri) { result ->
                fragment.notifyHostActivity()

                // The empty branch switches to Main in the view model scope before the toast and a
                // second notify.
                if (result.isNullOrEmpty()) {
                    fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                        fragment.notifyHostActivity()
                        fragment.showToast(fragment.getString(R.string.qr_code_notfound))
                    }
                } else {
                    fragment.handleScanResult(result)
                }
            }
        }catch (e:Exception) {
            withContext(Dispatchers.Main) {
                fragment.notifyHostActivity()
            }
        }
    }
}
