package cn.telleto.android.digitize.module.home.ui

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.repo.network.ApiRequests
import welderex.hub.MainPadUiInvoker
import welderex.hub.SuspendPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TabSearchLaunch(private val activity: MainPadActivity) {

    suspend fun run() {
        SuspendPoint.check()
 
            ApiRequests.refreshAll()
            if (activity.getTabLayout()?.currentTab == 4) {
                // The search is launched in the view model's scope, so it outlives this call and
                // is cancelled only with the view model.
                activity.getMainViewModel().viewModelScope.launch(Dispatchers.IO, block = {
                    runSearchTask(MainPadUiInvoker(activity))
                })
            }
    }
}
