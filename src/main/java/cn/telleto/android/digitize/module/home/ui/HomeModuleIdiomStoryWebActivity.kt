/*
 * Hosts lesson pages in a web view and serves the pages' local requests through the view model.
 * initViews creates the JS bridge, the web view and the toolbar. initData3 then reads the intent
 * extras, loads lesson data off the main thread, builds extraJson and only then loads the page
 * URL, so onRequest passes the filled JSON with each request. The back key and the toolbar back
 * button both step through web history before leaving. Pause and resume switch audio through the
 * bridge, and the companion go opens a new instance for a list or detail page.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Web 承载页（与列表页共用）。
 */
class HomeModuleIdiomStoryWebActivity: BaseVmDbActivity<LessonViewModel, ActivityCleanWebviewBinding>(), OnWelderexWebLoadListener {
	
	/**
	 * Created in initViews; every use is null-safe or follows a null check.
	 */
	internal var webView: WelderexWebView? = null
	var jsInterface: LessonJsInterface? = null
	
	internal var dtype: String? = null
	/**
	 * Set in initData3 just before loadUrl, so requests from that load see it filled.
	 */
	private var extraJson: JSONObject? = null
	
	/**
	 * Holds the extra_id extra, which go fills from dtypeName; go's own lessonId argument goes to
	 * extra_content_id instead.
	 */
	internal var lessonId: String? = null
	
	private var page: String? = null
	
	private var html: String? = null
	
	companion object {
		/**
		 * Opens a lesson page (list or one period) of the lesson web page. dtypeName is the lesson
		 * id label; without a dtype the caller's own dtype is kept. mode is the page mode, LEARN.
		 */
		fun go(activity: HomeModuleIdiomStoryWebActivity, page: String, dtypeName: String?, mode: String = LessonViewModel.LEARN,
			   dtype: String? = activity.dtype, lessonId: Int? = null, webHtml: String? = null) {
			val intent = Intent(activity, HomeModuleIdiomStoryWebActivity::class.java)
			intent.putExtra("extra_data", dtype)
			intent.putExtra("extra_id", dtypeName)
			intent.putExtra("extra_page", page)
			intent.putExtra("extra_mode", mode)
			// With a null lessonId the extra is absent, so initData3 falls back to today's
			// recommended id.
			lessonId?.let { intent.putExtra("extra_content_id", it.toString()) }
			webHtml?.let { intent.putExtra("extra_html", it) }
			activity.startActivity(intent)
		}
	}
	
	fun initListeners() {
	
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// For request code 2020 the page is told to refresh. The market dialog follows after 3000
		// ms, but only if the activity was resumed and not finishing when the coroutine started.
		if (requestCode == 2020) {
			jsInterface?.callJsMethod("updatePage")
			launch(Dispatchers.Main) {
				if (!resumed || isFinishing) {
					return@launch
				}
				delay(3000L)
				DialogFactory.showMarketSupportDialog(true, this@HomeModuleIdiomStoryWebActivity)
			}
		}
	}
	
