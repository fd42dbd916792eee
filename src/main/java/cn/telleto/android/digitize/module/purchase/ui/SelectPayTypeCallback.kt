package cn.telleto.android.digitize.module.purchase.ui

/**
 * Forwards the chosen payment type to the fragment.
 */
internal class SelectPayTypeCallback(
    private val fragment: ModuleUserVipInfoFragment,
) : (String?) -> Unit {

    override fun invoke(payType: String?) {
        // A null pay type is passed through unchanged.
        fragment.selectPayType(payType)
    }
}
