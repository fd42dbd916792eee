/*
 * Downloads the bytes at a URL and decodes them into a Bitmap written to the caller's holder; a
 * null or empty download returns early and leaves the holder untouched.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.telleto.android.digitize.repo.network.RequestApi
import kotlin.jvm.internal.Ref

suspend inline fun bitmapDecodeCoroutine(url: String, holder: Ref.ObjectRef<Bitmap>) {
    val array = RequestApi.downloadFileBytes(url)
    if (array == null || array.isEmpty()) {
        return
    }
    holder.element = BitmapFactory.decodeByteArray(array, 0, array.size)
}
