/*
 * Calls the request API's Aliyun token initializer when invoked, passing true only when the
 * environment channel is "ydt", and returns Unit.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi

object AliyunTokenInitializer : AbstractLambda2<Any?>(0), ResultSupplier<Any?> {

    override fun invoke(): Any? {
        WelderexAppRequestApi.initAliyunToken(
            WelderexAppEnvApi.getChannel() == "ydt"
        )
        return Unit
    }
}
