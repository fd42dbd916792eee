/*
 * Provides a helper that loads a drawable or throws. Its URL callbacks have empty bodies, so
 * results and failures are dropped.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

class DrawableLoader : UrlCallback {

    companion object {

        /**
         * Turns a null result from AppCompatResources into an IllegalStateException that names the
         * resource id.
         */
        fun getDrawableOrThrow(@DrawableRes resId: Int, context: Context): Drawable {
            return AppCompatResources.getDrawable(context, resId) ?: throw IllegalStateException("Invalid resource ID: $resId")
        }
    }

    override fun onResult(url: WebUrl, datas: List<*>) {
    }

    override fun onFailure(url: WebUrl) {
    }
}