	override fun onDestroy() {
		// The bridge is released before the base teardown runs.
		jsInterface?.release()
		super.onDestroy()
	}
	
	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back first steps through web history and notifies the bridge; the activity closes only
		// when no history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && null != webView && webView!!.canGoBack()) {
			webView!!.goBack()
			jsInterface?.onBackEvent()
			jsInterface?.callJsMethod("updatePage")
			return true
		}
		return super.onKeyDown(keyCode, event)
	}
	
	override fun onPageFinished(url: String?) {
	
	}
	
	override fun onPageStarted(url: String?) {
	
	}
	
	override fun onPause() {
		// Audio pauses with the activity, and onResume starts it again.
		jsInterface?.playOrPauseAudio(false)
		super.onPause()
	}
	
	override fun onProgressChanged(newProgress: Int) {
	
	}
	
	/**
	 * Every web request is answered by the view model, which also receives the current extraJson.
	 */
	override fun onRequest(url: String?): InputStream? {
		return viewModel.handleLessonUrlRequest(url, extraJson)
	}
	
	override fun onResume() {
		super.onResume()
		jsInterface?.playOrPauseAudio(true)
	}
	
	override fun onScaleChanged(oldScale: Float, newScale: Float) {
	
	}
	
	override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
	
	}
	
	override fun initData3() {
		page = intent.getStringExtra("extra_page")
		dtype = intent.getStringExtra("extra_data")
		lessonId = intent.getStringExtra("extra_id")
		html = intent.getStringExtra("extra_html")
		// These bridge fields are set only if initViews has already created jsInterface.
		jsInterface?.dtype = dtype
		jsInterface?.dtypeName = lessonId
		var id = intent.getStringExtra("extra_content_id")
		WelderexLogApi.info(TAG, "dtype=$dtype  id=$lessonId")
		launch(Dispatchers.Main) {
			withContext(Dispatchers.IO) {
				// Lesson data loads on the IO dispatcher, and the coroutine waits for it before
				// building extraJson.
				viewModel.initLessonData2(dtype, lessonId)
				val lessonName = viewModel.lessonName
				String(
					viewModel.readPageData("$lessonName.json") ?: ByteArray(0),
					Charsets.UTF_8
				)
			}
			// Reads a per-dtype preference; for example, dtype "a" reads key
			// recommend_lesson_id_a.
			val todayRecommend by DBPreferenceApi(
				"recommend_lesson_id_$dtype",
				""
			)
			WelderexLogApi.info(TAG, "todayRecommend = $todayRecommend")
			extraJson = JSONObject()
			// For the list page, the id goes under today_recommend_id; for any other page it goes
			// under currentid. In both cases a missing or empty content id is replaced by
			// todayRecommend.
			if (page == "go_to_list_page") {
				extraJson!!.put(
					"today_recommend_id", if (id.isNullOrEmpty()) todayRecommend else id
				)
			} else {
				extraJson!!.put("currentid", if (id.isNullOrEmpty()) todayRecommend else id)
			}
			// The path is built from the content id, so id 12 gives data/12.bin.
			extraJson!!.put("path", "data/$id.bin")
			// An html extra is appended to the local host base; with no html extra, the default
			// word page is loaded.
			webView?.loadUrl(
				"https://localhost/" + if (html.isNullOrEmpty()) "lanmu/zhsxwhsy/word.html" else html
			)
		}
		// After a successful common data sync, the bridge is told that login succeeded.
		addCommonDataSyncCompleteListener { boolean ->
			if (boolean) {
				jsInterface?.onLoginSuccess()
			}
		}
	}
	
	override fun initViews() {
		// The bridge shares this activity's view model.
		jsInterface = LessonJsInterface(currentActivity).apply {
			baseViewModel = viewModel
		}
		webView = WelderexWebView(BaseApplication.instance, jsInterface, this)
		// The container is cleared and the web view is added to fill it in both directions.
		dataBinding!!.webviewContent.apply {
			removeAllViews()
			addView(webView)
			(webView?.layoutParams as FrameLayout.LayoutParams).apply {
				width = FrameLayout.LayoutParams.MATCH_PARENT
				height = FrameLayout.LayoutParams.MATCH_PARENT
				webView!!.layoutParams = this
			}
		}
		jsInterface?.setWebView(webView)
		webView?.setWebChromeClient(object : WebChromeClient() {
			// Only a non-empty page title replaces the toolbar title.
			override fun onReceivedTitle(webView: WebView, title: String) {
				super.onReceivedTitle(webView, title)
				if (title.isEmpty()) {
					return
				}
				dataBinding!!.includeToolbarLayout.apply {
					tvToolbarTitle.text = title
				}
			}
		})
		// The toolbar wires back, share and the past-period button.
		dataBinding!!.includeToolbarLayout.apply {
			ivBack.setOnClickListener { goBack() }
			ivToolbarRight2.visibility = View.VISIBLE
			ivToolbarRight2.setImageResource(R.drawable.ic_tab_share)
			ivToolbarRight2.setOnClickListener { share() }
			tvToolbarRight4.visibility = View.VISIBLE
			tvToolbarRight4.text = getString(R.string.past_period)
			tvToolbarRight4.setTextColor(ContextCompat.getColor(this@HomeModuleIdiomStoryWebActivity, R.color.font_999))
			tvToolbarRight4.setOnClickListener { goToContent() }
		}
		
	}
	
	// Back steps through the web history first, like the back key; the page closes when none is left.
	private fun goBack() {
		if (webView?.canGoBack() == true) {
			webView!!.goBack()
			jsInterface?.onBackEvent()
			jsInterface?.callJsMethod("updatePage")
		} else {
			onBackPressed()
		}
	}
	
	private fun share() {
		// 分享结束后恢复音频播放
		DialogFactory.showShareDialog(this) {
			jsInterface?.playOrPauseAudio(true)
		}
	}
	
	private fun goToContent() {
		// The past-period button is hidden while the periods dialog is open and shown again once a
		// choice is made. Each choice starts a new instance, and this one stays in the back stack.
		dataBinding?.includeToolbarLayout?.tvToolbarRight4?.isVisible = false
		dataBinding?.webviewContent?.isVisible = true
		DialogFactory.showPeriodsDialog(this, object : DialogFactory.OnPeriodsClickListener {
			override fun onClickViewMore(dtypeName: String) {
				dataBinding?.includeToolbarLayout?.tvToolbarRight4?.isVisible = true
				// No dtype is passed, so go keeps this activity's dtype.
				go(this@HomeModuleIdiomStoryWebActivity, "go_to_list_page", dtypeName, LessonViewModel.LEARN)
			}
			
			override fun onClickPeriodItem(include: String?, id: Int) {
				dataBinding?.includeToolbarLayout?.tvToolbarRight4?.isVisible = true
				// The chosen period id becomes extra_content_id, and the default word page is
				// forced as the html.
				go(
					this@HomeModuleIdiomStoryWebActivity,
					LessonViewModel.GO_TO_DETAIL_PAGE,
					dtypeName = include,
					dtype = dtype,
					lessonId = id,
					webHtml = "lanmu/zhsxwhsy/word.html"
				)
			}
		})
	
	}
	
}
