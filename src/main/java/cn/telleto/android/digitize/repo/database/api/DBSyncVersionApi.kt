/*
 * Returns the sync version string that DaoSyncDataVersionImpl.getUserTag stores for a server tag.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl

class DBSyncVersionApi {
    companion object {
        fun getSyncVersion(serverTag: String): String {
            return DaoSyncDataVersionImpl.getUserTag(serverTag)
        }
    }
}
