/*
 * Shows a loading indicator, runs the auth request on the IO dispatcher, and only after it returns
 * refreshes the user's products and hides the indicator in the caller's context.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserProductActivity.loadUserProductsCoroutine() {
    showLoading(R.string.loading)
    withContext(Dispatchers.IO) {
        WelderexAppRequestApi.auth("2562561")
    }
    UserProductActivity.refreshUserProducts(this)
    dismissLoading()
}
