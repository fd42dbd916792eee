/*
 * Downloads an image by URL, decodes it and saves it to the gallery, then shows a toast with the
 * result.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.BitmapApi

internal fun BaseJsInterface.savePictureFromUrl(imgUrl: String) {
    val bytes = RequestApi.downloadFileBytes(imgUrl)
    // A null or empty download, or bytes that do not decode to a bitmap, end silently with no
    // toast.
    bytes?.let {
        if (it.isNotEmpty()) {
            //bytes to bmp
            val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)// 创建的bitmap就是要保存的图片
            // save picture
            bitmap?.let{
                BitmapApi.saveBitmapToGallery(context, it, savePictureUrlResultToast())
            }
        }
    }
}
