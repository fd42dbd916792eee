/*
 * Holds only a lazily initialized log tag in its companion object.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoDailyWordStudyImpl {
    companion object {
        val TAG by lazy { "DaoDailyWordStudyImpl" }

    }
}
