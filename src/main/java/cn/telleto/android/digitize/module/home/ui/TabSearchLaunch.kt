/*
 * Runs a SuspendPoint check and RequestApi.syncIfLoggedIn, then starts collection-word syncing
 * when tab 4 of the activity's left tab layout is current.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.repo.network.RequestApi
import welderex.hub.MainPadUiInvoker
import welderex.hub.SuspendPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TabSearchLaunch(private val activity: MainPadActivity) {

    suspend fun run() {
        SuspendPoint.check()
 
            RequestApi.syncIfLoggedIn()
            if (activity.mainLeftTabLayout?.currentTab == 4) {
                // The launch on the view model's scope is not awaited, so run returns before
                // syncing ends.
                activity.mainPadHomeViewModel.viewModelScope.launch(Dispatchers.IO, block = {
                    activity.mainPadHomeViewModel.syncCollectionWords(MainPadUiInvoker(activity))
                })
            }
    }
}
