/*
 * Hosts a web page inside a dialog, sourced either from a promotion record or from a plain URL.
 * onInitData builds the WelderexWebView with an AdJsInterface and adds it to the layout.
 * onInitView then picks the source: a promotionId loads personal data through the activity-scoped
 * AdDetailViewModel, while a bare contentUrl loads directly when the network is up. Page callbacks
 * reveal the content, dispatch bridge data and route resource requests back through the same view
 * model.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogWebShowBinding
import cn.telleto.android.digitize.module.auth.vm.AdDetailViewModel
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.ClickDispatcher
import welderex.callback.DialogWebShowObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.InputStream

class DialogWebShow : BaseDbDialogFragment<LayoutDialogWebShowBinding>(), OnWelderexWebLoadListener,
    View.OnClickListener {
  var adId: String? = null
  var promotionId: String? = null
  var contentUrl: String? = null
  var webView: WelderexWebView? = null
  var jsInterface: AdJsInterface? = null
  val viewModel: AdDetailViewModel by activityViewModels()
  /**
   * The JvmName keeps this setter's JVM signature apart from DialogFragment's own
   * setCancelable(Boolean); the value only takes effect when onInitData copies it into
   * isCancelable.
   */
  @set:JvmName("setCancelableFlag")
  var cancelable: Boolean = true
  /**
   * onPageFinished can fire more than once, so this flag makes it register the webResult observer
   * a single time.
   */
  private var webResultObserved = false

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    jsInterface?.release()
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
  }

  override fun onProgressChanged(progress: Int) {
  }

  override fun onScaleChanged(oldScale: Float, newScale: Float) {
  }

  /**
   * Reveals the content, forwards any extraData as a bridge call, falling back to a fixed
   * promotion id when promotionId is null, then starts observing webResult.
   */
  override fun onPageFinished(url: String) {
    showContentView()
    viewModel.extraData?.let {
      viewModel.dispatchBridgeCall(
          adId,
          it,
          null,
          null,
          null,
          promotionId ?: "sw_gjxhdzd_10010"
      )
    }
    if (!webResultObserved) {
      webResultObserved = true
      viewModel.webResult.observe(this, DialogWebShowObserver(this, 0))
    }
  }

  override fun onPageStarted(url: String?) {
  }

  /**
   * Every resource the page requests goes through the view model, together with the JS interface's
   * prefix replacement and the effective promotion id.
   */
  override fun onRequest(targetUrl: String): InputStream? {
    return viewModel.openResource(
        targetUrl,
        jsInterface?.urlPrefixReplacement,
        promotionId ?: "sw_gjxhdzd_10010"
    )
  }

  companion object {}

  override fun getDialogSize(): Triple<Int, Int, Float> {
    return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
  }

  // Hides the loading view, shows the web content and reveals the close button after a short delay.
  private fun showContentView() {
    launch {
      binding.svLoading.visibility = View.GONE
      webView?.visibility = View.VISIBLE
      // While cancelable, the close button stays INVISIBLE, keeping its space, for 500 ms before
      // appearing; a non-cancelable dialog keeps it GONE throughout.
      binding.fabClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
      delay(500)
      binding.fabClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
    }
  }

  override fun onInitView() {
    // With neither a promotion nor a URL there is nothing to show, so the dialog closes at once.
    if (promotionId.isNullOrEmpty() && contentUrl.isNullOrEmpty()) {
      dismiss()
      return
    }
    when {
      promotionId.isNullOrEmpty().not() -> {
        val info = AppDBPromotionApi.findAdInfo(promotionId)
        // A positive mainnid replaces the promotion id: mainnid 42 makes promotionId "42", while 0
        // or a missing record keeps it. A positive value also means info and condition are
        // non-null for the next line.
        val nid = info?.condition?.mainnid ?: 0
        if (nid > 0) promotionId = info!!.condition!!.mainnid.toString()
        // webView is dereferenced with !!, so this branch relies on onInitData having created it
        // first.
        webView!!.setBackgroundColor(0)
        viewModel.webPersonalData.observe(this, DialogWebShowObserver(this, 1))
        viewModel.loadWebPersonalData("npages", "notice_data", promotionId)
      }
      else -> {
        if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
          showContentView()
          webView?.loadUrl(contentUrl.toString())
        } else {
          dismiss()
        }
      }
    }
  }

  override fun onInitData() {
    jsInterface = AdJsInterface(activity as? BaseActivity)
    webView = WelderexWebView(
        BaseApplication.application, jsInterface!!, this
    )
    binding.webviewContent.addView(webView)
    // The cast expects webviewContent to be a FrameLayout that assigned its own params in addView.
    val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
    webView!!.layoutParams = layoutParams
    webView!!.scrollBarSize = 0
    jsInterface?.webView = webView
    binding.fabClose.setOnClickListener(this)
    isCancelable = cancelable
    binding.tvReload.setOnClickListener(ClickDispatcher(this, 26))
    (activity as? BaseActivity)?.registerUserLoginListener { }
    WelderexLogApi.error(logTag, "contetx=${webView?.context}")
  }

}
