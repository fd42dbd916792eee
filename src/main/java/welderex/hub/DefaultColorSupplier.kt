/*
 * Supplier that looks up the compat color for R.color.hdb_default_color through WelderexAppUiApi
 * on each call and returns it as Any.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi

object DefaultColorSupplier : () -> Any {

    override fun invoke(): Any {
        val color = WelderexAppUiApi.getCompatColor(R.color.hdb_default_color)
        return color
    }
}
