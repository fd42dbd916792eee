/*
 * Decodes QR codes from camera frames: each YUV_420_888 frame's luminance plane is copied row by
 * row into a reused array, wrapped as a ZXing luminance source, binarized and handed to a reader
 * limited to QR_CODE.
 */
package cn.telleto.android.digitize.widgets.qrreaderx.analyzer

import android.graphics.ImageFormat
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Success and failure share one callback: it gets result.text on a decode or null on a failure.
 */
class QRcodeAnalyzer(private val callback: (Any?) -> Unit) : ImageAnalysis.Analyzer {

    /**
     * Reallocated only when the plane size changes; the packed width*height pixels sit at its
     * start.
     */
    private var frameBuffer = ByteArray(0)

    private val reader = MultiFormatReader()

    init {
        val hints = mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
        reader.setHints(hints)
    }

    override fun analyze(image: ImageProxy) {

        // Frames in other formats are closed and skipped with no callback.
        if (image.format != ImageFormat.YUV_420_888) {
            Log.e("BarcodeAnalyzer", "expect YUV_420_888, now = ${image.format}")
            image.close()
            return
        }

        val width = image.width
        val height = image.height

        val planes = image.planes

        val srcPlane1 = planes[0]
        val buffer = srcPlane1.buffer
        buffer.rewind()

        val frameSize = buffer.remaining()

        if (frameBuffer.size != frameSize) {
            Log.w("BarcodeAnalyzer", "swap buffer since size ${frameBuffer.size} != $frameSize")
            frameBuffer = ByteArray(frameSize)
        }

        // 逐行拷贝 Y 平面，跳过行尾填充
        for (row in 0 until image.height) {
            // Copies one row, then jumps to row start plus rowStride to skip padding; e.g. width
            // 640, stride 704 skips 64 bytes, and min keeps the last jump inside the buffer.
            buffer.get(frameBuffer, row * image.width, image.width)
            buffer.position(Math.min(frameSize, buffer.position() - image.width + srcPlane1.rowStride))
        }

        val source = PlanarYUVLuminanceSource(frameBuffer, width, height, 0, 0, width, height, false)
        // Closing here is possible because the source reads frameBuffer, not the image.
        image.close()

        val binarizer = HybridBinarizer(source)
        val binaryBitmap = BinaryBitmap(binarizer)

        try {
            val result = reader.decodeWithState(binaryBitmap)
            callback(result.text)
        } catch (e: Exception) {
            callback(null)
        }
    }
}
