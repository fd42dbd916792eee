package cn.telleto.android.digitize.repo.web.js

/**
 * Asks the lesson page to refresh.
 */
class LessonPageRefresher(
    private val jsInterface: LessonJsInterface
) : () -> Unit {

    /**
     * Same updatePage call that follows a purchase when no callback name is given.
     */
    override fun invoke() {
        jsInterface.callJsMethod("updatePage")
    }
}
