/*
 * Reacts to LiveData events for a collection-words pad fragment, and type decides how each event
 * is read. Type 0 checks the event's content for the value 4. Any other type takes a Pair of two
 * Ints and resets the fragment to its main view.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.utils.Event
import com.welderex.log.api.WelderexLogApi

class CollectionWordsObserver(val fragment: CollectionWordsPadFragment, val type: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        val it = t as Event<*>?
        when (type) {
            0 -> {
                // Content is read directly here rather than through getContentIfNotHandled, so it
                // is checked on every change.
                if (it?.content == 4) {
                    fragment.showMainFragment(false)
                }
            }
            else -> {
                (it?.getContentIfNotHandled() as Pair<Int, Int>?)?.run{
                    WelderexLogApi.error(fragment.logTag, "parentViewModel.homeCollectObs.observe:$this")
                    fragment.mainVm.showLock.postValue(false)
                    fragment.selectedId = this.first
                    fragment.pageType = this.second
                    // pageType is assigned on the line above, so the tab is set to the new value
                    // and not the old one.
                    fragment.mainVm.selectedTab.set(fragment.pageType)
                    fragment.showMainFragment(false)
                    fragment.substanceEditFragment = null
                    fragment.substanceMoveFragment = null
                }
            }
        }
    }
}
