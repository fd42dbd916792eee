/*
 * Runs the word search screen, where the searchView text decides what fills the container: the
 * history fragment while the text is blank, the suggestion fragment otherwise. Text changes go
 * through onTextChanged, which uses lastSearchText and a cancellable searchJob to debounce and
 * drop stale updates before swapping fragments. A WelderexInputFragment keyboard writes into
 * searchView through the listener callbacks and is hidden on pause, on back, or when a child
 * fragment asks. Search text can be preset from the "extra_search_key" intent extra, both at start
 * and on onNewIntent.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.ActivityWordSearchBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 搜索首页
 */
class WordSearchActivity : BaseVmDbActivity<BaseViewModel, ActivityWordSearchBinding>(), TextWatcher,
        WelderexInputFragment.OnInputTextChangeListener, View.OnClickListener {

    /**
     * Created once on first use and then reused, so each return to blank text re-shows the same
     * instance.
     */
    var englishHistoryFragment: SearchEnglishHistoryFragment? = null
    private val binding get() = dataBinding

    var suggestionFragment: SearchSuggestionFragment? = null

    var inputFragment: WelderexInputFragment? = null

    interface OnKeyBoardVisibleListener {

        fun visibleKeyBoard(show: Boolean)
    }

    /**
     * Given to the suggestion fragment; it only ever hides the keyboard, through the activity's
     * launch, and ignores show requests.
     */
    val onKeyboardVisibleListener = object :
            OnKeyBoardVisibleListener {
        override fun visibleKeyBoard(show: Boolean) {
            this@WordSearchActivity.launch {
                if (!show) {
                    hideInput()
                }
            }
        }
    }

    /**
     * Read from "extra_search_type" in initViews: 0 keeps the default soft-input mode, and any
     * other value hides the system soft keyboard; it is also passed to the input fragment.
     */
    var searchType: Int = 0

    var searchJob: Job? = null
    /**
     * The last non-blank text acted on; it is reset to "" when the field goes blank, so typing the
     * same word again starts a new search.
     */
    var lastSearchText: String = ""

    override fun onViewModelReady() {
    }

    fun showEnglishSearchHistroyView() {
        if (englishHistoryFragment == null) {
            englishHistoryFragment = SearchEnglishHistoryFragment()
            englishHistoryFragment!!.keyBoardVisibleListener = object : OnKeyBoardVisibleListener {
                override fun visibleKeyBoard(show: Boolean) {
                    if (!show) hideInput()
                }
            }
        }
        replaceFragmentInActivity(R.id.container, englishHistoryFragment!!, false)
    }

    /**
     * 选择查词使用的辞书（由建议页的 "dialog" 消息打开）
     */
    fun showBookSelectDialog() {
        DialogBookDefault().apply {
            // The callback holds this activity, so the dialog's selection is reported back to this
            // screen.
            bookSelectCallback = WordSearchBookSelectListener(this@WordSearchActivity)
        }.show(supportFragmentManager, "DialogBookDefault")
    }

    /**
     * Does nothing until initViews has created inputFragment.
     */
    fun hideInput() {
        if (inputFragment != null) {
            inputFragment!!.hideInputPanel2()
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    /**
     * Confirming on the keyboard searches the first suggestion only when a suggestion fragment
     * exists and exposes a jsInterface; otherwise the confirm is ignored.
     */
    override fun onInputConfirmed() {
        if (suggestionFragment != null) {
            val jsInterface = suggestionFragment!!.jsInterface
            jsInterface?.directSearchFirst()
        }
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Null or empty input is ignored. An empty field gets the text set outright; otherwise it is
     * inserted at the cursor, so "ab" with the cursor at 1 and s = "x" becomes "axb". Any
     * exception is logged, not rethrown.
     */
    override fun onTextSubmitted(s: String?) {
        try {
            if (s == null || s.isEmpty()) {
                return
            }
            if (binding!!.searchView.text == null || binding!!.searchView.text.isEmpty()) {
                binding!!.searchView.setText(s)
            } else if (binding!!.searchView.editableText == null) {
                binding!!.searchView.append(s)
            } else {
                binding!!.searchView.editableText.insert(binding!!.searchView.selectionStart, s)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun initData3() {
        val intent = intent

        // Setting the text triggers onTextChanged, which opens the suggestions for the word; the
        // cursor is then moved to the end.
        this@WordSearchActivity.launch {
            if (intent == null) {
                return@launch
            }

            val word = intent.getStringExtra("extra_search_key")

            if (word != null) {
                binding!!.searchView.setText(word)
                binding!!.searchView.setSelection(word.length)
            }
        }
    }

    override fun initViews() {
        themeStyle = AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME
        searchType = intent.getIntExtra("extra_search_type", 0)
        intent.getIntExtra("extra_default_tab", 0)

        when (searchType) {
            0 -> {
            }
            else -> window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        // Fills the container with history before any text exists, so the screen is never blank at
        // start.
        showEnglishSearchHistroyView()

        binding!!.searchView.hint = WelderexAppStringApi.text2Html(getString(R.string.search_hint_word_eng))
        binding!!.searchView.addTextChangedListener(this)
        ResourceBuilder.getInstance()
        binding!!.searchView.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")


        binding!!.ivInputDel.setOnClickListener(this)//清空
        binding!!.ivBackHome.setOnClickListener(this)//返回首页
        // The input fragment is bound to this activity as its listener and to searchView as its
        // target field.
        if (inputFragment == null) {
            inputFragment = WelderexInputFragment.newInstance(searchType, false, AppConfigConstant.sortOrder)
            inputFragment!!.setInputListener(this, binding!!.searchView)
        }
        addFragment(R.id.keyboard_content, inputFragment!!)

        binding!!.ivUserCollection.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_input_del -> {
                // Clearing the text sends onTextChanged back to the history view, and the keyboard
                // panel is reopened for new input.
                binding!!.searchView.setText("")
                if (inputFragment != null)
                    inputFragment?.showInputPanel()
            }
            R.id.iv_back_home -> {
                WelderexAppKeyboardApi.hideKeyboard(binding!!.searchView)
                finishActivity()
            }
            R.id.iv_user_collection ->{
                if (WelderexAppAccountApi.isLogin()) {
                    startActivity(Intent(currentActivity, CollectionActivity::class.java))
                } else {
                    // A guest gets a sign-in prompt instead; its confirm action dismisses the
                    // dialog and opens the account module.
                    DialogFactory.showOptionalTitleDialog(currentActivity, null, R.string.add_collection_after_sign_on, R.string.sign_on_now,null, fun(dialog: DialogInterface?) {
                        dialog?.dismiss()
                        BaseApplication.application.openAccountModule(currentActivity, null,null,null)
                    })
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        binding!!.searchView.removeTextChangedListener(this)
        super.onDestroy()
    }

    /**
     * Back is handled in order: an open keyboard panel is closed first; then, if the suggestions
     * are on screen and the input is not empty, the text is cleared (which brings back history);
     * only otherwise does the default back behavior run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputFragment != null && inputFragment!!.isKeyboardContainerVisible()) {
                if (inputFragment != null) {
                    inputFragment?.hideInputPanel2()
                }
                return true
            }
            val input = if (inputFragment != null) inputFragment!!.inputText else null
            if (suggestionFragment != null && suggestionFragment == with(WelderexAppUiApi) { getCurrentFragment(R.id.container) }) {
                if (input != null && input.isNotEmpty()) {
                    binding!!.searchView.setText("")
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same preset as initData3, for an activity that is already running when it receives a new
        // intent.
        this@WordSearchActivity.launch {
            if (intent == null) {
                return@launch
            }

            val word = intent.getStringExtra("extra_search_key")

            if (word != null) {
                binding!!.searchView.setText(word)
                binding!!.searchView.setSelection(word.length)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard panel so it is not left open when the screen returns.
        hideInput()
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        WelderexLogApi.info(TAG, "onTextChanged() input=$sequence")
        // The delete button shows for any non-empty text, including whitespace only, even though
        // such text still shows history below.
        binding!!.ivInputDel.visibility = if (sequence == null || sequence.isEmpty()) View.GONE else View.VISIBLE
        // 如果为空，显示分页
        if (sequence == null || sequence.isEmpty() || sequence.isBlank()) {
            showEnglishSearchHistroyView()
            lastSearchText = ""
            return
        }

        val input = sequence.toString()
        // Skips repeated callbacks with unchanged text, so the suggestions are not refreshed twice
        // for the same word.
        if (input == lastSearchText) {
            return
        }
        lastSearchText = input

        //取消搜索
        searchJob?.cancel()
        // Any pending job is cancelled first. before == 0 means characters were only inserted, so
        // the search runs at once; a deletion or replacement waits 500 ms. Typing "ab" runs
        // immediately, while deleting back to "a" waits, and a further edit in that window cancels
        // the job.
        searchJob = this@WordSearchActivity.launch(Dispatchers.Main) {
            delay(if (before == 0) 0L else 500L)

            // Guards against a text change that arrived during the delay without cancelling this
            // job; only the latest text updates the container.
            if (input == lastSearchText) {
                // The first search creates the fragment with the input passed as arguments; later
                // searches reuse it through refreshSearch.
                if (suggestionFragment == null) {
                    suggestionFragment = SearchSuggestionFragment()
                    val bundle = Bundle()
                    bundle.putString("extra_input_key", input)
                    bundle.putString("extra_input_type", "input_search")
                    suggestionFragment!!.arguments = bundle
                    suggestionFragment!!.keyBoardVisibleListener = onKeyboardVisibleListener
                } else {
                    suggestionFragment!!.refreshSearch(input)
                }
                replaceFragmentInActivity(R.id.container, suggestionFragment!!, false)
            }
        }
    }

    companion object
}
