/*
 * Downloads image bytes from a URL and saves the decoded bitmap to the gallery, reporting the
 * result through SaveNetworkImageResultToast.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.RequestApi
import welderex.hub.BitmapCaptureHelper

private suspend fun saveNetworkImageAction(url: String, bji: BaseJsInterface) {
    val imageBytes = RequestApi.downloadFileBytes(url)
    // A null or empty download, or bytes that do not decode, end here with no toast.
    if (imageBytes != null) {
        if (!imageBytes.isEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (bitmap != null) {
                BitmapCaptureHelper.Utils.saveBitmapToGallery(
                    bji.context,
                    bitmap, SaveNetworkImageResultToast
                )
            }
        }
    }
}
