/*
 * Shows word suggestions for a search text in a list and opens a word's detail page when a row is
 * tapped. Search input arrives either from the fragment arguments at startup or from
 * searchParamsLiveData in the shared PageCallbackV5ViewModel, and both paths go through search.
 * Search asks WordSuggestV5ViewModel for suggestions only when the resource flag for that language
 * is on. The view model's suggestions LiveData then replaces the adapter's contents, and a tap
 * navigates using the tapped item's uwid and titleWord.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.databinding.FragmentRecyclerBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.SuggestListAdapter
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.dict.vm.WordSuggestV5ViewModel
import com.welderex.framework.api.WelderexAppKeyboardApi

class SuggestV5ListFragment : BaseBindingFragment<FragmentRecyclerBinding>() {

    /**
     * Scoped to the activity, so suggestion results are shared with the other fragments of that
     * activity instead of being kept per fragment.
     */
    private val wordSuggestViewModel: WordSuggestV5ViewModel by activityViewModels()
    private val pageCallbackViewModel: PageCallbackV5ViewModel by activityViewModels()
    /**
     * Lazy, so the instance handed to the layout binding is the same one the suggestions observer
     * fills and the click listener reads.
     */
    internal val suggestListAdapter: SuggestListAdapter by lazy { SuggestListAdapter() }
    // 搜索词
    var searchText: String? = null

    /**
     * The layout is bound to the suggestion view model, and the adapter goes in as the adapter
     * binding variable so the layout can attach it.
     */
    override fun getFragmentBindingConfig(): DataBindingConfig = DataBindingConfig(
        R.layout.fragment_recycler,
        wordSuggestViewModel
    ).apply {
        putBindingParam(BR.adapter, suggestListAdapter)
    }

    override fun initView() {
        // Skips all view setup when the binding is null.
        val b = binding ?: return
        b.apply {
            noCrrelationTxt.text = getString(R.string.no_correlation)
            recycleView.layoutManager = LinearLayoutManager(context)

            recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (activity is WordSearchV5Activity) {
                        activity
                    }
                }
            })
        }
    }

    /**
     * Hides the keyboard first, then moves to the word detail destination with uwid and fulltext
     * under ARG_UWID and ARG_FULLTEXT.
     */
    fun openWordDetail(uwid: String, fulltext: String) {
        WelderexAppKeyboardApi.hideKeyboard(activity?.window?.currentFocus)
        findNavController().navigateSafely(
            R.id.action_suggestionV5Fragment_to_wordDetailV5Fragment,
            bundleOf(
                ARG_UWID to uwid,
                ARG_FULLTEXT to fulltext
            )
        )
    }

    /**
     * Stores the text even when no request follows. A request is made only when text is non-null
     * and the bool resource for the chosen language is true. For example, with isChinese true and
     * support_search_chinese false, only searchText changes.
     */
    fun search(text: String?, isChinese: Boolean) {
        this.searchText = text
        if (isChinese && resources.getBoolean(R.bool.support_search_chinese)) {
            text?.let {
                wordSuggestViewModel.getSuggestions(it, true)
            }
        } else if (!isChinese && resources.getBoolean(R.bool.support_search_foreign)) {
            text?.let {
                wordSuggestViewModel.getSuggestions(it, false)
            }
        }
    }

    override fun initData2() {
        // 获取参数
        searchText = arguments?.getString(ARG_SEARCH_TEXT)
        arguments?.getInt(ARG_POSITION)

        // 如果有搜索词，进行搜索
        if (!searchText.isNullOrEmpty()) {
            // The language flag is used only when the pageCountLiveData value is a Boolean; a null
            // value or any other type counts as non-Chinese.
            search(searchText, pageCallbackViewModel.pageCountLiveData.value as? Boolean ?: false)
        }

        // Later search requests published to the shared view model run search again, until the
        // view lifecycle ends.
        pageCallbackViewModel.searchParamsLiveData.observe(viewLifecycleOwner) { search(it.key, it.isChinese) }

        // 观察搜索建议
        wordSuggestViewModel.suggestions.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list rather than appending to it.
            suggestListAdapter.setNewInstance(it)
        }

        // 观察页面状态
        pageCallbackViewModel.loadingState.observe(viewLifecycleOwner) {
        }

        // 设置点击事件
        suggestListAdapter.setOnItemClickListener { _, _, position ->
            val item = suggestListAdapter.getItem(position)
            // The item's titleWord becomes the fulltext argument.
            openWordDetail(item.uwid, item.titleWord)
        }
    }

    /**
     * A back press always pops the navigation stack here and reports the event as handled.
     */
    override fun isBackInterceptEnabled(): Boolean {
        NavHostFragment.findNavController(this).navigateUp()
        return true
    }

    /**
     * ARG_SEARCH_TEXT and ARG_POSITION are read from this fragment's arguments, while ARG_UWID and
     * ARG_FULLTEXT are written for the detail destination.
     */
    companion object {
        const val ARG_UWID = "arg_uwid"
        const val ARG_FULLTEXT = "arg_fulltext"
        const val ARG_SEARCH_TEXT = "arg_search_text"
        const val ARG_POSITION = "arg_position"
    }
}
