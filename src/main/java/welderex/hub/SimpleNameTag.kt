/*
 * A function object that, when invoked, returns DownloadHelper's simple class name for use as a
 * tag.
 */
package welderex.hub

object SimpleNameTag : () -> String {
   override operator fun invoke() = DownloadHelper::class.java.simpleName
}
