package welderex.hub

import android.graphics.ImageFormat
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class BarcodeAnalyzer(private val onResult: (String?) -> Unit) : ImageAnalysis.Analyzer {
    /**
     * The hints restrict decoding to QR codes only.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(
            Pair(
                DecodeHintType.POSSIBLE_FORMATS, arrayListOf(BarcodeFormat.QR_CODE)
            )
        ))
    }
    /**
     * Reused across frames and reallocated only when the Y plane size changes.
     */
    private var buffer: ByteArray = ByteArray(0)

    override fun analyze(image: ImageProxy) {
        val format = image.format
        // Other formats are closed and dropped without calling onResult.
        if (ImageFormat.YUV_420_888 != format) {
            Log.e(TAG, "expect YUV_420_888, now = $format")
            image.close()
            return
        }

        val planes = image.planes
        val y = planes.first()
        // rewind the Y plane before reading it
        val yBuffer = y.buffer
        yBuffer.rewind()
        // remaining spans the whole plane, row padding included, so buffer can exceed
        // width*height. Only the first width*height bytes are filled.
        val remaining = yBuffer.remaining()

        // optimize `buffer` to skip create object frequently
        if (buffer.size != remaining) {
            Log.w(TAG, "swap buffer since size ${buffer.size} != $remaining")
            buffer = ByteArray(remaining)
        }

        // copy each row of the Y plane, skipping the row padding
        var offset = 0
        for (i in 0 until image.height) {
            yBuffer.get(buffer, offset, image.width)
            offset += image.width
            // Steps back the width just read, then forward one rowStride. With width 640 and
            // rowStride 704, each row starts 704 bytes later. The value is clamped so the last row
            // stays within the limit.
            val newPos = yBuffer.position() - image.width + y.rowStride
            yBuffer.position(Math.min(remaining, newPos))
        }

        val source = YuvLuminanceSource(
            buffer, image.width, image.height,
            /* left = */ 0, /* top = */ 0,
            /* width = */ image.width, /* height = */ image.height
        )
        // Closed once the bytes are copied, so decoding does not hold the frame.
        image.close()

        val bitmap = LuminanceBinarizer(source)
        val binaryBitmap = BinaryBitmap(bitmap)
        try {
            val result = reader.a(binaryBitmap)
            onResult(result.text)
        } catch (e: Exception) {
            // On failure null is passed, so no decoded text is reported.
            onResult(null)
        }
    }

    companion object {
        private const val TAG = "BarcodeAnalyzer"
    }
}
