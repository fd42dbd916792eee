/*
 * Holds only a lazily computed TAG equal to the class's simple name.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoVideoInfoImpl {

    companion object {

        val TAG by lazy { DaoVideoInfoImpl::class.java.simpleName }

    }

}
