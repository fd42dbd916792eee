/*
 * Same download as downloadAudioUrl: forwards URL and save path to RequestApi.downloadFileText and
 * returns its result.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.network.RequestApi

internal suspend fun downloadAudioUrlFallback(audioUrl: String, audioFilePath: String?): String? {
    return RequestApi.downloadFileText(
        dlurl = audioUrl,
        save = audioFilePath,
    )
}
