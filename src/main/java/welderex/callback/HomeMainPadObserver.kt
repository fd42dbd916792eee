/*
 * Reacts to LiveData changes for the pad home screen: kind chooses which stream the observer
 * serves and how the value is cast. Most branches receive an Event and switch the child fragment
 * shown in fl_pad_home_fragment. They also post follow-up flags such as homeTabShow, showRightTabs
 * and wordPageOpenEvent back to the fragment's padViewModel. Because these flags go through
 * postValue, their observers receive them later on the main thread, not before this method
 * returns.
 */
package welderex.callback

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBinding
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment.Companion.switchChildFragmentInContainer
import com.welderex.log.api.WelderexLogApi

class HomeMainPadObserver(val fragment: HomeMainPadFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 shows the home tab and posts Event(false) before looking at the handled
                // flag, so those two posts happen even for an event that was already handled.
                t as Event<*>
                fragment.padViewModel.homeTabShow.postValue(true)
                fragment.padViewModel.wordPageOpenEvent.postValue(Event(false))
                WelderexLogApi.info(fragment.logTag, "wordInpageSearchBundle it = ${t.content} hasBeenHandled = ${t.handled}")
                // A null bundle skips everything below, including the fragment switch.
                if (!t.handled) {
                    (t.getContentIfNotHandled() as Bundle?)?.let {
                        // The arguments are replaced on the same detailFragment instance.
                        // initData2 runs only when that fragment is already visible, and a hidden
                        // one just keeps the new arguments.
                        fragment.detailFragment.arguments = it
                        if (fragment.detailFragment.isVisible) {
                            fragment.detailFragment.initData2()
                        }
                        // After the switch the right tab strip moves to index 1, the same index
                        // that kind 2 maps back to detailFragment.
                        fragment.switchChildFragmentInContainer(R.id.fl_pad_home_fragment, fragment.detailFragment, true)
                        (fragment.dataBinding as FragmentPadHomeContentBinding).tabMainRight.currentTab = 1
                    }
                }
            }
            1 -> {
                t as Event<*>
                // Kind 1 posts Event(true) before the handled check, so it is sent even when no
                // navigation follows.
                fragment.padViewModel.wordPageOpenEvent.postValue(Event(true))
                if (!t.handled) {
                    (t.getContentIfNotHandled() as Bundle?).let {
                        // an empty bundle is ignored, a missing one still navigates
                        if (it == null || !it.isEmpty) {
                            NavHostFragment.findNavController(fragment).navigateSafely(
                                R.id.action_homeMainPadFragment_to_wordPagePadFragment, it
                            )
                        }
                    }
                }
            }
            2 -> {
                t as Event<*>
                // content must be a Number; null or non-numeric content throws here.
                val handle = (t.content as Number).toInt()
                WelderexLogApi.info(fragment.logTag, "padViewModel.homeTabPosition it = ${t.content} handle = ${t.handled}")
                // Position 4 shows the collected-words fragment, hides the right tabs and restores
                // lastCollectionSelection. Any other position brings back the fragment chosen by
                // the right tab strip.
                if (handle == 4) {
                    fragment.padViewModel.homeTabShow.postValue(true)
                    fragment.padViewModel.showRightTabs.postValue(false)
                    fragment.padViewModel.collectionSelection.postValue(fragment.padViewModel.lastCollectionSelection)
                    fragment.padViewModel.wordPageOpenEvent.postValue(Event(false))
                    fragment.switchChildFragmentInContainer(R.id.fl_pad_home_fragment, fragment.collectWordsFragment, false)
                } else {
                    fragment.padViewModel.wordPageOpenEvent.postValue(Event(false))
                    fragment.padViewModel.showRightTabs.postValue(true)
                    // The current tab chooses the fragment: 1 gives detailFragment, 2 gives
                    // cygsFragment, and any other value, including 0, gives studyFragment.
                    val fragmentPad = when ((fragment.dataBinding as FragmentPadHomeContentBinding).tabMainRight.currentTab) {
                        1 -> {
                            fragment.detailFragment
                        }
                        2 -> {
                            fragment.cygsFragment
                        }
                        else -> {
                            fragment.studyFragment
                        }
                    }
                    // The switch is skipped when that fragment already fills the container, so
                    // choosing the same tab again starts no new transaction.
                    if (fragmentPad != with(WelderexAppUiApi) { fragment.getCurrentFragment(
                            R.id.fl_pad_home_fragment
                        ) }
                    ) {
                        fragment.switchChildFragmentInContainer(
                            R.id.fl_pad_home_fragment, fragmentPad, false
                        )
                    }
                }
            }
            3 -> {
                t as Event<*>
                // homeTabShow is posted before the content is read, so it fires even for an event
                // whose content was already taken. true selects the edit fragment and false the
                // plain list.
                fragment.padViewModel.homeTabShow.postValue(true)
                (t.getContentIfNotHandled() as Boolean?)?.let { isEditMode ->
                    fragment.switchChildFragmentInContainer(
                        R.id.fl_pad_home_fragment,
                        if (isEditMode) fragment.collectWordsEditFragment
                        else fragment.collectWordsFragment,
                        false
                    )
                }
            }
            4 -> {
                // Kind 4 only logs the value and posts true, whatever arrives, including null or
                // false.
                t as Boolean?
                WelderexLogApi.info(fragment.logTag, "padViewModel.homeTabShow:$t")
                fragment.padViewModel.homeTabShow.postValue(true)
            }
            else -> {
                // For any other kind the string content is only checked for null. A non-null value
                // shows bookWordsFragment and is not used otherwise.
                t as Event<*>
                (t.getContentIfNotHandled() as String?)?.let {
                    WelderexLogApi.error(fragment.logTag, "首页点击教材单词")
                    fragment.switchChildFragmentInContainer(
                        R.id.fl_pad_home_fragment, fragment.bookWordsFragment, false
                    )
                }
            }
        }
    }
}
