/*
 * Hosts a navigation graph of search history, suggestion and word-detail screens under a single
 * search field, and feeds the field's text into PageCallbackV5ViewModel. Each text change either
 * sends the graph back to history (empty or blank input) or moves it from history or detail to
 * suggestions. For each new keyword it then launches a main-dispatcher job that normalises the
 * keyword, picks Chinese or foreign suggestion titles from its first character, and posts search
 * params. A WordExtraInfo extra, at creation or in onNewIntent, opens word detail directly.
 * onTextChanged relies on currentDestination, which is public and not assigned in this class.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.databinding.ActivityWordV5SearchBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.WordSearchDestinationListener
import welderex.callback.WordSearchObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Locale

class WordSearchV5Activity :
    BaseBindingActivity<ActivityWordV5SearchBinding>(),
    TextWatcher,
    View.OnClickListener,
    TextView.OnEditorActionListener,
    WelderexInputFragment.OnInputTextChangeListener {
    /**
     * Both view models are resolved through getViewModel only on first access.
     */
    val pageViewModel by lazy { getViewModel(PageCallbackV5ViewModel::class.java) }
    val detailViewModel by lazy { getViewModel(WordDetailV5ViewModel::class.java) }
    /**
     * Only "detail_type_index" changes behaviour: it hides the page via visible and makes back
     * finish the activity.
     */
    var detailType: String = "detail_type_web"
    var currentDestination: NavDestination? = null
    /**
     * The keyword of the most recent search; onTextChanged compares against it so repeated
     * identical text does not start another search.
     */
    var searchText = ""
    /**
     * At most one search job is live; starting a new one cancels the previous.
     */
    var searchJob: Job? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        val searchListType = intent.getIntExtra(
            "extra_search_type",
            0,
        )
        // Any nonzero extra_search_type starts with the soft keyboard hidden; the default 0 leaves
        // the window's input mode unchanged.
        if (searchListType != 0) {
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
            )
        }
        val config =
            DataBindingConfig(
                R.layout.activity_word_v5_search,
                pageViewModel,
            )
        // Binding variable id of the click proxy
        config.putBindingParam(
            14,
            ClickProxy(),
        )
        return config
    }

    /**
     * Throws on the !! if the nav host fragment is not yet in the fragment manager, so it must
     * only be called once the layout is inflated.
     */
    fun getNavController(): NavController {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.index_fragment_host)
        return navHostFragment!!.findNavController()
    }

    override fun initData3() {
        val data = intent?.getParcelableExtra<WordExtraInfo>("extra_data")
        // With a word extra, the view models are seeded and detail becomes the graph's start
        // destination before navigating there; a null uwidIndex becomes -1.
        if (data != null) {
            detailViewModel.pendingAutoUwid = data.auto_uwid
            pageViewModel.currentIndex = data.uwidIndex ?: -1
            pageViewModel.uwidHistory = WelderexAppResApi.getUwidQueue()
            pageViewModel.keyword.value = data.indexTitle
            WelderexAppKeyboardApi.hideKeyboard(window?.currentFocus)
            var bundle =
                bundleOf(
                    "arg_uwid" to data.word_uwid,
                )
            val options = navOptions { launchSingleTop = true }
            val nav = getNavController()
            nav.graph.setStartDestination(R.id.wordDetailV5Fragment)
            nav.navigate(R.id.wordDetailV5Fragment, bundle, options)
        }
        val intent = intent
        // Read on every start, whether or not a word extra was present.
        detailType = intent?.getStringExtra("detail_type") ?: "detail_type_web"
        pageViewModel.detailType = detailType
        if (detailType == "detail_type_index") {
            pageViewModel.visible.value = false
        }
        // The same observer class serves both streams, told apart only by its second argument.
        detailViewModel.uwidLiveData.observe(this, WordSearchObserver(this, 0))
        detailViewModel.detailLiveData.observe(this, WordSearchObserver(this, 1))
    }

    override fun initViews() {
        // Setup is skipped entirely when there is no binding.
        val binding = binding ?: return
        binding.searchView.hint =
            WelderexAppStringApi.text2Html(
                getString(R.string.search_hint_word_v5),
            )
        binding.searchView.addTextChangedListener(this)
        ResourceBuilder.getInstance()
        binding.searchView.typeface =
            (
                WelderexAppResApi.getTypefaceByName(
                    "font/pinyin.ttf",
                )
            )
        binding.searchView.isFocusable = true
        // Focus goes to the field at start so typing can begin immediately.
        binding.searchView.requestFocus()
        binding.ivInputDel.setOnClickListener(this)
        binding.ivBackHome.setOnClickListener(this)
        binding.searchView.setOnEditorActionListener(this)
        ScreenApi.setStatusBarColor2(
            this,
            ContextCompat.getColor(this, R.color.theme_color),
        )
        val nav = getNavController()
        // Navigation changes are reported to WordSearchDestinationListener for this activity.
        nav.addOnDestinationChangedListener(WordSearchDestinationListener(this))
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        WelderexLogApi.info(getLogTag(), "onTextChanged() input=$s")
        // The delete icon shows only while there is text to clear.
        binding?.ivInputDel?.isVisible = !s.isNullOrEmpty()
        // Blank input such as "   " counts as empty: history is shown with popUpTo inclusive so
        // only one history entry stays on the stack, and searchText resets so retyping the
        // previous word searches again.
        if (s.isNullOrEmpty() || s.isBlank()) {
            val nav = getNavController()
            nav.navigateSafely(
                R.id.searchEnglishV5HistoryFragment,
                null,
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.searchEnglishV5HistoryFragment, true)
                    .build(),
            )
            searchText = ""
            return
        }
        val keyword = s.toString()
        // Only history and detail switch to suggestions; on any other destination, or with a null
        // currentDestination, the graph is left as it is.
        currentDestination?.let {
            when (it.id) {
                R.id.searchEnglishV5HistoryFragment -> {
                    val nav = getNavController()
                    nav.navigateSafely(
                        R.id.action_searchEnglishV5HistoryFragment_to_suggestionV5Fragment,
                    )
                }
                R.id.wordDetailV5Fragment -> {
                    val nav = getNavController()
                    nav.navigateSafely(
                        R.id.action_wordDetailV5Fragment_to_suggestionV5Fragment,
                    )
                }
            }
        }
        // Text identical to the last searched keyword starts no new job.
        if (keyword != searchText) {
            searchText = keyword
            searchJob?.cancel()
            searchJob =
                launch(Dispatchers.Main) {
                    // Only the latest input updates the search keys
                    if (keyword == searchText) {
                        val model = pageViewModel
                        // For example " Apple " becomes "apple"; the blank check above guarantees
                        // at least one character, so searchKey[0] exists.
                        val searchKey = keyword.trim().lowercase(Locale.ROOT)
                        WelderexLogApi.info(PageCallbackV5ViewModel.TAG, "updateSearchKeys:$searchKey")
                        val isChinese = StringTool.isChinese(searchKey[0].toString())
                        // Written only on change, so observers are not re-notified with the same
                        // value.
                        if (model.isChineseInput.value != isChinese) {
                            model.isChineseInput.value = isChinese
                        }
                        val titles =
                            if (model.isChineseInput.value == true) {
                                BaseApplication.application.resources
                                    .getStringArray(R.array.sugg_title_list_chinese)
                            } else {
                                // An empty foreign array turns into null here, and then no titles
                                // are posted.
                                BaseApplication.application.resources
                                    .getStringArray(R.array.sugg_title_list_foreign)
                                    .takeUnless { it.isNullOrEmpty() }
                            }
                        titles?.toList()?.let { model.suggestionTitles.postValue(it) }
                        // Uses the just-updated isChineseInput, falling back to false if it is
                        // null.
                        model.searchParamsLiveData.postValue(
                            PageCallbackV5ViewModel.searchParams(
                                searchKey,
                                model.isChineseInput.value ?: false,
                            ),
                        )
                    }
                }
        }
    }

    override fun onInputConfirmed() {}

    /**
     * Text from the input fragment replaces an empty field and is otherwise inserted at the
     * cursor; any exception is logged instead of thrown.
     */
    override fun onTextSubmitted(textSubmitted: String?) {
        try {
            if (textSubmitted.isNullOrEmpty()) {
                return
            }
            if (binding?.searchView?.text.isNullOrEmpty()) {
                binding?.searchView?.setText(textSubmitted)
            } else {
                val editable = binding?.searchView?.editableText
                if (editable == null) {
                    binding?.searchView?.append(textSubmitted)
                } else {
                    binding?.searchView?.let { editable.insert(it.selectionStart, textSubmitted) }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    override fun onBackPressed() {
        // In index mode back closes the activity rather than popping the navigation stack.
        if (detailType == "detail_type_index") {
            finishActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_input_del -> {
                // Clearing the text also triggers onTextChanged, which returns the graph to
                // history.
                binding?.searchView?.setText("")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is requested again only while the activity has a focused view.
                if (currentFocus != null) {
                    imm.showSoftInput(
                        binding?.searchView,
                        0,
                    )
                }
            }
            R.id.iv_user_collection -> {
                // Collections need a signed-in account; otherwise a dialog offers sign-in, and
                // confirming dismisses it and opens the account module.
                if (WelderexAppAccountApi.isLogin) {
                    startActivity(
                        Intent(
                            currentActivity,
                            CollectionActivity::class.java,
                        ),
                    )
                } else {
                    DialogFactory.showOptionalTitleDialog(
                        currentActivity,
                        null,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now,
                        null,
                    ) { dialog ->
                        dialog?.dismiss()
                        BaseApplication.application.openAccountModule(currentActivity, null, null, null)
                    }
                }
            }
            R.id.iv_back_home -> {
                // The keyboard is hidden before the activity finishes.
                WelderexAppKeyboardApi.hideKeyboard(binding?.searchView)
                finishActivity()
            }
        }
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Search and send are consumed without further action, since searching already follows
        // every text change; other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
            return true
        }
        return false
    }

    /**
     * Like the word-extra branch of initData3, but it only navigates to detail, without seeding
     * view models or changing the start destination.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent?.getParcelableExtra<WordExtraInfo>("extra_data")
        if (data != null) {
            WelderexAppKeyboardApi.hideKeyboard(window?.currentFocus)
            val bundle =
                bundleOf(
                    "arg_uwid" to data.word_uwid,
                )
            val options = navOptions { launchSingleTop = true }
            val nav = getNavController()
            nav.navigateSafely(R.id.wordDetailV5Fragment, bundle, options)
        }
    }

    /**
     * Empty holder passed into the layout binding as a binding parameter.
     */
    inner class ClickProxy
}
