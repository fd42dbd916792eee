/*
 * Declares an empty class whose companion object has no members.
 */
package cn.telleto.android.digitize.repo.database.api

class DBDictationApi {
    companion object
}
