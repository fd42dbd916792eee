package com.welderex.media.listener

/**
 * The loading callbacks here are relayed by LoadingStatusListener, which drops kbps.
 */
interface OnAudioPlayListener {

    //准备完毕
    fun onPrepared()

    //开始播放
    fun onStarted()

    //播放中进度
    fun onProgress(progress: Int)

    //播放结束
    fun onCompletion()

    //播放出错
    fun onError()

    //加载中
    fun onLoadingBegin()

    //加载完毕
    fun onLoadingEnd()

    //加载中进度
    fun onLoadingProgress(percent: Int)

}
