/*
 * Runs a sentence search screen: text in searchView drives what the child container shows, a
 * default fragment while the input is empty or blank and a suggestion fragment once there is text.
 * onTextChanged tracks the latest text in lastSearchText and runs each search in a coroutine held
 * in textChangeJob, so a newer edit cancels or outdates an older one. An embedded
 * WelderexInputFragment in keyboard_content supplies input, and text it submits is inserted at the
 * cursor by onTextSubmitted. Back presses first close that panel, then clear the text while
 * suggestions are shown.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.utils.HardWareConfigApi
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.ActivityWordSearchBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SentenceSearchHomeFragment : BaseVmDbFragment<BaseViewModel, ActivityWordSearchBinding>(),
    TextWatcher, WelderexInputFragment.OnInputTextChangeListener, View.OnClickListener {

    var searchSuggestionFragment: SearchSuggestionFragment? = null
    var searchSentenceDefaultFragment: SearchSentenceDefaultFragment? = null

    private val studyViewModel by activityViewModels<StudyViewModel>()

    var inputFragment: WelderexInputFragment? = null

    /**
     * Returns true when the back press is consumed. An open keyboard panel is closed first.
     * Otherwise, if the suggestion fragment is the one in the container and there is input, the
     * text is cleared, and the watcher then switches back to the default fragment. Returning false
     * leaves the press to the host.
     */
    override fun isBackInterceptEnabled(): Boolean {
        if (null != inputFragment && inputFragment!!.isKeyboardContainerVisible()) {
            inputFragment?.hideInputPanel2()
            return true
        }
        // Read from the input fragment rather than from searchView, and null when there is no
        // input fragment.
        val inputText = inputFragment?.inputText
        if (searchSuggestionFragment != null &&
            searchSuggestionFragment == with(WelderexAppUiApi) { getCurrentFragment(R.id.container) }
        ) {
            if (!inputText.isNullOrEmpty()) {
                dataBinding!!.searchView.setText("")
                return true
            }
        }
        return false
    }

    override fun initView2() {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onInputConfirmed() {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Besides showing the delete icon only when there is text, this picks the container's child
     * fragment and schedules the search for the current text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        WelderexLogApi.info(logTag, "onTextChanged() input = $s")
        dataBinding!!.ivInputDel.visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Blank text such as two spaces counts as empty. lastSearchText is reset, so typing the
        // earlier text again searches again instead of being dropped as a duplicate.
        if (s.isNullOrEmpty() || s.isBlank()) {
            if (searchSentenceDefaultFragment == null) {
                searchSentenceDefaultFragment = SearchSentenceDefaultFragment()
            }
            searchSentenceDefaultFragment?.let {
                switchChildFragmentInContainer(R.id.container, it, false)
            }
            lastSearchText = ""
            return
        }
        val searchText = s.toString()
        // A repeated callback with unchanged text returns here, so the pending search is not
        // restarted.
        if (searchText == lastSearchText) {
            return
        }
        lastSearchText = searchText
        // Only the newest job may go on, and the check after the delay also drops stale runs.
        textChangeJob?.cancel()
        textChangeJob = launch(Dispatchers.Main) {
            // Debounce edits that replaced text; plain insertions search at once
            delay(if (before == 0) 0L else 500L)
            // Example: replacing "cat" with "dog" gives before = 3, so this run waits 500 ms. If
            // another edit arrives in that time, lastSearchText no longer equals "dog" and this
            // run ends without searching.
            if (searchText != lastSearchText) {
                return@launch
            }
            // The first search builds the fragment with its text in the arguments. Later searches
            // reuse the same instance through refreshSearch, so only that first text travels in
            // the arguments.
            if (searchSuggestionFragment == null) {
                val fragment = SearchSuggestionFragment()
                fragment.arguments = Bundle().apply {
                    putString("extra_input_key", searchText)
                    putString("extra_input_type", "input_search_sentence")
                }
                searchSuggestionFragment = fragment
                // Lets the suggestion fragment ask for the input panel to be hidden.
                fragment.keyBoardVisibleListener = onKeyboardVisibleListener
            } else {
                searchSuggestionFragment!!.refreshSearch(searchText)
            }
            searchSuggestionFragment?.let {
                switchChildFragmentInContainer(R.id.container, it, false)
            }
        }
    }

    /**
     * The search coroutine still pending, replaced on each new non-duplicate text.
     */
    private var textChangeJob: Job? = null
    /**
     * Latest non-blank text seen by onTextChanged. An empty string means the default fragment is
     * showing.
     */
    private var lastSearchText = ""

    /**
     * Adds text from the input panel. An empty field receives the text whole. Otherwise it goes in
     * at the cursor, or is appended when there is no editable text. Null or empty text is ignored,
     * and exceptions are logged and dropped.
     */
    override fun onTextSubmitted(text: String?) {
        try {
            if (text.isNullOrEmpty()) return
            val sb: CharSequence? = dataBinding!!.searchView.text
            val len: Int? = sb?.length
            if (len == null || len == 0) {
                dataBinding!!.searchView.setText(text)
            } else {
                val editable: Editable? = dataBinding!!.searchView.editableText
                if (editable == null) {
                    dataBinding!!.searchView.append(text)
                } else {
                    editable.insert(
                        dataBinding!!.searchView.selectionStart, text
                    )
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Puts the cursor after the new text, or at 0 when the text is null.
     */
    private fun setText(text: String?) {
        dataBinding!!.searchView.setText(text)
        dataBinding!!.searchView.setSelection(text?.length ?: 0)
    }

    override fun initData2() {
        // Prefills the field with a search key passed in the arguments.
        arguments?.getString("extra_search_key")?.let {
            setText(it)
        }
    }

    /**
     * Handles only the hide request; show = true does nothing here.
     */
    private val onKeyboardVisibleListener = object : WordSearchActivity.OnKeyBoardVisibleListener {
        override fun visibleKeyBoard(show: Boolean) {
            launch {
                if (!show) {
                    inputFragment?.hideInputPanel2()
                }
            }
        }
    }

    override fun initView() {
        // The default fragment is shown before any text arrives.
        if (searchSentenceDefaultFragment == null) {
            searchSentenceDefaultFragment = SearchSentenceDefaultFragment()
        }
        searchSentenceDefaultFragment?.let {
            switchChildFragmentInContainer(R.id.container, it, false)
        }

        dataBinding!!.searchView.hint = WelderexAppStringApi.text2Html(
            getString(R.string.search_hint_sentence_chn)
        )
        dataBinding!!.searchView.addTextChangedListener(this)
        dataBinding!!.searchView.setTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
        dataBinding!!.ivInputDel.setOnClickListener(this)
        dataBinding!!.ivBackHome.setOnClickListener(this)

        // Hosted in MainPadActivity, the back and collection buttons are hidden.
        if (activity is MainPadActivity) {
            dataBinding!!.ivBackHome.visibility = View.GONE
            dataBinding!!.ivUserCollection.visibility = View.GONE
        }
        // Created once and kept across later initView calls, then bound to this fragment and
        // searchView so panel input reaches the listener methods above.
        if (null == inputFragment) {
            inputFragment = WelderexInputFragment.newInstance(
                EditorInfo.TYPE_NULL,
                false,
                HardWareConfigApi.layoutConfig,
            ).apply {
                this.setInputListener(
                    this@SentenceSearchHomeFragment,
                    this@SentenceSearchHomeFragment.dataBinding!!.searchView
                )
            }
        }
        addChildFragment(R.id.keyboard_content, inputFragment!!)
        dataBinding!!.ivUserCollection.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_input_del -> {
                // Clearing the text makes the watcher show the default fragment, and the input
                // panel is reopened for new input.
                dataBinding!!.searchView.setText("")
                inputFragment?.showInputPanel()
            }

            R.id.iv_user_collection -> {
                // The collection needs a logged-in account. Otherwise a dialog offers to sign on,
                // and confirming dismisses it and opens the account module.
                if (WelderexAppAccountApi.isLogin()) {
                    startActivity(
                        Intent(
                            context, CollectionActivity::class.java
                        )
                    )
                } else {
                    DialogFactory.showOptionalTitleDialog(
                        context,
                        null,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now,
                        null
                    ) { dialog: DialogInterface? ->
                        dialog?.dismiss()
                        BaseApplication.getApplication()
                            .openAccountModule(activity, null, null, null)
                    }
                }
            }

            R.id.iv_back_home -> {
                // Hides the soft keyboard for searchView before the host activity finishes.
                WelderexAppKeyboardApi.hideKeyboard(dataBinding!!.searchView)
                finishHostActivity()
            }
        }
    }

    companion object {

    }
}
