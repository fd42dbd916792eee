package cn.telleto.android.digitize.widgets.view

/**
 * Runs when the free pronunciations of the day are used up while the floating English word view
 * plays a word: the view is closed.
 */
internal class EnglishPronounceCallback(private val view: EnglishWordShowSearchView) : () -> Unit {
    override fun invoke() {
        view.dismissCallBack?.invoke()
    }
}
