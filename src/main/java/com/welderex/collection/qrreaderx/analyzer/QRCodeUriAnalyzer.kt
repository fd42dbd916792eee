package com.welderex.collection.qrreaderx.analyzer

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.internal.mlkit_vision_common.zzii
import com.google.android.gms.internal.mlkit_vision_common.zzin
import com.google.android.gms.internal.mlkit_vision_common.zzio
import com.google.android.gms.internal.mlkit_vision_common.zziq
import com.google.android.gms.internal.mlkit_vision_common.zziv
import com.google.android.gms.internal.mlkit_vision_common.zziw
import com.google.android.gms.internal.mlkit_vision_common.zzmi
import com.google.android.gms.internal.mlkit_vision_common.zzmk
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.mlkit.common.sdkinternal.MLTaskExecutor
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.internal.zzf
import com.google.mlkit.vision.barcode.internal.zzh
import com.google.mlkit.vision.common.InputImage
import java.io.IOException
import java.util.concurrent.TimeUnit

class QRCodeUriAnalyzer(private val context: Context) {

    private val scanner: zzh = BarcodeScanning.a()

    /**
     * onResult fires later, from the scan task, on success or scan failure. On a bitmap that
     * cannot be decoded or an IOException it fires at once, on the calling thread.
     */
    fun analyzeUri(uri: Uri, onResult: (String?) -> Unit) {
        try {
            // 从 URI 获取 Bitmap
            val inputStream = context.contentResolver.openInputStream(uri)
            // decodeStream returns null for data it cannot decode, which the else branch reports
            // as null.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()

            if (bitmap != null) {
                val startTime = SystemClock.elapsedRealtime()
                val image = InputImage(bitmap)
                val height = bitmap.height
                val width = bitmap.width
                val byteCount = bitmap.allocationByteCount
                val logger = zzms.b()
                // The timing starts before InputImage is built, so it covers only image
                // construction.
                val elapsed = SystemClock.elapsedRealtime() - startTime
                val event = zziv.INPUT_IMAGE_CONSTRUCTION
                val versionTask = logger.e
                val now = SystemClock.elapsedRealtime()
                val lastLogged = logger.i
                // image-construction telemetry is sent at most once every 30 seconds
                if (lastLogged[event] == null || now - (lastLogged[event] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
                    // The time is stamped before the event is built, so the next event of this
                    // kind waits the full 30 s either way.
                    lastLogged[event] = now
                    val imageInfo = zzin()
                    imageInfo.c = zzii.BITMAP
                    imageInfo.b = zzio.BITMAP
                    // Masking clears the sign bit, so each value is non-negative; e.g. -1 becomes
                    // 2147483647.
                    imageInfo.d = byteCount and 0x7fffffff
                    imageInfo.f = height and 0x7fffffff
                    imageInfo.e = width and 0x7fffffff
                    imageInfo.a = Long.MAX_VALUE and elapsed
                    imageInfo.g = 0
                    val logEvent = zziw()
                    logEvent.c = zziq(imageInfo)
                    val wrappedEvent = zzmk(logEvent)
                    val version = if (versionTask.l()) versionTask.i() as String else LibraryVersion.c.a(logger.g)
                    MLTaskExecutor.c().execute(zzmi(logger, wrappedEvent, event, version))
                }

                // 使用 scanner 分析图片
                val task = scanner.d(image).m(zzf(scanner, image.c, image.d))
                task.f { barcodes ->
                    if (barcodes.isNotEmpty()) {
                        // Only the first barcode is used when several are found.
                        val barcode = barcodes.first().a
                        val result = when (barcode.c()) {
                            // A null field is printed as "null" inside the text.
                            Barcode.TYPE_CONTACT_INFO -> {
                                val contact = barcode.d()
                                "Name: ${contact?.a?.a}, Phone: ${contact?.b?.firstOrNull()?.a}"
                            }
                            Barcode.TYPE_WIFI -> {
                                val wifi = barcode.f()
                                "SSID: ${wifi?.a}, Password: ${wifi?.b}"
                            }
                            else -> {
                                barcode.b()
                            }
                        }
                        onResult(result)
                    } else {
                        onResult(null) // 没有扫描到二维码
                    }
                }
                // A scan failure gives null, the same as no code found, so callers cannot tell the
                // two apart.
                task.d {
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
