package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * 解码 data URL 图片。
 *
 * @param imgData JS 传入的 data URL
 * @return 去掉 base64 前缀后的内容与位图
 */
internal fun decodeSharePicture(imgData: String): Pair<String, Bitmap> {
    // Adding 7, the length of "base64,", starts the content just after the marker; without the
    // marker the data is taken as plain Base64.
    val index = imgData.indexOf("base64,")
    val content = if (index >= 0) imgData.substring(index + 7) else imgData
    val decoded = Base64.decode(content, Base64.DEFAULT)
    // The stripped Base64 text is returned along with the bitmap.
    return content to BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
}
