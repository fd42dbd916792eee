/*
 * On each call, returns the app's compatible color value for the transparent paint color resource.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi

object CompatTransparentColor : () -> Int {

    override fun invoke(): Int {
        return WelderexAppUiApi.getCompatColor(R.color.hdb_color_paint_transparent)
    }
}
