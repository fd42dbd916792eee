package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Membership purchase helpers.
 */
object BuyVipHelper {

    /**
     * After a login the membership grant is authorized again on IO, so later isAuthorize checks
     * see the account's own state.
     */
    suspend fun reAuthAfterLoginSuccess(activity: BaseActivity): Boolean = withContext(Dispatchers.IO) {
        reAuthRequest()
    }
}
