/*
 * Shows one filtered list of words as section headers and word rows, with a side index bar kept in
 * step with scrolling. initView builds the RecyclerView, the adapter, the empty and footer views,
 * and wires the two index listeners. initData2 then reads the filter mode from the arguments and
 * picks the matching uwid list from the activity-scoped study view model. It asks this fragment's
 * view model to build titles and items, which arrive through LiveData into the index bar and the
 * adapter. The listeners reach back into the public layoutManager, wordAdapter and dataBinding.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.module.lesson.vm.ReviewWordsListViewModel
import cn.telleto.android.digitize.module.lesson.vm.StudyWordsIndexViewModel
import cn.telleto.android.digitize.pojo.WordCacheInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.ReviewWordsClickListener

class ReviewWordsListFragment : BaseVmDbFragment<ReviewWordsListViewModel, FragmentDictIndexBinding>() {
    var wordAdapter: WordIndexAdapter? = null
    var emptyText: TextView? = null
    /**
     * Scoped to the hosting activity, so every tab's fragment reads the same word lists and
     * caches.
     */
    private val studyIndexViewModel by activityViewModels<StudyWordsIndexViewModel>()
    /**
     * Both index listeners use this to scroll and to find the first visible row; it stays null
     * until initView runs.
     */
    var layoutManager: LinearLayoutManager? = null

    override fun initView2() {
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.layoutManager = layoutManager
        val bookIndexDividerDrawable =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.list_sep_line_e3e3e3
        )?.let { bookIndexDividerDrawable.setDrawable(it) }
        dataBinding.recycleView.addItemDecoration(bookIndexDividerDrawable)

        // Starts with no rows; content arrives later through itemsLiveData and setNewInstance.
        wordAdapter = WordIndexAdapter(ArrayList(), viewModel, false)
        wordAdapter!!.setOnItemClickListener { adapter, view, position ->
            (adapter?.getItem(position) as WordCacheInfo?)?.let {
                activity?.let { acitvity ->
                    // The word's details open on its word page, found by uwid.
                    openWordByUwid(it.uwid)
                }
            }
        }
        wordAdapter?.setOnItemChildClickListener(ReviewWordsClickListener(this@ReviewWordsListFragment))
        dataBinding.recycleView.adapter = wordAdapter

        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        emptyText = emptyView.findViewById(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_words_empty_copy)
        wordAdapter?.setEmptyView(emptyView)

        val footView = LayoutInflater.from(context).inflate(R.layout.layout_list_end, null)
        wordAdapter?.setFooterView(footView)

        // The bar drives the list through IndexScrollerListener, and list scrolling drives the bar
        // through IndexScrollSyncListener.
        dataBinding.qibIndexScroller.setOnLetterUpdateListener(IndexScrollerListener(this@ReviewWordsListFragment))
        dataBinding.recycleView.addOnScrollListener(IndexScrollSyncListener(this@ReviewWordsListFragment))
    }

    override fun initData2() {
        arguments?.let { argument ->
            val searchKey = argument.getString(ARGUMENT_SEARCH_KEY)
            // The mode is kept on the view model, and the same value selects both the empty
            // message and the source list below.
            viewModel.position = argument.getInt(ARGUMENT_FILTER_MODE)
        }
        // Modes 1 to 3 get their own empty message; mode 0 and unknown modes show the loading
        // text. The text is set only if emptyText already exists from initView.
        when (viewModel.position) {
            1 -> emptyText?.setText(R.string.filter_empty_unmasted)
            2 -> emptyText?.setText(R.string.filter_empty_learning)
            3 -> emptyText?.setText(R.string.filter_empty_masted)
            else -> emptyText?.setText(R.string.loading)
        }
        //加载数据
        val initData = when (viewModel.position) {
            0 -> studyIndexViewModel.uwids
            1 -> studyIndexViewModel.reviewWords
            2 -> studyIndexViewModel.forgottenWords
            3 -> studyIndexViewModel.newWords
            else -> null
        } ?: return
        // Reached only with a non-null source list; a mode outside 0 to 3, or a null list, returns
        // before anything is loaded or observed. For example, mode 2 loads forgottenWords.
        viewModel.loadIndexDatas(initData, studyIndexViewModel.wordCaches)

        //订阅更新字母索引列表
        viewModel.titlesLiveData.observe(this@ReviewWordsListFragment) {
            // The titles are copied into a read-only list before being handed to the index bar.
            dataBinding.qibIndexScroller.setBookIndexHeadersForList((it as ArrayList<String>).toList())
        }
        //订阅更新单词卡片列表
        viewModel.itemsLiveData.observe(this@ReviewWordsListFragment) {
            // setNewInstance replaces the adapter's whole data set, so each emission redraws the
            // list from scratch.
            wordAdapter?.setNewInstance(it as MutableList<MultiItemEntity>?)
        }
    }

    override fun onDestroyView() {
        // Clears the sync listener added in initView, along with any other scroll listeners,
        // before the base class tears the view down.
        dataBinding.recycleView.clearOnScrollListeners()
        super.onDestroyView()
    }

    companion object {
        const val ARGUMENT_SEARCH_KEY = "argument_search_key"
        const val ARGUMENT_FILTER_MODE = "argument_filter_mode"
        /** Filter mode 0: every word of the source list. */
        const val DEFAULT_MODE = 0

        /**
         * The caller's value becomes the filter mode; ReviewWordsTabAdapter passes the tab
         * position here, so tab order has to follow modes 0 to 3.
         */
        fun newInstance(searchKey: String, filterMode: Int) = ReviewWordsListFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_SEARCH_KEY, searchKey)
                putInt(ARGUMENT_FILTER_MODE, filterMode)
            }
        }
    }


}
