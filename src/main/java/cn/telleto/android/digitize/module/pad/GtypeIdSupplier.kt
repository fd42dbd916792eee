/*
 * Returns WelderexAppEnvApi.gtypeId on each call, for use as a lazy initializer.
 */
package cn.telleto.android.digitize.module.pad

import com.welderex.framework.api.WelderexAppEnvApi

object GtypeIdSupplier : () -> Int {

    override fun invoke(): Int {
        return WelderexAppEnvApi.gtypeId
    }
}
