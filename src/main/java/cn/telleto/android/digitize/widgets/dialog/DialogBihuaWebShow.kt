/*
 * Shows the stroke-order animation for a Chinese word or phrase in a dialog that holds an embedded
 * web view and a row of characters. The arguments give either an id or a key, which the shared
 * activity-scoped BookWordCardViewModel uses to load per-character SVG entries. The web view
 * requests its page through onRequest, and the dialog's own view model answers it. When the page
 * finishes, the first character with SVG is selected. The JavaScript bridge then reports step
 * events back here, and those events move playback on to the next character. The character list
 * and the current position live in the shared view model, and the adapter's highlight is kept in
 * step with them.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * 查询一个新汉字，汉字详情预览Dialog
 */
internal class DialogBihuaWebShow : BaseVmDbDialogFragment<WordSearchViewModel, LayoutDialogWebBihuaBinding>(), OnWelderexWebLoadListener, View.OnClickListener, WordPageJsInterface.OnStrokePlayListener {

    /**
     * Bridge between the page's JavaScript and this dialog; it also holds the web view, which
     * onDestroyView releases through it.
     */
    internal var strokeAnimInterface: StrokeAnimJsInterface? = null
    internal var lastUrl: String? = null
    internal var pageUrl: String? = null
    /**
     * Fixed at true; it sets isCancelable, which in turn decides whether onPageFinished shows the
     * close button.
     */
    private val cancelable = true
    internal var webView: WelderexWebView? = null
    internal var wordUwid: String? = null
    private var wordKey: String? = null
    /**
     * Scoped to the activity, so the word list and current position are shared with the activity
     * rather than owned by the dialog.
     */
    private val wordCardViewModel by activityViewModels<BookWordCardViewModel>()
    /**
     * Created lazily on first use; items whose noSvgFlag is set ignore clicks, so only characters
     * that have stroke data can be selected.
     */
    internal val pinyinAdapter by lazy {
        SingleChinesePinyinAdapter(arrayListOf()).apply {
            showPinyin = false
            notifyDataSetChanged()
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item != null && !item.noSvgFlag) {
                    wordCardViewModel.changeWordByPos(position)
                    setSelectedPosition(position)
                }
            }
        }
    }

    override fun initView3() {
    }

    override fun initData() {
        strokeAnimInterface = StrokeAnimJsInterface(activity as? BaseActivity)
        // The `!!` cannot fail because the bridge was assigned on the previous line; the web view
        // gets the application context, and passing this dialog as listener routes the page
        // callbacks here.
        webView = WelderexWebView(BaseApplication.application, strokeAnimInterface!!, this)
        dataBinding.webviewContent.addView(webView)
        webView?.also {
            // addView gave the web view FrameLayout parameters, which are widened here so it fills
            // webviewContent.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
            it.scrollBarSize = 0
        }
        // Wiring the bridge back to the web view and this dialog lets JavaScript events reach
        // onSvgStepPlayComplete and requestPermission.
        strokeAnimInterface?.webView = webView
        strokeAnimInterface?.strokePlayListener = this
        strokeAnimInterface?.dialogBinder = DialogBihuaWebShowSvgCallback(this)

        dataBinding.fabClose.setOnClickListener(this)
        isCancelable = cancelable
        dataBinding.tvReload.setOnClickListener {
            WelderexLogApi.error(tag, "onloadwebviewurl:$lastUrl")
            webView?.loadUrl(lastUrl)
        }

        (activity as? BaseActivity)?.registerUserLoginListener { }

        WelderexLogApi.error(tag, "contetx=${webView?.context}")
        dataBinding.rvBihuaTexts.adapter = pinyinAdapter
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        // Tablets use 70% of the screen width and phones the full width; then 20dp is taken off,
        // for example 1000px minus 40px at density 2 gives 960px.
        val width = if (WelderexAppUiApi.isTabletDevice()) {
            (resources.displayMetrics.widthPixels * 0.7).toInt()
        } else {
            resources.displayMetrics.widthPixels
        }
        return Triple(width - ScreenApi.dpToPx(context, 20f), ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun initObserver() {
        wordUwid = arguments?.getString("extra_bihua_uwid")
        wordKey = arguments?.getString("extra_bihua_key")
        // With neither an id nor a key there is nothing to look up, so the dialog closes at once.
        if (wordUwid.isNullOrEmpty() && wordKey.isNullOrEmpty()) {
            dismiss()
            return
        }
        pageUrl = "https://localhost/lanmu/gdhy/bihua/word.html"
        // The characters' SVGs, once read, select the first one and load the stroke page.
        wordCardViewModel.pinyinEntitiesLiveData.observe(this, DialogChangeObserver(this, 1))
        // When both are given, the id wins over the key.
        if (!wordUwid.isNullOrEmpty()) {
            wordCardViewModel.loadPinyinSvgEntities(wordUwid.toString())
        } else {
            wordCardViewModel.loadPinyinSvgByKey(wordKey.toString())
        }
    }

    override fun onRequest(url: String?): InputStream? {
        // Page requests go to the dialog's view model along with the page path and wordKey, and it
        // supplies the response body.
        return viewModel.interceptDictPageRequest(url, "lanmu/gdhy/bihua/word.html", wordKey)
    }

    override fun onBSShare() {}

    override fun onPopBSAnimatePanel() {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
    override fun onProgressChanged(newProgress: Int) {}
    override fun onPageStarted(url: String?) {}
    override fun onPageFinished(url: String?) {
        // The close button stays INVISIBLE, keeping its layout space, for 500 ms after the page
        // appears and then becomes visible; a non-cancelable dialog hides it entirely.
        launch {
            dataBinding.svLoading.visibility = View.GONE
            webView?.visibility = View.VISIBLE
            dataBinding.fabClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
            delay(500)
            dataBinding.fabClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
        }

        (wordCardViewModel.pinyinEntitiesLiveData.value)?.indexOfFirst { !it.svgFileString.isNullOrEmpty() }?.let {
            wordCardViewModel.changeWordByPos(it)
        }
    }
    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onSvgStepPlayStart(step: String) {
        WelderexLogApi.info(tag, "onSvgStepPlayStart:$step")
    }

    override fun onSvgStepPlayComplete(step: String) {
        WelderexLogApi.info(tag, "onSvgStepPlayComplete:$step")
        // {"code":0,"data":{"step":"","name":"pauseStep","isEnd":"0"},"debug":"操作成功","message":"操作成功"}
        try {
            JSONObject(step).getJSONObject("data").run {
                optString("step")
                val isEnd = optString("isEnd")
                // isEnd "1" means the current character has finished. The loop scans forward from
                // currentPos+1 for the next entry with SVG, selects it and highlights it. For
                // example, with currentPos 0 and entries [svg, none, svg], it picks 2. If no later
                // entry has SVG, playback simply stops.
                if (isEnd == "1") {
                    //如果isEnd为1，则需要再去查询另一个要播放的字
                    wordCardViewModel.pinyinEntitiesLiveData.value?.let {
                        val nextPos = wordCardViewModel.currentPos + 1
                        val size = it.size
                        for (i in nextPos until size) {
                            val item = it[i]
                            if (!item.svgFileString.isNullOrEmpty()) {
                                wordCardViewModel.changeWordByPos(i)
                                pinyinAdapter.setSelectedPosition(i)
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed step JSON is logged and swallowed, so a bad message from the page cannot
            // crash the dialog.
            WelderexLogApi.exception(tag, e)
        }
    }

    override fun onSvgStepBackComplete(step: String) {
        WelderexLogApi.info(tag, "onSvgStepBackComplete:$step")
    }

    override fun onSvgPlayFinished(key: String) {
        WelderexLogApi.info(tag, "onSvgPlayFinished:$key")
    }

    /**
     * JSONObject throws JSONException when modelDetail is not valid JSON, which the annotation
     * declares.
     */
    @Throws(JSONException::class)
    override fun requestPermission(modelDetail: String?) {
        WelderexLogApi.info(tag, "requestPermission: $modelDetail")
        var isPermission: Boolean
        // Users already authorized skip the view model check; otherwise checkAuthorized decides,
        // using the word id or an empty string.
        val userAuthed = WelderexAppAuthApi.isAuthorize("2562560", true)
        if (!userAuthed){
            isPermission = viewModel.checkAuthorized(this, 105, this.wordUwid.orEmpty(), null)
        }else{
            isPermission = true
        }
        // The result goes back to the page under the key the page sent; a null modelDetail sends
        // nothing.
        modelDetail?.let {
            val key = JSONObject(it).optString("key")
            strokeAnimInterface?.sendPermissionResult(key, isPermission)
        }
    }

    override fun onClick(v: View?) {
        v?.id?.let {
            // Only the close button is handled here; clicks from any other view are ignored.
            when (it) {
                R.id.fab_close -> {
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release happens only while the web view is still attached to a parent.
        strokeAnimInterface?.webView?.apply {
            if (parent != null)
                release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 观察拼音数据变化，更新列表
        wordCardViewModel.pinyinEntitiesLiveData.observe(this) {
            pinyinAdapter.setList(it)
        }

        // 观察当前选中的SVG内容
        wordCardViewModel.svgPairLiveData.observe(this) { pair ->
            WelderexLogApi.info(tag, "svgPairLiveData: -=-=-=-=-=${pair?.second}")
        }
    }

    companion object
}
