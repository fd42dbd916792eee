/*
 * Dialog click handler that dismisses the dialog, if any, and then opens the subscription screen
 * for the stored product id.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.honor.honorapi.HonorIapRequestHelper
import com.welderex.plugin.honor.honorapi.HonorPurchaseProductInfo

class SubscribeDialogClick(private val productInfo: HonorPurchaseProductInfo) :
    (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        // The screen is opened from the application's current activity, not from the dialog.
        HonorIapRequestHelper.showSubscription(
            AppBaseApplication.requireApplication().currentActivity,
            productInfo.productId
        )
    }
}
