/*
 * Callback that starts the fragment's direct purchase for a type and the module's category.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo

class CategoryPurchaseAction(
    private val info: HomeModuleInfo?,
    private val fragment: StudyVipPaymentFragment,
    private val type: String
) : Function0<Unit> {

    override fun invoke() {
        // A null info skips the purchase, but a null category is still passed.
        if (info != null) {
            val category = info.introInfo?.category
            fragment.directPurchase(type, category)
        }
    }
}
