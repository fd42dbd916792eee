/*
 * Routes a click on a course keyword item to one of two optional adapter callbacks, chosen by
 * index, and passes the clicked item along.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo

//学习课程关键词点击
class CourseKeywordClickListener(val adapter: CourseKeywordLearingAdapter, val item: CourseKeywordLearningInfo, val index: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Only index 0 plays the video, and every other index goes to onDtypeClick. If the
                // callback is null, the click does nothing.
                adapter.onPlayVideoClick?.invoke(item)
            }
            else -> {
                adapter.onDtypeClick?.invoke(item)
            }
        }
    }

}
