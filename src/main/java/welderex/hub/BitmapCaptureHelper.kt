/*
 * Bitmap helpers live in the nested Utils object. They render a view or window region into a
 * Bitmap, encode text as a QR code bitmap, decode an indexed drawable resource to PNG bytes, and
 * write a bitmap to a file or into the device gallery. saveBitmapToGallery builds on
 * saveBitmapToFile and recycleBitmap, so any bitmap handed to it is recycled whatever the outcome.
 * Most failures are logged through WelderexLogApi under the shared tag and come back as false,
 * null or a skipped callback instead of being thrown.
 */
package welderex.hub

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.webkit.WebView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapCaptureHelper {

    private val tag: String by lazy { BitmapCaptureHelper::class.java.simpleName }

    object Utils {

        val tag: String get() = BitmapCaptureHelper.tag

        /**
         * Returns false for a null or already recycled bitmap without touching the disk. Any
         * existing file at imagePath is deleted first, so the result reflects only this write. The
         * return value is what Bitmap.compress reports, and an IOException such as a missing
         * parent directory is logged and yields false.
         */
        fun saveBitmapToFile(bitmap: Bitmap?, imagePath: String): Boolean {
            if (null == bitmap || bitmap.isRecycled) {
                return false
            }
            try {
                if (FileStorageApi.exists2(imagePath)) {
                    FileStorageApi.deleteFiles(imagePath)
                }
                val localOutputStream = FileOutputStream(imagePath);
                // PNG is lossless, so the quality argument of 80 does not change the output.
                val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 80, localOutputStream);
                localOutputStream.close();
                return compressed;
            } catch (e: IOException) {
                WelderexLogApi.exception(tag, e)
                return false;
            }
        }

        /**
         * Decodes the drawable whose id sits at position resId - 1 in ImageResources.ids and
         * returns it as PNG bytes. Null comes back for a null activity or for a resId of zero or
         * less. A resId larger than the array length throws ArrayIndexOutOfBoundsException, which
         * is not caught here.
         */
        fun resourceToPngBytes(resId: Int, activity: BaseActivity?): ByteArray? {
            if (null == activity) return null;
            val res = activity.resources
            val ids = ImageResources.ids
            // resId is 1-based
            if (resId > 0) {
                val localOptions = BitmapFactory.Options();
                localOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(res, ids[resId - 1], localOptions);
                // A sample size of 2 halves each dimension, so a 400 x 300 resource decodes to 200
                // x 150 and needs a quarter of the memory.
                localOptions.inSampleSize = 2;
                localOptions.inJustDecodeBounds = false;
                val id: Int = ids[resId - 1]
                val bitmap: Bitmap = BitmapFactory.decodeResource(res, id, localOptions);
                val localByteArrayOutputStream =
                    ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
                return localByteArrayOutputStream.toByteArray();
            }
            return null
        }

        /**
         * Encodes content as a QR symbol of the given version, with medium error correction and a
         * one-module quiet zone. The bitmap size comes from the BitMatrix, which ZXing may make
         * larger than width x height when the symbol needs more room. Any exception, such as
         * content too long for the requested version, is logged and null is returned.
         */
        fun encodeQrCode(content: String, width: Int, height: Int, version: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val multiFormatWriter = MultiFormatWriter()
                val hints = hashMapOf<EncodeHintType, Any>()
                hints.put(EncodeHintType.QR_VERSION, version)
                hints.put(
                    EncodeHintType.ERROR_CORRECTION,
                    ErrorCorrectionLevel.M
                )
                hints.put(EncodeHintType.MARGIN, 1)
                val bitMatrix =
                    multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
                val w = bitMatrix.width
                val h = bitMatrix.height
                val pixels = IntArray(w * h)
                for (y in 0 until h) {
                    // Pixels are stored row by row, so with w = 200 the module at (5, 3) lands at
                    // index 3 * 200 + 5 = 605.
                    val offset = y * w
                    for (x in 0 until w) {
                        // In ARGB, set modules become opaque black (0xFF000000) and clear ones
                        // opaque white (0xFFFFFFFF).
                        pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                    }
                }
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                bitmap = null
            }
            return bitmap
        }

        /**
         * Writes the bitmap to a time-named file in the image directory, then inserts it into
         * MediaStore and broadcasts a media-scan intent for that file. The callback gets true only
         * when the file write succeeded and neither later step threw. The bitmap is recycled on
         * every path, including a null activity, after the callback has run, so callers must not
         * use it afterwards.
         */
        fun saveBitmapToGallery(activity: BaseActivity?, bitmap: Bitmap?, callback: ((Boolean) -> Unit)?) {
            if (null == activity) {
                callback?.invoke(false)
                Utils.recycleBitmap(bitmap)
                return
            }
            try {
                // The name is the image directory string followed directly by the current
                // millisecond time and .jpg, so saves made in different milliseconds get different
                // names.
                val file = File("${activity?.let { FileStorageApi.getImageDir() }}" + System.currentTimeMillis() + ".jpg")
                WelderexLogApi.error(tag, "file=${file.absoluteFile}")
                //2.保存到文件
                val absolutePath = file.absolutePath
                val saveBitmapToFile = saveBitmapToFile(bitmap, absolutePath)
                if (saveBitmapToFile) {
                    //4.发送广播通知图库更新
                    MediaStore.Images.Media.insertImage(
                        BaseApplication.getInstance().contentResolver,
                        bitmap,
                        file.name,
                        null
                    )
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(file)
                    intent.data = uri
                    BaseApplication.getInstance()
                        .sendBroadcast(intent)
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                callback?.invoke(false)
            } finally {
                Utils.recycleBitmap(bitmap)
            }
        }

        /**
         * A null or already recycled bitmap is left alone, so calling this twice on the same
         * bitmap does nothing the second time.
         */
        fun recycleBitmap(bitmap: Bitmap?) {
            if (null == bitmap || bitmap.isRecycled) return
            bitmap.recycle()
        }

        /**
         * Does nothing when either argument is null. On Android O and later, PixelCopy
         * asynchronously copies the view's rectangle in the window into a bitmap of the view's
         * size, and the PixelCopyCallback built from that bitmap and the callback runs on the main
         * looper. On older versions the view is drawn into a bitmap of its measured size and the
         * callback runs synchronously. A zero width or height makes createBitmap throw; the
         * exception is logged and the callback is never invoked.
         */
        fun captureWindow(window: Window?, targetView: View?, callback: ((Bitmap) -> Unit)?) {
            if (null == targetView) return;
            if (null == window) return;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val bitmap = Bitmap.createBitmap(targetView.width, targetView
                        .height, Bitmap.Config.ARGB_8888)
                    val location = IntArray(2)
                    targetView.getLocationInWindow(location);
                    // With the view at (0, 120) in the window and 1080 x 600 in size, the source
                    // rectangle is (0, 120, 1080, 720).
                    PixelCopy.request(
                        window,
                        Rect(
                            location[0], location[1],
                            location[0] + targetView.width, location[1] + targetView.height
                        ), bitmap,
                        PixelCopyCallback(bitmap, callback), Handler(Looper.getMainLooper())
                    );
                } else {
                    // Enable drawing cache
                    targetView.isDrawingCacheEnabled = true;
                    // Force the view to build the drawing cache
                    targetView.buildDrawingCache();
                    // Draw the view into a new bitmap
                    val bitmap = Bitmap.createBitmap(targetView.getMeasuredWidth(), targetView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                    val canvas = Canvas(bitmap);
                    val paint = Paint();
                    canvas.drawBitmap(bitmap, 0f, targetView.getMeasuredHeight().toFloat(), paint);
                    targetView.draw(canvas);

                    // Disable drawing cache
                    targetView.isDrawingCacheEnabled = false;
                    callback?.invoke(bitmap)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }

        }

        /**
         * Renders the view synchronously into a new bitmap and returns it, or null for a null view
         * or after a logged exception. A WebView is first measured with UNSPECIFIED specs and laid
         * out at that size, so the bitmap covers the size it reports when unconstrained rather
         * than its on-screen bounds. Other views are drawn at their current measured size, which
         * must be non-zero.
         */
        fun captureView(targetView: View?): Bitmap? {
            if (null == targetView) return null;

            var bitmap: Bitmap? = null
            try {
                if (targetView is WebView) {
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    targetView.measure(widthMeasureSpec, heightMeasureSpec);
                    // layout must follow measure so that draw uses the new bounds; it also moves
                    // the WebView to (0, 0) in its parent until the next layout pass.
                    targetView.layout(0, 0, targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
                    targetView.isDrawingCacheEnabled = true;
                    targetView.buildDrawingCache();
                    bitmap = Bitmap.createBitmap(targetView.getMeasuredWidth(), targetView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);

                    val canvas = Canvas(bitmap);
                    val paint = Paint();
                    val iHeight = bitmap.height;
                    canvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint);
                    targetView.draw(canvas);
                    targetView.isDrawingCacheEnabled = false;
                }else{
                    // Enable drawing cache
                    targetView.isDrawingCacheEnabled = true;
                    // Force the view to build the drawing cache
                    targetView.buildDrawingCache();
                    // Draw the view into a new bitmap
                     bitmap = Bitmap.createBitmap(targetView.getMeasuredWidth(), targetView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                    val canvas = Canvas(bitmap);
                    val paint = Paint();
                    canvas.drawBitmap(bitmap, 0f, targetView.getMeasuredHeight().toFloat(), paint);
                    targetView.draw(canvas);

                    // Disable drawing cache
                    targetView.isDrawingCacheEnabled = false;
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return bitmap
        }

    }

}
