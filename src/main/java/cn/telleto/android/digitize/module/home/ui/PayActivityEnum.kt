package cn.telleto.android.digitize.module.home.ui

/**
 * Pay channels of the purchase page.
 */
enum class PayActivityEnum(val compId: String) {
    PAYMENT_CHANEL_ANDROID("1")
}
