package cn.telleto.android.digitize.repo.web.js

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.ApiRequests
import welderex.hub.ImageCapture2

private suspend fun saveNetworkImageAction(url: String, bji: BaseJsInterface) {
    val imageBytes = ApiRequests.Api.downloadFileBytes(url)
    if (imageBytes != null) {
        if (!imageBytes.isNullOrEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (bitmap != null) {
                ImageCapture2.Utils.saveBitmapToGallery(
                    bji.getContext(),
                    bitmap, SaveNetworkImageResultToast
                )
            }
        }
    }
}
