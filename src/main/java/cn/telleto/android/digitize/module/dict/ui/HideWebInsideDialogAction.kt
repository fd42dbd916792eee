/*
 * Hides the web-inside dialog through the fragment's jsInterface, and yields null when jsInterface
 * is null.
 */
package cn.telleto.android.digitize.module.dict.ui

internal class HideWebInsideDialogAction(private val fragment: WordPageFragment) :
    () -> Unit? {

    override fun invoke(): Unit? {
        return fragment.jsInterface?.hideWebInsideDialog()
    }
}
