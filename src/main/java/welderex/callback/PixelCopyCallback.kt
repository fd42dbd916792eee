/*
 * Hands the target bitmap to the given callback once PixelCopy reports that the copy has finished.
 */
package welderex.callback

import android.graphics.Bitmap
import android.view.PixelCopy

public class PixelCopyCallback(public val bitmap: Bitmap, public val callback: (Bitmap) -> Unit) : PixelCopy.OnPixelCopyFinishedListener {
    public override fun onPixelCopyFinished(copyResult: Int) {
        callback.invoke(bitmap)
    }
}
