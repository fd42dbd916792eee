/*
 * Shows one scene image full screen inside a gesture-aware web view, fetching the image file on
 * demand and letting a local HTML page render it. initViews builds the web view and its JS bridge
 * and reads the word id and file name from the intent. initData3 checks local storage, downloads
 * the image if it is missing, and loads the local page. When the page finishes, onPageFinished
 * reads the word's ".mark" JSON, computes an initial scale and vertical gap, and pushes both to
 * the web view and the bridge. Scale changes re-scroll around the last tap, and the word id and
 * file name survive recreation through the saved state bundle.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.GestureWebView
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.callback.ActivityLongClickListener
import welderex.callback.ComposeHelpers
import welderex.callback.SceneImageWebClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ComposeNodeHelpers
import java.io.InputStream

@Deprecated(message = "使用@SceneImageShowActivity代替")
class SceneImageWebActivity : BaseVmDbActivity<WordSearchViewModel, ActivityCleanWebviewBinding>(),
    OnWelderexWebLoadListener {

    /**
     * Created in initViews and null before that, so every use elsewhere goes through a safe call
     * or !!.
     */
    var webView: GestureWebView? = null
    /**
     * Word identifier taken from the intent; initViews finishes the activity when it is null or
     * empty.
     */
    private var wordUwid: String? = null
    private var fileName: String? = null
    /**
     * Bridge between the page and the view model; onPageFinished hands it the image mark data and
     * the top offset.
     */
    private var jsInterface: WordPageJsInterface? = null
    /**
     * Counter persisted through the SharedPreferenceApi delegate, starting at 0 and incremented
     * after each successful download.
     */
    private var visitTime: Int by SharedPreferenceApi("081", 0)
    override fun onBackPressed() {
        finishActivity()
        overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit)
    }

    /**
     * The stored scale is reset to 1 and the page reloaded, so onPageFinished runs again and
     * recomputes the fit for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.error(tag, "onConfigurationChanged()")
        webView?.currentScale = 1f
        webView?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the web view built in initViews once the activity is destroyed.
        webView?.release()
    }

    /**
     * initData3 re-runs only when the new intent carries a file name; wordUwid keeps its earlier
     * value.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fileName = intent?.getStringExtra("extra_file_name")
        if (null != fileName) {
            initData3()
        }
    }

    override fun onPageFinished(url: String?) {
        // The word name is the file name up to its first dot, so "apple.png" gives "apple".
        val wordName = fileName?.substring(0, fileName!!.indexOf("."))
        wordName?.let {
            // Looks up the word's ".mark" entry, read below as JSON holding the source image's
            // width and height.
            val imageData = viewModel.getDictString(it, ".mark")
            imageData?.let { thisImageData ->
                if (imageData.isNotEmpty()) {
                    jsInterface?.setImageData(imageData, wordUwid)
                    // optDouble returns NaN for a missing width or height, and that NaN flows into
                    // the scale below.
                    val jsonObject = JSONObject(thisImageData)

                    //图片原始分辨率
                    val imageWidth = jsonObject.optDouble("width")
                    val imageHeight = jsonObject.optDouble("height")
                    //屏幕分辨率
                    val screenWidth = resources.displayMetrics.widthPixels
                    val screenHeight = resources.displayMetrics.heightPixels
                    //根据图片宽高比和屏幕宽高比，确定一个合适的比例例导入图片
                    val initScale = if (imageWidth / imageHeight > screenWidth.toFloat() / screenHeight) {
                        if (imageWidth > screenWidth) {
                            screenWidth.toFloat() / imageWidth.toFloat()
                        } else {
                            screenWidth.toFloat() / imageWidth.toFloat()
                        }
                    } else {
                        if (imageHeight > screenHeight) {
                            screenHeight.toFloat() / imageHeight.toFloat()
                        } else {
                            screenHeight.toFloat() / imageHeight.toFloat()
                        }
                    }
                    // The scale and source size are stored on the web view so that onScaleChanged
                    // and the view's own gesture code can use them.
                    webView?.initScale = initScale
                    webView?.imageWidth = imageWidth
                    webView?.imageHeight = imageHeight

                    //图片初始缩比例后，顶部和底部会有空白，这个空白高度，要除以缩放比例
                    val spaceLength = screenHeight - imageHeight * initScale
                    webView?.topGap = spaceLength / 2

                    //还要除以缩放值
                    val count = spaceLength.coerceAtLeast(0.0) / initScale
                    val index = count.toInt()
                    jsInterface?.brigeGetTop(index / 2)
                }
            }
        }
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    /**
     * Resource requests reported by the web view are answered with the stream returned by the view
     * model's openWebResource.
     */
    override fun onRequest(url: String?): InputStream? {
        return viewModel.openWebResource(url, null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        WelderexLogApi.error(tag, "onRestoreInstanceState()")
        // Reads back the same two keys that onSaveInstanceState writes.
        wordUwid = savedInstanceState.getString("extra_word_uwid")
        fileName = savedInstanceState.getString("extra_file_name")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        WelderexLogApi.error(tag, "onSaveInstanceState()")
        outState.putString("extra_word_uwid", wordUwid)
        outState.putString("extra_file_name", fileName)
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
        WelderexLogApi.info(tag, "onScaleChanged() from=$oldScale to=$newScale")
        webView?.currentScale = newScale
        webView?.let { thisWebView ->
            if (thisWebView.tapEvent != null) {
                if (thisWebView.resources?.displayMetrics != null) {
                    // The image width cancels out, leaving newX = x*newScale/oldScale - x. For
                    // example, a tap at x=300 with the scale going from 1 to 2 gives 600 - 300, so
                    // the view scrolls to x 300. The y offset works the same way using the content
                    // height.
                    val newX = (newScale * thisWebView.imageWidth * thisWebView.tapEvent!!.x.toDouble()) / (thisWebView.imageWidth * oldScale) - thisWebView.tapEvent!!.x
                    val newY = (thisWebView.getContentHeight() * newScale * thisWebView.tapEvent!!.y) / (thisWebView.getContentHeight() * oldScale) - thisWebView.tapEvent!!.y
                    thisWebView.scrollTo(newX.toInt(), newY.toInt())
                }
                // The tap is used once, so a later scale change without a fresh tap does not
                // scroll.
                thisWebView.tapEvent = null
            }
        }
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

    }

    override fun initEvent() {

    }

    override fun initData3() {
        // Shows the loading overlay first; either the failure branch below or the bridge's loading
        // callback hides it again.
        val binding = dataBinding!!
        binding.includeLayoutLoading.tvLoading.text = null
        binding.includeLayoutLoading.llLoading.visibility = View.VISIBLE
        // The image is stored under the app's "image/" storage folder with the same file name used
        // to build its download URL.
        val targetPath = ComposeNodeHelpers.composeUrl(ComposeHelpers.getStoragePath(BaseApplication, "image/"), fileName)
        WelderexLogApi.nLog("initData imagePath: $targetPath")
        //判断是否已下载这张配图
        if (!FileStorageApi.exists2(targetPath)) {
            // The download runs on the IO dispatcher and is awaited back on the launching context
            // before any views are touched.
            launch {
                val deferred = async(Dispatchers.IO) {
                    return@async RequestApi.downloadFileBytes(RequestUrlFactory.getImageUrl(fileName))
                }
                val data = deferred.await()
                if (data != null) {
                    FileStorageApi.writeBytes(targetPath, data)
                    dataBinding!!.tvReload.visibility = View.GONE

                    //好评功能统计访问次数
                    try {
                        // Only successful downloads count toward the visit total. The market
                        // dialog is posted on the decor view 5000 ms later, and any exception here
                        // is logged instead of aborting the load.
                        visitTime = visitTime + 1
                        //延迟5秒弹出评价对话框
                        window?.decorView?.postDelayed({
                            DialogFactory.showMarketSupportDialog(null, activity = currentActivity)
                        }, 5000)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(tag, e)
                    }
                } else {
                    // On a failed download the overlay is hidden, a toast is shown, and a reload
                    // button appears whose listener is built with code 2.
                    dataBinding!!.includeLayoutLoading.llLoading.visibility = View.GONE
                    showToast(getString(R.string.image_load_fail))
                    dataBinding!!.let {
                        it.includeLayoutLoading.llLoading.visibility = View.GONE
                        it.tvReload.run {
                            visibility = View.VISIBLE
                            setOnClickListener(SceneImageWebClickListener(this@SceneImageWebActivity, 2))
                        }
                    }
                }
                // The page loads in both the success and failure cases of the download.
                webView?.loadUrl("https://localhost/tujie/tujie2.html")
            }
        } else {
            binding.tvReload.visibility = View.GONE
            // The image is already on disk, so the page loads at once without a network call.
            webView?.loadUrl("https://localhost/tujie/tujie2.html")
        }
    }

    override fun initViews() {
        jsInterface = WordPageJsInterface(viewModel, this)
        // The web view is built with the application context and receives the bridge and this
        // activity as its load listener.
        webView = GestureWebView(BaseApplication.getApplication(), jsInterface!!, this).apply {
            setBackgroundColor(ContextCompat.getColor(this@SceneImageWebActivity, R.color.color_background_default))
        }
        webView!!.setOnLongClickListener(ActivityLongClickListener(12))
        //全屏显示
        window.attributes = window.attributes.apply {
            flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dataBinding!!.includeToolbarLayout.root.visibility = View.GONE
        dataBinding!!.let { thisDataBinding ->
            thisDataBinding.ivClose.run {
                visibility = View.VISIBLE
                setOnClickListener(SceneImageWebClickListener(this@SceneImageWebActivity, 0))
            }
            val brigeApi = jsInterface
            if (brigeApi != null) {
                // A bridge loading event of type 0 shows the overlay with empty text, and any
                // other type hides it.
                brigeApi.onLoadingListener =
                    object : WordPageJsInterface.onWebDataLoadingListener {
                        override fun onLoad(type: Int) {
                            if (type == 0) {
                                val loadingLayout = dataBinding!!.includeLayoutLoading
                                loadingLayout.tvLoading.text = null
                                loadingLayout.llLoading.visibility = View.VISIBLE
                            } else {
                                dataBinding!!.includeLayoutLoading.llLoading.visibility = View.GONE
                            }
                        }
                    }
            }
            // The bridge and the web view are given references to each other, and the view model
            // is handed to the bridge.
            jsInterface?.setWebView(webView)
            jsInterface?.baseViewModel = viewModel
            webView?.jsInterface = jsInterface
            // Clears the container before adding the view, so it holds only this web view.
            thisDataBinding.webviewContent!!.removeAllViews()
            thisDataBinding.webviewContent!!.addView(webView)

            // The cast relies on webviewContent having assigned FrameLayout params when the view
            // was added. Those params are then set to fill the container.
            val webLayoutParams = webView!!.layoutParams
            (webLayoutParams as FrameLayout.LayoutParams).let { layoutParams ->
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            webView!!.layoutParams = webLayoutParams

            thisDataBinding.includeToolbarLayout.ivBack?.run {
                setOnClickListener(SceneImageWebClickListener(this@SceneImageWebActivity, 1))
            }
        }
        // The extras are read last, after the views exist; the word id is also stored as the view
        // model's lastQuery.
        wordUwid = intent.getStringExtra("extra_word_uwid")
        viewModel.lastQuery = wordUwid
        fileName = intent.getStringExtra("extra_file_name")
        // Without a word id the screen closes at once, using the same scale animation as the back
        // button.
        if (wordUwid.isNullOrEmpty()) {
            finishActivity()
            overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit)
        }
    }

}
