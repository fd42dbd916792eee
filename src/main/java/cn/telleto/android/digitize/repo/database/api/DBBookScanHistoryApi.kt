/*
 * Empty class whose bare companion object declares no members.
 */
package cn.telleto.android.digitize.repo.database.api

class DBBookScanHistoryApi {
    companion object
}
