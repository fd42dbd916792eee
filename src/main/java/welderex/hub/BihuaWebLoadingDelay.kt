/*
 * Switches the dialog from its loading view to the web view, then shows the close button after a
 * half-second pause if the dialog is cancelable. Otherwise the button stays gone.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBinding
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow
import kotlinx.coroutines.delay

internal class BihuaWebLoadingDelay(private val dialog: DialogBihuaWebShow) {

    suspend fun run() {
        (dialog.dataBinding as LayoutDialogWebBihuaBinding).svLoading.visibility = View.GONE
        dialog.webView?.visibility = View.VISIBLE

        (dialog.dataBinding as LayoutDialogWebBihuaBinding).fabClose.visibility = if (dialog.isCancelable) View.INVISIBLE else View.GONE

        delay(500)

        (dialog.dataBinding as LayoutDialogWebBihuaBinding).fabClose.visibility = if (dialog.isCancelable) View.VISIBLE else View.GONE
    }
}
