/*
 * Stops the icon animation when buffered playback ends; a null receiver does nothing.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.widgets.AudioImageView

/**
 * 终止动画
 */
internal suspend fun AudioImageView?.playBufferedAudioEnd(
) {
	this?.stopAnim()
}
