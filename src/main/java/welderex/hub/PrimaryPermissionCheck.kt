/*
 * True if MembershipChecker.hasPermission accepts code 13 or code 16 for the current login user;
 * the second call runs only when the first returns false.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import kotlinx.coroutines.CoroutineScope

class PrimaryPermissionCheck : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = MembershipChecker.hasPermission(
        13, 0, WelderexAppAccountApi.currentLoginUserUid
    ) || MembershipChecker.hasPermission(
        16, 0, WelderexAppAccountApi.currentLoginUserUid
    )
}
