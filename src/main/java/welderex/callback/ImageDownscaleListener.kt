package welderex.callback

import android.graphics.ImageDecoder

import kotlin.math.sqrt

class ImageDownscaleListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val width = info.size.width
        val height = info.size.height
        // Decoded size in bytes at 4 bytes per pixel
        val numBytes = (width * height * 4).toFloat()

        // Scale down so the decoded bitmap stays within 64 MiB
        if (numBytes > 6.7108864E7f) {
            // The same factor is applied to both sides, keeping the aspect ratio. For example
            // 8192×4096 needs 134,217,728 bytes, so the factor is sqrt(0.5), about 0.707, giving
            // 5792×2896.
            val newWidth = sqrt(6.7108864E7f / numBytes) * width
            val scale = newWidth.coerceAtLeast(0f) / width
            decoder.setTargetSize((width * scale).toInt(), (height * scale).toInt())
        }

        // Runs for every image, whether or not it was scaled down.
        welderex.hub.ImageDecoderConfig.useHardwareAllocator(decoder)
    }
}
