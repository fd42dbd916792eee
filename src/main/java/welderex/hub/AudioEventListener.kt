package welderex.hub

/**
 * 音频事件
 */

interface AudioEventListener {
    /**
     * 音频开始播放事件
     */
    fun onAudioStart()
    /**
     * 音频播放错误
     */
    fun onAudioError()
    /**
     * 音频暂停事件
     */
    fun onAudioPause()

    /**
     * 音频停止事件
     */
    fun onAudioStop()

    /**
     * 音频播放结束事件
     */
    fun onAudioEnd()
}
