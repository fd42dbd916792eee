/*
 * Shows one dictionary entry in a WordPageWebView placed inside a swipe container, and decides
 * whether to offer a purchase for it. initView2 builds the web view and its JS interface.
 * initData2 settles the entry's WordExtraInfo in the activity-scoped resultCache, possibly
 * switching to a parent uwid, and then calls loadWordData. loadWordData fetches the entry off the
 * main thread, stores its HTML in parentViewModel.indexHtml and loads a localhost URL whose
 * requests come back through onRequest; the result states it handles are the ones WordDataLoader
 * produces. onResume reloads until a load has succeeded and afterwards only updates the history
 * row, while swipe refresh and load-more open refreshWord and loadMoreWord.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentWordPageBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.FreeRecommendWordAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowSearch
import cn.telleto.android.digitize.widgets.swip.ClassicLoadMoreFooterView
import cn.telleto.android.digitize.widgets.swip.DetailWebRefreshHeaderView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.module.base.BaseViewModel
import welderex.hub.DefaultFreeWords
import welderex.hub.ActivityHelper
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.utils.Event
import welderex.hub.PreferenceDelegate
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.widgets.swip.OnLoadMoreListener
import cn.telleto.android.digitize.widgets.swip.OnRefreshListener
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import welderex.hub.WordResumeTask
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The fragment is its own click, web-load, scroll, swipe and JS callback listener, and initView2
 * registers it for all of these.
 */
