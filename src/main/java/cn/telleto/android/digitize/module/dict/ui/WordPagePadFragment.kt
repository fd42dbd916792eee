/*
 * Shows dictionary word cards one per page in a ViewPager2, keyed by uwid. initData2 reads the
 * navigation arguments, resolves the starting uwid (swapping in a parent uwid when the lookup
 * returns one), fills viewModel.cachedList, and hands the uwid to searchByUwid. searchByUwid
 * rebuilds the adapter's id list from history with the target placed last, then moves the pager to
 * it. Selecting a page updates currentUwid, the previous/next flags and the collection flag, and
 * many LiveData observers re-run the collection check. While adapter is null, searchByUwid neither
 * updates the list nor moves the pager, so the adapter from initView has to exist first.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.WordPageAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.increaseTouchSlop
import cn.telleto.android.digitize.utils.throttleLatest
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 词卡容器（Pad 版）：用 ViewPager2 + WordPageAdapter 按 uwid 逐页展示 WordPageFragment。
 */
class WordPagePadFragment : BaseBindingFragment<FragmentWordpagePadBindingBinding>() {

    private var wordThemeZici: Int by SharedPreferenceApi("043_01", 0)

    /**
     * Read in initView and again after the settings dialog closes, and pushed into
     * viewModel.pageCount each time.
     */
    private var englishWordThemeZici: Int by SharedPreferenceApi("043_02", 0)

    private var showContent: Int by SharedPreferenceApi("053", 1)

    private var showImageGuidePage: Boolean by SharedPreferenceApi("033_1", false)

    private var showImageGuideEnglishPage: Boolean by SharedPreferenceApi("033_2", true)

    /** 词条查询 ViewModel。 */
    val viewModel : WordSearchViewModel by lazy { getActivityViewModel(WordSearchViewModel::class.java) }

    /** Pad 首页的父级 ViewModel。 */
    private val parentViewModel : MainPadHomeViewModel by lazy { getActivityViewModel(MainPadHomeViewModel::class.java) }

    /** 词卡分页适配器。 */
    var adapter: WordPageAdapter? = null

    /** 由上层导航传入的 Extra UWID（没有 WordExtraInfo 时用于初始化）。 */
    private var extraUwid: String? = null

    /** 自动跳转目标 UWID。 */
    private var autoUwid: String? = null

    /** 当前页的词条 uwid。 */
    var currentUwid: String? = null

    companion object {

        /** 当前页已创建时重新加载词条，否则切换到当前 uwid 对应的页。 */
        fun scrollToCurrentPage(it: WordPagePadFragment) {
            // If a page fragment for currentUwid is already created, its data is reloaded in
            // place. Otherwise the pager jumps to that uwid's position without animation.
            val fragment = it.adapter?.fragmentsByUwid?.get(it.currentUwid)
            if (fragment != null) {
                it.adapter?.fragmentsByUwid?.get(it.currentUwid)?.loadWordData()
            } else {
                // indexOf gives -1 when currentUwid is not in the list. The 0 fallback applies
                // only when the adapter or its list is null.
                val index = it.adapter?.wordIds?.indexOf(it.currentUwid) ?: 0
                it.binding?.viewPager?.setCurrentItem(index, false)
            }
        }
    }

    /** 返回键：直接返回上一页。 */
    public override fun isBackInterceptEnabled(): Boolean {
        val navController = NavHostFragment.findNavController(this)
        // Returning true marks the back press as handled whatever navigateUp returns, so every
        // back press leaves this destination.
        navController.navigateUp(); return true
    }

