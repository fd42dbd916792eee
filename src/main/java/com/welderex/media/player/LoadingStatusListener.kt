/*
 * Relays the player's loading begin, end and progress events to every OnAudioPlayListener in the
 * player's listeners list, in list order. Each event is first logged with the player's TAG. While
 * that list is null, only the logging happens.
 */
package com.welderex.media.player

import com.aliyun.player.IPlayer
import com.welderex.log.api.WelderexLogApi

/**
 * @Description
 * 缓存/加载监听
 *
 */
internal class LoadingStatusListener
/**
 * 构造器
 *
 * @param player
 */(private val player: WelderexAudioPlayer) : IPlayer.OnLoadingStatusListener {

    override fun onLoadingBegin() {
        WelderexLogApi.info(player.TAG, "onLoadingBegin()")
        player.listeners?.let {
            for (listener in it) {
                listener.onLoadingBegin()
            }
        }
    }

    override fun onLoadingEnd() {
        WelderexLogApi.info(player.TAG, "onLoadingEnd()")
        player.listeners?.let {
            for (listener in it) {
                listener.onLoadingEnd()
            }
        }
    }

    // Only percent is passed on to listeners; kbps is logged here and nowhere else.
    override fun onLoadingProgress(percent: Int, kbps: Float) {
        WelderexLogApi.info(player.TAG, "onLoadingProgress() percent=$percent kbps=$kbps")
        player.listeners?.let {
            for (listener in it) {
                listener.onLoadingProgress(percent)
            }
        }
    }
}
