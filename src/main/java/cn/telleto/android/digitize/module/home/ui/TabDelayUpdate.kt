/*
 * Suspends 600 ms, then posts events to the activity's main pad home view model in a fixed order.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.utils.Event
import kotlinx.coroutines.delay

internal class TabDelayUpdate(
    private val activity: MainPadActivity,
    private val enabled: Boolean
) {

    suspend fun run() {
        delay(600L)

        // Tab 4 skips the selected-word event, but a null tab layout still posts it.
        if (activity.mainLeftTabLayout?.currentTab != 4) {
            activity.mainPadHomeViewModel.selectedWord.postValue(Event(1))
        }

        activity.mainPadHomeViewModel.historyList.postValue(Event(this@TabDelayUpdate.enabled))
    }
}
