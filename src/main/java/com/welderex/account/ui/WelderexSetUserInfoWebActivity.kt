/*
 * Shows the nickname and avatar settings page in a web view whose content is served from locally
 * stored resources rather than fetched over the network. initViews creates the JavaScript
 * interface object and the web view, links each to the other, and puts the view into the layout
 * container. initData3 then loads a localhost address, so it relies on the web view that initViews
 * created. Each request the page makes comes back through onRequest, which answers index.html with
 * a stored template filled with login and environment values, and other localhost paths with
 * stored bytes.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import com.welderex.account.R
import com.welderex.account.databinding.ActivitySetUserInfoWebBinding
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * 用户信息设置Web页面.
 */
class WelderexSetUserInfoWebActivity : AppBaseViewBindingActivity<ActivitySetUserInfoWebBinding>(),
	OnWelderexWebLoadListener {
	private var webView: WelderexWebView? = null
	/**
	 * Created before the web view because the view takes it in its constructor, and only then
	 * given the view, so both references point at each other.
	 */
	private var userInfoInterface: WelderexUserInfoWebInterface? = null
	/**
	 * 资源配置语言包.
	 */
	private val resLexicon: DaoAppLocalDict? by lazy {
		WelderexAppLexiconApi.getBaseUiResLexicon()
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// 账号分支设置强制默认亮白风格，无暗黑模式.
		setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
		// Only pad-capable builds let the screen rotate with the sensor; other devices keep
		// whatever orientation is set elsewhere.
		if (WelderexAppEnvApi.isSupportPad()) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}
	}

	override fun initViews() {
		binding.toolbarInclude.backIcon.setOnClickListener { finish() }
		binding.toolbarInclude.title.text = getString(R.string.title_user_nickname_head_setting)

		userInfoInterface = WelderexUserInfoWebInterface(this@WelderexSetUserInfoWebActivity)
		// Built with the application context rather than this activity.
		webView = WelderexWebView(AppBaseApplication.getInstance(), userInfoInterface, this)
		userInfoInterface?.webView = webView
		// 屏蔽长按.
		webView!!.setOnLongClickListener { true }
		binding.webviewContent.run {
			removeAllViews()
			addView(webView)
		}
		// The cast requires the container to be a FrameLayout, so that addView gave the view
		// FrameLayout parameters; any other parent type throws ClassCastException here.
		val layoutParam = webView?.layoutParams as FrameLayout.LayoutParams
		layoutParam.width = FrameLayout.LayoutParams.MATCH_PARENT
		layoutParam.height = FrameLayout.LayoutParams.MATCH_PARENT
		webView!!.layoutParams = layoutParam
	}

	override fun initData3() {
		// Nothing is fetched from this address; onRequest supplies the content for it and for
		// every resource under it.
		webView?.loadUrl("https://localhost/index.html")
	}

	/**
	 * 页面加载中.
	 *
	 * @param progress
	 */
	override fun onProgressChanged(progress: Int) {
	}

	/**
	 * 页面加载完成.
	 *
	 * @param url 加载完成的链接.
	 */
	override fun onPageFinished(url: String?) {
	}

	/**
	 * 页面开始加载.
	 *
	 * @param url 加载链接.
	 */
	override fun onPageStarted(url: String?) {
	}

	/**
	 * 页面发生缩放.
	 *
	 * @param oldScale 缩放比例(旧值)
	 * @param newScale 缩放比例(新值)
	 */
	override fun onScaleChanged(oldScale: Float, newScale: Float) {
	}

	/**
	 * 页面发生滚动.
	 *
	 * @param horizontal 水平距离
	 * @param vertical 垂直距离
	 * @param oldHorizontal 旧的水平距离
	 * @param oldVertical 旧的垂直距离
	 */
	override fun onScrollChanged(horizontal: Int, vertical: Int, oldHorizontal: Int, oldVertical: Int) {
	}

	// 响应Web相关的资源请求.
	override fun onRequest(requestUrl: String?): InputStream? {
		WelderexLogApi.debug(tag, "onRequest() requestUrl=$requestUrl")
		// A null or empty URL, or one outside localhost, returns null, so no local data is
		// supplied for it.
		return when {
			(requestUrl?.isNotEmpty() == true) -> {
				val requestUrl2 = requestUrl.replace("https://localhost/", "")
				when {
					// The match uses contains, so any path with "index.html" in it, including one
					// with a query string, gets the template.
					requestUrl2.contains("index.html") -> {
						var data: String? = resLexicon?.searchByKey2("html/userinfo.html")
						try {
							val obj = JSONObject()
							val userInfo = WelderexAppAccountApi.getLoginUserInfo()
							// The uid, auth, head image and nickname are added only for a
							// logged-in user; otherwise the object carries just the client and
							// environment values.
							if (WelderexAppAccountApi.isLogin(userInfo)) {
								obj.put("uid", userInfo!!.uid)
								obj.put("auth", userInfo.auth)
								obj.put("headimg", userInfo.iconUrl)
								obj.put("nickname", userInfo.nickname)
							}
							obj.put("cid", WelderexAppEnvApi.getClientId())
							val atypeId = WelderexAppEnvApi.getAtypeId()
							obj.put("atype", atypeId)
							obj.put("dtype", atypeId)
							obj.put("ver", WelderexAppEnvApi.getVersion())
							/**
							 * 服务器环境.
							 */
							val env: String by AppSharedPreferenceApi("0009", "")
							// The host is built from the "uc." prefix and the stored environment
							// value, with any trailing slash removed.
							obj.put("host", AppRequestUrlApi.buildHostUrl("uc.", env)?.removeSuffix("/"))
							// The placeholder is replaced together with its single quotes, so the
							// page receives a JSON object literal instead of a string.
							data = data?.replace("'##BASEOPTENVPARAM##'", obj.toString())
						} catch (e: Exception) {
							// The page is still served after an exception, as the unfilled
							// template if the failure came before the replacement.
							WelderexLogApi.exception(tag, e)
						}
						// A missing template yields an empty stream, not null.
						ByteArrayInputStream(data?.toByteArray() ?: ByteArray(0))
					}
					requestUrl.startsWith("https://localhost/") -> {
						// 加载缓存本地资源.
						ByteArrayInputStream(resLexicon?.searchByKeyForBuffer2(requestUrl2) ?: ByteArray(0))
					}
					else -> null
				}
			}
			else -> null
		}
	}
}
