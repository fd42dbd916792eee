/*
 * Declares only a public, lazily initialized log tag in its companion.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoDownLoadImpl{
    companion object {
        val TAG: String by lazy { "DaoDownLoadImpl" }

    }

}
