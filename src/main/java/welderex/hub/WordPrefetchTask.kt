/*
 * Holds a suspend block that calls ApiRequests.Api.syncData with category 11.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.network.ApiRequests
import kotlinx.coroutines.CoroutineScope

val wordPrefetchTask: suspend CoroutineScope.() -> Unit = {
    val category = 11
    ApiRequests.Api.syncData(category)
}
