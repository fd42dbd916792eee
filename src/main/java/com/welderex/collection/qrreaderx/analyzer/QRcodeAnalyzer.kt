/*
 * Feeds CameraX analysis frames to the ML Kit barcode scanner and passes each detected barcode to
 * resultCallback as a string. analyze wraps the frame's media image with its rotation and starts
 * an asynchronous scan. It then registers success, failure and completion listeners on the
 * returned task. Frames without an image are closed at once, and the completion listener is given
 * the imageProxy.
 */
package com.welderex.collection.qrreaderx.analyzer

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import welderex.callback.ForwardingCallback
import welderex.callback.ListenerDispatcher

// Google ML Barcode Scanner 実装
class QRcodeAnalyzer(
    private val resultCallback: (String) -> Unit
) : ImageAnalysis.Analyzer {
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    override fun analyze(imageProxy: ImageProxy) {
        // A null image has no frame data, so the elvis branch closes the proxy right away and
        // CameraX can deliver the next frame.
        imageProxy.image?.let {
            // The rotation lets ML Kit read the frame upright.
            val frameRotation = imageProxy.imageInfo.rotationDegrees
            val inputImage = InputImage.fromMediaImage(it, frameRotation)
            val task2 = barcodeScanner.process(inputImage)
            task2.addOnSuccessListener(ForwardingCallback({ barcodes: List<Barcode>? ->
                for (barcode in barcodes.orEmpty()) {
                    when (barcode.valueType) {
                        Barcode.TYPE_CONTACT_INFO -> {
                            val contactInfo = barcode.contactInfo
                            // Missing fields appear as "null" in the text, e.g. "Name: null,
                            // Phone: null" when contactInfo is absent.
                            val name = contactInfo?.name?.formattedName
                            val phone = contactInfo?.phones?.firstOrNull()?.number

                            resultCallback("Name: $name, Phone: $phone")
                        }
                        Barcode.TYPE_TEXT -> {
                            val text = barcode.rawValue
                            text?.let(resultCallback)
                        }
                        Barcode.TYPE_URL -> {
                            val url = barcode.rawValue
                            url?.let(resultCallback)
                        }
                        Barcode.TYPE_WIFI -> {
                            val wifi = barcode.wifi
                            val ssid = wifi?.ssid
                            val password = wifi?.password
                            resultCallback("SSID: $ssid, Password: $password")
                        }
                        else -> {
                            val rawValue = barcode.rawValue
                            rawValue?.let(resultCallback)
                        }
                    }
                }
            }, 5))
            // Failures are only logged; nothing is passed on to the caller.
            task2.addOnFailureListener { e -> Log.e("QrCodeAnalyzer", "QR code detection failed", e) }
            // Completion fires after either success or failure, so the proxy reaches this listener
            // on both paths.
            task2.addOnCompleteListener(
                ListenerDispatcher(imageProxy, 22) as OnCompleteListener<List<Barcode>>)
        } ?: imageProxy.close()
    }
}
