/*
 * Receives phone-number token results and reports a Boolean outcome through
 * OneKeyLoginSession.deliverResult to the given callback. Both result paths then detach this
 * listener from the PhoneNumberAuthHelper held in helperRef, so it handles at most one success or
 * failure per registration.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

internal class AuthTokenListener(
    private val helperRef: MutableHolder<PhoneNumberAuthHelper>,
    private val callback: ConfigItem<Boolean>,
) : TokenResultListener {

    override fun onTokenSuccess(data: String?) {
        try {
            // Parsing happens inside try, so malformed data is logged below instead of escaping
            // the listener.
            val aLiYuanTokenRet = TokenRet.fromJson(data)
            WelderexLogApi.nLog("${OneKeyLoginSession.tag}->onTokenSuccess() code=${aLiYuanTokenRet.code} msg=${aLiYuanTokenRet.msg}")
            // Only the code "600024" delivers true; any other success code logs and delivers
            // nothing from this listener.
            if ("600024" == aLiYuanTokenRet.code) OneKeyLoginSession.deliverResult(callback, true)
        } catch (e: Exception) {
            WelderexLogApi.exception(OneKeyLoginSession.tag, e)
        } finally {
            // Runs in finally, so the listener is detached even when parsing throws; a null helper
            // skips the call.
            helperRef.value?.setAuthListener(null)
        }
    }

    override fun onTokenFailed(data: String?) {
        WelderexLogApi.eLog("${OneKeyLoginSession.tag}->onTokenFailed() data=$data")
        // Failure always delivers false before detaching, unlike the success path.
        OneKeyLoginSession.deliverResult(callback, false)
        helperRef.value?.setAuthListener(null)
    }
}
