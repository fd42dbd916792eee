/*
 * Click handler for the purchase success dialog. Modes 0 and 1 both just dismiss it. Any other
 * mode marks the dialog as waiting for login and opens the account module with the activate_bind
 * text.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess

class PurchaseSuccessClickListener(val dialog: DialogPurchaseSuccess, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.awaitingLogin = true
                BaseApplication.getApplication2().openAccountModule(dialog.activity, dialog.getString(R.string.activate_bind), null, null)
            }
        }
    }
}
