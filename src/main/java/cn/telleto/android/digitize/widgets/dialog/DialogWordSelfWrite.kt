/*
 * Shows a dialog that animates the stroke order of the word passed under "extra_key" in a web
 * view, next to a handwriting pad and a scratch-off panel. A two-position tab switches between
 * them. onCreate reads the key and initData builds the web view and wires the listeners.
 * initObserver then loads the local page, which onRequest serves through the view model, and
 * onPageFinished fetches the SVG data and hands it to the JS interface. The JS callbacks report
 * JSON with "step" and "isEnd", which update step and isLastStep and post WordSelfWriteRunnable
 * work to the UI thread. In mode 0 each finished stroke is saved to strokeBitmaps and advances the
 * animation, while mode 1 shows the word under a scratch mask for free writing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.content.res.Configuration
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutPopupWindowSelfWriteBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.ScratchView
import cn.telleto.android.digitize.widgets.signaturepad.views.SignaturePad
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.ActivityTouchListener
import welderex.callback.ComposeHelpers
import welderex.callback.WordSelfWriteRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Acts as the listener for JS stroke events, web loading, tab changes, clicks, scratch erasing and
 * pad signing, so all of these callbacks share the same fields.
 */
class DialogWordSelfWrite :
    BaseVmDbDialogFragment<WordSearchViewModel, LayoutPopupWindowSelfWriteBinding>(),
    WordPageJsInterface.OnStrokePlayListener,
    OnWelderexWebLoadListener,
    OnTabSelectListener,
    View.OnClickListener,
    ScratchView.EraseStatusListener,
    SignaturePad.OnSignedListener {

    companion object {
        /**
         * Computed on first use from the class's simple name.
         */
        val TAG by lazy { DialogWordSelfWrite::class.java.simpleName }
    }

    /**
     * Null until initData runs and afterwards accessed with !!, so initData must come before any
     * use.
     */
    private var webView: WelderexWebView? = null
    /**
     * The view fields below resolve lazily from dataBinding, so they must not be read before the
     * binding exists.
     */
    val btnStartWrite: Button by lazy { dataBinding.btnStartWrite }
    val ivStepLast: ImageView by lazy { dataBinding.ivStepLast }
    internal val ivStepRefresh: ImageView by lazy { dataBinding.ivStepRefresh }
    val webviewContent: FrameLayout by lazy { dataBinding.webviewContent }
    internal val scratchView: ScratchView by lazy { dataBinding.svPanel }
    private val tabLayout: SegmentTabLayout by lazy { dataBinding.tabLayout }
    val handCanvas: SignaturePad by lazy { dataBinding.handCanvas }
    private val fabClose: FloatingActionButton by lazy { dataBinding.fabClose }
    private val ivBack: ImageView by lazy { dataBinding.includeCommonBack.ivBack }
    internal val tvWordAnswer: TextView by lazy { dataBinding.tvWordAnswer }
    internal val tvWordHint: TextView by lazy { dataBinding.tvWordHint }
    private var jsInterface: WordPageJsInterface? = null
    /**
     * Holds one snapshot per finished stroke, in order, so the last entry is the pad's current
     * picture; its size is compared with step in onSigned.
     */
    val strokeBitmaps: ArrayList<Bitmap> = ArrayList()
    /**
     * Stays null when there are no arguments or no "extra_key".
     */
    private var wordKey: String? = null
    /**
     * Equals the selected tab position (0 is the animated tab, 1 is the scratch tab) and is set
     * only in onTabSelect.
     */
    internal var mode: Int = 0
    /**
     * Holds the animation step reported by the JS callbacks, or 0 when "step" is missing or empty.
     */
    internal var step: Int = 0
    /**
     * Set only while undoStroke puts an earlier snapshot back, so that onSigned does not record it
     * as a new stroke.
     */
    private var restoringStroke: Boolean = false
    private var isLastStep = false
    override fun initView3() {}

    override fun initData() {
        // Must be built before the WelderexWebView, which receives it through !!.
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this)
        webviewContent.addView(webView)
        (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = this
        }
        webView?.setBackgroundColor(0)
        webView?.scrollBarSize = 0
        webView?.setOnTouchListener(ActivityTouchListener(0))
        jsInterface?.webView = webView
        jsInterface?.onStrokePlayListener = this
        scratchView.setMaxPercent(20)
        // Erase changes come back through onEraseChanged, which only schedules a refresh.
        scratchView.setEraseStatusListener(this)
        val tabTitles = resources.getStringArray(R.array.array_self_write_tabs)
        tabLayout.setTabData(tabTitles)
        tabLayout.setOnTabSelectListener(this)
        ivBack.setOnClickListener(this)
        ivStepLast.setOnClickListener(this)
        ivStepRefresh.setOnClickListener(this)
        btnStartWrite.setOnClickListener(this)
        fabClose.setOnClickListener(this)
        // The pad starts locked, so no strokes are recorded until signing is enabled.
        disableSigning()
    }

    /**
     * Records a stroke only when it is not a restore, then always schedules a refresh.
     */
    override fun onSigned() {
        if (!restoringStroke) {
            val bmp = handCanvas.getSignatureBitmap()
            if (bmp != null) {
                // Stores a copy made with createBitmap rather than the pad's own bitmap reference.
                strokeBitmaps.add(Bitmap.createBitmap(bmp))
                if (mode == 0) {
                    if (isLastStep) {
                        tvWordAnswer.text = getString(R.string.title_write_complete)
                        disableSigning()
                    } else if (step <= strokeBitmaps.size) {
                        disableSigning()
                        jsInterface?.playSvgNextStep(wordKey)
                    }
                }
            }
        }
        scheduleRefresh()
    }

    override fun onEraseChanged() {
        scheduleRefresh()
    }

    override fun onErasePercent(percent: Int) {}

    /**
     * Returns a fixed 600 by 600 size with 0.7f; the two calls above it have results that are
     * discarded.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        resources.displayMetrics.heightPixels
        BaseApplication.getApplication2().isTabletPortrait()
        val screenSize = 600
        return Triple(screenSize, screenSize, 0.7f)
    }

    fun onCancelClick(v: View?) {
        // Posts runnable code 0 to the UI thread when an activity is attached, and does nothing
        // otherwise.
        activity?.runOnUiThread(WordSelfWriteRunnable(this, 0))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window background transparent, sets the dialog animation, fills the width,
        // wraps the height and dims the content behind to 0.7.
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.7f
            }
        }
    }

    override fun requestPermission(permission: String?) {}

    /**
     * Passes every request to the view model with the same bishunStep.html file name; a null
     * result becomes an empty stream, so the web view gets an empty body rather than null.
     */
    override fun onRequest(url: String?): InputStream? {
        val fileName = "bishun/html/bishunStep.html"
        val inputStream = viewModel.interceptDictPageRequest(url, fileName, null)
        return inputStream ?: ByteArrayInputStream(ByteArray(0))
    }

    fun onProgress(progress: Int) {
        // Hides the hint once any progress above 0 is reported.
        if (progress > 0) tvWordHint.visibility = View.GONE
    }

    override fun onPageStarted(url: String?) {}
    override fun onBSShare() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_start_write -> {
                // Starts the animation only when authorization for code 105 and this word
                // succeeds; a null key is passed as an empty string.
                if (viewModel.checkAuthorized(
                        activity as? BaseActivity,
                        105,
                        wordKey.orEmpty(),
                        null
                    )
                ) {
                    jsInterface?.playSvgNextStep(wordKey)
                }
            }

            R.id.fab_close,R.id.iv_back -> {
                dismiss()
            }
            R.id.iv_step_last -> {
                undoStroke()
            }
            R.id.iv_step_refresh -> {
                resetWrite()
            }
        }
    }

    /**
     * Closes the dialog on any configuration change instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onPopBSAnimatePanel() {}

    override fun onTabReselect(position: Int) {}

    /**
     * Clears the pad, the snapshots and step before switching, so strokes never carry over between
     * tabs.
     */
    override fun onTabSelect(pos: Int) {
        handCanvas.clear()
        strokeBitmaps.clear()
        step = 0
        mode = pos
        when (pos) {
            0 -> {
                webView?.visibility = View.VISIBLE
                scratchView.visibility = View.GONE
                tvWordAnswer.visibility = View.VISIBLE
                btnStartWrite.visibility = View.VISIBLE
                tvWordHint.visibility = View.GONE
                disableSigning()
                resetWrite()
            }
            1 -> {
                webView?.visibility = View.GONE
                scratchView.visibility = View.VISIBLE
                // Cover the whole scratch panel with a fresh mask
                scratchView.apply {
                    // Clears the completed flag and rebuilds the mask at the panel's current size,
                    // so the word under it is hidden again.
                    isCompleted = false
                    createMasker(width, height)
                    invalidate()
                    updateErasePercent()
                }
                tvWordAnswer.visibility = View.VISIBLE
                tvWordAnswer.text = wordKey
                tvWordAnswer.textSize = 24F
                btnStartWrite.visibility = View.GONE
                tvWordHint.visibility = View.VISIBLE
                enableSigning()
                scheduleRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != arguments) {
            // The key is read before super.onCreate runs.
            wordKey = requireArguments().getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }

    override fun initObserver() {
        // Loads a localhost URL whose requests are answered by onRequest.
        webView?.loadUrl("https://localhost/bishun/html/bishunStep.html")
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
    override fun onProgressChanged(newProgress: Int) {}

    /**
     * Uses the installed lexicon when it is present and the network otherwise, off the main
     * thread; viewModelScope resumes on the main thread to pass the result, which may be null, to
     * loadNewSvg.
     */
    override fun onPageFinished(url: String?) {
        viewModel.viewModelScope.launch {
            val svgData = withContext(Dispatchers.IO) {
                if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd.svg")) {
                    ComposeHelpers.getLocalDict(".svg")
                        ?.searchByKey2(wordKey)
                } else {
                    RequestApi.getSvgData(wordKey, true)
                }
            }
            jsInterface?.loadNewSvg(wordKey, 0, svgData)
        }
    }
    /**
     * Drops the stroke snapshots and releases the JS interface when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handCanvas.clear()
        strokeBitmaps.clear()
        jsInterface?.release()
    }

    /**
     * For example, {"step":"2","isEnd":"1"} gives step 2 and isLastStep true; a step that is not a
     * number throws, is logged, and the runnable (code 4) is not posted.
     */
    override fun onSvgStepBackComplete(data: String) {
        try {
            JSONObject(data).also {
                val step = it.optString("step")
                isLastStep = it.optString("isEnd") == "1"
                this.step = if (!step.isNullOrEmpty()) step.toInt() else 0
            }
            activity?.runOnUiThread(WordSelfWriteRunnable(this, 4))
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onSvgStepPlayStart(data: String) {
        try {
            JSONObject(data).also {
                val step = it.optString("step")
                isLastStep = it.optString("isEnd") == "1"
                this.step = if (!step.isNullOrEmpty()) step.toInt() else 0
            }
            // Uses runnable code 3 after the same parsing as the step-back callback.
            activity?.runOnUiThread(WordSelfWriteRunnable(this, 3))
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Ignored in mode 1; in mode 0 it parses like the other step callbacks and posts code 1.
     */
    override fun onSvgStepPlayComplete(data: String) {
        if (mode == 0) {
            try {
                JSONObject(data).also {
                    val step = it.optString("step")
                    isLastStep = it.optString("isEnd") == "1"
                    this.step = if (!step.isNullOrEmpty()) step.toInt() else 0
                }
                activity?.runOnUiThread(WordSelfWriteRunnable(this, 1))
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    override fun onSvgPlayFinished(word: String) {}
    /**
     * Given three snapshots it drops the third and shows the second on the pad, and given one it
     * clears the pad. In mode 0 it also rewinds the animation by one step. Signing is enabled at
     * the end in every case.
     */
    internal fun undoStroke() {
        restoringStroke = true
        if (mode == 0) {
            jsInterface?.gobackLastStep(wordKey)
            tvWordAnswer.text = getString(R.string.title_write_by_hand)
        }
        if (strokeBitmaps.isNotEmpty()) {
            strokeBitmaps.removeAt(strokeBitmaps.size - 1)
            if (strokeBitmaps.isNotEmpty()) {
                handCanvas.setSignatureBitmap(strokeBitmaps[strokeBitmaps.size - 1])
                scheduleRefresh()
            } else {
                handCanvas.clear()
            }
        }
        restoringStroke = false
        enableSigning()
    }

    /**
     * Clears all strokes, resets the animation and step, and then restores the start button in
     * mode 0 or a fresh mask and hint in mode 1.
     */
    internal fun resetWrite() {
        handCanvas.clear()
        strokeBitmaps.clear()
        jsInterface?.resetBishunAnimate(wordKey)
        step = 0

        if (0 == mode) {
            btnStartWrite.visibility = View.VISIBLE
        } else {
            // Cover the whole scratch panel with a fresh mask
            scratchView.apply {
                isCompleted = false
                createMasker(width, height)
                invalidate()
                updateErasePercent()
            }
            tvWordHint.visibility = View.VISIBLE
        }
        scheduleRefresh()
    }

    /**
     * Reattaches the pad's sign listener and touch handler, and disableSigning below detaches
     * them, so onSigned fires only while the pad is enabled.
     */
    internal fun enableSigning() {
        handCanvas.setOnSignedListener(this)
        handCanvas.setOnTouchListener(ActivityTouchListener(1))
        handCanvas.isEnabled = true
    }

    internal fun disableSigning() {
        handCanvas.setOnSignedListener(null)
        handCanvas.setOnTouchListener(ActivityTouchListener(0))
        handCanvas.isEnabled = false
    }

    /**
     * Posts runnable code 2 to the root view's queue, so it runs after the current message on the
     * main thread.
     */
    internal fun scheduleRefresh() {
        rootView.post(WordSelfWriteRunnable(this, 2))
    }
}
