/*
 * True if MembershipChecker.hasPermission accepts code 20 or code 21 for the current login user;
 * the second call runs only when the first returns false.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import kotlinx.coroutines.CoroutineScope

class SecondaryPermissionCheck : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = MembershipChecker.hasPermission(
        20, 0, WelderexAppAccountApi.currentLoginUserUid
    ) || MembershipChecker.hasPermission(
        21, 0, WelderexAppAccountApi.currentLoginUserUid
    )
}
