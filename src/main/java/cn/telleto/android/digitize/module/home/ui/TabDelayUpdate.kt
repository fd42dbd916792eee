package cn.telleto.android.digitize.module.home.ui

import welderex.hub.OneTimeEvent
import kotlinx.coroutines.delay

internal class TabDelayUpdate(
    private val activity: MainPadActivity,
    private val enabled: Boolean
) {

    suspend fun run() {
        delay(600L)

        // A null tab layout counts as not being on tab 4, so the switch still gets posted.
        if (activity.getTabLayout()?.currentTab != 4) {
            activity.getMainViewModel().tabSwitchEvent.postValue(OneTimeEvent(1))
        }

        activity.getMainViewModel().tabUpdateEvent.postValue(OneTimeEvent(this@TabDelayUpdate.enabled))
    }
}
