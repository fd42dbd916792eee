/*
 * Runs the primary and then the secondary membership check on the IO dispatcher, one after the
 * other; both Boolean results are discarded.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionCheckJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, PrimaryPermissionCheck())
        withContext(Dispatchers.IO, SecondaryPermissionCheck())
    }
}
