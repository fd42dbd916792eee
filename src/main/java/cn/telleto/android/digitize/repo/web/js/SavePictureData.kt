/*
 * Decodes an image sent from the page as base64, with or without a data URL prefix, saves it to
 * the gallery and shows a toast with the outcome.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import android.util.Base64
import cn.telleto.android.digitize.repo.system.BitmapApi

internal fun BaseJsInterface.savePictureData(imgData: String) {
    val index = imgData.indexOf("base64,")
    // Everything after the marker is kept, so "data:image/png;base64,AAAA" becomes "AAAA". Input
    // without the marker is decoded whole.
    val base64Data = if (index >= 0) imgData.substring(index + "base64,".length) else imgData
    val bytes = Base64.decode(base64Data, Base64.DEFAULT)
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)// 创建的bitmap就是要保存的图片
    // save picture
    bitmap?.let {
        BitmapApi.saveBitmapToGallery(context, it, savePictureResultToast())
    }
}
