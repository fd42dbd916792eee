/*
 * Switches a history pad fragment between its history list and the English history edit screen.
 * With kind 0, a true flag shows the edit fragment in content_fl and a false flag shows the
 * history list. Any other kind ignores the flag and always shows the list.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment
import cn.telleto.android.digitize.utils.Event
import com.welderex.framework.base.AppBaseFragment.Companion.switchChildFragmentInContainer

class HistoryEditObserver(
    val fragment: LookupHistoryPadFragment,
    val kind: Int
) : Observer<Event<Boolean>> {
    override fun onChanged(t: Event<Boolean>) {
        when (kind) {
            0 -> {
                // Acts only when getContentIfNotHandled yields a value, so a null result leaves
                // the screen as it is.
                t.getContentIfNotHandled()?.let { showEdit ->
                    fragment.run {
                        if (showEdit) {
                            // Created once and kept on the fragment, so later switches reuse the
                            // same edit instance and the !! below never sees null.
                            if (englishHistoryEditFragment == null) {
                                englishHistoryEditFragment = LookupEnglishHistoryEditFragment()
                            }
                            switchChildFragmentInContainer(
                                R.id.content_fl,
                                englishHistoryEditFragment!!,
                                false
                            )
                        } else {
                            showHistoryFragment()
                        }
                    }
                }
            }

            else -> {
                fragment.showHistoryFragment()
            }
        }
    }
}
