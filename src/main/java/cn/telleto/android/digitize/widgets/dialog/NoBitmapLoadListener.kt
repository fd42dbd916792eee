/*
 * Bitmap listener for the share dialog whose loadBitmap always returns null.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap

class NoBitmapLoadListener : DialogShareContent.OnBitmapLoadListener {
    override fun loadBitmap(): Bitmap? {
        return null
    }
}
