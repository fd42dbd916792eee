/*
 * Declares only a private, lazily initialized log tag in its companion.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoDiscriminationImpl{
    companion object {
        private val TAG: String by lazy { "DaoDiscriminationImpl" }

    }
}
