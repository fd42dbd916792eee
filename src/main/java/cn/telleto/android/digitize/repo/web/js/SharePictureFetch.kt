/*
 * Downloads a remote share image and decodes it into a Bitmap, giving null when there is nothing
 * to decode.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import cn.telleto.android.digitize.repo.network.RequestApi

/**
 * 拉取远程分享图。
 *
 * @param imgUrl 远程图地址
 * @return 解码后的位图
 */
internal fun fetchSharePictureBitmap(imgUrl: String): Bitmap? {
    val binaryData = RequestApi.downloadFileBytes(imgUrl)
    // A null or empty download skips decoding and returns null.
    return if (binaryData?.isNotEmpty() == true) {
        BitmapFactory.decodeByteArray(binaryData, 0, binaryData.size)
    } else null
}
