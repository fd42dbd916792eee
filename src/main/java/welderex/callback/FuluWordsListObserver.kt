/*
 * Handles several LiveData updates for the Fulu word list fragment, with kind choosing how the
 * untyped value is cast and used. Kinds 0 to 2 take a list of index entries and adjust the empty
 * view, the search-empty flag, the index scroller or the current word id. Kind 3 and the fallback
 * take a Pair and reload the word list through the list-state view model. All state read and
 * written lives on the fragment and its study and list-state view models. A value of the wrong
 * shape fails its cast with a ClassCastException.
 */
package welderex.callback

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBinding
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo

class FuluWordsListObserver(private val fragment: FuluWordsListFragment,
    private val kind: Int
) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val words = (value as List<FuluIndexInfo>)
                with(FuluWordsListFragment) {
                    fragment.emptyView?.visibility = View.GONE
                    val searchState = fragment.studyViewModel.searchWord.value
                    // With a search pair present, isSearchEmpty is true only when its text is
                    // non-empty and the result list is empty. With empty text it is cleared, and
                    // with no pair it is left unchanged.
                    searchState?.also { if (searchState.second.isEmpty()) fragment.listStateViewModel.isSearchEmpty.set(false) else fragment.listStateViewModel.isSearchEmpty.set(
                        words.isEmpty()) }
                }
            }

            1 -> {
                val indexInfos = (value as List<FuluIndexInfo>)
                with(FuluWordsListFragment) {
                    val binding = fragment.dataBinding as FragmentFuluIndexBinding?
                    if (indexInfos.isNullOrEmpty() || indexInfos.size <= 5) {
                        binding?.qibIndexScroller?.visibility = View.GONE
                    } else {
                        binding?.qibIndexScroller?.visibility = View.VISIBLE
                        binding?.qibIndexScroller?.setBookIndexHeadersForList(indexInfos)
                    }
                }
            }

            2 -> {
                val indices = (value as List<FuluIndexInfo>)
                with(FuluWordsListFragment) {
                    // Only a fragment hosted by DiscriminationListPadActivity picks a current
                    // word, and postValue lets these updates be made off the main thread.
                    if (fragment.activity is DiscriminationListPadActivity) {
                        fragment.emptyView?.visibility = View.GONE
                        val info =
                            indices.firstOrNull { it.uwid.isNullOrEmpty().not() }
                        info?.also { if (it.uwid.isNullOrEmpty().not()) {
                            fragment.studyViewModel.currentUwid.postValue(info.uwid)
                            fragment.studyViewModel.isOtherBianxi.postValue(info.bianxiWord?.type == "bwother")
                        }
                        }
                    }
                }
            }

            3 -> {
                val vp = (value as Pair<*, *>)
                with(FuluWordsListFragment) {
                    // Reloads only when the Pair's second value is true, reusing the last search
                    // text or an empty string.
                    if (vp.second as Boolean) {
                        fragment.indexKey.value?.also {
                            // Skipped when indexKey is null or findContentInfo finds nothing.
                            // Position is 0 for a dictCode containing fla24, 9999 for exactly 224
                            // or 225 and 9 otherwise, so dictCode 225 gives 9999.
                            fragment.listStateViewModel.loadWordsListData(
                                indexInfo = fragment.studyViewModel.findContentInfo(it)
                                    ?: return@also,
                                lastWord = fragment.studyViewModel.searchWord.value?.second
                                    ?: "",
                                lastWordBc = fragment.studyViewModel.dictCode.toString(),
                                position = if (fragment.studyViewModel.dictCode?.contains("fla24") == true
                                ) 0 else if (fragment.studyViewModel.dictCode == "224" ||
                                    fragment.studyViewModel.dictCode == "225"
                                )
                                    9999
                                else 9
                            )
                        }
                    }
                }
            }

            else -> {
                val vp = (value as Pair<*, *>)
                with(FuluWordsListFragment) {
                    // The button is shown when the Pair's first value is false and hidden when it
                    // is true, and the second value becomes the search text for the reload.
                    fragment.studyViewModel.toolbarConfig.value?.drawableBtnOneVisible?.set(!(vp.first as Boolean))
                    fragment.indexKey.value?.also {
                        fragment.listStateViewModel.loadWordsListData(
                            indexInfo = fragment.studyViewModel.findContentInfo(it)
                                ?: return@also,
                            lastWord = vp.second as String,
                            lastWordBc = fragment.studyViewModel.dictCode.toString(),
                            position = if (fragment.studyViewModel.dictCode?.contains("fla24") == true
                            ) 0 else if (fragment.studyViewModel.dictCode == "224" ||
                                fragment.studyViewModel.dictCode == "225"
                            )
                                9999
                            else 9
                        )

                        // These overlay steps sit inside the same also block, so the return@also
                        // for missing content info skips them as well as the reload.
                        fragment.emptyView?.findViewById<TextView>(R.id.tv_loading)
                            ?.also {
                                it.text = ""
                            }
                        fragment.emptyView?.setBackgroundResource(com.welderex.collection.R.color.base_half_white)
                        fragment.emptyView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
