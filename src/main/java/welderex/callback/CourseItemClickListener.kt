/*
 * Sends taps on course list rows to the activity's playLesson, passing the tapped item's dataItem
 * id and false. A whole-row click and a click on the play child view both end in this same call.
 * mTarget picks a branch, but each branch calls playLesson in the same way.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.pojo.CourseContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class CourseItemClickListener(
    private val activity: HomeModuleWanXianChuActivity, private val mTarget: Int
) :
    OnItemClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on any other child view are ignored.
        if (view.id == R.id.ll_calligraphy_play) {
            // A row whose data is not a CourseContentBean, or that has no dataItem, passes a null
            // id instead of throwing.
            activity.playLesson((adapter.data[position] as? CourseContentBean)?.dataItem?.id, false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mTarget) {
            0 -> {
                activity.playLesson((adapter.data[position] as? CourseContentBean)?.dataItem?.id, false)
            }

            else -> {
                activity.playLesson((adapter.data[position] as? CourseContentBean)?.dataItem?.id, false)
            }
        }
    }
}
