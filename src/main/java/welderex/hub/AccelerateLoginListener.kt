/*
 * Turns the pre-login token result into a Boolean for a SettingDelegate. A failed token completes
 * the callback through OneKeyLoginSession with false, and a successful token completes it with
 * true.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PreLoginResultListener

class AccelerateLoginListener(val callback: SettingDelegate<Boolean>) : PreLoginResultListener {
    override fun onTokenFailed(data0: String?, data1: String?) {
        WelderexLogApi.eLog("${OneKeyLoginSession.tag()}->accelerateLoginPage->onTokenFailed() data0=$data0 data1=$data1")
        OneKeyLoginSession.complete(callback, false)
    }
    override fun onTokenSuccess(data: String?) {
        // If completing the callback throws, the exception is logged and not rethrown.
        try {
            WelderexLogApi.nLog("${OneKeyLoginSession.tag()}->accelerateLoginPage->onTokenSuccess()")
            OneKeyLoginSession.complete(callback, true)
        } catch (e: Exception) {
            WelderexLogApi.exception(OneKeyLoginSession.tag(), e)
        }
    }
}
