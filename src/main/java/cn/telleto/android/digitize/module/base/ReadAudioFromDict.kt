/*
 * Looks up name in the ".audio" dictionary, writes the found bytes to audioFilePath, and returns
 * what writeBytes returns.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder

internal suspend fun readAudioFromDict(name: String, audioFilePath: String?): String? {
    val dict = ResourceBuilder.findDict(".audio")
    // A missing dictionary leaves audioData null, which is still passed on to writeBytes.
    val audioData = dict?.searchByKeyForBuffer2(name)
    return FileStorageApi.writeBytes(
        audioFilePath, audioData
    )
}
