package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Authorizes the account nodes, binds the user info and registers a callback on the hosting activity. */
internal suspend fun ModuleUserVipInfoFragment.bindUserInfoTask() {
    // Auth runs off the main thread and finishes before binding starts. Its result is ignored.
    withContext(Dispatchers.IO) { requestUserInfoAuth() }
    bindUserInfo()
    (activity as? BaseActivity)?.registerUserLoginListener(UserInfoVisibleCallback(this))
}
