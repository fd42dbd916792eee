/*
 * Declares a class with an empty companion object and no members.
 */
package cn.telleto.android.digitize.repo.database.api

class DBListenHistoryApi {
    companion object {
    }
}
