/*
 * Hands a fixed, possibly null bitmap to the share dialog whenever it asks for one.
 */
package welderex.hub

import android.graphics.Bitmap

import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class BitmapShareContent(private val bitmap: Bitmap?) : DialogShareContent.OnBitmapLoadListener
{
    override fun loadBitmap(): Bitmap?
    {
        return bitmap
    }
}
