package cn.telleto.android.digitize.module.lesson.ui

/**
 * Opens the word with the given uwid in the fragment.
 */
class ZuciWordCallback(
        private val fragment: BookCardZuciFragment
) : (String) -> Unit {

    /**
     * Passes the uwid to the fragment unchanged.
     */
    override fun invoke(uwid: String) {
        fragment.openWordByUwid(uwid)
    }
}
