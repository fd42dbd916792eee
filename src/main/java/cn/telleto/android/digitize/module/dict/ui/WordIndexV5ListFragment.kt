/*
 * A two-pane word index: a sidebar of expandable groups and a content list of words, both holding
 * WordIndexV5Info rows. A row is a group when viewType is 0, and its childList holds the children.
 * Expanding inserts childList straight into the adapter's backing ArrayList after the parent.
 * Collapsing replaces the items with a copy that drops rows whose indexParentKey equals the
 * parent's indexKey. Selecting in the sidebar fills viewModel.wordsListData for the content list.
 * Tapping a word builds a flattened uwid queue and opens WordSearchV5Activity. The index type
 * comes from the "INDEX_TYPE" argument, and observers are registered in onViewCreated.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.UnPeekLiveData
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentIndexV5WordsBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.IndexWordsV5BindingAdapter
import cn.telleto.android.digitize.module.dict.adapter.IndexWordsV5BindingSidebarAdapter
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import com.welderex.framework.api.WelderexAppResApi
import welderex.callback.IndexListObserver

class WordIndexV5ListFragment :
    BaseBindingFragment<FragmentIndexV5WordsBinding>() {

    val viewModel: WordIndexV5ViewModel by lazy {
        getFragmentViewModel(WordIndexV5ViewModel::class.java)
    }

    val sidebarAdapter: IndexWordsV5BindingSidebarAdapter by lazy {
        val adapter = IndexWordsV5BindingSidebarAdapter(requireContext(), R.layout.layout_index_v5_sidebar_header, R.layout.item_word_index_v5_sidebar)
        UnPeekLiveData<Any>()
        adapter
    }

    val contentAdapter: IndexWordsV5BindingAdapter by lazy {
        IndexWordsV5BindingAdapter(requireContext(), viewModel)
    }

    /**
     * Intercepting back closes the whole host activity, and returning true reports the event as
     * handled.
     */
    override fun isBackInterceptEnabled(): Boolean {
        finishHostActivity()
        return true
    }

    override fun getFragmentBindingConfig(): DataBindingConfig {
        // binding variable ids: 82 view model, 65 sidebar adapter, 18 content adapter
        val config = DataBindingConfig(R.layout.fragment_index_v5_words,viewModel)
        config.putBindingParam(82, viewModel)
        config.putBindingParam(65, sidebarAdapter)
        config.putBindingParam(18, contentAdapter)
        return config
    }

    override fun initData2() {
        // postValue dispatches later on the main thread, not immediately; a missing argument posts
        // null.
        viewModel.indexType.postValue(arguments?.getString("INDEX_TYPE"))
    }

    override fun initView() {

        binding?.recycleView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.sidebarRecycleView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        contentAdapter.itemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Negative positions, such as a click on a row already being removed, are ignored.
                if(position<0){
                    return
                }
                val item = contentAdapter.getItem(position) as WordIndexV5Info?
                if (item?.viewType == 0) {
                    //toggle  Item`Open and Close State
                    if (item.isExpanded) {
                        // Only direct children, the rows whose indexParentKey matches, are
                        // removed; a grandchild row with a different parent key stays.
                        contentAdapter.setItems(contentAdapter.items!!.filterNot {
                            it.indexParentKey == item.indexKey
                        })
                        item.isExpanded = false

                    } else {
                        // This assumes the backing list is an ArrayList. For example, a parent at
                        // 2 with three children puts the children at 3, 4 and 5.
                        val list = contentAdapter.items as ArrayList
                        list.addAll(position + 1, item.childList)
                        item.isExpanded = true

                    }
                    contentAdapter.notifyDataSetChanged()

                    return
                }
                //Other items open the word in WordSearchV5Activity

                if (item != null) {
                    // Collapsed groups that have children contribute their children's uwids in
                    // place of their own, and every other row adds its own uwid; null uwids are
                    // skipped. For example, [A collapsed with a1 and a2, b] gives [a1, a2, b].
                    val uwids = arrayListOf<String>()
                    contentAdapter.items?.forEach {
                        if (it.childList.isNotEmpty() && !it.isExpanded) {
                            it.childList.forEach {
                                it.uwid?.let {
                                    uwids.add(it)
                                }
                            }
                        } else {
                            it?.uwid?.let {
                                uwids.add(it)
                            }
                        }
                    }
                    // This is -1 when the tapped item's uwid is null or absent from the queue.
                    val index = uwids.indexOf(item.uwid)
                    WelderexAppResApi.setUwidQueue(uwids)
                    val wordToemExtraInfo = WordExtraInfo(item.uwid)
                    wordToemExtraInfo.uwidIndex = index
                    wordToemExtraInfo.indexTitle = item.dictWord?.word
                    val intent = Intent(requireContext(), WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", wordToemExtraInfo)
                    intent.putExtra("detail_type", "detail_type_index")
                    startActivity(intent)


                }
            }
        }
        sidebarAdapter.itemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                toggleItem(position)

            }
        }



    }



    fun toggleItem(position: Int) {
        // Elvis binds tighter than <=, so a null item list counts as size 0 and every non-negative
        // position returns here.
        if (position < 0 || sidebarAdapter.items?.size ?: 0 <= position) {
            return
        }

        val item = sidebarAdapter.getItem(position) as WordIndexV5Info?
        if (item == null) {
            return
        }

        // Only a group row takes a uwid, and only from its first child.
        var uwid: String? = null
        if (item.viewType == 0) {
            uwid = item.childList.firstOrNull()?.uwid
        }

        // A group whose first child has a non-empty uwid, or any viewType 1 row, is treated as a
        // selection. Its children go to the content list, with the first child's own children
        // placed right after it and the first child marked expanded. For example, [c1, c2] where
        // c1 has [g1, g2] becomes [c1, g1, g2, c2].
        if ((item.viewType == 0 && uwid != null && uwid.length > 0) || item.viewType == 1) {
            val uwids = arrayListOf<WordIndexV5Info>()

            uwids.addAll(item.childList)
            item.childList.firstOrNull()?.let {
                it.childList?.let {
                    item.childList.firstOrNull()?.isExpanded = true
                    uwids.addAll(1, it)
                }
            }

            sidebarAdapter.selectedKey = item.indexKey
            sidebarAdapter.notifyDataSetChanged()

            viewModel.wordsListData.value = uwids

        } else if (item.isExpanded) {
            // A second tap on an expanded group collapses it.
            sidebarAdapter.setItems(sidebarAdapter.items!!.filterNot {
                it.indexParentKey == item.indexKey
            })
            item.isExpanded = false
        } else {
            // This is accordion behaviour: the last expanded row in list order is collapsed first,
            // so at most that one group is closed before this one opens.
            var itemShadow: WordIndexV5Info? = null
            sidebarAdapter.items?.forEach {
                if (it.isExpanded) {
                    itemShadow = it
                }
            }
            itemShadow?.let {itemShadow ->
                itemShadow.isExpanded = false
                sidebarAdapter.setItems(sidebarAdapter.items!!.filterNot {
                    it.indexParentKey == itemShadow.indexKey
                })
            }
            var pos = position
            // The position is looked up again because the collapse above may have removed rows
            // before this item. For example, the item at 5 moves to 3 after a group at 1 loses two
            // children.
            sidebarAdapter.items?.indexOf(item)?.let {
                pos = it
            }

            val list = sidebarAdapter.items as ArrayList
            list.addAll(pos+1, item.childList)
            // show the first child's words in the content list
            item.childList.firstOrNull()?.let {
                it.childList?.let { children ->
                    val contents = arrayListOf<WordIndexV5Info>()
                    contents.addAll(children)
                    children.firstOrNull()?.let {
                        it.childList?.let {
                            children.firstOrNull()?.isExpanded = true
                            contents.addAll(1, it)
                        }
                    }
                    viewModel.wordsListData.value = contents
                    sidebarAdapter.selectedKey = item.childList.firstOrNull()?.indexKey
                    sidebarAdapter.notifyDataSetChanged()
                }
            }
            // The group is marked open, then the sidebar scrolls so that it sits at the top.
            item.isExpanded = true
            (binding?.sidebarRecycleView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos,0)

        }
        // Every branch that passes the early returns ends with a full sidebar refresh.
        sidebarAdapter.notifyDataSetChanged()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.indexType.observe(viewLifecycleOwner, IndexListObserver(this, 0))

        viewModel.sidebarListData.observe(viewLifecycleOwner, IndexListObserver(this, 1))

        contentAdapter.liveData.observe(viewLifecycleOwner, IndexListObserver(this, 2))


    }

}