    /** 页面 DataBinding 配置：绑定点击代理（14）与适配器（3）。 */
    override fun getFragmentBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_wordpage_pad_binding, viewModel)
            .putBindingParam(14, ClickProxy())
            .putBindingParam(3, adapter)

    /** 按 uwid 刷新历史词表，并定位到对应页。 */
    internal fun searchByUwid(uwid: String?) {
        WelderexLogApi.nLog(getLogTag() + " searchByUwid uwid = " + uwid)
        // The call is logged before the null check, so null calls still show up in the log.
        if (uwid == null) return
        viewModel.viewModelScope.launch {
            adapter?.let {national_num->
                val wordIds = withContext(Dispatchers.IO){
                    // Reads history uwids for the current gtypeId (arguments 0 and 200) on the IO
                    // dispatcher.
                    val list = DBHistoryWordApi.queryHistoryWords(0,200,WelderexAppEnvApi.gtypeId.toString())
                    list.reverse()
                    // The target is moved to the end and appears only once. Example: query
                    // [a,b,c], reversed to [c,b,a], uwid b gives [c,a,b]. A new uwid d gives
                    // [c,b,a,d].
                    if (list.contains(uwid)) {
                        list.remove(uwid)
                    }
                    list.add(uwid)
                    list
                }
                // This runs back on the scope's dispatcher after withContext returns, so the
                // adapter is updated off the IO thread.
                national_num.updateWordIds(wordIds)
            }
            // Set even when adapter is null, so currentUwid can point at a word that has no page.
            currentUwid = uwid
            adapter?.wordIds?.let {wordIds->
                if(!wordIds.contains(uwid)){
                    return@launch
                }else{
                    val uwidIndex = adapter?.wordIds?.indexOf(uwid) ?: 0
                    binding?.let {
                        // If the pager already sits on this index, no page-selected callback will
                        // fire, so the page is reloaded through scrollToCurrentPage instead.
                        if (uwidIndex == it.viewPager.currentItem) {
                            scrollToCurrentPage(this@WordPagePadFragment)
                        } else {
                            // The jump is queued with post so it runs after the current
                            // main-thread work, including the list update just made.
                            it.viewPager.post {
                                WelderexLogApi.info(getLogTag(), "setCurrentItem = " + uwidIndex)
                                it.viewPager.setCurrentItem(uwidIndex, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ViewPager2 页切换监听。页位置有效时更新：
     * - 当前 uwid；
     * - 上一页/下一页按钮状态（updatePreOrNextStatus）；
     * - 收藏状态。
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            WelderexLogApi.error(getLogTag(), "onPageSelected() position=" + position)
            // Positions beyond the id list are ignored, leaving currentUwid and the flags
            // unchanged.
            if (position < (adapter?.wordIds?.size ?: 0)) {
                val uwid = adapter?.wordIds?.get(position)
                WelderexLogApi.error(getLogTag(), "onPageSelected() uwid=" + uwid)
                currentUwid = uwid
                WelderexLogApi.error(getLogTag(), "updatePreOrNextStatus()")
                val adapterCount = adapter?.itemCount ?: 0
                // With fewer than two pages there is nowhere to move, so both flags are cleared.
                if (adapterCount < 2) {
                    viewModel.collapsedFlag.postValue(false)
                    viewModel.selectingFlag.postValue(false)
                } else {
                    binding?.let {
                        // collapsedFlag is true when a previous page exists and selectingFlag when
                        // a next page exists. Example with 5 pages: item 0 gives false/true, item
                        // 2 gives true/true, and item 4 gives true/false.
                        viewModel.collapsedFlag.postValue(it.viewPager.currentItem > 0)
                        viewModel.selectingFlag.postValue(it.viewPager.currentItem != adapterCount - 1)
                    }
                }
                updateCollectionStatus()
            }
        }

    }

    /** 刷新当前词条的收藏状态，由布局绑定 viewModel.dirtyFlag 驱动 UI。 */
    fun updateCollectionStatus() {
        val uChase = currentUwid
        // The database is queried synchronously on the calling thread with a possibly null uwid.
        // postValue lets the result be delivered from any thread.
        val wordInCollection = DBCollectionApi.isWordInCollection(uChase)
        viewModel.dirtyFlag.postValue(wordInCollection)
    }

    /** show 为 true 时禁用 ViewPager2 的手势翻页。 */
    fun onWebScrollX(show: Boolean) {
        viewModel.viewModelScope.launch {
            // Runs inside viewModelScope, so the pager's input flag is changed on that scope's
            // dispatcher rather than the caller's thread.
            binding?.viewPager?.isUserInputEnabled = !show
        }
    }

    /** 读取导航参数，初始化词表并加载当前词条。 */
    override fun initData2() {
        // Without arguments nothing is initialised: no list, no current uwid, no loadedFlag.
        val bundle = arguments ?: return
        viewModel.viewModelScope.launch {
            val wordExtraInfo = bundle.getParcelable<Parcelable>("extra_data") as? WordExtraInfo
            val detailType = bundle.getString("extra_detail_type")
            val detailTitle = bundle.getString("detail_title")
            this@WordPagePadFragment.extraUwid = bundle.getString("extra_uwid")
            this@WordPagePadFragment.autoUwid = bundle.getString("auto_uwid")
            val autoSearchKey = bundle.getString("auto_search_key")
            val share_page = bundle.getString("extra_share_page")
            val share_other = bundle.getString("extra_share_other")
            val detail_full_search_key = bundle.getString("detail_full_search_key")
            var resultWord: WordExtraInfo? = null

            // Without a parcelled WordExtraInfo, one is built from extra_uwid, carrying auto_uwid
            // from the arguments.
            if (wordExtraInfo == null) {
                resultWord = WordExtraInfo(this@WordPagePadFragment.extraUwid)
                resultWord.auto_uwid = autoUwid
            } else {
                resultWord = wordExtraInfo
            }
            // The parent remap happens only when no auto_uwid was given. If the looked-up word has
            // a parent, the requested uwid moves to auto_uwid and the parent becomes word_uwid.
            // Example: word_uwid w with parent p gives word_uwid p and auto_uwid w.
            if (resultWord != null && resultWord.auto_uwid.isNullOrEmpty()) {
                val extraTypeid: Int
                val word_uwid = resultWord!!.word_uwid
                val gtype = resultWord.gtype
                if (!gtype.isNullOrEmpty()) {
                    extraTypeid = gtype.toInt()
                } else {
                    // A gtype that is missing or empty falls back to type id 10035. A non-numeric
                    // gtype makes toInt throw.
                    extraTypeid = 10035
                }
                val wordData = viewModel.lookupWordWithFallback(word_uwid, extraTypeid)
                if (wordData != null && !wordData.parentUwid.isNullOrEmpty()) {
                    resultWord.auto_uwid = resultWord.word_uwid
                    resultWord.word_uwid = wordData.parentUwid
                }
            }
            // The word list comes from WelderexAppResApi's uwid queue with null entries dropped.
            viewModel!!.cachedList = WelderexAppResApi.getUwidQueue().filterNotNull().toMutableList()
            if (viewModel!!.cachedList.isNullOrEmpty()) {
                // An empty queue gives a one-item list holding only the resolved word uwid.
                viewModel!!.cachedList = listOf(resultWord?.word_uwid ?: "").toMutableList()
            } else {
                // A non-negative uwidIndex replaces word_uwid with the queue entry at that index.
                // Example: index 2 of [x,y,z] selects z.
                val ji_card = resultWord?.uwidIndex ?: -1
                if (ji_card >= 0) {
                    resultWord!!.word_uwid = viewModel!!.cachedList?.get(ji_card)
                }
            }
            WelderexLogApi.error(getLogTag(), "\u8bcd\u8868\u5217\u8868\uff1a" + (viewModel!!.cachedList?.size ?: 0))
            // This second lookup runs regardless of auto_uwid and passes no type id. So a uwid
            // chosen from the queue can still be swapped for its parent, with the chosen uwid
            // moving to auto_uwid.
            val parentUwid = viewModel.lookupWordWithFallback(resultWord?.word_uwid)?.parentUwid ?: ""
            if (parentUwid.isNotEmpty()) {
                resultWord?.auto_uwid = resultWord?.word_uwid
                resultWord?.word_uwid = parentUwid
            }
            // The adapter, currentUwid and resultCache all receive the final uwid. The
            // WordExtraInfo is cached under that key before the pages are built.
            adapter?.currentUwid = resultWord?.word_uwid
            currentUwid = resultWord?.word_uwid
            currentUwid?.let { viewModel.resultCache.put(it, resultWord) }
            // searchByUwid launches its own coroutine, so the list rebuild and page jump are not
            // finished when loadedFlag is posted below.
            searchByUwid(resultWord?.word_uwid)
            viewModel.loadedFlag.postValue(true)

            updateCollectionStatus()
        }
    }

    override fun initView() {
        // Pushes the stored theme value into pageCount before any page is shown.
        viewModel.pageCount.postValue(englishWordThemeZici)
        binding?.let {
            it.viewPager.increaseTouchSlop()
            it.viewPager.registerOnPageChangeCallback(onPageChangeListener)
            // Every resultData emission reloads the current page, or jumps to it if it has not
            // been created yet.
            viewModel.resultData.observe(viewLifecycleOwner) { scrollToCurrentPage(this@WordPagePadFragment) }
            it.baseActivityMainContainer.viewTreeObserver.addOnGlobalLayoutListener { }
            // Pages are child fragments tied to this fragment's lifecycle rather than the view's.
            adapter = WordPageAdapter(childFragmentManager, lifecycle)
            it.viewPager.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let {
            // Detaches the adapter from the pager as the view goes away. The adapter field still
            // holds the old instance.
            it.viewPager.adapter = null
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.run {
            viewPager.currentItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these emissions re-checks the collection flag for currentUwid. The observers are
        // bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.progressData.observe(viewLifecycleOwner) { updateCollectionStatus() }
        viewModel.loadingFlag.observe(viewLifecycleOwner) { updateCollectionStatus() }
        parentViewModel.collectionWords.observe(viewLifecycleOwner) { updateCollectionStatus() }
        parentViewModel.historyList.observe(viewLifecycleOwner) { updateCollectionStatus() }
        parentViewModel.sentenceList.observe(viewLifecycleOwner) { updateCollectionStatus() }
        parentViewModel.toastMessage.observe(viewLifecycleOwner) { updateCollectionStatus() }
        parentViewModel.wordCount.observe(viewLifecycleOwner) { updateCollectionStatus() }
    }

    /** 页面按钮点击代理。 */
    inner class ClickProxy {
        /**
         * Exposes the owning fragment to the layout through this binding object.
         */
        val fragment: WordPagePadFragment get() = this@WordPagePadFragment

        /** 上一页/下一页（swipWordHistory）。 */
        val preNextFunc = throttleLatest<Int>(viewModel.viewModelScope) { offset ->
            WelderexLogApi.error(getLogTag(), "swipWordHistory() offset=" + offset)
            val adapterCount = adapter?.itemCount ?: 0
            if (adapterCount < 2) return@throttleLatest
            binding?.let {
                // The target is the current item plus the offset and is ignored if it falls off
                // either end. Example with 5 pages on item 4: offset +1 gives 5 and is dropped,
                // while -1 gives 3.
                val wantCur = it.viewPager.currentItem + offset
                if (wantCur >= 0 && wantCur < adapterCount) {
                    // Uses the default smooth scroll, and onPageSelected then updates currentUwid
                    // and the flags.
                    it.viewPager.setCurrentItem(wantCur)
                }
            }
        }

        /** 词条列表导航。 */
        val upDownFunc = throttleLatest<String> (viewModel.viewModelScope) { uwid ->
            searchByUwid(uwid)
        }


        /**
         * 收藏按钮点击回调：
         * 1. 未登录：提示登录后才能添加收藏，确认后打开账号页；
         * 2. 未收藏且有默认分类：直接加入默认分类；
         * 3. 否则弹出收藏分类对话框，关闭后刷新收藏状态。
         */
        fun toggleCollection() {
            // Ignored while no word is current, even for logged-out users.
            if (currentUwid.isNullOrEmpty()) return
            if(!WelderexAppAccountApi.isLogin){
                // When logged out, a dialog asks the user to sign in, confirming opens the account
                // module, and nothing is collected.
                DialogFactory.showOptionalTitleDialog(context, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, null) {
                    it?.dismiss()
                    BaseApplication.getInstance().openAccountModule(requireActivity(), null, null, null)
                }
                return
            }
            val currentUwid = currentUwid
            val isWordInCollection = DBCollectionApi.isWordInCollection(currentUwid)
            val fragment = adapter?.fragmentsByUwid?.get(this@WordPagePadFragment.currentUwid)
            val wordKind = fragment?.currentWord
            // Pages whose word type is tangshi or songci are collected under gtypeId 5, and all
            // others under 1.
            val isPoetry = wordKind?.type == "tangshi" || wordKind?.type == "songci"
            val gtypeId = if (isPoetry) 5 else 1
            val fid = DBCollectionApi.getDefaultFid(gtypeId)
            run{
                // The word is added straight to the default folder, with no dialog, only when it
                // is not yet collected and getDefaultFid returns something other than 99999.
                if (!isWordInCollection && fid != 99999) {
                    DBCollectionApi.addCollectionWord2(gtypeId, fid, currentUwid)
                    this@WordPagePadFragment.updateCollectionStatus()
                    return@run
                }
                // An already-collected word, or no usable default folder, opens the folder dialog
                // instead.
                val dialog = DialogFactory.showAddCollectionDialog(requireActivity(), gtypeId, currentUwid)
                if (dialog != null) {
                    // If showAddCollectionDialog returns null, no refresh is scheduled.
                    dialog.onDismissCallback = { this@WordPagePadFragment.updateCollectionStatus() }
                }
            }
        }


        /** 打开英文词条显示设置；关闭后通知各页刷新，并重新推送主题。 */
        fun showWordShowSetting() {
            binding ?.let {
                // The settings button stays disabled while the dialog is open, so it cannot be
                // opened twice, and is re-enabled on dismiss.
                it.webSettingView.isEnabled = false
                val dialog = DialogEnglishWordDetailSetting()
                dialog.show(requireActivity().supportFragmentManager, "DialogEnglishWordDetailSetting")
                // On dismiss, every page that has been created is told the settings changed, and
                // the theme value is re-read and pushed again.
                dialog.onDismissCallback = {
                    it.webSettingView.isEnabled = true
                    adapter?.fragmentsByUwid?.values?.forEach {
                        it.notifySettingDone()
                    }
                    viewModel.pageCount.postValue(englishWordThemeZici)
                }
            }
        }

    }

}
