/*
 * Takes a pending home tab index once and applies it. The tab strip is set to that index, the
 * keyboard is hidden, the pad view model is told the tab changed, and the matching child fragment
 * is swapped into the home container.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseFragment.Companion.switchChildFragmentInContainer
import welderex.hub.OneTimeEvent

class HomeTabSwitchCoroutine(private val tabIndexState: OneTimeEvent<Int>, private val homeFragment: HomeMainPadFragment) {

    suspend fun run() {
        // When take() yields null, the whole switch is skipped.
        val tabIndex = tabIndexState.take()
        if (tabIndex != null) {
            // runCatching swallows any exception, so a failing step silently stops the steps after
            // it.
            runCatching {
                homeFragment.dataBinding.tabMainRight.setCurrentTab(tabIndex)
                WelderexAppKeyboardApi.hideKeyboard(homeFragment.dataBinding.tabMainRight)
                homeFragment.padViewModel.tabChanged.postValue(true)
                homeFragment.switchChildFragmentInContainer(
                    R.id.fl_pad_home_fragment,
                    when (tabIndex) {
                        1 -> homeFragment.detailFragment
                        2 -> homeFragment.cygsFragment
                        else -> homeFragment.studyFragment
                    },
                    false
                )
            }
        }
    }

}
