/*
 * Routes main-pad events to navigation and left-pane changes, with the kind chosen at construction
 * selecting one branch. Kinds 0 to 3 pop the nav back stack when the current destination is not
 * the home pad, each gated differently. Kind 4 swaps the left container between the lookup-history
 * and search fragments, and any other kind resets the left side to its first tab. Branches that
 * assert the event with !! throw on a null value.
 */
package welderex.callback

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.base.AppDispatcherActivity

/**
 * 主页的事件监听
 */
class MainPadEventObserver(private val kind: Int, private val activity: MainPadActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val event: Event<Boolean>? = t as Event<Boolean>?
                if (event != null && event.getContentIfNotHandled() == null) return
                val currentDestination = activity.navController.currentDestination
                // A null destination also pops, so kinds 0 to 2 pop whenever the home pad is not
                // known to be current; kind 0 does so once per event.
                if (currentDestination == null || currentDestination.id != R.id.homeMainPadFragment) {
                    activity.navController.popBackStack()
                }
            }
            1 -> {
                // Unlike kind 0, no content check gates this branch, so each change runs the pop
                // logic.
                val event: Event<Int>? = t as Event<Int>?
                val currentDestination = activity.navController.currentDestination
                if (currentDestination == null || currentDestination.id != R.id.homeMainPadFragment) {
                    activity.navController.popBackStack()
                }
            }
            2 -> {
                // Same handling as kind 1, but an Event of any payload type is accepted.
                val event: Event<*>? = t as Event<*>?
                val currentDestination = activity.navController.currentDestination
                if (currentDestination == null || currentDestination.id != R.id.homeMainPadFragment) {
                    activity.navController.popBackStack()
                }
            }
            3 -> {
                // Only an empty Bundle leads to the pop; a null event or null content throws at
                // the !! assertions.
                val event: Event<Bundle>? = t as Event<Bundle>?
                if (event!!.content!!.isEmpty()) {
                    //不在主页时退回上一页
                    val currentDestination = activity.navController.currentDestination
                    if (currentDestination == null || currentDestination.id != R.id.homeMainPadFragment) {
                        activity.navController.popBackStack()
                    }
                }
            }
            4 -> {//左侧切换历史页或搜索页
                // true puts the lookup-history fragment into fl_main_left_content and false puts
                // the search fragment there; a null from getContentIfNotHandled does nothing.
                val event: Event<Boolean>? = t as Event<Boolean>?
                event!!.getContentIfNotHandled()?.let {
                    if (it) {
                        AppDispatcherActivity.replaceFragmentInActivity(
                            activity,
                            R.id.fl_main_left_content,
                            activity.lookUpHistoryFragment,
                            false
                        )
                    } else {
                        AppDispatcherActivity.replaceFragmentInActivity(
                            activity,
                            R.id.fl_main_left_content,
                            activity.searchPadFragment,
                            false
                        )
                    }
                }
            }
            else -> {//切回左侧第一个标签
                val event: Event<String>? = t as Event<String>?
                event!!.getContentIfNotHandled()?.let {
                    // The tab selection is skipped if mainLeftTabLayout is null, but
                    // switchLeftFragment(0) still runs.
                    activity.mainLeftTabLayout?.setCurrentTab(0)
                    activity.switchLeftFragment(0)
                }
            }
        }
    }
}
