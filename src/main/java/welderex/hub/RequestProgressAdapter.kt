/*
 * Forwards progress as current and total sizes to an optional callback and drops isFinished; a
 * null callback makes it a no-op.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener

internal class RequestProgressAdapter(private val progressCallback: ((Long, Long) -> Unit)?)
    : WelderexRequestProgressListener {
    override fun onRequestProgress(
        curSize: Long,
        totalSize: Long,
        isFinished: Boolean
    ) {
        progressCallback?.invoke(curSize, totalSize)
    }
}
