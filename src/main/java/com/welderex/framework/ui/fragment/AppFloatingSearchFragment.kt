/*
 * Debounces typing in a floating search field by turning each text change into a coroutine on the
 * main dispatcher. Blank input cancels any pending search and, after 300 ms, resets the remembered
 * text. Non-blank input cancels a pending reset, skips a repeat of the last text and launches a
 * search job. clearJob, searchJob and lastInputText are shared by these paths, and onDestroyView
 * cancels both jobs.
 */
package com.welderex.framework.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.databinding.BaseLayoutFloatingSearchFragmentBinding
import com.welderex.framework.repo.extension.isVisible
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppFloatingSearchFragment : AppBaseViewBindingFragment<BaseLayoutFloatingSearchFragmentBinding>(),
    TextWatcher,
    TextView.OnEditorActionListener, View.OnFocusChangeListener {

    enum class AppFloatingSearchPageMode {
        ACTIVITY,

        FRAGMENT,
    }

    /**
     * Pending delayed reset after the field went blank; it is cancelled as soon as non-blank text
     * arrives.
     */
    private var clearJob: Job? = null

    /** 上次输入内容 */
    private var lastInputText: String? = null
    /**
     * Pending delayed search for the newest text; at most one is kept, because each new change
     * cancels the previous job.
     */
    private var searchJob: Job? = null

    override fun initView() {
        if (AppFloatingSearchPageMode.FRAGMENT == AppFloatingSearchPageMode.ACTIVITY) {
            viewBinding.floatingSearchRootHeader.floatingSearchHeader
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a delayed job from touching viewBinding after the view is
        // destroyed.
        clearJob?.cancel()
        searchJob?.cancel()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        WelderexLogApi.debug(logTag,"onEditorAction() actionId=$actionId")
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
            viewBinding.floatingSearchRootHeader.floatingSearchHeader
        }
        // Returning false leaves the editor action to the default handling.
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty() || s.isBlank()) {
            clearJob?.cancel()
            searchJob?.cancel()
            clearJob = launch(Dispatchers.Main) {
                delay(300L)
                lastInputText = ""
                if (AppFloatingSearchPageMode.FRAGMENT == AppFloatingSearchPageMode.ACTIVITY) {
                    if (viewBinding.floatingSubmitBtn.isVisible()) {
                        viewBinding.floatingSearchRootHeader.floatingSearchHeader
                    }
                } else if (AppFloatingSearchPageMode.FRAGMENT == AppFloatingSearchPageMode.ACTIVITY) {
                    viewBinding.floatingSearchRootHeader.floatingSearchHeader
                }
            }
            return
        } else {
            if (clearJob?.isActive == true) {
                clearJob?.cancel()
            }
        }
        val cText = s.toString()
        WelderexLogApi.debug(logTag,"onTextChanged() searchText=$cText lastInputStr=$lastInputText")
        // A change that leaves the text equal to the last seen value, e.g. "ab" reported twice,
        // schedules no new search.
        if (cText == lastInputText) {
            return
        }
        lastInputText = cText
        searchJob?.cancel()
        searchJob = launch(Dispatchers.Main) {
            // before == 0 means characters were only inserted, so the search runs at once; a
            // change that removed or replaced characters, e.g. backspacing "abc" to "ab", waits
            // 300 ms.
            delay(if (before == 0) 0L else 300L)
            // 校验当前value是否与最新value一致
            if (cText == lastInputText) {
                viewBinding.floatingSearchRootHeader.floatingSearchHeader
            }
        }
    }

    override fun initData2() {}

    internal interface OnFloatingSearchListener {
    }

}
