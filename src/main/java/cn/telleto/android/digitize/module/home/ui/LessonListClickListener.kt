/*
 * Handles a click on the lesson list screen, with objectType choosing the action: delete the
 * selected lessons, open sign-in, or open the main activity. For deletion, it gathers the dtype of
 * each checked item in the adapter. If any were found, a confirmation dialog opens, and its
 * callback receives them; otherwise a toast reports that nothing is selected.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppUiApi

class LessonListClickListener(
    private val activity: HomeLessonListActivity,
    private val objectType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (objectType) {
            0 -> {
                val lessonListActivity = activity
                val dtypes = ArrayList<String>()
                val lessons = lessonListActivity.adapter?.data
                if (lessons != null) {
                    val lessonCount = lessons.size
                    for (i in 0 until lessonCount) {
                        val item = lessons[i]
                        // Every adapter item is cast without a check, so an item of another type
                        // throws. Checked items with a null dtype are left out and do not count as
                        // a selection.
                        val lessonItem: HomeModuleInfo.HomeModuleIntroInfo =
                            item as HomeModuleInfo.HomeModuleIntroInfo
                        val dtype = lessonItem.dtype
                        if (lessonItem.checked && dtype != null) dtypes.add(dtype)
                    }
                }
                if (dtypes.isNotEmpty()) {
                    DialogFactory.showOptionalTitleDialog(lessonListActivity.currentActivity,
                        R.string.delete_course_hint_title,
                        R.string.delete_course_hint_content,
                        R.string.title_confirm,
                        null,
                        lessonListActivity.DeleteLessonsCallback(dtypes)
                    )
                } else {
                    WelderexAppUiApi.showToast(R.string.none_of_select)
                }
            }
            1 -> activity.openSignIn(view)
            else -> activity.openMainActivity(view)
        }
    }
}
