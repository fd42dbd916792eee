/*
 * Works out camera preview settings for the legacy android.hardware.Camera API. It derives a
 * display orientation from the window rotation and the sensor's orientation and facing, and picks
 * a preview size against the screen size. setScreenResolution must run before setCameraParameters,
 * because the latter reads previewResolution with !! and applies displayOrientation.
 * setCameraParameters writes the preview size and focus mode, then copies back into
 * previewResolution the size the driver actually kept. The companion helpers choose preview sizes
 * and set flash and exposure on any Camera.
 */
package welderex.hub

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.util.Log
import android.view.WindowManager

import java.util.Collections

class CameraConfigManager(
    val context: Context
) {

    var screenResolution: Point? = null
    var cameraResolution: Point? = null
    var previewResolution: Point? = null
    var displayOrientation: Int = 0

    fun setScreenResolution(session: CameraSession, width: Int, height: Int) {
        val parameters = session.camera.parameters
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val displayRotation: Int
        // Rotation values 0 to 3 map to 0, 90, 180 and 270 degrees. Any other value is accepted
        // only if it is a multiple of 90 and is folded into 0..359; for example -90 becomes 270.
        when(rotation) {
            0 -> displayRotation = 0
            1 -> displayRotation = 90
            2 -> displayRotation = 180
            3 -> displayRotation = 270
            else -> {
                if (rotation % 90 == 0) {
                    displayRotation = (rotation + 360) % 360
                } else {
                    throw IllegalArgumentException("Bad rotation: $rotation")
                }
            }
        }
        val orientation = session.sensorOrientation
        val facing = session.facing
        var cameraRotation = orientation
        // For facing value 2 the sensor angle is counted the other way; for example, 90 becomes
        // 270.
        if (facing == 2) {
            cameraRotation = (360 - orientation) % 360
        }
        // Example: with a sensor angle of 90 and a display rotation of 90, (90 + 360 - 90) % 360 =
        // 0; with a display rotation of 0 the result is 90.
        displayOrientation = (cameraRotation + 360 - displayRotation) % 360
        if (facing == 2) {
            val mirroredOrientation = (360 - displayOrientation) % 360
        }
        screenResolution = Point(width, height)
        // Both calls return equal sizes but separate Point objects, so the in-place updates
        // setCameraParameters makes to previewResolution leave cameraResolution unchanged.
        cameraResolution = findBestPreviewSize(parameters, screenResolution!!)
        previewResolution = findBestPreviewSize(parameters, screenResolution!!)
        val x = screenResolution!!.x
        val screenPortrait = x < screenResolution!!.y
        val x1 = previewResolution!!.x
        val preview = previewResolution!!
        if (screenPortrait != x1 < preview.y) {
            val y = previewResolution!!.y
            val x2 = previewResolution!!.x
            Point(y, x2)
        }
    }

    fun setCameraParameters(session: CameraSession, safeMode: Boolean) {
        val camera = session.camera
        val parameters = camera.parameters
        // If the camera returns no parameters, nothing is applied and previewResolution keeps its
        // earlier value.
        if (parameters == null) {
            return
        }
        // In safe mode the focus mode is left untouched; otherwise "auto" is set only when the
        // camera lists it.
        val focusMode = if (!safeMode) FirstSupportedFinder.findFirst(parameters.supportedFocusModes, "auto") else null
        if (focusMode != null) {
            parameters.focusMode = focusMode
        }
        val preview = previewResolution!!
        val x = preview.x
        parameters.setPreviewSize(x, previewResolution!!.y)
        // The parameters must be written back for the preview size to take effect. Reading them
        // again below shows what the driver accepted.
        camera.parameters = parameters
        camera.setDisplayOrientation(displayOrientation)
        val previewSize = camera.parameters.previewSize
        if (previewSize != null) {
            val current = previewResolution!!
            if (current.x == previewSize.width) {
                if (previewResolution!!.y == previewSize.height) {
                    return
                }
            }
            // Mutates the shared Point in place, so holders of this instance see the accepted
            // size.
            previewResolution!!.x = previewSize.width
            previewResolution!!.y = previewSize.height
        }
    }

    companion object {

        /**
         * Log tag is the simple class name, computed on first use.
         */
        private val tag by lazy(SimpleNameProvider)

        /**
         * Picks the supported preview size matching the screen, or else the one whose
         * aspect ratio is closest to it, among sizes of 150400 to 921600 pixels.
         */
        fun findBestPreviewSize(parameters: Camera.Parameters, screen: Point): Point {
            // If the camera reports no supported sizes, its current preview size is returned.
            val supportedPreviewSizes = parameters.supportedPreviewSizes
            if (supportedPreviewSizes == null) {
                val previewSize = parameters.previewSize
                return Point(previewSize.width, previewSize.height)
            }
            val list = ArrayList(supportedPreviewSizes)
            // Sorting decides ties: a later size replaces the best only when its difference is
            // strictly smaller, so the earliest equal candidate wins.
            Collections.sort(list, PreviewSizeComparator())
            if (Log.isLoggable(tag, Log.INFO)) {
                for (size in list) {
                    size.width
                }
            }
            var bestSize: Point? = null
            // The screen is treated as x = short side and y = long side. For a 1080x1920 screen
            // the ratio is 0.5625, and a 1280x720 size gives 720/1280 = 0.5625, a difference of 0.
            val screenAspectRatio = screen.x.toFloat() / screen.y.toFloat()
            var bestDiff = Float.POSITIVE_INFINITY
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val size = iterator.next()
                val width = size.width
                val height = size.height
                // Only sizes between 150400 and 921600 pixels, inclusive, are considered.
                if (width * height >= 150400) {
                    val pixels = width * height
                    if (pixels <= 921600) {
                        val isLandscape = width > height
                        val shortSide = if (isLandscape) height else width
                        val longSide = if (isLandscape) width else height
                        if (shortSide == screen.x && longSide == screen.y) {
                            return Point(width, height)
                        }
                        val abs = Math.abs((shortSide.toFloat() / longSide.toFloat()) - screenAspectRatio)
                        if (abs < bestDiff) {
                            bestDiff = abs
                            bestSize = Point(width, height)
                        }
                    }
                }
            }
            if (bestSize != null) {
                return bestSize
            }
            // If no size falls in the pixel range, the camera's current preview size is used.
            val defaultSize = parameters.previewSize
            return Point(defaultSize.width, defaultSize.height)
        }

        /**
         * Turning torch on tries FLASH_MODE_TORCH, then FLASH_MODE_ON; turning it off asks for
         * FLASH_MODE_OFF. The flash mode is changed only if it is supported and differs from the
         * current mode.
         */
        fun applyFlashAndExposure(torch: Boolean, camera: Camera) {
            val parameters = camera.parameters
            val supportedFlashModes = parameters.supportedFlashModes
            val flashMode =
                if (torch) FirstSupportedFinder.findFirst(supportedFlashModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON) else FirstSupportedFinder.findFirst(supportedFlashModes, Camera.Parameters.FLASH_MODE_OFF)
            if (flashMode != null && flashMode != parameters.flashMode) {
                parameters.flashMode = flashMode
            }
            val minExposure = parameters.minExposureCompensation.toLong()
            val maxExposure = parameters.maxExposureCompensation.toLong()
            val exposureCompensationStep = parameters.exposureCompensationStep
            // A minimum and maximum of both zero means exposure compensation is unsupported, so it
            // is skipped.
            if (minExposure != 0L || maxExposure != 0L) {
                if (exposureCompensationStep > 0.0f) {
                    val targetExposure = if (torch) 0.0f else 1.5f
                    // The target in EV is divided by the step to get a compensation index,
                    // rounded, then clamped to [min, max]. Example: with a step of 0.5, 1.5 / 0.5
                    // = 3.
                    val max = Math.max(Math.min(RoundingUtil.round(targetExposure / exposureCompensationStep).toLong(), maxExposure), minExposure)
                    if (parameters.exposureCompensation.toLong() != max) {
                        parameters.exposureCompensation = max.toInt()
                    }
                }
            }
            // Written back even when nothing changed, so the flash and exposure edits take effect
            // together.
            camera.parameters = parameters
        }
    }

    private object SimpleNameProvider: () -> String {
        override fun invoke(): String {
            return CameraConfigManager::class.java.simpleName
        }
    }

    object FirstSupportedFinder {

        /**
         * Returns the first candidate, in argument order, that the collection contains. Returns
         * null if the collection is null or nothing matches.
         */
        fun findFirst(collection: Collection<String>?, vararg candidates: String): String? {
            return collection?.let {
                candidates.firstOrNull { s ->
                    it.contains(s)
                }
            }
        }

    }
}
