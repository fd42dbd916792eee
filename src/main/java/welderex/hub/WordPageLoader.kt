/*
 * Loads a word page in three steps. It shows the loading state, runs the auth request for a fixed
 * uwid on the IO dispatcher and waits for it. It then shows the reload state if MembershipChecker
 * reports that uwid as authorized, or else posts event 103 to the view model.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class WordPageLoader(private val fragment: WordPageFragment) {
    companion object {
        private const val UWID = "2562561"
    }

    suspend fun load(scope: CoroutineScope) {
        WordPageFragment.showLoadingState(fragment)
        val authDeferred = scope.async(Dispatchers.IO) {
            WelderexAppRequestApi.auth(UWID)
        }
        // Awaiting here makes the membership check read its state only after auth has finished;
        // any exception thrown by auth is rethrown at this point.
        authDeferred.await()
        if (MembershipChecker.Quota.isAuthorized(UWID, true)) {
            WordPageFragment.showReloadState(fragment)
        } else {
            fragment.viewModel.stateEvent.postValue(Event(103))
        }
    }
}
