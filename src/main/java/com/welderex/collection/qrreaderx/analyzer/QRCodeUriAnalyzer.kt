/*
 * Reads a QR or barcode from an image at a content URI and reports one text result through a
 * callback. The image is decoded to a bitmap and passed to the ML Kit scanner with no rotation.
 * Only the first barcode found is formatted: contact and Wi-Fi codes become labelled text, and any
 * other kind gives its raw value. Every failure path reports null, either at once for an
 * undecodable image or an I/O error, or later from the scan task's listeners.
 */
package com.welderex.collection.qrreaderx.analyzer

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.IOException

class QRCodeUriAnalyzer(private val context: Context) {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    fun analyzeUri(uri: Uri, onResult: (String?) -> Unit) {
        try {
            // 从 URI 获取 Bitmap
            val inputStream = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            // The stream is closed right after decoding, before the scan begins.
            inputStream?.close()

            if (bitmap != null) {
                val image = InputImage.fromBitmap(bitmap, 0)

                // 使用 scanner 分析图片
                val task = scanner.process(image)
                // The success and failure listeners run after the scan task finishes, so onResult
                // is called later, not before analyzeUri returns.
                task.addOnSuccessListener { barcodes ->
                    if (barcodes.isNotEmpty()) {
                        val barcode = barcodes.first()
                        val result = when (barcode.valueType) {
                            Barcode.TYPE_CONTACT_INFO -> {
                                val contact = barcode.contactInfo
                                "Name: ${contact?.name?.formattedName}, Phone: ${contact?.phones?.firstOrNull()?.number}"
                            }
                            Barcode.TYPE_WIFI -> {
                                val wifi = barcode.wifi
                                "SSID: ${wifi?.ssid}, Password: ${wifi?.password}"
                            }
                            else -> {
                                barcode.rawValue
                            }
                        }
                        onResult(result)
                    } else {
                        onResult(null) // 没有扫描到二维码
                    }
                }
                task.addOnFailureListener {
                    onResult(null) // 出现错误
                }
            } else {
                onResult(null) // 无法解码位图
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onResult(null) // IO 异常
        }
    }
}
