/*
 * Downloads a URL to a file path in one call, with no dispatcher of its own.
 * ImageDownloadCoroutine runs it on the IO dispatcher.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.network.RequestApi

class ImageFetchCoroutine(private val url: String, private val path: String) {
    fun run() = RequestApi.downloadFileText(url, path)
}
