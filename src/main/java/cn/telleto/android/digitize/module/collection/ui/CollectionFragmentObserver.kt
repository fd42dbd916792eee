/*
 * Hands a favorites payload to one of two collection screens, chosen by kind: 0 treats the
 * fragment as CollectionSentenceMainFragment, and any other value treats it as
 * CollectionWordMainFragment. In both cases the payload is a Pair of a favorite list and an Int
 * that becomes the adapter's transId. The observer configures and fills the adapter, posts the
 * view model's isLoading flag, and calls notifyHostActivity last. The sentence path splits the
 * items by label and updates the adapter only once the lifecycle is STARTED. The word path fills
 * the adapter at once and then scrolls to the first word that matches the label.
 */
package cn.telleto.android.digitize.module.collection.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is cast according to kind, so passing a fragment of the other type throws
 * ClassCastException in onChanged.
 */
class CollectionFragmentObserver(fragment: BaseVmDbFragment<*, *>, kind: Int): Observer<Any?> {

    val fragment  = fragment
    val kind = kind

    override fun onChanged(t: Any?) {
        when(kind){

            0 ->{
                (fragment as CollectionSentenceMainFragment).run {
                        // This is an unchecked cast, and the list may be null or empty; both cases
                        // leave the two groups below empty.
                        val pair = t as Pair<List<FavoriteEx>?, Int>
                        // This block is suspended until STARTED, so it can run after the isLoading
                        // post and notifyHostActivity below, which run synchronously.
                        lifecycleScope.launchWhenStarted { //当界面在前台时，生命周期至少处于STARTED状态
                            val dataWithLabel = ArrayList<FavoriteEx>()
                            val dataWithoutLabel = ArrayList<FavoriteEx>()

                            if (!pair.first.isNullOrEmpty()) {

                                // The adapter is attached only when there is data.
                                binding.sentenceContentRv.adapter = sentenceAdapter
                                // 分成有标签和无标签两组数据
                                pair.first?.forEach{
                                    if (!it.labelList.isNullOrEmpty()) {
                                        dataWithLabel.add(it)
                                    } else {
                                        dataWithoutLabel.add(it)
                                    }
                                }
                            }

                            sentenceAdapter?.let {
                                it.transId = pair.second
                                // The pronunciation key is the label tag for this item with the
                                // pronunciation category id appended to it.
                                it.pronunciation = collectionViewModel.getLabelTag(itemType,itemId.toString()) + Constant.LabelCategoryId.CATEGORY_PRONUNCIATION
                                it.contentMode = sortType
                                it.definitionId = null
                                it.exampleId = null
                                // Labelled items are passed first and unlabelled ones second, and
                                // the view is then refreshed with the current search regex
                                // applied.
                                it.collectData(dataWithLabel, dataWithoutLabel)
                                it.refreshView(searchRegexString)
                            }

                            // Both groups are empty only when the incoming list was null or empty.
                            if (dataWithLabel.isEmpty() && dataWithoutLabel.isEmpty()) {
                                //说明没有数据
                                collectionWordsViewModel.noCollection()
                            }

                        }

                        /**
                         * 判断当数据加载完成发出通用界面更改标示的通知
                         */
                        if (collectionWordsViewModel.selectedTab.get() == 5) {
                            // This runs only when selectedTab is 5: a non-empty list posts false
                            // and a null or empty list posts true.
                            if (!pair.first.isNullOrEmpty()) {
                                collectionWordsViewModel.isLoading.postValue(false)
                            } else {
                                collectionWordsViewModel.isLoading.postValue(true)
                            }
                        }
                        notifyHostActivity()
                }
            }


            else ->{
                (fragment as CollectionWordMainFragment).run {
                    // This branch expects a non-null list, because pair.first is read without a
                    // null check.
                    val pair = t as Pair<List<FavoriteEx>,Int>
                    binding.contentRv.adapter = wordAdapter

                    if (pair.first.isNotEmpty()){
                        setupToolbar(true)
                        // The label can be null; it is used both as the adapter's pronunciation
                        // and as the scroll target.
                        val label = collectionViewModel.getLabelTag(itemType,itemId.toString())
                        WelderexLogApi.info(mTAG,"checkType:$checkType2")
                        wordAdapter?.run{
                            checkedItems = checkType2
                            pronunciation = label
                            transId = pair.second
                            contentMode = sortType
                            sortMode = null
                            definitionId = null
                            exampleId = null
                        }
                        wordAdapter?.setList(pair.first)
                        // Launching on Dispatchers.Main queues the search and scroll to run after
                        // setList has been called.
                        launch (Dispatchers.Main){
                            // 获得label所在的位置
                            val targetPosition = pair.first.indexOfFirst { favorite ->
                                favorite.type == 1 && favorite.word != null && label != null &&
                                        favorite.word!![Constant.SearchWord.LANG_GUID_PARAM]!!.endsWith(label)
                            }
                            // indexOfFirst returns -1 when the label is null or no type-1 word's
                            // LANG_GUID_PARAM value ends with it, so no scroll happens; a word map
                            // without that key throws because of the !! operator.
                            if (targetPosition >= 0) {
                                // 要使标签在列表顶端
                                val smoothScroller: RecyclerView.SmoothScroller =
                                    object : LinearSmoothScroller(context) {
                                        override fun getVerticalSnapPreference(): Int {
                                            // SNAP_TO_START puts the target row at the top of the
                                            // list instead of scrolling it only just into view.
                                            return SNAP_TO_START
                                        }
                                    }
                                smoothScroller.targetPosition = targetPosition
                                // This assumes contentRv already has a layout manager, since it is
                                // accessed with !!.
                                binding.contentRv.layoutManager!!.startSmoothScroll(smoothScroller)
                            }
                        }
                        wordsViewModel.isLoading.postValue(false)

                    }else{
                        // With an empty list the toolbar is set up in its empty state, the adapter
                        // is cleared, and isLoading is posted as true.
                        setupToolbar(false)
                        wordAdapter?.setNewData(null)
                        wordsViewModel.isLoading.postValue(true)
                    }
                    notifyHostActivity()
                }
            }
        }
    }
}
