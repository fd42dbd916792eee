/*
 * When introInfo is non-null, invoking this passes payType and the nested intro category to
 * directPurchase; otherwise nothing happens.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo

class IntroPurchaseAction (val introInfo: HomeModuleInfo?, private val fragment: StudyVipPaymentFragment, private val payType: String?): () -> Unit {
    override fun invoke() {
        introInfo?.let {
            fragment.directPurchase(payType, it.introInfo?.category)
        }
    }
}
