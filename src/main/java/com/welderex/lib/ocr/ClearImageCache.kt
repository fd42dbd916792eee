package com.welderex.lib.ocr

import com.welderex.framework.api.WelderexAppFileApi

/**
 * Clears the "image/" file storage directory.
 */
suspend fun clearImageCache() {
    // 清理图片缓存
    val imageDir = WelderexAppFileApi.getFileStoragePath("image/")
    // Empties the image/ storage directory; as a suspend call it must run from a coroutine.
    WelderexAppFileApi.clearFileDir(imageDir)
}
