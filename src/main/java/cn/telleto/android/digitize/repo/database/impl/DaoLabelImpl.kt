/*
 * Holds only a lazily created log tag, exposed through the public tag property.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoLabelImpl {
    companion object {
        private val tagLazy = lazy {
            "DaoLabelImpl"
        }
        val tag: String
            get() = tagLazy.value

    }
}
