/*
 * On a successful payment, records the home activity's dtype as a book for the current user,
 * unless that book is already owned.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

internal class PurchaseResultHandler2(
    private val homeActivity: HomeModuleWanXianChuActivity) :
    (AppPurchaseResultInfo) -> Unit {
        override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
            // A failed payment or a null dtype changes nothing.
            if (purchaseResultInfo.payStatus) { // 支付成功
                val dtype = homeActivity.dtype
                if (dtype != null) {
                    // Checking ownership first keeps a second success for the same dtype from
                    // saving the book again; the save is stamped with servertime.
                    if (!StudyBookRepository.isBookOwned(
                            WelderexAppAccountApi.currentLoginUserUid,
                            dtype
                        )
                    ) {
                        StudyBookRepository.saveBook(
                            WelderexAppEnvApi.servertime,
                            dtype
                        )
                    }
                }
            }
        }
}
