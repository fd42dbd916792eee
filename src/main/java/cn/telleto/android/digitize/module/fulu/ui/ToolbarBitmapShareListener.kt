/*
 * A toolbar callback that opens the bitmap share dialog for the given, possibly null, bitmap,
 * passing the literal "1".
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.graphics.Bitmap
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

class ToolbarBitmapShareListener(
    private val activity : FuluContentWebActivity
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        DialogFactory.showBitmapShareDialog(activity, "1", bitmap)
    }
}
