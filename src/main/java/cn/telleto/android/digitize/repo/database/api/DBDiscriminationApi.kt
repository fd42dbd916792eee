/*
 * Holds only a private TAG, lazily set to the class's simple name.
 */
package cn.telleto.android.digitize.repo.database.api

class DBDiscriminationApi {
    companion object {
        private val TAG by lazy { DBDiscriminationApi::class.java.simpleName }
    }

}
