/*
 * Applies a page switch event to HomeMainPadFragment. It takes the page index from the event,
 * moves the tab bar to it, hides the keyboard, posts tabChanged and swaps in the matching child
 * fragment, with the same mapping the tab listener uses. Exceptions are logged rather than thrown.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseFragment.Companion.switchChildFragmentInContainer
import com.welderex.log.api.WelderexLogApi

class HomeMainPadSwitchTask(private val event: Event<Int>,private val fragment:HomeMainPadFragment) {
    fun run(){
        // A null from getContentIfNotHandled skips the whole switch.
        event.getContentIfNotHandled()?.let { page->
            try {
                fragment.dataBinding.run {
                    tabMainRight.currentTab=page
                    WelderexAppKeyboardApi.hideKeyboard(tabMainRight)
                    fragment.padViewModel.tabChanged.postValue(true)
                    // For example, page 1 gives the detail page, while 0, 3 or a negative value
                    // all give studyFragment.
                    val selectFragment=when(page){
                        1->fragment.detailFragment
                        2->fragment.cygsFragment
                        else->fragment.studyFragment
                    }
                    fragment.switchChildFragmentInContainer(R.id.fl_pad_home_fragment,selectFragment,false)
                }
            }catch (e:Exception){
                // failures while switching are logged
                WelderexLogApi.exception("HomeMainPadSwitchTask", e)
            }
        }
    }

}
