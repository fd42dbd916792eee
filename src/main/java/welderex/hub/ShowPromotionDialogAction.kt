/*
 * Shows the promotion page dialog with the given image, and does nothing when activity is null. A
 * null, empty or "0" graphicType turns on one-line mode; "1" turns it off.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog

suspend fun showPromotionDialog(activity: AppDispatcherActivity?, imagePath: String,
                                graphicType: String?) {
    val isOneLine = graphicType.isNullOrEmpty() || graphicType == "0"
    activity?.let {
        AppPromotionPageDialog().run {
            imageSource = imagePath
            oneLineMode = isOneLine
            show(activity.supportFragmentManager, "AppPromotionPageDialog")
        }
    }
}
