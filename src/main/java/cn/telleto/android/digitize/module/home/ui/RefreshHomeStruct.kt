/*
 * Shows a loading dialog, runs the home-module structure update on the IO dispatcher, and only
 * after it finishes notifies the host activity and reloads through initData2.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.network.RequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HomeTabLessonFragment.refreshHomeStruct() {
    showLoadingDialog(R.string.loading)
    withContext(Dispatchers.IO) {
        RequestApi.updateHomeModuleStructInfo()
    }

    notifyHostActivity()

    initData2()
    return
}
