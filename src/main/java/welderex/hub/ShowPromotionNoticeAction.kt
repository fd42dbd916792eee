/*
 * Shows the promotion page dialog in notice mode with the given text, and skips it when activity
 * is null. A null, empty or "0" graphicType selects one-line mode; any other value, such as "2",
 * does not.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog

suspend fun showPromotionNotice(activity: AppDispatcherActivity?, noticeText: String,
                                graphicType: String?) {
    val isOneLine = graphicType.isNullOrEmpty() || graphicType == "0"
    activity?.let {
        AppPromotionPageDialog().run {
            dataType = "notice_data"
            noticeContent = noticeText
            oneLineMode = isOneLine
            show(activity.supportFragmentManager, "AppPromotionPageDialog")
        }
    }

}
