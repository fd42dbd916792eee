/*
 * Runs the auth request on the IO dispatcher, waits for it to finish, then tells the mine tab
 * fragment to update its member centre.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MineTabRefresher(
    private val fragment: HomeTabMineFragment
) {

    suspend fun CoroutineScope.refresh() {
        async(Dispatchers.IO) { AuthRequest().call() }.await()

        fragment.updateMemberCentre()
    }
}
