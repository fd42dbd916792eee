package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppRequestApi

private suspend fun BaseViewModel.grantExchange(purchaseSuccessCallBack: (Boolean, String) -> Unit) {
    val result = RequestApi.requestExchangeGrant(false)
    // Auth runs only after a successful grant, before the callback fires.
    if (result.state == 1) WelderexAppRequestApi.auth("2562561")
    purchaseSuccessCallBack.invoke(result.state == 1, result.msg)
}
