package com.welderex.collection.qrreaderx.analyzer

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.common.internal.Preconditions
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
import com.google.mlkit.vision.common.internal.ImageConvertUtils
import welderex.callback.ForwardingCallback
import welderex.callback.FunctionalAdapter
import welderex.callback.ListenerDispatcher
import java.util.concurrent.TimeUnit

// Google ML Barcode Scanner 実装
class QRcodeAnalyzer(
    private val resultCallback: (String) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * One scanner instance is created with the analyzer and reused for every frame.
     */
    private val barcodeScanner: zzh = BarcodeScanning.a()

    /**
     * A frame with no underlying image is closed right away. Otherwise the proxy is passed to the
     * listener registered last, not closed in this method.
     */
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let {
            val frameRotation = imageProxy.imageInfo.rotationDegrees
            // Start of the span logged as input-image construction latency. It is read again after
            // the format branch below.
            val startTime: Long = SystemClock.elapsedRealtime()
            InputImage.c(frameRotation)
            // Only JPEG and YUV_420_888 pass this check, and the two branches below cover exactly
            // those formats.
            Preconditions.a(
                "Only JPEG and YUV_420_888 are supported now",
                it.format == ImageFormat.JPEG || it.format == ImageFormat.YUV_420_888
            )
            val frameSize: Int
            val inputImage: InputImage
            if (it.format == ImageFormat.JPEG) {
                // For JPEG, the logged size is the compressed byte count of the single plane.
                frameSize = it.planes[0].buffer.limit()
                Preconditions.a("Only JPEG is supported now", it.format == ImageFormat.JPEG)
                val jpegPlanes = it.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                // Rewind so the whole encoded stream is copied even if the buffer was read before.
                // After that, remaining is the full length.
                buffer.rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                // Rotation is applied to the pixels here, whereas the YUV branch passes it
                // alongside the image.
                val rotatedBitmap = ImageConvertUtils.c(bitmap, frameRotation, bitmap.width, bitmap.height)
                inputImage = InputImage(rotatedBitmap)
            } else {
                for (plane in it.planes) {
                    // Reset every plane so the scanner reads each buffer from the start.
                    plane.buffer?.rewind()
                }

                val width = it.width
                val height = it.height
                // The frame size is estimated as 1.5 times the first plane, e.g. a limit of 307200
                // gives 460800.
                frameSize = it.planes[0].buffer.limit() * 3 / 2
                inputImage = InputImage(it, width, height, frameRotation)
            }

            run {
                val format = it.format
                val frameHeight = it.height
                val frameWidth = it.width
                val mlLogger = zzms.b()
                val endTime = SystemClock.elapsedRealtime()
                val inputImageLatencyMs: Long = endTime - startTime
                val event = zziv.INPUT_IMAGE_CONSTRUCTION
                val versionTask = mlLogger.e
                val diff = SystemClock.elapsedRealtime()
                val result = mlLogger.i[event]
                // This stage logs at most once per 30 seconds. The first frame always logs because
                // no timestamp is stored for the event yet.
                if (result == null || diff - result as Long > TimeUnit.SECONDS.toMillis(
                        /* duration = */ 30
                    )
                ) {
                    mlLogger.i[event] = (diff)
                    val imageInfoBuilder = zzin()
                    imageInfoBuilder.c = when (format) {
                        -1 -> zzii.BITMAP
                        ImageFormat.YUV_420_888 -> zzii.YUV_420_888
                        ImageFormat.YV12 -> zzii.YV12
                        ImageFormat.NV16 -> zzii.NV16
                        ImageFormat.NV21 -> zzii.NV21
                        else -> zzii.UNKNOWN_FORMAT
                    }
                    imageInfoBuilder.b = zzio.ANDROID_MEDIA_IMAGE
                    // Masking with 0x7fffffff clears the sign bit, so a negative value is never
                    // logged as negative.
                    imageInfoBuilder.d = (frameSize and 0x7fffffff)
                    imageInfoBuilder.f = frameHeight and 0x7fffffff
                    imageInfoBuilder.e = frameWidth and 0x7fffffff
                    imageInfoBuilder.a = inputImageLatencyMs and 0x7fffffffffffffff
                    imageInfoBuilder.g = frameRotation and 0x7fffffff
                    val imageInfo = zziq(imageInfoBuilder)
                    val eventBuilder = zziw()
                    eventBuilder.c = imageInfo
                    val logEvent = zzmk(eventBuilder)
                    val version = if (versionTask.l()) versionTask.i() as String else LibraryVersion.c.a(
                        mlLogger.g
                    )
                    // Logging is handed to an executor rather than run inline on the analyzer
                    // thread.
                    MLTaskExecutor.c().execute(zzmi(mlLogger, logEvent, event, version))
                }
            }
            // Detection is asynchronous. Results arrive through the callbacks attached below.
            val task = barcodeScanner.d(inputImage)
            val imageWidth = inputImage.c
            val imageHeight = inputImage.d
            val task2 = task.m(zzf(barcodeScanner, imageWidth, imageHeight))
            task2.f(ForwardingCallback({ barcodes: List<Barcode> ->
                for (barcode in barcodes) {
                    // The callback is called once per barcode, so one frame can report several
                    // results.
                    when (barcode.a.c()) {
                        Barcode.TYPE_CONTACT_INFO -> {
                            val contactInfo = barcode.a.d()
                            // A missing name or phone shows up as "null" in the message rather
                            // than being left out.
                            val name = contactInfo?.a?.a
                            val phone = contactInfo?.b?.firstOrNull()?.a

                            resultCallback("Name: $name, Phone: $phone")
                        }
                        Barcode.TYPE_TEXT -> {
                            val text = barcode.a.b()
                            // The text, URL and fallback cases skip the callback when there is no
                            // value.
                            text?.let(resultCallback)
                        }
                        Barcode.TYPE_URL -> {
                            val url = barcode.a.b()
                            url?.let(resultCallback)
                        }
                        Barcode.TYPE_WIFI -> {
                            val wifi = barcode.a.f()
                            val ssid = wifi?.a
                            val password = wifi?.b
                            // A missing SSID or password shows up as "null" in the message.
                            resultCallback("SSID: $ssid, Password: $password")
                        }
                        else -> {
                            val rawValue = barcode.a.b()
                            rawValue?.let(resultCallback)
                        }
                    }
                }
            }, 5))
            task2.d(FunctionalAdapter(28))
            task2.c(
                ListenerDispatcher(imageProxy, 22))
        } ?: imageProxy.close()
    }
}
