/*
 * Supplies robot chat list pages and their tab titles to a pager. The page count comes from
 * chatTypeArray, and each page is the fragment at the same index in fragmentList. Each title is
 * looked up from the type code at that index.
 */
package cn.telleto.android.digitize.module.robot.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import com.welderex.framework.api.WelderexAppEnvApi

class RobotChatPageAdapter(
    val viewModel: RobotViewModel,
    val chatTypeArray: IntArray,
    val fragmentList: MutableList<RobotChatListFragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    companion object {

        private val TAG by lazy { "RobotChatPageAdapter" }

    }

    override fun getCount(): Int {
        return chatTypeArray.size
    }

    override fun getItem(position: Int): Fragment {
        // fragmentList must line up with chatTypeArray and be at least as long, or a page index
        // goes out of bounds.
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        val type = chatTypeArray[position]
        val context = BaseApplication.getApplication2()
        // Titles are read from the application context; any type code not listed here gets an
        // empty title.
        return when (type) {
            3 -> context.getString(R.string.robot_type_cz)
            2 -> context.getString(R.string.robot_type_bs)
            6 -> context.getString(R.string.robot_type_synon)
            7 -> {
                // gtype 10010 keeps the old title
                if (WelderexAppEnvApi.gtypeId == 10010) {
                    context.getString(R.string.robot_type_format_old)
                } else {
                    context.getString(R.string.robot_type_format)
                }
            }
            8 -> context.getString(R.string.robot_type_solit)
            9 -> context.getString(R.string.robot_type_bianxi)
            4 -> context.getString(R.string.robot_type_radical)
            else -> ""
        }
    }

}
