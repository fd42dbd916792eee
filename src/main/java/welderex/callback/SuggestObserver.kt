/*
 * Updates a suggestion list fragment from two kinds of view model data. Kind 0 takes a suggestion
 * list, keeps only entries of type 0 and shows them from the top. Any other kind takes search
 * parameters, stores the key as the fragment's search text and runs the search with the language
 * flag.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.databinding.FragmentRecyclerBinding
import cn.telleto.android.digitize.module.dict.ui.SuggestV5ListFragment
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.pojo.Suggestion

class SuggestObserver(
    val fragment: SuggestV5ListFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                t as List<Suggestion>?
                if (!t.isNullOrEmpty()) {
                    fragment.run {
                        suggestListAdapter.run {
                            val filterList =
                                t.filter { it.type == 0 }
                            setNewInstance(ArrayList(filterList))
                        }
                        (binding as FragmentRecyclerBinding?)?.recycleView?.scrollToPosition(0) //滚动到头部
                    }
                }
            }

            else -> {
                val p = t as PageCallbackV5ViewModel.searchParams
                val key = p.key
                fragment.run {
                    // searchText is updated before search is called with the same key.
                    searchText = key
                    search(key, p.isChinese)
                }
            }
        }
    }
}
