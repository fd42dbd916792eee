/*
 * Declares only a lazily initialized TAG string in its companion object.
 */
package cn.telleto.android.digitize.repo.tool

@Suppress("SpellCheckingInspection")
class ZipUtils {
    companion object {
        val TAG by lazy { "ZipUtils" }
    }
}
