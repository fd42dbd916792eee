/*
 * Computes, on every invoke call, the pixel value WelderexAppUiApi.dip2px gives for 44 dp.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi

object Dp44Supplier : ResultSupplier<Any> {

    /**
     * Returns 44 dp converted by WelderexAppUiApi.dip2px.
     */
    override fun invoke(): Any {
        return WelderexAppUiApi.dip2px(44F)
    }

}
