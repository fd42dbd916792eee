/*
 * Supplier that returns WelderexAppUiApi.dip2px(10f) as Any, computed again on each call.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

object TenDpSupplier : () -> Any {

    override fun invoke(): Any {
        val result = WelderexAppUiApi.dip2px(10f)
        return result
    }
}
