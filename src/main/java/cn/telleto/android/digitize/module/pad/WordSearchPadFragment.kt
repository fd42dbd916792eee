/*
 * Drives a search pad with a text field and a custom input panel. Text changes go through a
 * debounce wrapper into searchSuggestion, which posts the raw text to the view model. It then
 * shows one of two child fragments in list_content: the search history for empty input, or a
 * suggestion list for the lowercased input. The suggestion fragment is created once and then
 * refreshed in place. The input panel in keyboard_content reports back through the
 * OnInputTextChangeListener callbacks, and both child lists hide that panel when they report
 * keyboard visibility. Three padViewModel LiveData streams are observed with WordSearchPadObserver
 * instances that differ only by code.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View

import androidx.core.widget.doOnTextChanged

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentSearchPadBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.pad.vm.WordSearchPadViewModel
import cn.telleto.android.digitize.utils.HardWareConfigApi
import cn.telleto.android.digitize.utils.debounceWithParam

import com.welderex.log.api.WelderexLogApi

import welderex.callback.ClickDispatcher5
import welderex.callback.WordSearchPadObserver

import java.util.Locale

class WordSearchPadFragment : BaseVmDbFragment<WordSearchPadViewModel, FragmentSearchPadBinding>(),
    WelderexInputFragment.OnInputTextChangeListener {
    /**
     * Null until the first non-empty query; afterwards the same instance is kept and given new
     * queries through refreshSearch.
     */
    private var suggestionFragment: SearchSuggestionFragment? = null

    /**
     * Created at most once in initView, bound to the search field, and hidden by onInputConfirmed
     * and by the child lists' keyboard callbacks.
     */
    internal var inputFragment: WelderexInputFragment? = null
    /**
     * Lazily created and reused, so every empty query switches back to the same history instance.
     */
    private val historyFragment by lazy {
        SearchEnglishHistoryFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed.
        padViewModel.searchWordLiveData.observe(viewLifecycleOwner, WordSearchPadObserver(this, 0))
        padViewModel.searchTextLiveData.observe(viewLifecycleOwner, WordSearchPadObserver(this, 1))
        padViewModel.searchStateLiveData.observe(viewLifecycleOwner, WordSearchPadObserver(this, 2))

    }

    override fun initView2() {

    }

    /**
     * Example: input "Apple" posts "Apple" unchanged to searchLiveData, but the suggestion
     * fragment receives "apple". Null or "" posts that value and shows the history list instead.
     */
    fun searchSuggestion(s: String?) {
        // postValue only queues the update for the main thread, so observers see it after this
        // method has already switched fragments.
        viewModel.searchLiveData.postValue(s)
        if (s.isNullOrEmpty()) {
            switchChildFragmentInContainer(R.id.list_content, historyFragment)
        } else {
            val lowerCaseInput = s.lowercase(Locale.getDefault())
            // On the first query the lowercased text travels in the arguments, so the new fragment
            // is not also sent refreshSearch.
            if (suggestionFragment == null) {
                val fragment = SearchSuggestionFragment()
                val bundle = Bundle()
                bundle.putString("extra_input_key", lowerCaseInput)
                bundle.putString("extra_input_type", "input_search")
                fragment.arguments = bundle
                suggestionFragment = fragment
                // The visible flag is ignored, so any callback from the suggestion list hides the
                // input panel.
                fragment.keyBoardVisibleListener = object : WordSearchActivity.OnKeyBoardVisibleListener {
                    override fun visibleKeyBoard(visible: Boolean) {
                        inputFragment?.hideInputPanel2()
                    }
                }
            } else if (lowerCaseInput.isNotEmpty() && lowerCaseInput.isNotEmpty()) {
                suggestionFragment?.refreshSearch(
                    lowerCaseInput
                )
            }
            // Non-null here because the branch above either created the fragment or found it
            // already set.
            switchChildFragmentInContainer(R.id.list_content, suggestionFragment!!)
        }
    }


    override fun initData2() {
    }

    override fun initView() {
        dataBinding.vm = viewModel
        dataBinding.ivEditDel.setOnClickListener(ClickDispatcher5(this, 9))

        // Created once here and shared by every text change, so any state the wrapper keeps
        // between calls spans all keystrokes.
        val debounceTextChange = debounceWithParam<String>(::searchSuggestion)

        dataBinding.baseActivityMiddleSearch.doOnTextChanged { text, start, before, count ->
            WelderexLogApi.info(getLogTag(), "doOnTextChanged() text = $text")
            debounceTextChange(text.toString())
        }

        // History is what list_content shows before any text has been entered.
        switchChildFragmentInContainer(R.id.list_content, historyFragment)

        // Guards against creating a second input fragment if initView runs again. setInputListener
        // makes this fragment the listener for the search field.
        if (inputFragment == null) {
            inputFragment =
                WelderexInputFragment.newInstance(0, false, HardWareConfigApi.layoutConfig)
            inputFragment!!.setInputListener(this, dataBinding.baseActivityMiddleSearch)
        }
        inputFragment?.let {
            addChildFragment(R.id.keyboard_content, it)
        }
        historyFragment.keyBoardVisibleListener = object : WordSearchActivity.OnKeyBoardVisibleListener {
            override fun visibleKeyBoard(visible: Boolean) {
                inputFragment?.hideInputPanel2()
            }
        }
    }

    override fun onTextSubmitted(inputText: String?) {
    }

    /**
     * On confirm, a visible suggestion list is asked to search its first entry directly, and the
     * input panel is hidden whether or not that happens.
     */
    override fun onInputConfirmed() {
        suggestionFragment?.apply {
            if (isVisible) {
                jsInterface?.directSearchFirst()
            }
        }
        inputFragment?.hideInputPanel2()
    }


    override fun onResume() {
        super.onResume()
        // Reloads the history data on every resume of this fragment, not only when the history is
        // first shown.
        historyFragment.initData2()
    }

    companion object
}
