/*
 * Serves a hosted web page: openResource turns each page request into a stream, and
 * dispatchBridgeCall answers named calls by posting JSON to webResult. Resource lookups try, in
 * order, a fixed ad page key, bundled font assets, the domain's stored resources, loadDictBytes, a
 * PHP request, and finally a built JSON reply. assembleAdDetailData2 bundles cached storage, user
 * and device data with server data for the "notice_data" call. loadWebPersonalData runs its
 * requests on the IO dispatcher and publishes the final request's result through webPersonalData.
 */
package cn.telleto.android.digitize.module.auth.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.VersionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdDetailViewModel: BaseViewModel() {
	var extraData: JSONObject? = null

	/**
	 * Returns null for a null or empty url, or when no lookup produces data. Stored bytes win over
	 * a built stream only when they are non-empty.
	 */
	fun openResource(url: String?, shellFs: String?, domain: String): InputStream? {
		if(url == null || url.isEmpty()) return null

		var rUri: String = url
		var temp: ByteArray? = null
		var result: InputStream? = null

		try {
			// Matches anywhere in the url, so query strings do not prevent the ad page lookup.
			if(url.contains("ad_detail.html")) {
				// 广告页面

				// 取广告字典
				temp = DBResourceApi.getResourceData(domain, "ad_detail.html")
			} else {
				// 其他页面
				rUri = url.replace("https://localhost/", if(shellFs != null && shellFs.isNotEmpty())
					shellFs
				else
					"")
				if(rUri.contains(".ttf")) {
					// 字体文件请求
					val pos = rUri.indexOf("/")
					// Keeps the text after the first slash, so "shell/fonts/a.ttf" opens the asset
					// "font/fonts/a.ttf"; with no slash, indexOf gives -1 and the whole path is
					// kept.
					val fontName = rUri.substring(pos + 1)
					result = BaseApplication.getApplication2().resources.assets.open("font/$fontName")
				} else {
					temp = DBResourceApi.getResourceData(domain, rUri)
					if(temp == null) temp = loadDictBytes(rUri, ".ui_resources")
					if(temp == null) {
						if(rUri.endsWith(".php")) {
							val rStr = RequestApi.getWebPhpRequest(rUri)
							// A null reply throws on !!, which lands in the catch block and
							// retries the local lookups.
							result = ByteArrayInputStream(rStr!!.toByteArray(Charsets.UTF_8))
						} else {
							val pos = rUri.indexOf("/")
							var functionName = rUri.substring(pos + 1)
							if(functionName.endsWith("?")) {
								// Only a trailing "?" is removed, so "api/getloginState?" becomes
								// "getloginState".
								functionName = functionName.substring(0, functionName.indexOf("?"))
							}

							val rStr = JSONObject()
							rStr.put("state", 1)
							rStr.put("msg", "查询成功")
							val data = JSONObject()
							// Any other function name leaves result null, so the request ends up
							// logged as an empty resource.
							when(functionName) {
								"getloginState" -> {
									if(WelderexAppAccountApi.isLogin()) {
										val loginUser = WelderexAppAccountApi.getLoginUserInfo()
										// If the user is logged in but no user info is returned,
										// data is still posted with state 1 but no fields.
										if(loginUser != null) {
											val isAuth = if(WelderexAppAuthApi.isAuthorize("2562560", true)) 1 else 0
											data.put("islogin", 1)
											data.put("login", 1)
											// The login flag goes both inside data and at the top
											// level of the reply.
											rStr.put("login", 1)
											data.put("auth", isAuth)
											data.put("uid", loginUser.uid)
										}
									} else {
										data.put("islogin", 0)
										data.put("auth", 0)
									}
									rStr.put("data", data)
									result = ByteArrayInputStream(rStr.toString().toByteArray(Charsets.UTF_8))
								}
							}
						}
					}
				}
			}
		} catch (ex: Exception) {
			// 出错时退回到本地资源
			temp = DBResourceApi.getResourceData(domain, rUri)

			// Uses rUri as it stood when the exception was thrown.
			if(temp == null) temp = loadDictBytes(rUri, ".ui_resources")
		}
		// Logs only when neither source produced anything, before deciding which one to return.
		if(temp == null && result == null) {
			WelderexLogApi.error(TAG, "empty resource: $rUri")
		}
		if(temp != null && temp.isNotEmpty()) {
			result = ByteArrayInputStream(temp)
		}

		return result
	}

	/**
	 * Mutates serverData in place and posts the result with postValue, so it can be called from
	 * any thread. Unknown function names post nothing.
	 */
	fun dispatchBridgeCall(function: String?, serverData: JSONObject, name: String?, contacts: ArrayList<String>?, local: String?, domain: String) {
		try {
			when(function) {
				"notice_data" -> {
					val data = assembleAdDetailData2(domain, serverData)

					webResult.postValue(data)
				}
				"hongbao_list" -> {
					serverData.put("pageType", "hongbaoList")
					serverData.put("serverTime", WelderexAppEnvApi.getTs())

					val data = JSONObject()
					data.put("loadSearchHistoryWords", serverData)

					webResult.postValue(data)
				}
				"coupon_hongbao_list" -> {
					// The name argument is stored as spotPrice, and a null contacts list still
					// yields an empty grant array.
					serverData.put("spotPrice", name)

					val grant = JSONArray()
					if(contacts != null && contacts.isNotEmpty()) {
						for(item in contacts) {
							grant.put(item)
						}
					}
					serverData.put("grant", grant)
					serverData.put("pageType", "sel")

					if(local != null && local.isNotEmpty()) {
						// Invalid JSON in local throws here, so the exception is logged and
						// nothing is posted for this call.
						serverData.put("bufferData", JSONObject(local))
					}
					serverData.put("serverTime", WelderexAppEnvApi.getTs())

					val data = JSONObject()
					data.put("loadSearchHistoryWords", serverData)

					webResult.postValue(data)
				}
				"coupon_list" -> {
					serverData.put("pageType", "couponList")
					serverData.put("serverTime", WelderexAppEnvApi.getTs())

					val data = JSONObject()
					data.put("loadSearchHistoryWords", serverData)

					webResult.postValue(data)
				}
			}
		} catch(e: Exception) {
			WelderexLogApi.exception(TAG, e)
		}
	}

	/**
	 * Boolean flags read and written through the DBPreferenceApi delegate under these keys,
	 * defaulting to false.
	 */
	var couponRedPoint by DBPreferenceApi("red_point_notice_my_coupon", false)
	var hongbaoRedPoint by DBPreferenceApi("red_point_notice_my_hongbao", false)

	/**
	 * A JSONException is logged and the partly filled object is returned. With org.json, putting a
	 * null serverData leaves that key absent.
	 */
	fun assembleAdDetailData2(shellCode: String, serverData: JSONObject?): JSONObject {
		WelderexLogApi.error(TAG, "assembleAdDetailData()")

		val resultJson = JSONObject()
		try {
			// 本地缓存数据
			val cachePrefData = DBWebStorageApi.getAllItems(shellCode)

			val userData = JSONObject()
			userData.put("uid", WelderexAppAccountApi.getCurrentLoginUserUid())

			val evnData = JSONObject()
			val os = try {
				// Spaces in the release string become "+", and a failed encoding falls back to the
				// raw value.
				URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
			} catch(e: UnsupportedEncodingException) {
				WelderexLogApi.exception(TAG, e)
				Build.VERSION.RELEASE
			}

			evnData.put("os", os)
			evnData.put("cid", WelderexAppRequestApi.getCid())
			evnData.put("ver", VersionApi.getVersionName())
			// A new random UUID is generated on every call, so the value differs each time.
			evnData.put("ADID", UUID.randomUUID().toString())
			evnData.put("atype", 10010)
			evnData.put("mod", Build.MODEL)
			evnData.put("chn", WelderexAppEnvApi.getChannel())

			resultJson.put("localData", cachePrefData)
			resultJson.put("userData", userData)
			resultJson.put("evnData", evnData)
			resultJson.put("serverData", serverData)
		} catch(e: JSONException) {
			WelderexLogApi.exception(TAG, e)
		}

		return resultJson
	}

	val webPersonalData = MutableLiveData<BaseRequestBean>()

	/**
	 * A null noticeID returns without posting anything.
	 */
	fun loadWebPersonalData(pageType: String?, action: String, noticeID: String?) {
		if(noticeID == null) return

		viewModelScope.launch {
			val requestBean = withContext(Dispatchers.IO) {
				// The two download calls run one after the other on IO, and their return values
				// are ignored. Only the personal data request's result is posted.
				RequestApi.downloadProductResources(pageType)
				RequestApi.downloadProductResources3("sw_gjxhdzd_10010")
				RequestApi.requestPersonalData(action, noticeID)
			}

			webPersonalData.postValue(requestBean)
		}
	}

	val webResult = MutableLiveData<JSONObject>()

}
