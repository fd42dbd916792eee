package com.welderex.account.repo.network.api

import com.welderex.framework.api.WelderexAppRequestApi

/**
 * 同步App数据
 */
internal val LoginAndAuthSync: () -> Unit
    get() = {
        WelderexAppRequestApi.appDataSync()
    }
