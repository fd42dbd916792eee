/*
 * Requests an exchange grant off the main thread and, when its state is 1, calls the auth API
 * before reporting the result.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.grantExchange(purchaseSuccessCallBack: (Boolean, String) -> Unit) {
    val result = withContext(Dispatchers.IO) { RequestApi.requestExchangeGrant(false) }
    if (result.state == 1) withContext(Dispatchers.IO) { WelderexAppRequestApi.auth("2562561") }
    // Runs on the caller's dispatcher with the success flag and the server message.
    purchaseSuccessCallBack.invoke(result.state == 1, result.msg)
}
