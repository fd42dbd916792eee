/*
 * Decodes a Base64 data-URL image into a Bitmap, writing the stripped text and the result back
 * into the two holders.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.jvm.internal.Ref

private suspend fun decodeBase64Bitmap(
    imgData: Ref.ObjectRef<String>,
    bitmapHolder: Ref.ObjectRef<Bitmap?>
): Unit {

    // For "data:image/png;base64,AAAA" the marker starts at 15, so the cut starts at 22 and keeps
    // "AAAA".
    val base64 = imgData.element.substring(imgData.element.indexOf("base64,") + 7)
    imgData.element = base64

    val imageStream = android.util.Base64.decode(imgData.element, 0)
    //convert image stream to bitmap
    bitmapHolder.element = BitmapFactory.decodeByteArray(imageStream, 0, imageStream.size)
}
