/*
 * Acts as a no-argument function that downloads the file to the path, stores its bytes in the
 * shared holder, then queues a page update on the view's main handler with the holder, index range
 * and word. The download and read run on the calling thread.
 */
package com.welderex.ciku.component

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import welderex.hub.MutableHolder
import welderex.hub.PageUpdateRunnable

internal class FileDownloadTask(
    private val url: String,
    private val path: String,
    private val holder: MutableHolder<ByteArray>,
    private val view: WordPageSliceView,
    private val startIndex: Int,
    private val endIndex: Int,
    private val wordText: String
) : () -> Unit {
    /**
     * The holder is set before the update is posted, so the update is handed a holder that already
     * has the bytes.
     */
    override fun invoke() {
        // 下载文件
        WelderexAppRequestApi.downloadFileRequest(url, path)
        // 获取文件字节数组
        holder.value = WelderexAppFileApi.getFileBuffer(path)
        // 更新UI或执行后续操作
        view.mainHandler.post(PageUpdateRunnable(view, holder, startIndex, endIndex, wordText))
    }
}
