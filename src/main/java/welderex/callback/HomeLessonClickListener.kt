/*
 * Handles clicks on a lesson list screen, with kind picking the action: open the main screen on
 * its first tab, leave edit mode, enter edit mode, or toggle select-all. The listener reads and
 * writes the activity's edit flag, adapter and toolbar directly. Every adapter item is cast to
 * HomeModuleInfo.HomeModuleIntroInfo, so a list holding any other item type throws
 * ClassCastException.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo

class HomeLessonClickListener(private val activity: HomeLessonListActivity, private val kind:Int):
View.OnClickListener{
    override fun onClick(viewArg: View) {
        when (kind) {
            0-> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("extra_tab_position", 0)
                activity.startActivity(intent)
            }
            1-> {
                // Leaving edit mode clears every check mark and redraws the whole list;
                // refreshToolbar then updates the toolbar for the new mode.
                activity.isEditMode = false
                if (activity.adapter != null && activity.adapter!!.data != null) {
                    val tempSize = activity.adapter!!.data.size
                    for (i in 0 until tempSize) {
                        if ((activity.adapter!!.data.get(i) as HomeModuleInfo.HomeModuleIntroInfo).checked) { (activity.adapter!!.data.get(i) as HomeModuleInfo.HomeModuleIntroInfo).checked = false }
                        (activity.adapter!!.data.get(i) as HomeModuleInfo.HomeModuleIntroInfo).checked = false
                    }

                    activity.adapter?.notifyDataSetChanged()
                }

                activity.refreshToolbar()
            }
            2-> {
                activity.isEditMode = true
                activity.adapter?.notifyDataSetChanged()
                activity.refreshToolbar()
            }
            else -> {
                // The right toolbar button's selected state acts as the select-all flag. It is
                // flipped first and then copied to every item, so two taps check all items and
                // then uncheck them.
                activity.dataBinding.includeToolbarLayout.tvToolbarRight2.setSelected(!activity.dataBinding.includeToolbarLayout.tvToolbarRight2.isSelected)
                if (activity.adapter != null && activity.adapter!!.data != null) {
                    val tempSize = activity.adapter!!.data.size
                    for (i in 0 until tempSize) {
                        if ((activity.adapter!!.data.get(i) as HomeModuleInfo.HomeModuleIntroInfo).checked != activity.dataBinding.includeToolbarLayout.tvToolbarRight2.isSelected ) { (activity.adapter!!.data.get(i) as HomeModuleInfo.HomeModuleIntroInfo).checked = activity.dataBinding.includeToolbarLayout.tvToolbarRight2.isSelected  }
                        // Each row is notified separately, including rows whose state did not
                        // change.
                        activity.adapter?.notifyItemChanged(i)
                    }
                }

                // The label names what the next tap will do: cancel_select_all while selected,
                // otherwise select_all.
                activity.dataBinding.includeToolbarLayout.tvToolbarRight2.text = activity.getString(
                    if (activity.dataBinding.includeToolbarLayout.tvToolbarRight2.isSelected)
                        R.string.cancel_select_all else R.string.select_all
                )
            }
        }
    }
}
