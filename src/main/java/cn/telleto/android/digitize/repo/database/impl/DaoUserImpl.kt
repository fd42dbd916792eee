/*
 * Holds just a private, lazily created log tag, with no database methods.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoUserImpl {
    companion object {
        private val tag by lazy { "DaoUserImpl" }
    }

}
