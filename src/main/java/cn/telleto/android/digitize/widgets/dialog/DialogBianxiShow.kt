/*
 * Shows the analysis content for one entry, extraKey, in a web view inside a dialog. onInitData
 * builds the web view with its JS bridge and loads a local page, and the page's requests are
 * answered in onRequest through the activity-scoped WordSearchViewModel. Each time pendingData
 * emits, the observer set in onCreate reads the entry's data on the IO dispatcher and passes it to
 * the page through the bridge. The bridge is released in onDestroyView.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogBianxiShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 辨析显示
 */
class DialogBianxiShow : BaseDbDialogFragment<LayoutDialogBianxiShowBinding>(),
        OnWelderexWebLoadListener, View.OnClickListener {

    // 辨析词条
    var extraKey:String? = null

    /**
     * Scoped to the host activity, so it is shared with that activity rather than owned by this
     * dialog.
     */
    val viewModel:WordSearchViewModel by activityViewModels()

    var jsInterface: WordPageJsInterface? = null
    private var webView:WelderexWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When arguments exist, they replace extraKey, and a missing key sets it to null. Without
        // arguments, any value assigned before showing is kept.
        if (arguments != null) {
            extraKey = arguments?.getString("extra_key")
        }
        super.onCreate(savedInstanceState)
        // Every emission starts a new lookup, tied to this fragment's lifecycle rather than to its
        // view's lifecycle.
        viewModel.pendingData.observe(this) {
            lifecycleScope.launch {
                val robotInfo = withContext(Dispatchers.IO) {
                    // 从 local dicts 中获取辨析内容
                    viewModel.getDictString("b_$extraKey", ".robot")
                }
                AppResourceBuilder.getInstance()

                // For a JSON object, only the h member is sent, as JSON text. A string member
                // therefore arrives quoted, and a missing member sends "null". Any other kind of
                // element is sent as the raw string.
                val element = Gson().fromJson(robotInfo, JsonElement::class.java)
                if (element.isJsonObject) {
                    val jsonObject: JsonObject? = element.getAsJsonObject()
                    // 将 h 字段的数据传递给JS
                    jsInterface?.onGetBianxiPageDataSuccess(jsonObject?.get("h").toString())
                } else {
                    // 将整个data数据传递给JS，由JS判断具体处理
                    jsInterface?.onGetBianxiPageDataSuccess(robotInfo.toString())
                }
            }
        }

    }

    /** Loads the bianxi data of extraKey and hands it to the page. */
    suspend fun showContentview() = BianxiPageDataLoader(this).load()

    override fun onDestroyView() {
        super.onDestroyView()
        jsInterface?.release()
    }

    override fun getDialogSize(): Triple<Int,Int,Float>? {
        // Base width is a third of the screen on landscape tablets, half on portrait tablets and
        // the full width otherwise. A folding-screen device uses half the screen regardless, and
        // 20dp is then subtracted. For example, 1200 px in landscape at density 2 gives 400 − 40 =
        // 360 px.
        val screenWidth = if (BaseApplication.getApplication2().isTabletLandscape()) {
            getResources().displayMetrics.widthPixels / 3
        } else if (BaseApplication.getApplication2().isTabletPortrait()) {
            getResources().displayMetrics.widthPixels / 2
        } else {
            getResources().displayMetrics.widthPixels
        }
        val paddingHorizontal = if (WelderexAppUiApi.isFoldingScreenDevice()) {
            getResources().displayMetrics.widthPixels / 2
        } else {
            screenWidth
        }

        return Triple<Int,Int,Float>(
            paddingHorizontal -
            ScreenApi.dpToPx(context, 20f),WindowManager.LayoutParams.WRAP_CONTENT,0.7f
        )
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.fab_close->{
                dismiss()
            }
        }
    }

    override fun onInitView() {

    }

    override fun onInitData() {
        // The bridge must exist before the web view, which takes it in its constructor. It
        // receives the view back through setWebView further down.
        jsInterface = WordPageJsInterface(viewModel,activity as? BaseActivity)
        webView = WelderexWebView(
                context = BaseApplication.getApplication2(),
                jsInterface = jsInterface!!,
                listener = this@DialogBianxiShow
        )
        dataBinding.webviewContent.addView(webView)
        // The cast relies on the container giving FrameLayout params on addView. Width fills the
        // dialog, and height wraps the page.
        val lp = webView!!.getLayoutParams() as FrameLayout.LayoutParams
        lp.apply{
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        webView!!.setLayoutParams(lp)
        webView?.setScrollBarSize(0)
        jsInterface?.setWebView(webView)
        dataBinding.fabClose.setOnClickListener(this)
        webView?.loadUrl(
            "https://localhost/lanmu/zici/bx/word.html"
        )
    }

    override fun onPageFinished(url: String?) {

    }

    override fun onPageStarted(url: String?) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onRequest(url: String?): InputStream? {
        // Each request records extraKey as the view model's last query before the stream for the
        // URL is opened.
        viewModel.lastQuery = extraKey
        return viewModel.openDefaultStream(url, null, "")
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    companion object {
        private val TAG: String by lazy {
            "DialogBianxiShow"
        }
    }
}
