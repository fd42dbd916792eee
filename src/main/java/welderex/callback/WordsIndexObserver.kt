/*
 * Feeds LiveData emissions into a WordsIndexListFragment, with kind choosing the handler. Kind 0
 * takes a list of index header names for the side scroller. Kind 1 takes the word list: it fills
 * the adapter, sets the filter's empty-state text, forwards the index name and book id on pad
 * screens, then hides loading and calls postUwidDetail. Any other kind takes an Event and calls
 * postUwidDetail only when its number is 1.
 */
package welderex.callback

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.dict.vm.SearchTabViewModel
import cn.telleto.android.digitize.module.dict.vm.WordsIndexListViewModel
import cn.telleto.android.digitize.utils.Event
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

/**
 * Observer for the word index list screen; [kind] selects which live data it handles.
 */
class WordsIndexObserver(val fragment: WordsIndexListFragment, val kind: Int) : Observer<Any?>  {
        override fun onChanged(it: Any?) {
            when (kind) {
                0 -> {
                    val quickNames = it as MutableList<String>
                    WelderexLogApi.info(fragment.logTag, "quickNameObs it = $quickNames")
                    (fragment.dataBinding as FragmentDictIndexBinding).let { binding ->
                        BaseApplication.getApplication()
                        if (WelderexAppUiApi.isTabletDevice()
                            && fragment.resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ) {
                            binding.qibIndexScroller.setBookIndexHeadersForList(quickNames)
                        } else {
                            binding.qibIndexScroller.setBookIndexHeadersForList(quickNames)
                        }
                        // The scroller is hidden when there is exactly one header or 30 or more.
                        // For example, 26 headers stay visible, 30 are hidden, and 0 headers still
                        // show the scroller.
                        binding.qibIndexScroller?.visibility =
                                if (quickNames.size == 1 || quickNames.size >= 30) View.GONE else View.VISIBLE
                    }
                }
                1 -> {
                    val listData = it as MutableList<Any?>?
                    (fragment.viewModel as WordsIndexListViewModel).let {

                        fragment.apply {
                            // fenleiKey is set from the book id before the new rows go in, so the
                            // adapter has the key when it binds them.
                            adapter.fenleiKey = it.getBookId()
                            (adapter as BaseQuickAdapter<Any?, *>).setNewInstance(listData)
                            (dataBinding as FragmentDictIndexBinding).recycleView.post { }
                            // filter mode: 1 not mastered, 2 learning, 3 mastered
                            when (selectedFilter ?: it.settingInfo?.filterMode ?: 0) {
                                1 -> emptyTextView.setText(R.string.filter_empty_unmasted)
                                2 -> emptyTextView.setText(R.string.filter_empty_learning)
                                3 -> emptyTextView.setText(R.string.filter_empty_masted)
                                else -> emptyTextView.setText("")
                            }
                            // Only on MainPadActivity does the search view model get the index
                            // name through loadingLiveData and the book id through errorLiveData.
                            if (activity is cn.telleto.android.digitize.module.home.ui.MainPadActivity) {
                                (searchViewModel as SearchTabViewModel).loadingLiveData.postValue(
                                    it.indexName
                                )
                                (searchViewModel as SearchTabViewModel).errorLiveData.postValue(
                                    it.getBookId()
                                )
                            }
                            // The loading view is hidden and postUwidDetail runs on every list
                            // emission, including null or empty lists.
                            loadingView?.visibility = View.GONE
                            postUwidDetail()
                        }
                    }
                }
                else -> {
                    it as Event<*>
                    fragment.apply {
                        // The event content must be a Number for this cast to succeed; any value
                        // other than 1 does nothing.
                        if ((it.content as Number).toInt() == 1) {
                            postUwidDetail()
                        }
                    }
                }
            }
        }
    }
