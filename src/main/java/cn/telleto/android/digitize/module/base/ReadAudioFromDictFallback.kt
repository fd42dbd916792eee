/*
 * Same lookup as readAudioFromDict: finds name in the ".audio" dictionary and writes its bytes to
 * audioFilePath.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder

internal suspend fun readAudioFromDictFallback(name: String, audioFilePath: String?): String? {
    val dict = ResourceBuilder.findDict(".audio")
    // Null when no dictionary is found; writeBytes decides the result then.
    val audioData = dict?.searchByKeyForBuffer2(name)
    return FileStorageApi.writeBytes(
        audioFilePath, audioData
    )
}
