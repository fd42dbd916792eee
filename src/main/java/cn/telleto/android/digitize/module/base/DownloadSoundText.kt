/*
 * Hands the receiver string and target path to the network download helper, returning its nullable
 * result.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi

internal suspend fun String.downloadSoundText(
	audioFilePath: String
): String? {
	return RequestApi.downloadFileText(
		this, audioFilePath
	)
}
