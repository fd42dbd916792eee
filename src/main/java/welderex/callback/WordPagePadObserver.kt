/*
 * Reacts to values observed by the word page pad fragment; the kind decides how each value is
 * read. Kind 0 ignores the value and refreshes collection state. Kind 3 takes a Boolean for the
 * pager. Every other kind takes an Event. The login and search kinds act only when
 * getContentIfNotHandled returns non-null content, while the close-button kind reads the content
 * directly.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.utils.Event

import com.welderex.log.api.WelderexLogApi

// Handles the word page pad fragment's observed events, chosen by [kind].
class WordPagePadObserver(val fragment: WordPagePadFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                fragment.apply {
                    updateCollectionStatus()
                    // After the page refreshes its own collection status, the child fragment shown
                    // for currentUwid reloads its collection state through its JS interface; a
                    // missing adapter, fragment or interface skips this step.
                    adapter?.fragmentsByUwid?.get(currentUwid)?.also { frag ->
                        frag.jsInterface?.also { ji ->
                            ji.reloadCollectionStautes(frag.wordUwid)
                        }
                    }
                }
            }
            1 -> {
                val it = t as Event<*>
                fragment.apply {
                    WelderexLogApi.info(TAG,"userLoginEvent it = ${it.content},currentUwid=$currentUwid")
                    // A login event reruns the search for the word already shown.
                    if (it.getContentIfNotHandled() != null){
                        searchByUwid(currentUwid)
                    }
                }
            }
            2 -> {
                val it = t as Event<*>
                fragment.apply {
                    WelderexLogApi.info(TAG,"wordPageCloseShow = ${it.content}")
                    // The event says whether the close control shows, so the hidden flag gets its
                    // negation: true posts false. Content that is not a Boolean throws
                    // ClassCastException.
                    viewModel.wordPageCloseHidden.postValue(!(it.content as Boolean))
                }
            }
            3 -> {
                // The Boolean is handed to a PairSwitchRunnable with code 26, posted on the view
                // pager's message queue; nothing happens while binding is null.
                val it = t as Boolean
                fragment.apply {
                    binding?.also { binding ->
                        binding.viewPager.post(PairSwitchRunnable(26, binding, it))
                    }
                }
            }
            else -> {
                // Unhandled String content is a uwid to search for; null content, or content
                // already handled, is ignored.
                val it = t as Event<*>
                fragment.apply {
                    (it.getContentIfNotHandled() as String?)?.apply {
                        searchByUwid(this)
                    }
                }
            }
        }
    }
}
