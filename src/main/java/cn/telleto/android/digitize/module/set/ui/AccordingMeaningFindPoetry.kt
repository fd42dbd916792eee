/*
 * Hosts a web page in a full-screen view built in code. The toolbar is hidden, a close button
 * finishes the activity, and a fixed address is loaded. The JS bridge is created before the view
 * because the view's constructor takes it, and it is handed the view once the view is attached.
 * Load callbacks do nothing, except onRequest, which only logs.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.widget.FrameLayout

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

class AccordingMeaningFindPoetry : BaseVmDbActivity<BaseViewModel, ActivityCleanWebviewBinding>(), OnWelderexWebLoadListener {

    var jsInterface: BigImageJsInterface? = null
    var webView: WelderexWebView? = null
    var url: String? = null

    override fun initViews() {
        url = "https://poetry-search.example/#/"
        // This must run before the web view is built, since its constructor takes a non-null
        // bridge.
        jsInterface = BigImageJsInterface(currentActivity)
        dataBinding!!.apply {
            includeToolbarLayout.root.visibility = View.GONE
            ivClose.visibility = View.VISIBLE
            ivClose.setImageResource(R.drawable.ic_close_circle_black)
            ivClose.setOnClickListener { finishActivity() }
            // The view is built with the application context, with this activity as its load
            // listener, so page events arrive in the overrides below.
            webView = WelderexWebView(BaseApplication.getApplication(), jsInterface!!, this@AccordingMeaningFindPoetry)
            webView?.setOnLongClickListener { true } //禁用长按事件
            webviewContent.apply {
                // Clears anything already in the container so that only this web view remains.
                removeAllViews()
                addView(webView)
                // addView sets the layout params, so this read must come after it. The cast
                // assumes the container gives FrameLayout params.
                val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                webView!!.layoutParams = layoutParams
            }
            jsInterface?.setWebView(webView)
        }
        webView?.loadUrl(url.toString())
    }

    override fun createObserver() {}

    override fun initData3() {}

    override fun onPageStarted(url: String) {}

    override fun onPageFinished(url: String) {}

    override fun onProgressChanged(progress: Int) {}

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onRequest(url: String): InputStream? {
        WelderexLogApi.debug(getLogTag(), "onRequest() url=$url")
        return null
    }

    override fun onPause() {
        // Hides the keyboard before the superclass pause runs.
        WelderexAppKeyboardApi.hideKeyboard(dataBinding!!.webviewContent)
        super.onPause()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
