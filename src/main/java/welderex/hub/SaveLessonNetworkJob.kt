/*
 * Calls ApiRequests.Api.mixSync with the fragment's dtype and the array 3, 2; a null dtype throws
 * before any request is made.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.FallibilityGameFragment
import cn.telleto.android.digitize.repo.network.ApiRequests
import kotlinx.coroutines.CoroutineScope

class SaveLessonNetworkJob(private val fragment: FallibilityGameFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dType = fragment.dtype!!
        ApiRequests.Api.mixSync(dType, arrayOf(3, 2))
    }
}
