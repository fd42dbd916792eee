/*
 * Declares only a lazily created log tag and no database operations.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoSuggestionImpl {
    companion object {
        val tag by lazy { "DaoSuggestionImpl" }

    }
}
