/*
 * Declares only a lazily computed log tag, the simple class name.
 */
package cn.telleto.android.digitize.repo.download.impl

class OffLineCikuInstall {

    companion object {

        private val TAG by lazy { OffLineCikuInstall::class.java.simpleName }
    }
}
