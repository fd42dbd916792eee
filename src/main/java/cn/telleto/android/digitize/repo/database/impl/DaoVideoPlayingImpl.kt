/*
 * Holds only a lazily computed TAG equal to the class's simple name.
 */
package cn.telleto.android.digitize.repo.database.impl

class DaoVideoPlayingImpl {

    companion object{

        val TAG by lazy { DaoVideoPlayingImpl::class.java.simpleName }

    }

}
