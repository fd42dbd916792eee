/*
 * Shows a word's detail page in a WebView that the fragment builds at runtime, with a Compose row
 * of related entries below it. Page HTML is built off the main thread from view-model request data
 * and loaded against an asset base URL, and the page's resource requests are answered from bundled
 * assets or a chunk lexicon. The page calls back through a JS interface whose listener is this
 * fragment, and those callbacks drive lookups, collection adds, font-size steps, settings and
 * dialogs. Results return to the page through the same interface or through view-model LiveData
 * observed in onViewCreated. webView and jsInterface stay null until initView runs, and later uses
 * go through safe calls, so work that arrives earlier is skipped.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentDetailV5WebBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.web.js.WordPageV5JsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import welderex.callback.WordDetailObserver
import java.io.ByteArrayInputStream
import java.io.InputStream

@Suppress("KotlinConstantConditions")
class WordDetailV5WebFragment : BaseBindingFragment<FragmentDetailV5WebBinding>(),
    OnWelderexWebLoadListener, WordPageV5JsInterface.OnWebViewListener {

    /**
     * Resolved once, when the fragment is constructed. The ResourceBuilder instance only serves as
     * the receiver of let, and the typeface itself comes from WelderexAppResApi. When it is null,
     * the footer's fontFamily is null and the text uses the default font family.
     */
    private val typeface: Typeface? = ResourceBuilder.getInstance().let {
        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }

    @Composable
    fun WordFooterComponent(words: List<DictWord>,onClick: (String) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (item in words) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.White) // 设置背景颜色
                        .clickable {
                            // An entry whose uwid is null is still drawn, but tapping it does
                            // nothing.
                            item.uwid?.let {
                                onClick(it)
                            }
                        }
                        .height(40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = item.key.toString(),
                        style = TextStyle(
                            color = if (item.select) Color.Red else Color.Gray,
                            fontSize = 20.sp,
                            fontFamily= typeface?.let {
                                FontFamily(it)
                            },
                            textAlign = TextAlign.Center
                        ),
                    )
                }
            }
        }

    }

    /**
     * 预览支持
     */
    @Preview(showBackground = true)
    @Composable
    fun HorizontalScrollableComponentPreview() {
        // Builds six sample entries from 0..5, and select is true only for 0 and 3 because only
        // those have a remainder of 0 when divided by 3.
        WordFooterComponent(
            (0..5).map {
                DictWord().apply {
                    word = "字"
                    key = "字"
                    select = (it % 3 == 0)
                }
            }
        ){
            openWordByUwid(it)
        }

    }


    /**
     * Reading viewModel here is the first access to its lazy value, and the same instance is both
     * the config's model and a binding parameter.
     */
    override fun getFragmentBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_detail_v5_web, viewModel)
            .apply {
                // 绑定viewModel到布局中
                putBindingParam(82, viewModel)
            }

    /**
     * These keep their defaults of -1 and 0 until initData2 reads the arguments. Bundle.getInt
     * returns 0 for an absent key, so a bundle without "extra_pos" sets position to 0.
     */
    private var position = -1
    private var location = 0
    internal var webView: WordPageWebView? = null
    internal var jsInterface: WordPageV5JsInterface? = null
    private val chunkLexicon: DaoAppLocalDict? by lazy {
        WelderexAppLexiconApi.getChunkLexicon()
    }

    /**
     * Holds the render parameters for the page. packageHtml rebuilds it on each call, and
     * onPageFinished writes location into it again.
     */
    private var dataMap: HashMap<String, String> = hashMapOf()

    // 处理回调
    internal val callBackMap = LinkedHashMap<String, WebviewCallBack>()
    private val settingV5Dialog: WebSettingV5Dialog by lazy {
        WebSettingV5Dialog()
    }

    val viewModel: WordDetailV5ViewModel by lazy {
        getActivityViewModel(WordDetailV5ViewModel::class.java)
    }
    internal val parentStateViewModel by lazy {
        getActivityViewModel(PageCallbackV5ViewModel::class.java)
    }

    /**
     * 包装Html
     */
    internal fun packageHtml() {
        WelderexLogApi.error(TAG, "packageHtml")
        dataMap.clear()
        viewModel.pendingConnectWord?.takeIf { it.isNotEmpty() }?.apply {
            dataMap["connectWord"] = this.toString()
        }
        dataMap["location"] = location.toString()
        dataMap["position"] = position.toString()
        launch {
            val html = withContext(Dispatchers.IO) {
                try {
                    val otherData = viewModel.buildRequestData(HashMap<String, Any?>(dataMap))
                    // postValue is used because this runs on an IO thread, and it is posted before
                    // renderHtml runs.
                    viewModel.stateLiveData.postValue(1)
                    WordDetailV5ViewModel.renderHtml(otherData) ?: ""
                } catch (e: Exception) {
                    WelderexLogApi.exception(BaseViewModel.TAG, e)
                    return@withContext ""
                }
            }
            if (html.isNullOrEmpty()) return@launch
            webView?.loadDataWithBaseURL(
                "file:///android_asset/themes",
                html,
                "text/html",
                "UTF-8", null
            )
        }
    }

    /**
     * Loads the word of info into this page; the view model posts its state, detail and footer.
     */
    internal fun showWordDetail(info: WordExtraInfo) {
        // A null word_uwid leaves the page as it is.
        info.word_uwid?.let { viewModel.loadWordDetail(it) }
    }

    /**
     * If arguments is null, position and location keep their defaults of -1 and 0.
     */
    override fun initData2() {
        arguments?.apply {
            getString("extra_uwid")
            position = getInt("extra_pos")
            location = getInt("extra_location")
        }
    }

    override fun initView() {
        // 注册js-android交互
        jsInterface = WordPageV5JsInterface(
            viewModel,
            activity as? BaseActivity
        )
        // The WebView is built with the application instance as its context. The layoutParams cast
        // relies on addView having given the view FrameLayout params, so webviewContent has to be
        // a FrameLayout.
        webView =
            WordPageWebView(BaseApplication.getInstance(), jsInterface!!, this).also {
                binding?.webviewContent?.addView(it)
                it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }
        jsInterface?.setWebView(webView)
        webView?.isVerticalScrollBarEnabled = false
        // Returning false leaves the long click unconsumed, so the default long-press handling of
        // the WebView still runs.
        webView?.setOnLongClickListener {
            return@setOnLongClickListener false
        }

        // Setting the listener routes page callbacks such as onWebAddScb and onWebZoomInFontSize
        // to this fragment.
        jsInterface?.onWebViewListener = this

        // Asks the ancestors the WebView has now not to intercept its touch events.
        webView?.requestDisallowInterceptTouchEvent(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer is bound to viewLifecycleOwner, so the observers stop when the view is
        // destroyed and are registered again with a new view.
        super.onViewCreated(view, savedInstanceState)
        // The word's details, once loaded, are packaged into the page.
        viewModel.detailLiveData.observe(viewLifecycleOwner, WordDetailObserver(this, 0))
        // 底部词条列表
        viewModel.footerWordsLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the whole Compose content, and a tap on an entry loads that
            // entry's uwid through showWordDetail.
            binding?.composeView?.setContent {
                WordFooterComponent(it) { uwid ->
                    showWordDetail(WordExtraInfo(uwid))
                }
            }
        }

        // 字典查词
        viewModel.searchWordLiveData.observe(viewLifecycleOwner) {
            // A missing or null value, or one of a different type, makes these casts throw.
            jsInterface?.jsSearchWord(
                it["word"] as String,
                it["searchKey"] as String,
                it["isFan"] as Boolean
            )
        }

        // 按uwid查词
        viewModel.uwidLiveData.observe(viewLifecycleOwner) {
            // onWebSearchByText and onWebSearchByUwid post uwids here, so lookups started by the
            // page reach showWordDetail on the main thread.
            showWordDetail(WordExtraInfo(it as String?))
        }

        viewModel.phraseLiveData.observe(viewLifecycleOwner) {
            // Receives what onWebSearchPhrase posts and hands it to the page.
            jsInterface?.jsSelectPhraseSearchDone(it)
        }
    }


    /**
     * Saves the page's callback, then looks the uwid up in the local assist dictionary. If that
     * finds nothing, it builds the entry from a network request for the same uwid. The uwid is
     * stamped on the result, which is posted to phraseLiveData and reaches the page through the
     * observer in onViewCreated.
     */
    override fun onWebSearchPhrase(uwid: String, callBackInfo: WebviewCallBack) {
        callBackMap.put(uwid, callBackInfo)
        val uniDict = WelderexAppLexiconApi.getADict("wys_fycdfh_8033.assist")
        var wordDetail = LocalDictApi.getDictWord(
            InsideAssistData::class.java, viewModel.gson, uwid, uniDict
        ) // 根据页面的查询条件构建数据
        if (wordDetail == null) {
            val wordData = RequestApi.requestWord(WordExtraInfo(uwid)) as DictData
            wordDetail = InsideAssistData()
            wordDetail.setAssistJsonData(wordData.getWordData())

        }
        wordDetail.setUwid(uwid)
        viewModel.phraseLiveData.postValue(wordDetail)
    }

    /**
     * A user who is not logged in only gets a prompt whose confirm button opens the account
     * module, and nothing is added.
     */
    override fun onWebAddScb(
        uwid: String,
        source: String,
        keyPath: String,
        parentUwid: String
    ) {
        // 是否登录了
        if (!WelderexAppAccountApi.isLogin()) {
            DialogFactory.showOptionalTitleDialog(
                context, null, R.string.add_collection_after_sign_on,
                R.string.sign_on_now, null
            ) { dialog: DialogInterface? ->
                dialog?.dismiss()
                BaseApplication.getInstance().openAccountModule(requireActivity(), null, null, null)
            }
            return
        }
        // Source "1" maps to collection type 5, and any other source, for example "2", maps to
        // type 1.
        val scbType = if (source == "1") {
            5
        } else {
            1
        }
        val hasScb = DBCollectionApi.isWordInCollection(uwid)
        val pid = DBCollectionApi.getDefaultFid(scbType)
        // The word is added straight to the default folder only when it is not collected yet and
        // the folder id is not 99999. Otherwise the add-collection dialog is shown instead.
        if (!hasScb && pid != 99999) { // 首先检查是否存在收藏夹， 其余操作
            DBCollectionApi.addCollectionWord2(scbType, pid, uwid)
            try {
                val added = DBCollectionApi.isWordInCollection(uwid)
                // The state is read again after the add, so the page receives the current state.
                jsInterface?.jsAddScb(uwid, added)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        else launch {
            // The page is told the collection state only after the dialog is dismissed. A null
            // dialog means no callback is set, so the page is not told anything.
            DialogFactory.showAddCollectionDialog(requireActivity(), scbType, uwid)?.let { dialog ->
                dialog.onDismissCallback = {
                    try {
                        WelderexLogApi.error(TAG, "addCollectionDialog uwid: $uwid")
                        val collected = DBCollectionApi.isWordInCollection(uwid)
                        // The state is read again after the dialog closes.
                        jsInterface?.jsAddScb(uwid, collected)
                    } catch (e: JSONException) {
                        WelderexLogApi.exception(TAG, e)
                    }
                }
            }
        }
    }

    override fun onRequest(url: String?): InputStream? {
        WelderexLogApi.error(TAG, "老查词结果页请求：$url")
        val uniqueKey = url?.replace("file:///android_asset/", "")
        val wordLexiconData = if (uniqueKey?.endsWith(".TTF", true) == true) {
            val key = uniqueKey.substring(uniqueKey.indexOf("/") + 1)
            try {
                AppBaseApplication.getInstance().assets.open(key).use {
                    val bytes = it.readBytes()
                    return@use bytes
                }
            } catch (e: Exception) {
                null
            }
        } else
            chunkLexicon?.searchByKeyForBuffer(uniqueKey)
        // For a ByteArrayInputStream, available() equals the full byte count, so the log shows the
        // size of the data found.
        val inputStream = if (wordLexiconData != null) ByteArrayInputStream(wordLexiconData) else null
        WelderexLogApi.error(
            TAG,
            "onRequest() keys=$uniqueKey data=" + (inputStream?.available() ?: 0)
        )
        return inputStream
    }

    override fun onWebDownLoadPicture(jsonArray: JSONArray) {
        // The page is told about each image the view model reports as downloaded, through
        // onImageDownloadSuccess.
        viewModel.downloadDetailImages(jsonArray) { k, p ->
            jsInterface?.onImageDownloadSuccess(k, p)
        }
    }

    override fun onWebiewAddsInstruction(data: String) {
        // Dispatchers.Main keeps the keyboard call and the activity start on the main thread,
        // whichever thread calls this method.
        launch(Dispatchers.Main) {
            // 隐藏输入法
            WelderexAppKeyboardApi.hideKeyboard(activity?.window?.currentFocus)
            Intent(requireActivity(), DetailExplainWebActivity::class.java).apply {
                putExtra("arg_data", data)
                startActivity(this)
            }
        }
    }

    // 打开设置窗口
    override fun onWebOpenSettingPanel() {
        // The lazily created dialog is reused, so its dismiss callback is reassigned on every
        // open. The page always receives fresh settings, but it is re-rendered only when
        // orderChanged is set.
        settingV5Dialog.onDismissCallback = {
            jsInterface?.settingDone(viewModel.loadSettingInfo())
            if (settingV5Dialog.orderChanged)
                packageHtml()
        }
        settingV5Dialog.show(childFragmentManager, TAG)
    }

    // 重新包装WebView
    override fun onWebRePackageWebView() {
        packageHtml()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onWebZoomOutFontSize() {
        // A delegated property backed by shared preferences with a default of 10. Assigning to it
        // stores the new size.
        var fontSize: Int by SharedPreferenceApi("097", 10)
        val sizes = viewModel.configValues
        val currentSize = fontSize
        var newSize = -1
        if (sizes != null && sizes.isNotEmpty()) {
            var index = 0
            // Finds the current size in the list by linear search. If it is absent, index ends at
            // sizes.size, so nothing changes. For example, with sizes [12, 14,
            // 16]: current 14 gives 12, current 12 gives no change, and current 10 gives no change.
            while (index < sizes.size && currentSize != sizes[index]) {
                index++
            }
            // 取上一档字号
            if (index - 1 >= 0 && index < sizes.size) {
                newSize = sizes[index - 1]
            }
        }
        // newSize stays -1 when there is no smaller step, so nothing is saved or sent to the page.
        // Otherwise the size is stored both in the preference and in the saved setting info.
        if (newSize > 0) {
            fontSize = newSize
            val settingInfo = viewModel.loadSettingInfo()
            settingInfo.fontSize = fontSize
            viewModel.saveSettingInfo(settingInfo)
            jsInterface?.settingDone(settingInfo)

        }
    }

    /**
     * Mirrors onWebZoomOutFontSize but steps up one entry. With sizes [12, 14, 16], current 14
     * gives 16, current 16 gives no change, and an absent current such as 10 ends the search at
     * index 3, so 3 + 1 is out of range and nothing changes.
     */
    override fun onWebZoomInFontSize() {
        var fontSize: Int by SharedPreferenceApi("097", 10)
        val sizes = viewModel.configValues
        val currentSize = fontSize
        var newSize = -1
        if (sizes != null && sizes.isNotEmpty()) {
            var index = 0
            while (index < sizes.size && currentSize != sizes[index]) {
                index++
            }
            // 取下一档字号
            if (index + 1 < sizes.size) {
                newSize = sizes[index + 1]
            }
        }
        if (newSize > 0) {
            fontSize = newSize
            val settingInfo = viewModel.loadSettingInfo()
            settingInfo.fontSize = fontSize
            viewModel.saveSettingInfo(settingInfo)
            jsInterface?.settingDone(settingInfo)
        }
    }

    override fun onPageStarted(url: String?) {
        // 加载中过渡等待
        viewModel.stateLiveData.postValue(2)
    }

    override fun onPageFinished(url: String?) {
        // Pull-to-refresh is turned on only for the "detail_type_search" and "detail_type_index"
        // detail types.
        val enable = (viewModel.detailType == "detail_type_search"
                || viewModel.detailType == "detail_type_index")
        jsInterface?.setPullToRefresh(enable)
        if (jsInterface != null) {
            if (dataMap.isEmpty()) {
                dataMap = hashMapOf()
            }
            dataMap["location"] = location.toString()
            webView?.apply {
                // Fades the WebView's alpha to 1 and posts state 1 as the fade starts, not when it
                // ends.
                ViewCompat.animate(this).alpha(1f)
                    .setListener(object : ViewPropertyAnimatorListener {
                        override fun onAnimationStart(view: View) {
                            viewModel.stateLiveData.postValue(1)
                        }

                        override fun onAnimationEnd(view: View) {
                        }

                        override fun onAnimationCancel(view: View) {
                        }

                    }).start()
            }
        }
        WelderexAppKeyboardApi.hideKeyboard(activity?.window?.currentFocus)
    }

    override fun onWebSearchByText(text: String, showDialog: Boolean) {
        // Normalizes the selected text before the lookup. A null result does nothing. Otherwise
        // its uwid goes through uwidLiveData to showWordDetail.
        viewModel.lookupWord(StringTool.normalizeText(text))?.apply {
            viewModel.uwidLiveData.postValue(uwid)
        }
    }

    override fun onWebSearchByUwid(map: Map<String, String>) {
        (map["uwid"] as String?)?.let {
            viewModel.uwidLiveData.postValue(it)
        }
    }

    override fun onScaleChanged(p0: Float, p1: Float) {
    }

    override fun onWebShowSearchWordDialog(searchKey: String) {
        // When the dialog is dismissed the page gets popupDictCallback(true). If showSearchDialog
        // returns null, no callback is set.
        DialogFactory.showSearchDialog(activity, searchKey)?.apply {
            onDismissCallback = { jsInterface?.popupDictCallback(true) }
        }
    }

    override fun onWebBeginEvaluating(uwid: String, key: String) {

    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onWebViewSelectedText(text: String) {
    }

    companion object
}
