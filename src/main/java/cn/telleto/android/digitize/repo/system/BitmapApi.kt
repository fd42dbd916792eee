package cn.telleto.android.digitize.repo.system

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.log.api.WelderexLogApi

/**
 * Bitmap helpers of the app: view/window captures, QR codes, saving to a file or to the gallery,
 * and the guide images shown by the web pages.
 */
class BitmapApi {

    companion object {
        private val TAG by lazy { "BitmapApi" }

        /** Draws the view as it is laid out into a new bitmap; null when it has no size yet. */
        @JvmStatic
        fun captureViewBitmap(view: View?): Bitmap? {
            if (view == null || view.width <= 0 || view.height <= 0) return null
            return try {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // A view without a background would give a transparent picture.
                if (view.background == null) canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                bitmap
            } catch (e: Throwable) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        @JvmStatic
        fun captureView(view: View?): Bitmap? = captureViewBitmap(view)

        @JvmStatic
        fun viewToBitmap(view: View?): Bitmap? = captureViewBitmap(view)

        @JvmStatic
        fun captureViewBitmap(window: Window?, view: View?, listener: (Bitmap?) -> Unit) =
            captureWindowBitmap(window, view, listener)

        /**
         * Copies the view's area of the window (hardware-drawn content such as WebViews included)
         * and hands the bitmap to the listener on the main thread; it falls back to drawing the view.
         */
        @JvmStatic
        fun captureWindowBitmap(window: Window?, view: View?, listener: (Bitmap?) -> Unit) {
            if (window == null || view == null || view.width <= 0 || view.height <= 0) {
                listener(captureViewBitmap(view))
                return
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                listener(captureViewBitmap(view))
                return
            }
            try {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val rect = android.graphics.Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                PixelCopy.request(window, rect, bitmap, { result ->
                    if (result == PixelCopy.SUCCESS) {
                        listener(bitmap)
                    } else {
                        listener(captureViewBitmap(view))
                    }
                }, Handler(Looper.getMainLooper()))
            } catch (e: Throwable) {
                WelderexLogApi.exception(TAG, e)
                listener(captureViewBitmap(view))
            }
        }

        @JvmStatic
        fun createQrCode(content: String?, width: Int, height: Int, version: Int): Bitmap? =
            AppBitmapApi.createQrCodeBitmap2(content, width, height, version)

        @JvmStatic
        fun recycleBitmap(bitmap: Bitmap?) = AppBitmapApi.recycleBitmap(bitmap)

        @JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap?, path: String): Boolean = AppBitmapApi.saveBitmap(bitmap, path)

        /** Inserts the bitmap as a PNG into the pictures collection and reports whether it worked. */
        @JvmStatic
        fun saveBitmapToGallery(context: Context?, bitmap: Bitmap?, callback: (Boolean) -> Unit) {
            if (context == null || bitmap == null || bitmap.isRecycled) {
                callback(false)
                return
            }
            var success = false
            try {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    resolver.openOutputStream(uri)?.use {
                        success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            callback(success)
        }

        /** Bytes of the guide image number [index] (assets guide/<index>.png); null if it is missing. */
        @JvmStatic
        fun getImageBytes(context: Context?, index: Int): ByteArray? {
            if (context == null) return null
            return try {
                context.assets.open("guide/$index.png").use { it.readBytes() }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }
    }
}
