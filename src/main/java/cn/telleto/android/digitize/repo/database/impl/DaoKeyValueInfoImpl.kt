/*
 * Holds only a lazily created log tag, and its tag property is private.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoKeyValueInfoImpl {
    companion object {
        val tagLazy = lazy {
            "DaoKeyValueInfoImpl"
        }
        private val tag: String
            get() = tagLazy.value

    }
}
