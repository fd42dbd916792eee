package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param resultCallback receives, on the main thread, whether the grant state is 1
 */
internal suspend fun checkGrantExchangeResult(resultCallback: ((Boolean) -> Unit)?) {
    // The request runs on the caller's dispatcher; only the callback moves to Main.
    val result = RequestApi.requestExchangeGrant(true)
    withContext(Dispatchers.Main) {
        resultCallback?.invoke(result.state == 1)
    }
}
