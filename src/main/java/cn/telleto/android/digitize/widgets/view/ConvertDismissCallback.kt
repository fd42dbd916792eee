/*
 * Function object that forwards to the view's dismissCallBack and does nothing when none is set.
 */
package cn.telleto.android.digitize.widgets.view

class ConvertDismissCallback(private val view: WordShowSearchView) : () -> Unit {
    override fun invoke() {
        view.dismissCallBack?.invoke()
    }
}
