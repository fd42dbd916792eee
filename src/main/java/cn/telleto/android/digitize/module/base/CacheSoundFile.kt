/*
 * Looks up the receiver string in the ".audio" dictionary and writes the found bytes to the given
 * path.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder

internal suspend fun String.cacheSoundFile(
	audioFilePath: String
): String? {
	// Null when no dictionary or buffer is found; it is handed to the writer as is.
	val buff: ByteArray? =
		ResourceBuilder.findDict(".audio")?.searchByKeyForBuffer2(this)
	return FileStorageApi.writeBytes(
		audioFilePath, buff
	)
}
