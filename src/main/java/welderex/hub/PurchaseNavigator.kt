/*
 * Function object that opens ProductPurchaseActivity from the fragment's activity when invoked. It
 * fits anywhere a () -> Unit callback is accepted.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity

internal class PurchaseNavigator(private val fragment: ExperiencePeriodFragment) : () -> Unit {
    override fun invoke() {
        val purchaseIntent = Intent(fragment.activity, ProductPurchaseActivity::class.java)
        fragment.startActivity(purchaseIntent)
    }
}
