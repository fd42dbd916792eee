/*
 * Shows one page of a paper book as an image inside a WebView that serves its files from local
 * dictionaries, and shows a magnifier over the word under the user's finger. The fragment reads
 * its page position in onCreate, builds the WebView and its client in initView, and then initData2
 * loads the page's mark data and image off the main thread. Once the page finishes loading, the
 * client sends the mark data to the page's script and then calls enterScreen. Touch callbacks from
 * the WebView and the JS interface move the magnifier and switch the host's scroll on and off
 * through pageListener.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentNativeBookPageBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.camera.ui.BookScanResultActivity
import cn.telleto.android.digitize.module.nativebook.utils.NativeBookWebViewClient
import cn.telleto.android.digitize.module.nativebook.view.NativeBookJsInterface
import cn.telleto.android.digitize.module.nativebook.view.NativeBookWebview
import cn.telleto.android.digitize.pojo.BookPageData
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.PointerLocation
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.callback.ComposeHelpers
import welderex.callback.LogHelper
import welderex.callback.ListenerDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ComposeNodeHelpers
import java.io.ByteArrayInputStream
import java.io.InputStream

class NativeBookPageFragment : BaseVmDbFragment<BaseViewModel, FragmentNativeBookPageBinding>(), NativeBookJsInterface.OnShowTopMagnifierListener, NativeBookWebview.OnTouchLocationListener, NativeBookWebview.OnTouchPointerChangeListener, OnWelderexWebLoadListener {

    /**
     * Set in initData2 from the screen utility; positionMagnifier uses it to keep the magnifier
     * inside the screen and showTopMagnifier uses it to cap the magnifier width.
     */
    private var screenWidth: Int = 0
    /**
     * Status bar height in pixels, or 0 when the system dimension is not found; positionMagnifier
     * subtracts it so the magnifier sits above the touch point.
     */
    private var statusBarHeight: Int = 0
    /* 用于放大镜的模式 */
    private var magnifierMode: Int = 1004
    /* 放大镜的宽度 */
    private var magnifierWidth: Int = 0
    /* 放大镜的高度 */
    private var magnifierHeight: Int = 0
    /* 纸书翻页页面自定义监听器 */
    var pageListener: NativeBookFragment.PageListener? = null
    /* JS接口 */
    private lateinit var nativeBookInterface: NativeBookJsInterface
    /* 页面对应key */
    private lateinit var bookPageKey: String
    /* 图片名称 */
    private lateinit var imageName: String
    /* 是否是付费用户翻页 */
    private var isCharged: Boolean = true
    /* webview */
    private var webView: NativeBookWebview? = null
    /* webviewClient */
    private lateinit var webViewClient: NativeBookWebClient
    /* 纸书翻页数据 */
    private var pageData: BookPageInsideData? = null
    /**
     * Built on first use; it parses the mark data into BookPageInsideData and turns each mark back
     * into JSON for the page's script.
     */
    private val gson: Gson by lazy {
        ComposeNodeHelpers.createGson()
    }
    /**
     * 标注数据字典
     */
    private val markLocalDict: DaoAppLocalDict? by lazy {
        // Opened on first use; can be null, and then no mark data is loaded for any page.
        ComposeHelpers.getLocalDict(".mark")
    }
    /* 位置 */
    private var bookPosition = 0
    /* 横向偏移距离 */
    private var horizontalOffset: Int = 0
    /* 小窗口字宽度 */
    private var smallWordWidth: Int = 0
    /* 小窗口字高度 */
    private var smallWordHeight: Int = 0
    /* 大窗口字宽度 */
    private var largeWordWidth: Int = 0
    /* 大窗口字高度 */
    private var largeWordHeight: Int = 0
    /* 网页图片放大缩小尺寸 */
    var zoomScale = 1.0f

    /**
     * Left empty; the layout work happens in initView, which onViewCreated calls.
     */
    override fun initView2() {}

    /**
     * 更新View的布局参数
     */
    private fun updateLayoutParams() {
        // The WebView is centred at 88% of the screen width, and the side margin is kept in
        // horizontalOffset so magnifier margins, which are in screen coordinates, can be moved by
        // the same amount.
        val layoutParams = webView?.layoutParams
        val frameLayoutParams: FrameLayout.LayoutParams? = if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams
        } else {
            null
        }
        // 屏幕宽度
        val screenWidth = resources.displayMetrics.widthPixels
        // 屏幕高度
        val screenHeight = resources.displayMetrics.heightPixels
        // 网页内容宽度为屏幕宽度的百分之八十八
        val webContentWidth = (resources.displayMetrics.widthPixels * 0.88).toInt()

        // 网页内容水平居中
        frameLayoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
        frameLayoutParams?.gravity = Gravity.CENTER_HORIZONTAL
        frameLayoutParams?.width = webContentWidth
        webView?.isVerticalScrollBarEnabled = false
        // Example: a 1080 px screen gives a width of 950 and an offset of (1080 - 950) / 2 = 65.
        // This runs again on every configuration change, so the offset follows rotation.
        horizontalOffset = (resources.displayMetrics.widthPixels - (frameLayoutParams?.width ?: 0)) / 2
        webView?.layoutParams = frameLayoutParams
    }

    /**
     * Hides the loading layout and shows a tip whose text depends on isCharge. For isCharge the
     * purchase dialog opens at once, but only while the fragment is visible. Tapping the tip opens
     * that dialog again, or, in the other case, starts the whole load over through initData2.
     */
    private fun showLoadError(isCharge: Boolean) {
        showLoading(false)
        val dataBinding = dataBinding

        dataBinding.tvTip.visibility = View.VISIBLE
        dataBinding.tvTip.text = WelderexAppStringApi.text2Html(getString(if (isCharge) R.string.paper_book_no_role else R.string.native_image_loading_error))
        if (isCharge && this.isVisible) {
            DialogFactory.showPurchaseDialogInFragment(140, this)
        }
        dataBinding.tvTip.setOnClickListener {
            if (isCharge) {
                DialogFactory.showPurchaseDialogInFragment(140, this)
            } else {
                this@NativeBookPageFragment.initData2()
            }
        }
    }

    /**
     * Showing the loading layout also hides any error tip left over from an earlier failed load,
     * so a retry starts from a clean screen.
     */
    private fun showLoading(show: Boolean) {
        val dataBinding = dataBinding

        if (show) {
            dataBinding.loadingLayout.visibility = View.VISIBLE
            dataBinding.tvLoading.text = WelderexAppStringApi.text2Html(getString(R.string.native_image_loading_no_offline))

            dataBinding.tvTip.visibility = View.GONE
        } else {
            dataBinding.loadingLayout.visibility = View.GONE
        }
    }

    /**
     * 显示顶部的放大镜，进入放大镜模式
     */
    fun showTopMagnifier(bookPageData: String?, pointerUp: Int, left: Float, top: Float) {
        // pointerUp picks the magnifier mode. Mode 1002 moves the magnifier to the touch point,
        // hides the host controls and makes it see-through. Mode 1003 only locks scrolling. Mode
        // 1004 gives control back. Any other value does nothing. bookPageData holds the mark index
        // as text; empty or null means index 0. A negative index means no word is under the
        // finger.
        LogHelper.logWithValue("showTopMagnifier: ", pointerUp, WelderexLogApi, logTag)
        // The mode is saved before the switch, so positionMagnifier, which ignores every mode but
        // 1002 and 1003, sees the new value even when called from onTouchLocation later.
        this.magnifierMode = pointerUp
        val position: Int
        position = if (!bookPageData.isNullOrEmpty()) {
            Integer.parseInt(bookPageData)
        } else {
            0
        }
        // Starts as (-1, -1), which positionMagnifier takes as "no location"; only mode 1002 sets
        // a real point, so mode 1003 keeps the magnifier size and text up to date without moving
        // it from here.
        val pointerLocation = PointerLocation(-1f, -1f)
        val typefaceByName = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        dataBinding.includeWordShow.tvWord.typeface = typefaceByName
        val wordShowView = dataBinding.includeWordShow
        when (pointerUp) {
            1002 -> {
                setMagnifierActive(true)
                wordShowView.ivScan.visibility = View.GONE
                this.pageListener?.setControlsVisible(false)
                wordShowView.llMagnifier.alpha = 0.8f
                // 用于记录放大镜的位置将触点作为坐标的中心点
                pointerLocation.x = left
                pointerLocation.y = top
            }

            1003 -> {
                setMagnifierActive(true)
                wordShowView.ivScan.visibility = View.GONE
            }

            1004 -> {
                this.pageListener?.setControlsVisible(true)
                setMagnifierActive(false)
                // In mode 1004 the magnifier is only animated away when no word was under the
                // finger; with a valid index it stays on screen, so the user can tap it to open
                // the word.
                if (position >= 0) {
                    return
                }
                wordShowView.llMagnifier.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_anim_hide))
                wordShowView.llMagnifier.visibility = View.GONE
                return
            }

            else -> return
        }
        // With no word under the finger, the magnifier shows an empty hint whose size and colour
        // depend on whether bookPosition is 89 or more.
        if (position < 0) {
            wordShowView.tvWord.setText(R.string.magnifier_empty)
            if (this.bookPosition >= 89) {
                magnifierWidth = largeWordWidth * 3 / 2
                magnifierHeight = largeWordHeight
                wordShowView.tvWord.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
            } else {
                magnifierWidth = smallWordWidth
                magnifierHeight = smallWordHeight
                wordShowView.tvWord.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_2FA7DB))
            }
            wordShowView.tvWord.textSize = 16f
            positionMagnifier(pointerLocation)
            return
        }
        // Picks the mark at the given index only when the page has mark data and the index is in
        // range. Otherwise item is null: the magnifier keeps its earlier text and size and is
        // still placed again below.
        val item = pageData?.takeIf {
            it.data != null && position < it.data!!.size
        }?.data?.takeIf { it.isNotEmpty() }?.get(position)
        if (item != null) {
            // The mark is stored as the view's tag; DictOnClickListener reads it back when the
            // magnifier is tapped.
            wordShowView.llMagnifier.tag = item
            val word = item.word ?: ""
            val pinyin = item.pinyin ?: ""
            val page = item.page ?: ""
            val absNo = item.absNo
            // Marks with an absNo use the small fixed size and show pinyin, word and page through
            // a format string; the rest size themselves to the word's length.
            if (!absNo.isNullOrEmpty()) {
                magnifierWidth = smallWordWidth
                magnifierHeight = smallWordHeight
                wordShowView.tvWord.text = getString(R.string.page_tip_magnifier_content_arr, pinyin, word, page)
                wordShowView.tvWord.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_2FA7DB))
                wordShowView.tvWord.textSize = 15f
            } else {
                val text2Html = WelderexAppStringApi.text2Html(word)
                val length = text2Html.length
                // Width grows with the length of the word text after HTML conversion. Example:
                // largeWordWidth 270 px and 3 characters give 270 * 2 = 540; 6 characters give
                // 1080, which on a 1080 px screen is capped at 756.
                magnifierWidth = (largeWordWidth * (length * 2.0 / 3.0)).toInt()
                if (magnifierWidth > screenWidth * 0.7) {
                    magnifierWidth = (screenWidth * 0.7).toInt()
                }
                magnifierHeight = largeWordHeight
                // The mark whose word is "qr" shows the scan title and icon instead of its text; a
                // tap on it is sent to the scan screen in DictOnClickListener.
                if ("qr" == word) {
                    wordShowView.tvWord.text = getString(R.string.title_scan)
                    wordShowView.ivScan.visibility = View.VISIBLE
                    wordShowView.tvWord.textSize = 15f
                } else {
                    wordShowView.tvWord.text = WelderexAppStringApi.text2Html(StringTool.fixSuperscript(word))
                    wordShowView.ivScan.visibility = View.GONE
                    wordShowView.tvWord.textSize = 20f
                }
                wordShowView.tvWord.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_color))
            }
        }
        positionMagnifier(pointerLocation)
    }

    /**
     * 设置放大镜是否处于激活状态
     *
     * @param isActive true为激活状态
     */
    private fun setMagnifierActive(isActive: Boolean) {
        // Turning the magnifier on stops the host's paging scroll and tells the WebView. Turning
        // it off brings both back and clears the see-through effect set in mode 1002.
        if (isActive) {
            this.pageListener?.setScrollEnabled(false)
            webView?.setMagnifierStatus(true)
        } else {
            this.pageListener?.setScrollEnabled(true)
            webView?.setMagnifierStatus(false)
            dataBinding.includeWordShow.llMagnifier.alpha = 1f
        }
    }

    /**
     * Moves the magnifier above the touch point using layout margins. It returns early when there
     * is no location or when the mode is neither 1002 nor 1003, so touches in mode 1004 never show
     * it.
     */
    private fun positionMagnifier(pointerLocation: PointerLocation) {
        if (pointerLocation.x < 0 && pointerLocation.y < 0) {
            return
        }
        if (this.magnifierMode != 1002 && this.magnifierMode != 1003) {
            return
        }
        val magnifierLP = dataBinding.includeWordShow.llMagnifier.layoutParams as FrameLayout.LayoutParams
        magnifierLP.width = this.magnifierWidth
        magnifierLP.height = this.magnifierHeight
        // Horizontal rule, with screenWidth 1080 and magnifierWidth 300: x = 100 is at most 150,
        // so leftMargin is 0; x = 900 is at least 780, so leftMargin is |900 - 300 - 75| = 525; x
        // = 500 gives |500 - 150| = 350.
        if (pointerLocation.x.toInt() <= this.magnifierWidth / 2) {
            magnifierLP.leftMargin = 0
        } else if (pointerLocation.x.toInt() >= this.screenWidth - this.magnifierWidth) {
            val temp = Math.abs(pointerLocation.x - this.magnifierWidth - this.magnifierWidth / 4)
            magnifierLP.leftMargin = temp.toInt()
        } else {
            magnifierLP.leftMargin = Math.abs(pointerLocation.x.toInt() - this.magnifierWidth / 2)
        }
        // When the finger is too close to the top for the magnifier to fit above it, the magnifier
        // is pinned to the top. It is then moved to the side away from the finger so it does not
        // cover it. Example: magnifierHeight 180, statusBarHeight 60, y = 200 ≤ 240, and x = 500 ≤
        // 540 gives leftMargin 500 + 75 = 575. For y = 600, topMargin is 600 - 180 - 60 = 360.
        if (pointerLocation.y.toInt() <= this.magnifierHeight + this.statusBarHeight) { // 状态栏高度，包含状态栏
            magnifierLP.topMargin = 0
            if (pointerLocation.x.toInt() > this.screenWidth / 2) {
                magnifierLP.leftMargin = pointerLocation.x.toInt() - this.magnifierWidth - this.magnifierWidth / 4
            } else {
                magnifierLP.leftMargin = pointerLocation.x.toInt() + this.magnifierWidth / 4
            }
        } else {
            magnifierLP.topMargin = pointerLocation.y.toInt() - this.magnifierHeight - this.statusBarHeight
        }

        if (dataBinding.includeWordShow.llMagnifier.visibility == View.GONE) {
            dataBinding.includeWordShow.llMagnifier.visibility = View.VISIBLE
        }
        // Added last, after every branch, because touch x is measured inside the centred WebView,
        // which starts horizontalOffset pixels from the screen edge.
        magnifierLP.leftMargin += this.horizontalOffset
        dataBinding.includeWordShow.llMagnifier.layoutParams = magnifierLP
    }

    /**
     * 触点数量改变监听
     *
     * @param pointerCount 触点数量
     */
    override fun onPointerCountChanged(pointerCount: Int) {
        // Only acts when the magnifier is off (mode 1004): paging scroll stays on only for a
        // single finger and a zoom below 3. Example: two fingers, or zoomScale 3.2 with one
        // finger, turns paging off so the WebView can pinch or pan.
        if (this.magnifierMode == 1004) {
            // 触点数量不超过1并且缩放尺寸小于3
            pageListener?.setScrollEnabled(pointerCount <= 1 && zoomScale < 3f)
        }
    }

    /**
     * Runs on every load and retry. The IO block derives sizes, the page key, the image name and
     * the charged flag, then parses the mark data and fetches the image. Back on the main thread,
     * the error code picks the result: codes "6", "2" and "4" show the charged error, and "1" with
     * image bytes loads the local page. Anything else shows the plain error. It needs initView to
     * have run first, because webViewClient is a lateinit set there.
     */
    override fun initData2() {
        launch {
            LogHelper.logWithValue("NativeBookPageFragment load bookPage=", this@NativeBookPageFragment.bookPosition, WelderexLogApi, logTag)
            showLoading(true)
            // 加载本地标注数据和页面图片
            val result = withContext(Dispatchers.IO) {
                this@NativeBookPageFragment.smallWordWidth = ScreenApi.dpToPx(context, 160F)
                this@NativeBookPageFragment.smallWordHeight = ScreenApi.dpToPx(context, 60F)
                this@NativeBookPageFragment.largeWordWidth = ScreenApi.dpToPx(context, 90F)
                this@NativeBookPageFragment.largeWordHeight = ScreenApi.dpToPx(context, 60F)

                this@NativeBookPageFragment.screenWidth = ScreenUtils.getScreenWidth(requireContext())
                val context = requireContext()
                val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                this@NativeBookPageFragment.statusBarHeight = if (resourceId > 0) {
                    context.resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }

                this@NativeBookPageFragment.bookPageKey = getString(R.string.book_page_key, this@NativeBookPageFragment.bookPosition)
                this@NativeBookPageFragment.imageName = getString(R.string.native_image_name, bookPageKey)
                // The charged flag is true only for positions 89 through 1854, both included; it
                // is passed to the image request and decides whether the daily count is raised.
                this@NativeBookPageFragment.isCharged = (this@NativeBookPageFragment.bookPosition >= 89 && this@NativeBookPageFragment.bookPosition <= 1854)
                // 从标注数据字典中加载标注数据
                val markDictValue: String? = this@NativeBookPageFragment.markLocalDict?.searchByKey2(bookPageKey)
                // Gson gives null for a null string, so a page with no mark data leaves pageData
                // null; the JSON for extendObj is read on its own because it is kept apart from
                // the Gson model.
                this@NativeBookPageFragment.pageData = gson.fromJson(markDictValue, BookPageInsideData::class.java)
                if (markDictValue != null && markDictValue.isNotEmpty()) { // 加载灯泡数据
                    val markDataJson = JSONObject(markDictValue)
                    if (markDataJson.has("extendObj")) {
                        val extendJArray = markDataJson.getJSONArray("extendObj")
                        if (extendJArray != null && extendJArray.length() > 0) {
                            this@NativeBookPageFragment.pageData?.setExtendJsonData(extendJArray)
                        }
                    }
                }
                // 加载图片
                RequestApi.loadImage(this@NativeBookPageFragment.imageName, this@NativeBookPageFragment.bookPageKey, this@NativeBookPageFragment.isCharged)
            }

            // The page number is sent even when pageData is null, before the load result is
            // checked.
            this@NativeBookPageFragment.pageListener?.showPageNumber(this@NativeBookPageFragment.pageData, this@NativeBookPageFragment.bookPosition)
            showLoading(true)

            when (result?.errCode) {
                // 加载失败
                "6", "2", "4" -> showLoadError(true)
                "1" -> {
                    val imageBuffer = result?.imageBuffer
                    if (imageBuffer != null) {
                        if (isCharged && isVisible) {
                            UserAuthApi.incrementDailyCount(140, "sw_gjxhdzd_10010") // 每日记录统计
                        }

                        // The image bytes are handed to the client before the page is loaded,
                        // because onRequest answers every image request from this buffer.
                        this@NativeBookPageFragment.webViewClient.imageBuffer = imageBuffer

                        WelderexLogApi.uLog("纸书翻阅页网络加载:" + imageName + " success")
                        webView?.loadUrl("http://localhost/lanmu/ranbook/ranBook.html")
                    } else {
                        // 加载失败
                        showLoadError(false)
                    }
                }

                else -> {
                    // 加载失败
                    showLoadError(false)
                }
            }

            (activity as AppBaseActivity).addAuthStateListener {
                if (!WelderexAppAuthApi.isAuthorize("2562560", true)) {
                    return@addAuthStateListener
                }
                this@NativeBookPageFragment.initData2()
            }
        }
    }

    /**
     * Builds the WebView in code, adds it under the magnifier at index 0 of the content layout,
     * and wires the JS interface both ways. It then installs the client that serves all page
     * files. The page key is set here as well, so it is ready before initData2 first runs.
     */
    override fun initView() {
        val dataBinding = this.dataBinding
        dataBinding.includeWordShow.llMagnifier.visibility = View.GONE

        dataBinding.includeWordShow.llMagnifier.setOnClickListener(DictOnClickListener())

        val activity = activity as BaseActivity
        this.nativeBookInterface = NativeBookJsInterface(activity)
        // 设置JS接口的放大镜监听
        this.nativeBookInterface.pageFragment = this

        // 创建webView
        val webView = NativeBookWebview(context, this.nativeBookInterface, this)
        this.webView = webView
        // The same click class is used for the WebView; its handler only reacts to the magnifier's
        // id, so other views are not acted on.
        webView.setOnWebviewClickListener(DictOnClickListener())

        this.webView?.setOnTouchPointerChangeListener(this)
        this.webView?.setLocationListener(this)

        // 在0的位置上添加webview
        dataBinding.webviewContent.addView(this.webView, 0)
        this.nativeBookInterface.setWebView(webView)
        webView.settings.builtInZoomControls = true // 支持缩放
        webView.settings.displayZoomControls = false // 隐藏原生放大按钮
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 每次读取最新的文件
        // 加载离线网页
        val client = NativeBookWebClient()
        client.webLoadListener = object : OnWelderexWebLoadListener {
            override fun onPageFinished(s: String) {
                // The JSON is built on an IO thread and sent to initPage there. Any error while
                // building it is logged, and the call is still made with whatever fields were
                // already set.
                launch {
                    withContext(Dispatchers.IO) {
                        val jsInterface = this@NativeBookPageFragment.nativeBookInterface

                        val jsonObj = JSONObject()
                        try {
                            jsonObj.put("extendObj", this@NativeBookPageFragment.pageData?.extendJsonData)// 灯泡UWID

                            // The host may hold an active UWID for this page, stored at index
                            // bookPosition - 1. It is added once and then removed through
                            // onPageRemoved, so reloading the page does not select it again.
                            this@NativeBookPageFragment.pageListener?.getUwidForPage(this@NativeBookPageFragment.bookPosition - 1)?.let {
                                jsonObj.put("activeUwid", it)// active UWID
                                this@NativeBookPageFragment.pageListener?.onPageRemoved(this@NativeBookPageFragment.bookPosition - 1)
                            }

                            val watermark = WelderexAppEnvApi.getClientId()// watermark
                            if (watermark != null && watermark.isNotEmpty()) {
                                jsonObj.put("watermark", watermark)
                            }

                            jsonObj.put("resource", "extras/swg_xhzd_ranbook_update/")// resource
                            jsonObj.put("os", "android") // os
                            val pageData = this@NativeBookPageFragment.pageData
                            if (pageData != null) {
                                // resData
                                val resData = JSONObject()
                                val imageList = JSONArray()

                                // Falls back to the page key plus ".png" when the mark data names
                                // no source image; the same name is both the key in resData and
                                // the entry in imageList.
                                val srcImage = if (pageData.srcImage.isNullOrEmpty()) {
                                    this@NativeBookPageFragment.bookPageKey + ".png"
                                } else {
                                    pageData.srcImage!!
                                }
                                resData.put(srcImage, buildImageUrl(srcImage)) // image
                                imageList.put(srcImage)

                                jsonObj.put("srcImage", srcImage)
                                // The bulb image is only listed when there is extend data, and
                                // extendObj is added here only if the earlier put left it out.
                                if (pageData.extendJsonData?.takeIf { data -> data.length() > 0 } != null) {
                                    resData.put("bulb.png", buildImageUrl("bulb.png")) // image
                                    imageList.put("bulb.png")
                                    if (!jsonObj.has("extendObj")) {
                                        jsonObj.put("extendObj", pageData.extendJsonData)
                                    }
                                }

                                jsonObj.put("resData", resData)
                                jsonObj.put("imageList", imageList)

                                if (!pageData.data.isNullOrEmpty()) {
                                    // 标注数据
                                    val dataArr = JSONArray()
                                    // Each mark is turned back into JSON with Gson so the script
                                    // gets the same fields the model holds.
                                    for (data in pageData.data ?: emptyList()) {
                                        dataArr.put(JSONObject(gson.toJson(data)))
                                    }
                                    jsonObj.put("data", dataArr)
                                }
                            }
                        } catch (ex: Exception) {
                            WelderexLogApi.exception(logTag, ex)
                        }

                        jsInterface.callJsMethod("initPage", jsonObj.toString())
                    }

                    delay(150)
                    // 解决加载完后，因dom未读完，布局变化无法响应的bug
                    val jsInterface = this@NativeBookPageFragment.nativeBookInterface
                    try {
                        jsInterface.callJsMethod("enterScreen")
                    } catch (ex: Exception) {
                        WelderexLogApi.exception("NativeBookJsInterface", ex)
                    }

                    // Runs after enterScreen; the loading layout is only hidden at this point,
                    // once the page script has its data.
                    this@NativeBookPageFragment.pageListener?.onPageTapped()
                    this@NativeBookPageFragment.showLoading(false)
                }
            }

            override fun onPageStarted(s: String) {}

            override fun onProgressChanged(progress: Int) {}

            // Serves each WebView request from memory: the request path is taken relative to the
            // local host. Any images path other than the bulb gets the page image buffer. The bulb
            // comes from the UI resource dictionary under its path with "images/" removed. All
            // else is looked up there with "html/extras/" mapped to "extras/". Null data or an
            // exception gives null and a log entry.
            override fun onRequest(s: String?): InputStream? {
                LogHelper.logWithValue("url: ", s, WelderexLogApi, logTag)
                if (s == null) {
                    return null
                }
                try {
                    val dictData: ByteArray?
                    val fileName = s.replace("http://localhost/", "")
                    if (s.contains("images/")) {
                        if (!s.endsWith("bulb.png")) {
                            dictData = client.imageBuffer // 图片
                        } else {
                            val imgName = fileName.replace("images/", "")
                            dictData = ResourceBuilder.findDict(".ui_resources")?.searchByKeyForBuffer2(imgName) // 灯泡
                        }
                    } else {
                        val extrasName = fileName.replace("html/extras/", "extras/")
                        dictData = ResourceBuilder.findDict(".ui_resources")?.searchByKeyForBuffer2(extrasName) // 网页资源
                    }
                    if (dictData != null) {
                        return ByteArrayInputStream(dictData)
                    }
                    WelderexLogApi.error(logTag, "url: $s data is NULL!")
                    return null
                } catch (ex: Exception) {
                    WelderexLogApi.exception(logTag, ex)
                    return null
                }
            }

            override fun onScaleChanged(oldScale: Float, newScale: Float) {}

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
        }
        this.webViewClient = client
        // Scale changes from the client go to a dispatcher built from this fragment and the value
        // 16.
        client.scaleChangeListener = ListenerDispatcher(this, 16)

        this.webView?.webViewClient = client

        // Set here as well as in initData2, so onPageFinished and onRequest have a key even before
        // the IO block finishes.
        this.bookPageKey = getString(R.string.book_page_key, this.bookPosition)

        // 更新布局参数
        updateLayoutParams()
    }

    /**
     * By this point onViewCreated has run initView, so the client and WebView that initData2 uses
     * already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.initData2()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 更新布局参数
        updateLayoutParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; a missing argument or missing arguments both give position
        // 1.
        this.bookPosition = this.arguments?.getInt("extra_key_book_position", 1) ?: 1

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base inflates the layout through its binding, which the fragment reads.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The fragment's own load-listener methods do nothing; page events are handled by the object
     * set on the client in initView.
     */
    override fun onPageFinished(s: String) {}

    override fun onPageStarted(s: String) {}

    /**
     * Hides the magnifier and tells the page script it has left the screen; a script error is
     * logged and not thrown.
     */
    override fun onPause() {
        super.onPause()

        // 关闭放大镜
        this.dataBinding.includeWordShow.llMagnifier.visibility = View.GONE

        val jsInterface = this.nativeBookInterface
        try {
            jsInterface.callJsMethod("leaveScreen")
        } catch (ex: Exception) {
            WelderexLogApi.exception("NativeBookJsInterface", ex)
        }
    }

    override fun onProgressChanged(progress: Int) {}

    /**
     * Returns null; requests are served by the client's listener, not by this one.
     */
    override fun onRequest(s: String?): InputStream? {
        return null
    }

    /**
     * Sends the page number again when the fragment comes back, for example when the pager shows
     * this page again, but only once mark data has loaded.
     */
    override fun onResume() {
        super.onResume()
        if (this.pageData != null) {
            this.pageListener?.showPageNumber(this.pageData, this.bookPosition)
        }
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.initView()
    }

    /**
     * Called as the finger moves; positionMagnifier ignores it unless the mode is 1002 or 1003.
     */
    override fun onTouchLocation(pointerLocation: PointerLocation?) {
        if (pointerLocation == null) {
            return
        }
        this.positionMagnifier(pointerLocation)
    }

    /**
     * Handles a tap on the magnifier using the mark stored in its tag. A mark with absNo tells the
     * host to change UWID, using the parsed number. Otherwise a uwid opens the word page, and the
     * word "qr" opens the scan screen with the page number. The magnifier is hidden after any tap
     * on it, with or without a tag.
     */
    inner class DictOnClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if (v.id == R.id.ll_magnifier) {
                val t = v.tag
                if (t != null) {
                    val bookPageData = t as BookPageData
                    if (!bookPageData.absNo.isNullOrEmpty()) {
                        this@NativeBookPageFragment.pageListener?.onPageUwidChanged(
                            bookPageData.absNo?.let { Integer.parseInt(it) } ?: 0,
                            bookPageData.uwid
                        )
                    } else if (!bookPageData.uwid.isNullOrEmpty()) {
                        if (!bookPageData.word.isNullOrEmpty()) {
                            WelderexLogApi.uLog("纸书翻阅页长按显示:" + bookPageData.word)
                        }
                        // 弹出词条数据
                        val activity = this@NativeBookPageFragment.activity
                        if (activity is BaseActivity) {
                            BaseActivity.openWordPageAt(activity, bookPageData.uwid)
                        }
                    } else if ("qr" == bookPageData.word) {
                        val pageData = this@NativeBookPageFragment.pageData
                        if (pageData?.page != null) {
                            // 打开扫描界面
                            val intent = Intent(this@NativeBookPageFragment.context, BookScanResultActivity::class.java)
                            // The page comes from this fragment's pageData, not from the tapped
                            // mark; a null page gives 0 here, though the check above already skips
                            // that case.
                            intent.putExtra("extra_key_page", this@NativeBookPageFragment.pageData?.page?.let { Integer.parseInt(it) } ?: 0)
                            this@NativeBookPageFragment.startActivity(intent)
                        }
                    }
                }

                v.visibility = View.GONE
            }

        }
    }

    /**
     * 自定义的webview客户端，持有当前页的图片数据
     */
    inner class NativeBookWebClient : NativeBookWebViewClient() {
        /* 点阵图文件二进制数据 */
        var imageBuffer: ByteArray? = null
    }

    companion object {

        /**
         * The bulb goes under its own subdirectory of the images path, while page images sit
         * directly under it. This matches how onRequest tells the bulb apart by its file name.
         */
        private fun buildImageUrl(name: String): String {
            return "http://localhost/images/" + if (name == "bulb.png") "lanmu/ranbook/swg_xhzd_ranbook_update/" + name else name
        }
    }
}
