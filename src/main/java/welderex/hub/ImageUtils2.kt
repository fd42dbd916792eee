/*
 * Starts an image load into an ImageView, either from a Bitmap or from a URL. Both paths apply the
 * same placeholder, resize and transform options, and both return silently when the view is null.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.a

class ImageUtils2 {
    object ImageLoader {
        @JvmStatic
        @SuppressLint("CheckResult")
        fun loadBitmap(view: ImageView?, bitmap: Bitmap?, res: Int, force: Boolean, circle: Boolean, radius: Int, blur: Boolean, scaleWidth: Int, scaleHeight: Int) {
            if (view == null) {
                return
            }
            val glide: ImageRequestManager = a.e(view.context)
            if (force) {
                glide.forceReload()
            }
            val placeholder = glide.load(bitmap).placeholder(res)

            val r = placeholder.error(res)
            val cropOptions: BitmapRequest = r.fallback(res)
            if (scaleWidth > 0 && scaleHeight > 0) {
                cropOptions.resize(scaleWidth, scaleHeight)
            }
            if (circle) {
                cropOptions.transform(CircleTransform())
            } else if (radius > 0) {
                cropOptions.transform(RoundCornerTransform(radius))
            } else if (blur) {
                val blurRadius = 30
                cropOptions.transform(BlurTransform(blurRadius))
            }
            cropOptions.into(view)
        }

        @JvmStatic
        fun loadUrl(view: ImageView?, url: String?, res: Int, force: Boolean, circle: Boolean, radius: Int, blur: Boolean, scaleWidth: Int, scaleHeight: Int) {
            if (view == null) {
                return
            }
            val context = view.context
            val requestBuilder = a.b(context).b(context) as AppRequestManager
            if (force) {
                requestBuilder.forceReload()
            }
            val b = requestBuilder.load(url)
            val placeholder = b.placeholder(res)
            val error = placeholder.error(res)
            val cropOptions: AppImageRequest = error.fallback(res)
            if (scaleWidth > 0 && scaleHeight > 0) {
                cropOptions.resize(scaleWidth, scaleHeight)
            }
            if (circle) {
                cropOptions.applyTransform(CircleTransform(), true)
            } else if (radius > 0) {
                cropOptions.applyTransform(RoundCornerTransform(radius), true)
            } else if (blur) {
                val blurRadius = 30
                cropOptions.applyTransform(BlurTransform(blurRadius), true)
            }
            cropOptions.into(view)
        }
    }

    companion object {
        @JvmField
        val TAG = LazyFactory.create(SimpleNameSupplier)
    }
}
