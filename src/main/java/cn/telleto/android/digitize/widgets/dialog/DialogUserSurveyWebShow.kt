/*
 * Shows the web page at `url` in a full-screen dialog, using a WelderexWebView built at runtime
 * and an AdJsInterface that lets page scripts act on the dialog. initData creates the web view,
 * puts it in the container, links it both ways with the JS bridge and sets up the close and reload
 * controls. initObserver then either dismisses the dialog, when there is no url or no network, or
 * starts loading the page. Each finished page hides the spinner and shows the close button after
 * 500 ms, and the first one also starts observing the view model's webResult. Every resource the
 * page requests is served through the view model's openResource.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogWebUserSurveyBinding
import cn.telleto.android.digitize.module.auth.vm.AdDetailViewModel
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.github.ybq.android.spinkit.SpinKitView
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.ClickDispatcher4
import welderex.callback.LiveDataObserver
import java.io.InputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogUserSurveyWebShow: BaseVmDbDialogFragment<AdDetailViewModel, LayoutDialogWebUserSurveyBinding>(), OnWelderexWebLoadListener, View.OnClickListener {

    companion object{

    }

    /**
     * This is copied into isCancelable in initData, so it must be set before that runs. It also
     * decides whether the close button is ever shown.
     */
    @JvmField
    var cancelable: Boolean = true

    /**
     * 需要在显示会话框弹出前就设置好
     */
    var url: String? = null

    private val webviewContent: FrameLayout by lazy { dataBinding.webviewContent }
    private val fabClose: ImageView by lazy { dataBinding.fabClose }
    private val tvReload: TextView by lazy { dataBinding.tvReload }
    private val svLoading: SpinKitView by lazy { dataBinding.svLoading }
    /**
     * This stays null until initData builds it, which is why later uses go through safe calls.
     */
    private var webView: WelderexWebView? = null
    internal var jsInterface: AdJsInterface? = null
    /**
     * This makes sure the webResult observer is added only on the first onPageFinished. Later page
     * loads, such as reloads, would otherwise add duplicate observers.
     */
    private var webResultObserved = false

    override fun initView3() {
    }

    override fun initData() {
        // If the host activity is not a BaseActivity, the bridge gets null.
        jsInterface = AdJsInterface(activity as? BaseActivity)
        // The web view is built with the application context, not the dialog's context, and this
        // dialog is passed in as its load listener.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this@DialogUserSurveyWebShow)
        with(webView!!) {
            webviewContent.addView(this)
            // The cast relies on addView having given the view FrameLayout.LayoutParams. The size
            // is then forced to fill the container.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            scrollBarSize = 0
        }
        jsInterface?.webView = webView
        // A dialog action fired from the page closes this dialog.
        jsInterface?.onActiveDialogActionCallback = { dismiss() }

        fabClose.setOnClickListener(this)
        this.isCancelable = cancelable
        tvReload.setOnClickListener(ClickDispatcher4(this, 25))
        (activity as? BaseActivity)?.registerUserLoginListener { login ->
            if (login) {
            }
        }

        WelderexLogApi.error(tag, "contetx=${webView?.context}")
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun initObserver() {
        // An empty or unset url dismisses the dialog right away, so `url` has to be set before the
        // dialog is shown.
        if (url.isNullOrEmpty()) {
            dismiss()
        } else {
            if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
                //加载页面
                launch {
                    svLoading.visibility = View.GONE
                    webView?.visibility = View.VISIBLE
                    // INVISIBLE keeps the button's space during the delay, and GONE means a
                    // non-cancelable dialog never shows a close button.
                    fabClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
                    delay(500)
                    fabClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
                }
                webView?.loadUrl(url!!)
            } else {
                dismiss()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the bridge is released here, and the webView field keeps its reference.
        jsInterface?.release()
    }

    override fun onPageStarted(url: String) {

    }

    override fun onPageFinished(url: String?) {
        launch {
            svLoading.visibility = View.GONE
            webView?.visibility = View.VISIBLE
            fabClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
            delay(500)
            fabClose.visibility = if (isCancelable) View.VISIBLE else View.GONE

        }
        if (!webResultObserved) {
            webResultObserved = true
            viewModel.webResult.observe(this, LiveDataObserver(this, 11))
        }
    }

    override fun onRequest(url: String): InputStream? {
        // Every request is passed on together with the bridge's current prefix replacement and a
        // fixed key.
        return viewModel.openResource(url, jsInterface?.urlPrefixReplacement, "sw_gjxhdzd_10010")
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }
}
