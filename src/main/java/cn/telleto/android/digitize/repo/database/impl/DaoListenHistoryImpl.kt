/*
 * Holds only a lazily created log tag, whose property is private to this class.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoListenHistoryImpl {
    companion object {
        private val tagLazy = lazy {
            "DaoListenHistoryImpl"
        }
        private val tag: String
            get() = tagLazy.value

    }
}
