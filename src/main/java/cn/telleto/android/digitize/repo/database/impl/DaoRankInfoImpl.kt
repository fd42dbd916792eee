/*
 * Declares only a lazily initialized log tag in a companion object.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoRankInfoImpl {
    companion object {
        val TAG by lazy {
            "DaoRankInfoImpl"
        }
    }
}
