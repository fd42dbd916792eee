/*
 * Shows search suggestions from a local web page inside a fragment and links that page to the
 * activity's shared view models through a JavaScript bridge. initView builds the web view and
 * bridge, registers listeners for load, touch, feedback and popup events, and then loads one of
 * two pages depending on the input type. Web resource requests go to the word search view model; a
 * null answer shows a reload message, and an empty stream is returned instead. Each time a page
 * finishes loading, the current search text is pushed into the page, and a guide overlay appears
 * once while a stored flag is set.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

/*
 * 搜索联想
 *
 */
class SearchSuggestionFragment : BaseFragment(), View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Looked up through requireView on every access, so reading it while the fragment has no view
     * throws; the null checks further down only cover a layout without this id.
     */
    val reloadView: TextView?
        get() = requireView().findViewById<TextView>(R.id.tv_reload)

    /**
     * Comes from the arguments in onCreate and is replaced on every refreshSearch; reload clicks
     * and page finish send it again.
     */
    private var searchText: String? = null
    /**
     * Picks the page in initView: "input_search_sentence" loads the sentence page, and any other
     * value, including null, loads the index page.
     */
    private var inputType: String? = null

    private var webView: WelderexWebView? = null
    var jsInterface: SuggestJsInterface? = null
    var keyBoardVisibleListener: WordSearchActivity.OnKeyBoardVisibleListener? = null

    private val wordSearchViewModel by activityViewModels<WordSearchViewModel>()
    private val studyViewModel by activityViewModels<StudyViewModel>()

    /**
     * Stored flag: while true, onPageFinished shows the guide overlay and writes false back, so
     * later page loads hide the guide.
     */
    private var showImageGuidePage by SharedPreferenceApi("033_3", false)
    /**
     * Read-only stored flag, sent to the page together with each search text.
     */
    private val vvip by SharedPreferenceApi("118", false)

    companion object {}

    /*************************************** 生命周期 start ***************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchText = arguments?.getString("extra_input_key")
        inputType = arguments?.getString("extra_input_type")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_suggestion
    }

    override fun initView() {
        // reload
        reloadView?.setOnClickListener(this)

        // Empties the container before adding a new web view, so calling initView again does not
        // stack views.
        requireView().findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        // The bridge gets the activity (null when it is not a BaseActivity) and the study view
        // model, then the word search view model as its base model.
        jsInterface = SuggestJsInterface(activity as? BaseActivity, studyViewModel).also {
            it.baseViewModel = wordSearchViewModel
        }
        // Passing this fragment as the load listener routes page start, finish and request
        // callbacks to the overrides below.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this).also {
            requireView().findViewById<FrameLayout>(R.id.webview_content).addView(it)
            (it.layoutParams as FrameLayout.LayoutParams).let { lp ->
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT
                it.layoutParams = lp
            }
        }
        // The bridge's view and listeners are all set before loadUrl at the end of initView.
        jsInterface?.webView = webView
        jsInterface?.onWebLoadingListener = (object : SuggestJsInterface.OnWebJsLoadingListener {
            override fun onLoad(success: Boolean) {
                // The web view is made visible whatever the success value is.
                webView?.visibility = View.VISIBLE
            }

            override fun onTouch() {
                // A touch on the page hides the keyboard; onResume asks for it to be shown again.
                keyBoardVisibleListener?.visibleKeyBoard(false)
            }

            override fun onFeedback(query: String) {
                WelderexUserPolicyApi.showFeedbackPage(requireActivity(), "#建议新增：$query")
            }
        })

        jsInterface?.onWebContentPopupListener = (object :
            SuggestJsInterface.OnWebContentPopupListener {
            override fun onPopupContentPanel(param: String?) {
                param?.takeIf { it.isNotEmpty() }?.let {
                    // param is read as a JSON object string; optString gives an empty string for a
                    // missing key.
                    val objParams = JSONObject(it)
                    val strX = objParams.optString("x")
                    val strY = objParams.optString("y")
                    val key = objParams.optString("key")
                    val type = objParams.optString("type")
                    val successCallback = objParams.optString("successCallback")
                    // Without a key or a successCallback a toast is shown, and nothing is stored
                    // or opened.
                    if (key.isEmpty() || successCallback.isNullOrEmpty()) {
                        showToast(getString(R.string.no_svg_err))
                        return
                    }
                    // Position and size hints sent by the page; the stroke dialog does not take them
                    val dialogX: Float = strX.takeIf { it.isNotEmpty() }?.toFloat() ?: run {
                        -1F
                    }
                    val dialogY: Float = strY.takeIf { it.isNotEmpty() }?.toFloat() ?: run {
                        -1F
                    }
                    val dialogHeight = webView?.webHeight
                    val dialogWidth = webView?.webWidth
                    BaseApplication.getApplication2()
                    val dialogContext = if (WelderexAppUiApi.isTabletDevice()) activity else null
                    val callback = WebviewCallBack().also { callback ->
                        callback.successCallback = successCallback
                        callback.callbackKey = key
                    }
                    // Stored under one fixed name, so each popup replaces the earlier callback.
                    this@SearchSuggestionFragment.callbacks["onPopupContentPanel"] =
                        callback
                    // Only the "shuxie" type opens anything; for other types the callback is
                    // stored and nothing more happens.
                    when (type) {
                        "shuxie" -> {
                            // The dialog opens only when checkAuthorized returns true; the
                            // returned dialog is kept so a configuration change can dismiss it.
                            if (wordSearchViewModel.checkAuthorized(this@SearchSuggestionFragment, 105, key, null)) {
                                strokeDialog = DialogFactory.showStrokeShowDialog(
                                    this@SearchSuggestionFragment, key
                                )
                            }
                        }
                    }
                }
            }
        })

        if (inputType == "input_search_sentence") {
            webView?.loadUrl("https://localhost/lanmu/chaju/chaju.html")
        } else {
            webView?.loadUrl("https://localhost/index.html")
        }
    }

    /*************************************** 生命周期 end ***************************************/


    fun refreshSearch(text: String?) {
        // Hides both the reload and loading views before sending the new text.
        if (null != reloadView) {
            reloadView?.visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_loading)?.visibility = View.GONE
        }
        searchText = text
        // Sends the text and the vvip flag to the page through the bridge.
        jsInterface?.updataSearchText(text, vvip)
    }

    override fun initData2() {
        // no task
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /*************************************** onClick start ***************************************/

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reload -> {
                if (null != reloadView) {
                    reloadView?.visibility = View.GONE
                    requireView().findViewById<View>(R.id.ll_loading)?.visibility = View.GONE
                }
                // Reload sends the stored text again instead of reloading the page.
                refreshSearch(searchText)
            }
            R.id.iv_close -> finishHostActivity()
        }
    }

    /*************************************** onClick end ***************************************/


    override fun onPause() {
        super.onPause()
        // The web view is paused and resumed together with the fragment.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        keyBoardVisibleListener?.visibleKeyBoard(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        // Only the bridge is released here; the webView field keeps its old view until initView
        // replaces it.
        jsInterface?.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A stroke dialog opened from the page is dismissed when the configuration changes.
        strokeDialog?.dismiss()
    }

    /**
     * On page start the reload view is hidden and the loading view is shown with empty text on a
     * transparent background.
     */
    override fun onPageStarted(url: String?) {
        if (null != reloadView) {
            reloadView?.visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_loading)?.let { loadingV ->
                requireView().findViewById<TextView>(R.id.tv_loading).text = null
                loadingV.setBackgroundResource(R.color.base_transparent)
                loadingV.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageFinished(url: String?) {
        // Once the page is loaded, the current search text is sent again so the page matches it.
        refreshSearch(searchText)
        requireView().findViewById<View>(R.id.ll_loading)?.let {
            it.visibility = View.GONE
        }
        if (showImageGuidePage) {
            requireView().findViewById<View>(R.id.ll_suggest_guide).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { guide ->
                    guide.visibility = View.GONE
                }
            }
            showImageGuidePage = false
        } else {
            requireView().findViewById<View>(R.id.ll_suggest_guide).let {
                it.visibility = View.GONE
            }
        }
    }

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        // no impl
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
        // no impl
    }

    /**
     * Called for web requests; a non-null stream from the view model is returned as it is. On
     * null, the error state is shown and an empty stream is returned, so the web view gets an
     * empty body.
     */
    override fun onRequest(url: String?): InputStream? {
        return wordSearchViewModel.handlerSuggestionUrlRequest(url, null).also {
            if (null == it) {
                // The view changes below run inside launch rather than directly in this callback.
                launch {
                    reloadView?.let {
                        reloadView?.setText(R.string.refresh_error_net_suggestion_data)
                        reloadView?.visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.ll_loading)?.let {
                            it.visibility = View.GONE
                        }
                    }
                }
            }
        } ?: ByteArrayInputStream(byteArrayOf())
    }

    /**
     * Popup callbacks keyed by event name; a put under an existing name replaces that entry.
     */
    private val callbacks = LinkedHashMap<String, Any>()
    private var strokeDialog: DialogStrokeShow? = null

}
