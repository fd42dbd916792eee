/*
 * Function object returning the QR pay type from BaseViewModel.getQrPayType on each call.
 */
package cn.telleto.android.digitize.module.base

class QrPayCtypeCallback(private val model: BaseViewModel) : () -> String? {
    override fun invoke(): String? {
        return BaseViewModel.getQrPayType()
    }
}
