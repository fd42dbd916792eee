package com.welderex.collection.ui.dialog

import android.graphics.Bitmap

/**
 * What a share channel sends: the category card bitmap, and the category dialog it came from,
 * which is closed once the image has gone out.
 */
class ShareBitmapParams(
    val category: DialogQrShareCategory,
    val bitmap: Bitmap?
)
