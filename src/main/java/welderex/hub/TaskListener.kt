package welderex.hub

/**
 *  下载监听
 */
interface TaskListener {
    /**
     * 开始下载
     */
    fun onStart()

    /**
     * 下载进度
     * @param progress 进度
     */
    fun onProgress(progress: Int, force: Boolean, isCache: Boolean)

    /**
     * 取消下载
     */
    fun onCancel()

    /**
     * 完成
     */

    fun onComplete()

    /**
     * 释放
     */
    fun onRelease()
}
