/*
 * Decodes a Base64 data-URL image and saves it to the gallery, with SaveImageResultToast reporting
 * whether the save worked.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import welderex.hub.BitmapCaptureHelper
import kotlin.jvm.internal.Ref

private suspend fun saveBase64ImageAction(
    imgData: Ref.ObjectRef<String>,
    bji: BaseJsInterface
): Unit? {
    val base64 = imgData.element.substring(imgData.element.indexOf("base64,") + 7)
    imgData.element = base64

    val imageStream = android.util.Base64.decode(imgData.element, 0)
    //convert image stream to bitmap
    val bitmap = BitmapFactory.decodeByteArray(imageStream, 0, imageStream.size)
    if (bitmap != null) {
        BitmapCaptureHelper.Utils.saveBitmapToGallery(
            bji.context,
            bitmap, SaveImageResultToast
        )
    } else {
        // Null tells the caller the bytes were not a decodable image; Unit means the save was
        // started.
        return null
    }
    return Unit
}
