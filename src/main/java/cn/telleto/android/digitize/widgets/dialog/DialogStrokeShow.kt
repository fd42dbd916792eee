/*
 * Shows a dialog that plays the stroke order of a character in a web view, in one of two modes: a
 * single key (mode 16) or stepping through keyList (mode 17). In mode 16, initObserver loads the
 * SVG first and then loads the local word page, and onPageFinished hands the stored svgContent to
 * jsInterface. In mode 17, the page loads at once, and onPageFinished calls changeSvgByPosition,
 * which fetches the SVG for keyList[position]. searchKey, svgContent and position are shared
 * across these steps, and every page request is answered through onRequest.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogStrokeShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.callback.DialogStrokeNavClickListener
import welderex.callback.MixedHelpers

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the web view's load listener, the close button's click handler and the JS interface's
 * stroke-play listener, so the callbacks below are reached from those sources.
 */
class DialogStrokeShow : BaseVmDbDialogFragment<WordSearchViewModel, LayoutDialogStrokeShowBinding>(),
        OnWelderexWebLoadListener, View.OnClickListener,
        WordPageJsInterface.OnStrokePlayListener {

    private var webView: WelderexWebView? = null
    private var jsInterface: WordPageJsInterface? = null
    /**
     * Holds the result of loadSvg; a null or empty value shows the retry view instead of loading
     * the page.
     */
    private var svgContent: String? = null
    /**
     * Starts as the argument key; in mode 17, changeSvgByPosition overwrites it with
     * keyList[position].
     */
    internal var searchKey: String? = null
    /**
     * Null only when there are no arguments; checks use == true or == false, so null matches
     * neither branch.
     */
    private var needFullScreen: Boolean? = null

    // 笔顺步骤演示
    internal var keyList: ArrayList<String> = ArrayList()
    /**
     * Index into keyList; changeSvgByPosition reads keyList[position] directly, so it must stay
     * within 0 until keyList.size - 1.
     */
    internal var position: Int = 0
    // 16: single character, 17: step through keyList
    private var mode: Int = 16

    private val llLoading by lazy { dataBinding.includeLoadingView.llLoading }
    private val llRetry by lazy { dataBinding.includeRetryView.root }
    private val fabLeft by lazy { dataBinding.fabLeft }
    private val fabRight by lazy { dataBinding.fabRight }
    private val llWriteSelf by lazy { dataBinding.llWriteSelf }

    companion object {

        /**
         * Returns null for an empty key. When the lexicon file is not installed it fetches the SVG
         * through RequestApi; otherwise it searches the local dictionary found by id and suffix. A
         * miss on either path leaves null.
         */
        private suspend fun loadSvg(searchKey: String): String? {
            if (searchKey.isEmpty())
                return null
            if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd_10035.svg").not()) {
                return RequestApi.getSvgData(searchKey, true)
            }
            return ResourceBuilder.instance.findDictWithSuffix("10035", ".svg")?.searchByKey2(searchKey)
        }

        val TAG by lazy { DialogStrokeShow::class.java.simpleName }

        /**
         * Mode, position and list are written only when stepMode is true; otherwise onCreate falls
         * back to mode 16 and an empty keyList.
         */
        fun newInstance(searchKey: String, needFullScreen: Boolean, stepMode: Boolean, keyList: ArrayList<String>, position: Int): DialogStrokeShow {
            val fragment = DialogStrokeShow()
            val bundle = Bundle()
            bundle.putString("extra_key", searchKey)
            bundle.putBoolean("extra_need_full_screen", needFullScreen)
            if (stepMode) {
                bundle.putInt("extra_mode", 17)
                bundle.putInt("extra_position", position)
                bundle.putStringArrayList("extra_key_list", keyList)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fields are filled from the arguments before super.onCreate is called, so they are already
     * set when the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        searchKey = arguments?.getString("extra_key")
        needFullScreen = arguments?.getBoolean("extra_need_full_screen", false)

        // 笔顺步骤演示
        mode = arguments?.getInt("extra_mode", 16) ?: 16
        // Bundle.getInt without a default gives 0 when the key is absent, as it is for every
        // non-step instance.
        position = arguments?.getInt("extra_position") ?: 0
        arguments?.getStringArrayList("extra_key_list")?.let {
            keyList = it
        }

        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        // The web view is built with the application object, not the activity, and takes the JS
        // interface as its bridge.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this)

        dataBinding.webviewContent.addView(webView)
        // The cast requires the parent added the view with FrameLayout.LayoutParams; a different
        // parent type would throw here.
        val webViewParam = webView?.layoutParams as FrameLayout.LayoutParams
        webViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Without full screen the web area is a fixed 300 dp tall.
        webViewParam.height = if (needFullScreen == true) ViewGroup.LayoutParams.MATCH_PARENT else ScreenApi.dpToPx(context, 300f)
        webView!!.layoutParams = webViewParam
        webView?.setScrollBarSize(0)

        jsInterface?.webView = webView
        jsInterface?.onStrokePlayListener = this

        dataBinding.fabClose.setOnClickListener(this)

        dataBinding.llStrokeHeader.visibility = if (needFullScreen == true) View.VISIBLE else View.GONE

        // 笔顺步骤演示
        if (mode == 17) {
            // Step mode always shows the header, whatever needFullScreen says.
            dataBinding.llStrokeHeader.visibility = View.VISIBLE
            fabLeft.visibility = View.VISIBLE
            fabLeft.setOnClickListener(DialogStrokeNavClickListener(this, 0))
            fabRight.visibility = View.VISIBLE
            fabRight.setOnClickListener(DialogStrokeNavClickListener(this, 1))

            // The write-yourself entry appears only in the non-full-screen step dialog.
            if (needFullScreen == false) {
                llWriteSelf.visibility = View.VISIBLE
                llWriteSelf.setOnClickListener(DialogStrokeNavClickListener(this, 2))
            }

            updateFabState()
        }
    }


    /**
     * Greys out and disables a navigation button at each end of keyList. For example, with size 3:
     * position 0 disables left, position 2 disables right, and position 1 enables both. With size
     * 1 and position 0, both are disabled through the nested check.
     */
    internal fun updateFabState() {
        when {
            position == 0 -> {
                fabLeft.isClickable = false
                fabLeft.setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))

                if (position == keyList.size - 1) {
                    fabRight.isClickable = false
                    fabRight.setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
                } else {
                    fabRight.isClickable = true
                    fabRight.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
                }
            }
            position == keyList.size - 1 -> {
                fabRight.isClickable = false
                fabLeft.isClickable = true
                fabRight.setColorFilter(ContextCompat.getColor(requireContext(), R.color.font_color_hint))
                fabLeft.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
            }

            else -> {
                fabRight.isClickable = true
                fabLeft.isClickable = true
                fabLeft.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
                fabRight.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
            }
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onScaleChanged(old: Float, new: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onPageFinished(url: String?) {
        // The page must finish loading before any SVG can be passed to its script, so both modes
        // push content only from here.
        if (mode == 17) {
            changeSvgByPosition()
        } else {
            jsInterface?.loadNewSvg(searchKey, 1, svgContent)
        }
    }

    override fun requestPermission(requestUrl: String?) {
        MixedHelpers.logInfo("requestPermission:", requestUrl, WelderexLogApi, logTag)
    }

    /**
     * A null from the view model's interception becomes an empty stream, so the web view always
     * gets a response object.
     */
    override fun onRequest(requestUrl: String?): InputStream {
        return viewModel.interceptDictPageRequest(requestUrl, "lanmu/gdhy/bihua/word.html", null)
                ?: ByteArrayInputStream("".toByteArray())
    }

    override fun onSvgStepPlayStart(step: String) {
    }

    override fun onSvgStepPlayComplete(step: String) {
    }

    override fun onSvgStepBackComplete(step: String) {
    }

    override fun onSvgPlayFinished(key: String) {
    }

    override fun initView3() {
    }

    /**
     * Retry re-enters this method. In mode 17 the loading view is hidden at once, because
     * changeSvgByPosition fetches the SVG after the page loads.
     */
    override fun initObserver() {
        viewModel.viewModelScope.launch {

            llLoading.visibility = View.VISIBLE
            if (mode == 17) {
                llLoading.visibility = View.GONE

                webView?.loadUrl("https://localhost/" + "lanmu/gdhy/bihua/word.html")
                return@launch
            }

            // The SVG lookup runs on the IO dispatcher; the view updates after it run on the
            // launching scope.
            svgContent = withContext(Dispatchers.IO) {
                return@withContext searchKey?.let { loadSvg(it) }
            }
            llLoading.visibility = View.GONE

            if (svgContent.isNullOrEmpty()) {
                llRetry.visibility = View.VISIBLE
                llRetry.setOnClickListener {
                    llRetry.visibility = View.GONE
                    initObserver()
                }
                return@launch
            }

            webView?.loadUrl("https://localhost/" + "lanmu/gdhy/bihua/word.html")
        }
    }

    /**
     * Returns width, height and dim amount. On tablets the width follows a 9:16 ratio of the
     * height. For example, a portrait height of 2000 px gives height 1800 and width 1012, and
     * landscape gives 2000 and 1125. Phones keep MATCH_PARENT width and use 90% height unless full
     * screen.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val windowHeight = resources.displayMetrics.heightPixels
        var windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
        val windowDimAmount = 0.7f

        val height: Int
        if (WelderexAppUiApi.isTabletDevice()) {
            if (BaseApplication.getApplication2().isTabletPortrait()) {
                height = windowHeight * 90 / 100
            } else {
                height = windowHeight
            }
            windowWidth = height * 9 / 16
        } else {
            height = if (needFullScreen == true) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                windowHeight * 90 / 100
            }
        }
        return Triple(windowWidth, height, windowDimAmount)
    }

    override fun onBSShare() {
        DialogFactory.showStrokeShareDialog(activity, searchKey)
    }

    /**
     * Opens a second, full-screen step-mode dialog with the same list and position; the empty key
     * is unused there because mode 17 reads keys from keyList.
     */
    override fun onPopBSAnimatePanel() {
        val dialogStrokeShow = newInstance("", true, true, keyList, position)
        dialogStrokeShow.show((activity as BaseActivity).supportFragmentManager, "DialogStrokeShow")
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.fab_close) dismiss()
    }

    /**
     * The dialog is closed rather than re-laid out after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The JS interface is released once the view that hosts its web view is gone.
        jsInterface?.release()
    }

    /**
     * Refreshes the buttons, resets the player state, then loads the SVG for keyList[position] and
     * passes it to the page. On a miss it shows retry, which calls this method again with the same
     * position.
     */
    fun changeSvgByPosition() {
        updateFabState()

        jsInterface?.playStateReset()
        launch {
            val searchKey = keyList[position] ?: return@launch
            this@DialogStrokeShow.searchKey = searchKey
            svgContent = withContext(Dispatchers.IO) {
                return@withContext loadSvg(this@DialogStrokeShow.searchKey.toString())
            }

            if (svgContent.isNullOrEmpty()) {
                llRetry.visibility = View.VISIBLE
                llRetry.setOnClickListener {
                    llRetry.visibility = View.GONE
                    changeSvgByPosition()
                }
                return@launch
            }
            // Clears a retry view left over from an earlier failed position.
            llRetry.visibility = View.GONE
            jsInterface?.loadNewSvgForDictationWordDetail(this@DialogStrokeShow.searchKey, svgContent)
        }

    }
}
