/*
 * Holds only a lazily created log tag and declares no database operations.
 */
package cn.telleto.android.digitize.repo.database.api

@Suppress("unused")
class DBRobotChatInfoApi {

    companion object {
        private val TAG by lazy { "DBRobotChatInfoApi" }
    }

}
