package welderex.hub

import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs an auth request on the IO dispatcher, waits for it, and then refreshes the fragment's user
 * state. The refresh happens only after the request finishes; if the request throws, await
 * rethrows and the refresh is skipped.
 */
class VipInfoAuthLoader(
    private val fragment: ModuleUserVipInfoFragment
) {
    suspend fun load(scope: CoroutineScope) {
        val computation = scope.async(Dispatchers.IO) {
            AuthRequestCoroutine().request()
        }
        computation.await()

        ModuleUserVipInfoFragment.refreshUserState(fragment)
    }

    class AuthRequestCoroutine {
        fun request() = WelderexAppRequestApi.auth("2562561")
    }
}