class WordPageFragment : BaseVmDbFragment<BaseViewModel, FragmentWordPageBinding>(),
    View.OnClickListener,
    OnWelderexWebLoadListener, WordPageJsInterface.OnWebViewScrollVerticalEnableListener,
    OnRefreshListener, OnLoadMoreListener, WordPageJsInterface.OnWebDialogShowListener, BaseJsInterface.OnWebClickSelectionListener {

    /**
     * Web scroll position recorded when the page disables vertical scrolling; onScrollChanged pins
     * the view back to it.
     */
    private var savedScrollY = 0
    internal val binding get() = dataBinding

    internal var jsInterface: WordPageJsInterface? = null
    internal var wordUwid: String? = null
    internal var currentWord: DictWord? = null
    private var extraInfo: WordExtraInfo? = null
    /**
     * Neighbour entries opened by swipe refresh and load-more. While both are null,
     * canVerticalScroll leaves the swipe state untouched.
     */
    internal var refreshWord: DictWord? = null
    internal var loadMoreWord: DictWord? = null

    internal var refreshHeaderView: DetailWebRefreshHeaderView? = null
    internal var loadMoreFooterView: ClassicLoadMoreFooterView? = null

    private val vipInfoFragment: ModuleUserVipInfoFragment by lazy {
        ModuleUserVipInfoFragment.newInstance(false, false)
    }
    internal var marketSupportDialog: DialogMarketSupport? = null
    private var searchDialog: DialogWordShowSearch? = null
    /**
     * Set once a load reaches state 1; from then on onResume only updates history instead of
     * reloading.
     */
    private var dataLoaded = false
    /**
     * Records whether the search text was toggled on, so a later state 0 toggles it back only
     * once.
     */
    internal var searchTextShown: Boolean = false
    var webView: WordPageWebView? = null

    /**
     * Activity-scoped, so resultCache, indexHtml, lastQuery and freeWordUwids are shared with the
     * host and with other pages of the same activity.
     */
    val parentViewModel: WordSearchViewModel by activityViewModels()

    /**
     * Cleared by canVerticalScroll(false); while it is false, onScrollChanged scrolls back to
     * savedScrollY.
     */
    private var webScrollEnabled = true

    /**
     * Preference-backed timestamp under key 080; it is written on the first successful load while
     * it is still 0.
     */
    var appLaunchTimes: Long by PreferenceDelegate("080", 0L)
    /**
     * Used as the purchase view's dismiss callback, storing true under preference key 082.
     */
    private val resetMarketFlagAction: () -> Unit = {
        PreferenceDelegate.saveValue("082", true)
    }

    internal fun showLoadingState() {
        binding.llActivate.isVisible = false
        binding.tvReload.isVisible = false

        binding.includeLayoutLoading.apply {
            tvLoading.text = null
            llLoading.isVisible = true
            // The loading background follows the activity's wordThemeZici. A value of 0 picks the
            // default toolbar colour; any other value, or a host that is not a WordPagesActivity,
            // picks the green one.
            val isDefaultTheme = (activity as? WordPagesActivity)?.wordThemeZici == 0
            val bgColor = getColor(
                if (isDefaultTheme) {
                    R.color.color_toolbar_wordpage
                } else {
                    R.color.color_toolbar_wordpage_green
                }
            )
            llLoading.setBackgroundColor(bgColor)
        }
    }

    internal fun showReloadState() {
        // Any web dialog state is cleared before the reload prompt replaces the activate panel and
        // the spinner.
        onWebDialogShow(false)
        binding.tvReload.isVisible = true
        binding.llActivate.isVisible = false
        binding.includeLayoutLoading.llLoading.isVisible = false
    }

    override fun initView() {}

    /**
     * Shares a capture of the page's window. Nothing is captured without a uwid.
     */
    fun showPageShareView() {
        if (!wordUwid.isNullOrEmpty()) {
            BitmapApi.captureWindowBitmap(activity?.window, activity?.window?.decorView) {
                DialogFactory.showBitmapShareDialog(activity, "1", it)
            }
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        binding.swipContentView.apply {
            // Refresh and load-more are always toggled together.
            isLoadMoreEnabled = enabled
            isRefreshEnabled = enabled
        }
    }

    fun loadWordData() {
        // Each load re-enables scrolling and clears the shared indexHtml and lastQuery, so the
        // previous entry's values are not left in place while the new one loads.
        webScrollEnabled = true
        parentViewModel.indexHtml = null
        parentViewModel.lastQuery = null
        launch {
            // The word is looked up inside the coroutine before any check. An empty uwid, a null
            // word or a detached fragment ends at the reload prompt.
            currentWord = parentViewModel.lookupWordWithFallback(wordUwid)

            WelderexLogApi.error(logTag, "loadWordData uwid=$wordUwid gtype = ${WelderexAppEnvApi.getGtypeId()}")
            if (wordUwid.isNullOrEmpty() || currentWord == null || context == null) {
                WelderexLogApi.eLog("uwid=$wordUwid data exception")
                showReloadState()
                return@launch
            }

            // The cached WordExtraInfo is reused with its gtype overwritten by the current
            // environment gtype; a missing entry is passed on as null.
            val f: WordExtraInfo? = parentViewModel.resultCache[wordUwid!!] as WordExtraInfo?
            f?.gtype = WelderexAppEnvApi.getGtypeId().toString()

            showLoadingState()

            // The fetch runs on Dispatchers.IO and is awaited, so the state handling below resumes
            // in this coroutine's own context.
            val po = async(Dispatchers.IO) { loadWordSdata(f) }.await()

            // -16 posts progress event 103, -14 starts re-authorization, -12 checks the account
            // status and 1 shows the page. Every other state, including -17, shows the reload
            // prompt.
            when (po.state) {
                -16 -> {
                    parentViewModel.progressData.postValue(Event(103))
                }
                -14 -> {
                    this@WordPageFragment.launch(
                        block = { WordPageFragmentReAuth1(this@WordPageFragment)(this) }
                    )
                }
                -12 -> {
                    WelderexAccountModuleApi.checkAccountStatus(activity)
                }
                1 -> {
                    extraInfo?.auto_uwid = null
                    if (po is DictData) {
                        // indexHtml and lastQuery are set before the page load starts, so they
                        // already hold this entry when the web view issues its requests through
                        // onRequest.
                        parentViewModel.indexHtml = po.getWordData()
                        parentViewModel.lastQuery = wordUwid
                        binding.tvReload.isVisible = false
                        binding.llActivate.isVisible = false
                        binding.includeLayoutLoading.llLoading.isVisible = false
                        webView?.isVisible = true

                        val isDefaultTheme = (activity as? WordPagesActivity)?.wordThemeZici == 0
                        val currentWordWebBg = if (isDefaultTheme) {
                            getColor(R.color.color_toolbar_wordpage)
                        } else {
                            getColor(R.color.color_toolbar_wordpage_green)
                        }
                        webView?.setBackgroundColor(currentWordWebBg)
                        webView?.loadUrl("https://localhost/index.html")
                        onWebDialogShow(false)
                        dataLoaded = true

                        // Count the history entries modified since the start of today
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        var cursor: Cursor? = null
                        var queryCount = 0
                        try {
                            // Reads at most the 200 most recently modified history rows for this
                            // user with gtype 10010, skipping rows with state 3.
                            val database = BaseApplication.instance.getDatabase(false)
                            if (database != null) {
                                cursor = database.rawQuery(
                                    "select * from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit 200",
                                    arrayOf(uid, "3", "10010")
                                )
                            }
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    cursor.getString(cursor.getColumnIndex("uwid"))
                                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))

                                    // Midnight today in local time, in seconds. At 15:30 the
                                    // calendar is reset to 00:00:00.000 of today and the value
                                    // divided by 1000, so only rows whose modify_time, read as
                                    // seconds, is after midnight are counted.
                                    val cal = Calendar.getInstance()
                                    cal.timeInMillis = System.currentTimeMillis()
                                    cal[Calendar.HOUR_OF_DAY] = 0
                                    cal[Calendar.SECOND] = 0
                                    cal[Calendar.MINUTE] = 0
                                    cal[Calendar.MILLISECOND] = 0
                                    val dayStartSeconds = cal.timeInMillis / 1000

                                    if (modifyTime > dayStartSeconds) {
                                        queryCount++
                                    }
                                    cursor.moveToNext()
                                }
                            }
                        } catch (ex: Exception) {
                            // A failed query is logged and leaves queryCount at whatever was
                            // counted so far; the cursor is closed either way.
                            WelderexLogApi.exception(DaoSearchHistoryImpl.tag, ex)
                        } finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }

                        // Once today's count reaches the free limit stored by WordDataLoader under
                        // 103, the page checks whether this uwid is a free word; below the limit
                        // the buy button stays hidden. For example, a limit of 5 with five entries
                        // viewed today gives 5 >= 5, so the check runs.
                        if (queryCount >= UserAuthApi.getFreeLimit(103)) {
                            val pageViewModel: BaseViewModel = parentViewModel
                            val baseActivity = activity as? BaseActivity
                            val uwid = wordUwid
                            var isFreeWord = false
                            if (uwid != null) {
                                val freeWordUwids = pageViewModel.freeWordUwids
                                // Collect the free word uwids on first use
                                if (freeWordUwids.isNullOrEmpty()) {
                                    // The list is built only while the shared freeWordUwids is
                                    // empty, so later pages reuse it. It combines catalog
                                    // suggestions, DefaultFreeWords.UWIDS and a JSON array read
                                    // from assets.
                                    val uwidSet = LinkedHashSet<String>()
                                    val introInfo = DBHomeModuleApi.loadIntroInfo("109", pageViewModel.gson)
                                    val catalog = pageViewModel.getCikuDataByKey(
                                        FuluContentInfo::class.java, introInfo?.key.toString(), ".fulu", 10035
                                    )
                                    // limit starts at 10 and grows by 10 for each catalog key.
                                    var limit = 10
                                    val catalogKeys = catalog?.list
                                    if (catalogKeys != null) {
                                        for (key in catalogKeys) {
                                            val content = pageViewModel.getCikuDataByKey(
                                                FuluContentInfo::class.java, key, ".fulu", 10035
                                            )
                                            val items = content?.categorys?.flatMap { it.sense ?: emptyList() }
                                                ?: emptyList()
                                            var remaining = 0
                                            // Each key contributes at most 10 uwids, and a
                                            // remaining of 0 means a fresh budget of 10.
                                            // Suggestion lists of 4 and then 8 give all 4
                                            // (remaining 6), then the first 6 of the 8 (remaining
                                            // 0), and the loop stops. Items that carry their own
                                            // uwid are skipped, and a null suggestion list while
                                            // remaining is 0 also stops the loop for that key.
                                            for (item in items) {
                                                if (!item.uwid.isNullOrEmpty()) {
                                                    continue
                                                }
                                                val suggestList = pageViewModel.getUwidListByKey("r_" + item.key, ".sugg", "10035")
                                                val suggestSize = suggestList?.size ?: 0
                                                if (suggestSize > (if (remaining == 0) 10 else remaining)) {
                                                    if (suggestList != null) {
                                                        if (remaining == 0) {
                                                            remaining = 10
                                                        }
                                                        val subList = suggestList.subList(0, remaining)
                                                        uwidSet.addAll(subList)
                                                        WelderexLogApi.info(
                                                            BaseViewModel.TAG,
                                                            "key:r_" + item.key + ",list:" + subList.joinToString()
                                                        )
                                                    }
                                                    remaining = 0
                                                } else if (suggestList != null) {
                                                    uwidSet.addAll(suggestList)
                                                    WelderexLogApi.info(
                                                        BaseViewModel.TAG,
                                                        "key:r_" + item.key + ",list:" + suggestList.joinToString()
                                                    )
                                                    if (remaining == 0) {
                                                        remaining = 10
                                                    }
                                                    remaining -= suggestList.size
                                                }
                                                if (remaining == 0) {
                                                    break
                                                }
                                            }
                                            limit += 10
                                        }
                                    }
                                    val uwidList = uwidSet.toList()
                                    // The catalog uwids keep insertion order through the
                                    // LinkedHashSet, and the set is cut to limit entries only when
                                    // it holds at least that many.
                                    freeWordUwids.addAll(
                                        if (uwidSet.isNotEmpty() && uwidSet.size >= limit) uwidList.subList(0, limit) else uwidList
                                    )
                                    freeWordUwids.addAll(DefaultFreeWords.UWIDS.map { it.toString() })
                                    val freeWordJson = FileStorageApi.readAssetText(
                                        baseActivity,
                                        if (WelderexAppEnvApi.getGtypeId() == 10010) "json/freeword.json" else "jsonnew/freeword.json"
                                    )
                                    if (!freeWordJson.isNullOrEmpty()) {
                                        val temp: List<String> = pageViewModel.gson.fromJson(
                                            freeWordJson, object : TypeToken<List<String>>() {}.type
                                        )
                                        freeWordUwids.addAll(temp)
                                    }
                                }
                                // Membership is an exact string match against the whole collected
                                // list.
                                isFreeWord = freeWordUwids.any { it == uwid }
                            }

                            // The buy button appears only for a free word while grant 2562561 is
                            // not authorized. Its label comes from the first quantity_subs entry
                            // whose payType is upgrade when 2562560 is authorized, and onetime
                            // otherwise; if no entry matches, the label is left unchanged.
                            if (isFreeWord && !WelderexAppAuthApi.isAuthorize("2562561", false)) {
                                binding.freeWordToBuy.isVisible = true
                                val priceInfo = DBHomeModuleApi.loadPriceInfo("2562561", Gson())
                                val subInfo = priceInfo?.quantity_subs?.firstOrNull { sub ->
                                    if (WelderexAppAuthApi.isAuthorize("2562560", false)) {
                                        sub.payType == "upgrade"
                                    } else {
                                        sub.payType == "onetime"
                                    }
                                }
                                if (subInfo != null) {
                                    binding.freeWordToBuy.text = if (subInfo.payType == "upgrade") {
                                        WelderexAppStringApi.text2Html(getString(R.string.offer_purchases_v6))
                                    } else {
                                        WelderexAppStringApi.text2Html(getString(R.string.buy_directly_v6))
                                    }
                                }
                                binding.freeWordToBuy.isVisible = true
                                binding.freeWordToBuy.setOnClickListener(this@WordPageFragment)
                            } else {
                                binding.freeWordToBuy.isVisible = false
                            }
                        } else {
                            binding.freeWordToBuy.isVisible = false
                        }

                        WelderexLogApi.info(
                            logTag,
                            "UWID：$wordUwid" + ",是否可见？：" + isVisible + ",是否当前页面？:" + (wordUwid == parentViewModel.lastQuery) + "}"
                        )
                        // History is saved, and the shared activityStates flags are posted, only
                        // while the fragment is visible.
                        if (isVisible) {
                            wordUwid?.let {
                                DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), it, "", "10035")
                            }

                            val hashMap = HashMap<String, Boolean>()
                            hashMap["home_main_activity"] = true
                            hashMap["suggestion_activity"] = true
                            sharedViewModel.activityStates.postValue(hashMap)

                            WelderexLogApi.error(logTag, "dataList showContentView() and addQueryHistory() uwid=$wordUwid ")
                        }

                        // The market support dialog runs in its own coroutine; the try only
                        // catches failures from starting that coroutine.
                        try {
                            this@WordPageFragment.launch(
                                block = { ShowMarketSupportDialogAction(this@WordPageFragment)() }
                            )
                        } catch (e: Exception) {
                            WelderexLogApi.exception(logTag, e)
                        }
                        // appLaunchTimes is written once, on the first successful load while it is
                        // still 0.
                        if (appLaunchTimes == 0L) {
                            appLaunchTimes = WelderexAppEnvApi.getTs().toLong()
                            WelderexLogApi.info(logTag, "showMarketDialog --- appLaunchTimes = $appLaunchTimes")
                        }
                    }
                }
                else -> showReloadState()
            }
            // Logged for every state, after the branch for that state has run.
            WelderexLogApi.uLog(String.format("%s网络查词返回结果:%s", wordUwid, po.state))
        }
    }

    fun showPayFragment() {
        // runCatching swallows any exception from switching the child fragment or updating the
        // views.
        runCatching {
            binding.llActivate?.isVisible = true
            binding.tvReload?.isVisible = false

            switchChildFragmentInContainer(R.id.pay_fragment_container, vipInfoFragment)
            showRecommendWord()
            binding.includeLayoutLoading.llLoading.isVisible = false
        }
    }

    fun showRecommendWord() {
        // Recommended words always come from json/freeword.json whatever the gtype, unlike the
        // free-word check in loadWordData.
        val freeRecommendWordAdapter = FreeRecommendWordAdapter(parentViewModel)
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.alignItems = 4
        flexboxLayoutManager.justifyContent = 0
        binding.rcRecommendWord.adapter = freeRecommendWordAdapter
        binding.rcRecommendWord.layoutManager = flexboxLayoutManager

        val words = ArrayList<String>()
        val stringFreeWords = FileStorageApi.readAssetText(requireContext(), "json/freeword.json")
        val freeWords: List<String> = parentViewModel.gson.fromJson(stringFreeWords, object : TypeToken<List<String>>() {}.type)
        words.addAll(freeWords)

        freeRecommendWordAdapter.setNewData(words)

        // A tap searches that word in the host, which has to be a WordPagesActivity for the cast
        // to succeed.
        freeRecommendWordAdapter.setOnItemClickListener { _, _, position ->
            val word = freeRecommendWordAdapter.data[position]

            (activity as WordPagesActivity).searchByUwid(word)
        }
    }

    fun notifySettingDone() {
        // Runs only while a JS interface exists. dtype stays null when the uwid is empty, no
        // history row exists or the query fails; otherwise the first matching row's dtype is
        // passed to settingDone.
        jsInterface?.let { wpji ->
            val uwid = wordUwid
            var dtype: String? = null
            if (!uwid.isNullOrEmpty()) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var cursor: Cursor? = null
                try {
                    val database = BaseApplication.instance.getDatabase(false)
                    cursor = database?.rawQuery(
                        "select dtype from table_history where uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        dtype = cursor.getString(0)
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoSearchHistoryImpl.tag, ex)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            wpji.settingDone(dtype)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // extra_uwid is read only when arguments exist; without them wordUwid stays null.
            wordUwid = requireArguments().getString("extra_uwid")
        }
    }

    override fun onResume() {
        super.onResume()
        // After a successful load, a visible page only updates its history row and takes over
        // pending navigation data. Otherwise it reloads the entry, so a page whose load failed
        // tries again on every resume.
        if (dataLoaded && isVisible) {
            WelderexLogApi.error(logTag, "dataList onResume updateQueryHistory() uwid=$wordUwid")

            wordUwid?.let {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

                // Locking on DaoSearchHistoryImpl serializes this check-then-update with other
                // code that synchronizes on the same object.
                synchronized(DaoSearchHistoryImpl) {
                    try {
                        val database = BaseApplication.instance.getDatabase(true)
                        val cursor = database?.rawQuery(
                            "select * from table_history where uid=? and uwid=?;",
                            arrayOf(uid, it)
                        )

                        // The cursor is closed before the update, and only an existing row is
                        // updated; nothing is inserted here.
                        val hasRow = WelderexAppDBApi.isCursorNotEmpty(cursor)
                        WelderexAppDBApi.closeCursor(cursor)
                        if (hasRow) {

                            database?.execSQL(
                                "update table_history set dtype=?, gtype=?, modify_time=?, state=? where uid=? and uwid=?;",
                                arrayOf<Any?>("", "10010", WelderexAppEnvApi.getTs(), 2, uid, it)
                            )
                        }
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(DaoSearchHistoryImpl.tag, ex)
                    }
                }
            }
            (activity as? WordPagesActivity)?.wordLoaded = true

            val pendingWord = (activity as? WordPagesActivity)?.pendingWord

            // Pending values from the activity are moved into extraInfo once and then cleared, so
            // the next resume does not apply them again.
            if (!pendingWord.isNullOrEmpty()) {
                extraInfo?.senseIndex = (activity as? WordPagesActivity)?.pendingSource
                extraInfo?.auto_uwid = (activity as? WordPagesActivity)?.pendingTag

                (activity as? WordPagesActivity)?.pendingWord = null
                (activity as? WordPagesActivity)?.pendingSource = null
                (activity as? WordPagesActivity)?.pendingTag = null
            }
        } else {
            (activity as? WordPagesActivity)?.wordLoaded = false
            loadWordData()
        }
        // WordResumeTask runs on every resume, after either branch.
        launch(block = WordResumeTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onPause() {
        // The search dialog kept by onWebShowSearchWordDialog is dismissed whenever the page
        // pauses.
        searchDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The JS interface is released with the view; initView2 creates a new one.
        jsInterface?.release()
    }

    override fun initData2() {
        // The extra info for this uwid lives in the activity-scoped resultCache and is created
        // when absent, so every page for the same uwid shares one object.
        extraInfo = parentViewModel.resultCache[wordUwid!!] as WordExtraInfo?
        if (extraInfo == null) {
            extraInfo = WordExtraInfo(wordUwid)
            parentViewModel.resultCache[wordUwid!!] = extraInfo!!
        }
        val auto_uwid = extraInfo?.auto_uwid
        // With no auto_uwid recorded and a word that has a parentUwid, the page switches to the
        // parent. auto_uwid keeps the requested uwid, word_uwid and wordUwid become the parent,
        // and the same info object is also cached under the parent uwid. gtype defaults to 10035
        // when it is null.
        if (auto_uwid.isNullOrEmpty()) {
            val word = parentViewModel.lookupWordWithFallback(
                wordUwid, extraInfo?.gtype?.toInt() ?: 10035
            )
            if ((word != null) && !word.parentUwid.isNullOrEmpty()) {
                extraInfo?.auto_uwid = wordUwid
                extraInfo?.word_uwid = word.parentUwid

                wordUwid = word.parentUwid
                parentViewModel.resultCache[wordUwid!!] = extraInfo!!
            }
        }
        // State 1 toggles the search text on. State 0 toggles it off only if it was on, and any
        // other value just clears the flag.
        parentViewModel.searchTextState.observe(viewLifecycleOwner, { integer ->
            if (integer == 1) {
                jsInterface?.toggleSearchText()
                searchTextShown = true
            } else {
                if (searchTextShown && integer == 0) {
                    jsInterface?.toggleSearchText()
                }
                searchTextShown = false
            }
        })

        // The first load starts here, after the uwid may have been redirected to its parent.
        loadWordData()
    }

    override fun initView2() {
        jsInterface = WordPageJsInterface(
            parentViewModel,
            activity as? BaseActivity
        )

        // The web view is built with the application context and added to swipeTarget; its
        // FrameLayout params are then set to fill the container.
        webView = WordPageWebView(BaseApplication.instance, jsInterface!!, this)
        binding.swipeTarget.addView(webView)
        webView!!.layoutParams = (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }

        // The JS interface reports scroll, dialog and selection events back to this fragment.
        jsInterface?.apply {
            setWebView(this@WordPageFragment.webView)
            onWebViewScrollEnableListener = this@WordPageFragment
            onWebDialogShowListener = this@WordPageFragment
            onWebClickSelectionListener = this@WordPageFragment
        }

        webView?.isVerticalScrollBarEnabled = false

        binding.tvReload.setOnClickListener(this)
        binding.tvActivate.setOnClickListener(this)

        refreshHeaderView = binding.swipContentView.findViewById(R.id.swipe_refresh_header)
        loadMoreFooterView = binding.swipContentView.findViewById(R.id.swipe_load_more_footer)

        binding.swipContentView.apply {
            setOnRefreshListener(this@WordPageFragment)
            setOnLoadMoreListener(this@WordPageFragment)
        }
    }

    override fun canVerticalScroll(b: Boolean) {
        WelderexLogApi.error(logTag, "canVerticalScroll enabled=$b")
        // Disabling vertical scroll records the current scrollY, which onScrollChanged then
        // restores. Swipe gestures follow the same flag only when a neighbour word exists.
        launch {
            webScrollEnabled = b
            if (refreshWord != null || loadMoreWord != null) {
                setSwipeEnabled(b)
            }
            if (!b) {
                savedScrollY = webView?.scrollY ?: 0
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reload -> {
                // Reloading is attempted only with a network connection; otherwise a network error
                // is shown.
                if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
                    loadWordData()
                } else {
                    ActivityHelper.showNetworkError(context)
                }
            }
            R.id.tv_activate -> {
                startActivity(Intent(context, ProductPurchaseActivity::class.java))
            }
            R.id.free_word_to_buy -> {
                val priceInfo = DBHomeModuleApi.loadPriceInfo("2562561", Gson())
                val quantitySubscriptions = priceInfo?.quantity_subs
                if (quantitySubscriptions != null) {
                    // The subscription is chosen by the same rule as the label in loadWordData:
                    // upgrade when 2562560 is authorized, onetime otherwise. A subscription that
                    // needs login opens the account module for a guest; otherwise the purchase
                    // view for 103 opens, and dismissing it stores the 082 flag.
                    val subInfo = quantitySubscriptions.first { sub ->
                        if (WelderexAppAuthApi.isAuthorize("2562560", false)) sub.payType == "upgrade" else sub.payType == "onetime"
                    }
                    if (subInfo.needLogin && !WelderexAppAccountApi.isLogin()) {
                        BaseApplication.instance.openAccountModule(activity, null, null, null)
                    } else {
                        ActivityHelper.showPurchaseForFragment(103, this)?.let {
                            it.onDismissCallback = resetMarketFlagAction
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onLoadMore() {
        // Both indicators are stopped at once, because the gesture only triggers navigation.
        binding.swipContentView.apply {
            setRefreshing(false)
            setLoadingMore(false)
        }
        // In a MainPadActivity the neighbour is opened through openWordEvent, and only when it has
        // a uwid. Otherwise it goes through WordPagesActivity.searchByUwid, which receives null
        // when no neighbour is set.
        if (activity is MainPadActivity) {
            loadMoreWord?.uwid?.let {
                parentViewModel.openWordEvent.postValue(Event(it))
            }
        } else {
            (activity as? WordPagesActivity)?.searchByUwid(loadMoreWord?.uwid)
        }
    }

    override fun onRefresh() {
        binding.swipContentView.apply {
            setRefreshing(false)
            setLoadingMore(false)
        }
        // Same routing as onLoadMore, using refreshWord.
        if (activity is MainPadActivity) {
            refreshWord?.uwid?.let {
                parentViewModel.openWordEvent.postValue(Event(it))
            }
        } else {
            (activity as? WordPagesActivity)?.searchByUwid(refreshWord?.uwid)
        }
    }

    override fun onPageFinished(s: String) {}

    override fun onProgressChanged(newProgress: Int) {}

    override fun onPageStarted(s: String) {}

    override fun onRequest(url: String): InputStream? {
        // Page requests go to parentViewModel.interceptRequest, with a callback that loads another
        // uwid on the main thread and a downloader for this URL. A null result is answered with an
        // empty stream, and the reload prompt is shown.
        return parentViewModel.interceptRequest(url, { searchUwid: String ->
            launch(Dispatchers.Main, block = WordPageLoader(this, searchUwid))
        }, PageResourceDownloader(this, url)) ?: run {
            val stream = ByteArrayInputStream(ByteArray(0))
            launch(Dispatchers.Main) {
                showReloadState()
            }
            stream
        }
    }

    override fun onScaleChanged(oldscale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // While scrolling is disabled, every scroll is undone by jumping back to savedScrollY. The
        // parent is asked not to intercept touches on every scroll.
        if (!webScrollEnabled) {
            webView?.scrollTo(0, savedScrollY)
        }
        webView?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onWebDialogShow(show: Boolean) {
        // Only a WordPagesActivity host reacts. The action runs in the activity's scope and gets a
        // callback that hides the dialog inside the page.
        val pagesActivity = activity as? WordPagesActivity
        if (pagesActivity != null) {
            val hideDialog: () -> Unit = {
                jsInterface?.hideWebInsideDialog()
            }
            WelderexLogApi.error(pagesActivity.TAG, "onWebDialogShow() show=$show")
            pagesActivity.launch {
                WebDialogShowAction(pagesActivity, show, hideDialog).run()
            }
        }
    }

    override fun onWebScrollX(enable: Boolean) {
        // The flag is posted to the fragment's own viewModel and also forwarded to a
        // WordPagesActivity host.
        viewModel.webScrollX.postValue(enable)
        (activity as? WordPagesActivity)?.let { pagesActivity ->
            pagesActivity.launch {
                WebScrollXAction(pagesActivity, enable).run()
            }
        }
    }

    override fun onWebShowSearchWordDialog(searchKey: String) {
        // The dialog is kept so that onPause can dismiss it.
        searchDialog = DialogFactory.showSearchDialog(activity, searchKey)
    }
}
