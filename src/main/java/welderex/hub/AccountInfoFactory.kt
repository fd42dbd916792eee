/*
 * Supplies a new default AppAccountInfo on every invoke call.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppAccountInfo

object AccountInfoFactory : Function0<AppAccountInfo> {
    override fun invoke(): AppAccountInfo {
        return AppAccountInfo()
    }
}
