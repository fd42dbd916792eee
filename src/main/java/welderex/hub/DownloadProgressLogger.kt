/*
 * Callback that debug-logs each download URL and its progress value under the session state's tag.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

object DownloadProgressLogger : Function2<String, Int, Unit> {
    override fun invoke(url: String, progress: Int) {
        val clazz = SessionStore.sessionState.tag
        WelderexLogApi.debug(clazz, "combineUpdate() downloadProgressCallback url=$url progress=$progress")
    }
}
