package cn.telleto.android.digitize.widgets.view

/**
 * Runs when the free pronunciations of the day are used up while the floating word view plays a
 * word: the view is closed.
 */
internal class WordShowPronounceCallback(private val view: WordShowSearchView) : () -> Unit {
    override fun invoke() {
        view.dismissCallBack?.invoke()
    }
}
