/*
 * Hands the audio URL and optional save path to RequestApi.downloadFileText and returns its string
 * result unchanged.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi

internal suspend fun downloadAudioUrl(audioUrl: String, audioFilePath: String?): String? {
    return RequestApi.downloadFileText(
        dlurl = audioUrl,
        save = audioFilePath,
    )
}
