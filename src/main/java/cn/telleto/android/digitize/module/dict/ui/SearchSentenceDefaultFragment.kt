/*
 * Shows a locally served suggestion web page in a fragment, creating the web view at runtime and
 * answering its resource requests through the word search view model. initView runs on the main
 * dispatcher: it wires the JavaScript bridge and adds a full-size web view, switches to IO to find
 * the recommended lesson id, builds the request params, then loads the page. The web view calls
 * back into this fragment for each request, where a missing response becomes an empty stream plus
 * a visible reload message. Page start shows the loading overlay and page finish hides it, and a
 * reload tap repeats the load.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSuggestionBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.web.js.SuggestJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.SwitchObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

class SearchSentenceDefaultFragment : BaseVmDbFragment<BaseViewModel, FragmentSuggestionBinding>(),
    View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Both view models come from the host activity, so this fragment shares their instances and
     * state with it.
     */
    private val wordSearchViewModel: WordSearchViewModel by activityViewModels()
    private val studyViewModel: StudyViewModel by activityViewModels()

    private var webView: WelderexWebView? = null
    var suggestJsInterface: SuggestJsInterface? = null
    /**
     * Assigned just before the page is loaded, so every request from that load receives the same
     * params.
     */
    private var params: JSONObject? = null
    private var currentId: String? = null

    override fun initView() {

        // A main-dispatcher coroutine lets view setup be followed by a suspending IO lookup while
        // keeping the page load on the main thread.
        launch(Dispatchers.Main) {

            dataBinding.tvReload.setOnClickListener(this@SearchSentenceDefaultFragment)
            // Empties the container so only the web view created below sits in it.
            dataBinding.webviewContent.removeAllViews()

            suggestJsInterface = SuggestJsInterface(activity as? BaseActivity, studyViewModel)
            suggestJsInterface?.baseViewModel = viewModel
            // The fragment is passed as the load listener, which routes onRequest and the page
            // callbacks below back here.
            webView = WelderexWebView(
                BaseApplication.getApplication2(),
                suggestJsInterface!!, this@SearchSentenceDefaultFragment
            )
            dataBinding.webviewContent.addView(webView)

            // The cast assumes the container is a FrameLayout, so addView gave the web view
            // FrameLayout params, which are then stretched to fill it.
            val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            webView?.layoutParams = layoutParams

            suggestJsInterface?.setWebView(webView)
            // A load callback shows the web view; a touch hides the input panel only when the host
            // is a SentenceSearchActivity, and does nothing otherwise.
            suggestJsInterface?.onWebLoadingListener = (object :
                SuggestJsInterface.OnWebJsLoadingListener {
                override fun onLoad(isLoaded: Boolean) {
                    webView?.visibility = View.VISIBLE
                }

                override fun onTouch() {
                    val parent = (activity as? SentenceSearchActivity)?.homeFragment?.inputFragment
                    parent?.hideInputPanel2()
                }

                override fun onFeedback(query: String) {
                }
            })

            // Database reads run off the main thread, and currentId is set before the params below
            // read it.
            withContext(Dispatchers.IO) {

                val introInfo = DBHomeModuleApi.loadIntroInfo(
                    "102", studyViewModel.gson
                )
                currentId = studyViewModel.recommendLessonUwid(
                    introInfo?.parent, introInfo?.key
                )
            }
            // With currentId "abc" and a stored score "85", params are
            // {"currentid":"abc","_other":{"score":"85"}}; a null or empty score is sent as "0",
            // and a null currentId leaves the currentid key out, since JSONObject.put with null
            // removes the key.
            params = JSONObject().also {
                it.put("currentid", currentId)
                it.put("_other", JSONObject().also { k ->
                    val score = DBWebStorageApi.getItem(
                        "sw_gjxhdzd_10010",
                        "key_word_recoder_score_$currentId"
                    )
                    if (!score.isNullOrEmpty()) {
                        k.put("score", score)
                    } else {
                        k.put("score", "0")
                    }
                })
            }

            webView?.loadUrl("https://localhost/lanmu/chaju/default.html")
        }
    }

    override fun onRequest(url: String?): InputStream? {
        // A null result is replaced with an empty stream, and the error text, reload view and
        // overlay changes are launched in a coroutine rather than made inline.
        var input: InputStream? = wordSearchViewModel.handlerSuggestionUrlRequest(url, params)
        if (input == null) {
            input = ByteArrayInputStream(byteArrayOf())
            launch {
                dataBinding.tvReload.run {
                    setText(R.string.refresh_error_net_suggestion_data)
                    visibility = View.VISIBLE
                    hideLoading()
                }
            }
        }
        return input
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onPageFinished(url: String?) {
        hideLoading()
    }

    override fun onPageStarted(url: String?) {
        // Hides any earlier reload message, then shows the overlay with no text on a transparent
        // background; the null check skips this when the layout has no llLoading.
        dataBinding.tvReload.run {
            visibility = View.GONE
            dataBinding.includeLayoutLoading.run {
                if (llLoading != null) {
                    tvLoading.text = null
                    llLoading.setBackgroundResource(R.color.base_transparent)
                    llLoading.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun hideLoading() {
        // Both page finish and a failed request end here, hiding only the included overlay.
        dataBinding.includeLayoutLoading.llLoading?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reload -> {
                // Tapping hides the message and the loading view, then loads the page again.
                dataBinding.tvReload.takeIf { it != null }?.run {
                    visibility = View.GONE
                    hideLoading()
                }
                webView?.loadUrl("https://localhost/lanmu/chaju/default.html")
            }
            // Close finishes the host activity; any other id is ignored.
            R.id.iv_close -> finishHostActivity()
            else -> return
        }
    }

    override fun initView2() {
    }

    override fun initData2() {
        (activity as? BaseActivity)?.addFavoriteDataChangeListener { _, type ->
            if (type == 5) {
                // Only favorite changes of type 5 reported by the host activity make the bridge
                // refresh its local data.
                suggestJsInterface?.refreshLocalData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the wordDetail subscription to the fragment's
        // view, so it stops when the view is destroyed.
        getPadViewModel().wordDetail.observe(
            viewLifecycleOwner,
            SwitchObserver(this, 3)
        )
    }
}
