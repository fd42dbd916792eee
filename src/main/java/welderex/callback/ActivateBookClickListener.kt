/*
 * Handles a click in the activated-history book list. Type 0 opens the product purchase screen,
 * and any other type asks the application to open the account module. Both cases use the adapter's
 * context.
 */
package welderex.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.UserProductActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity

class ActivateBookClickListener(val adapter:UserProductActivity.ActivateHistoryBookAdapter, val type:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                adapter.run {
                    context.startActivity(Intent(context, ProductPurchaseActivity::class.java))
                }
            }
            else -> {
                adapter.run {
                    // The safe cast passes null instead of failing when the adapter's context is
                    // not an Activity.
                    BaseApplication.instance.openAccountModule(context as? Activity, null, null, null)
                }
            }
        }
    }
}
