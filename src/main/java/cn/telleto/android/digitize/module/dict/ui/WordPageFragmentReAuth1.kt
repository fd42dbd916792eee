/*
 * Shows the loading state and awaits WelderexAppRequestApi.auth on IO. If authorization then
 * holds, it shows the reload state; otherwise it posts Event(103) to the parent view model's
 * progressData.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class WordPageFragmentReAuth1(private val fragment: WordPageFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.showLoadingState()
        // Re-run authorization in the background, then check the result
        scope.async(Dispatchers.IO) {
            WelderexAppRequestApi.auth("2562561")
        }.await()
        if (WelderexAppAuthApi.isAuthorize("2562561", true)) {
            fragment.showReloadState()
        } else {
            // postValue hands the event to the main thread later rather than setting it at once.
            fragment.parentViewModel.progressData.postValue(Event(103))
        }
    }
}
