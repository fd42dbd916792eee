package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.extension.isJsonString
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.module.api.AppModuleApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.pojo.WelderexResponseInfo
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class AppRequestApi {

    companion object {

        private val tag by lazy { AppRequestApi::class.java.simpleName }

        private val cache = ConcurrentHashMap<String, Any>()

        // <editor-fold desc="价格版本信息">

        private fun getPriceDetailsGad(): JSONObject {
            val appid = AppConstants.appId.toString()
            val product_id = WelderexAppEnvApi.getGtypeId().toString()
            val jsonObject = JSONObject()
            jsonObject.put("appid", appid)
            jsonObject.put("product_id", product_id)
            return jsonObject
        }

        private fun getPriceDetailsSdata(): JSONObject {
            val gad = getPriceDetailsGad()
            val sdata = JSONObject()
            sdata.put("gad", gad)
            return sdata
        }

        @JvmStatic
        fun updatePriceDetails() {
            try {
                val startTime = System.currentTimeMillis()
                val resultJson = requestApi("pay.", "price_details.php?") { getPriceDetailsSdata() }
                if (resultJson != null && resultJson.length > 2) {
                    val jsonObject = if (resultJson.isJsonString()) JSONObject(resultJson) else null
                    if (null != jsonObject) {
                        AppModuleApi.updateAppModulesPriceInfo2(jsonObject)
                    }
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("priceDetails() update data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
        }

        // </editor-fold>

        // <editor-fold desc="请求接口路由">

        @JvmStatic
        fun requestNetDataV5(url: String, data: ByteArray): WelderexResponseInfo? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$url")
                return null
            }
            return WelderexRequestClient.requestNetDataV5(url, data)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetDataWithHeaders(`in`: String, region: String, withSign: Boolean, isGet: Boolean, headers: Headers): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetData(`in`, region, withSign, isGet, headers)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetDataWithBody(`in`: String, data: ByteArray, encode: Boolean): String? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetData(`in`, data, encode)
        }

        @JvmOverloads
        @JvmStatic
        fun requestNetBuffer(`in`: String, region: String, withSign: Boolean, isGet: Boolean, headers: Headers): ByteArray? {
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                // 用户没有同意隐私政策
                WelderexLogApi.wLog("[protocol] user has not agreed to the norvale privacy policy. url=$`in`")
                return null
            }
            return WelderexRequestClient.requestNetBuffer(`in`, region, withSign, isGet, headers)
        }

        // </editor-fold>

        // <editor-fold desc="打卡营">

        @JvmStatic
        fun checkInCampClockIn2(nid: String, checkInDays: Int): AppBaseRequestBean {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampClockIn() nid=$nid isLogin=$isLogin checkInDays=$checkInDays")
            if (!isLogin) {
                val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                return AppBaseRequestBean(-12, msg)
            }
            try {
                val resultJson = requestApi("datacenter.", "recitewords.php?", checkInCampClockInHttpResult(nid, checkInDays))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    val msg = json?.optString("msg")
                    if (null != json && null != state && 1 == state) {
                        val jsonObject = json.optJSONObject("statusinfo")
                        if (null != jsonObject) {
                            WelderexAppLearningApi.setCheckInCampRegisterInfo(jsonObject)
                        }
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key = "1217_" + cache!!.uid
                            AppDBPreferenceApi.putPreference(0, key, qwUrl)
                        }
                        WelderexAppRequestApi.auth()
                        return AppBaseRequestBean(state, msg)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            return AppBaseRequestBean(-17, msg)
        }

        @JvmStatic
        fun checkInCampRequestRegisterData2(nid: String): String? {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampRequestRegisterData() nid=$nid isLogin=$isLogin")
            try {
                // 执行请求
                val resultJson = requestApi("datacenter.", "recitewords.php?", checkInCampRequestRegisterDataHttpResult(nid))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    if (null != json && null != state && 1 == state) {
                        // 记录注册信息
                        val jsonObject = json.optJSONObject("statusinfo")
                        val key = "1216_" + cache!!.uid
                        AppDBPreferenceApi.putPreference<String>(0, key, jsonObject?.toString())
                        // json 扩展信息写入
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key2 = "1217_" + cache.uid
                            AppDBPreferenceApi.putPreference(0, key2, qwUrl)
                        }
                    }
                }
                return resultJson
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            val requestBean = AppBaseRequestBean(-17, msg)
            // 将结果转为 json 字符串
            val jsonResult = runCatching {
                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
            }
            jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
            return jsonResult.getOrNull()
        }

        @JvmStatic
        fun checkInCampUpdateGrade2(gid: String, grade: String): String? {
            val cache = WelderexAppAccountApi.getLoginUserInfo()
            val isLogin = WelderexAppAccountApi.isLogin(cache)
            WelderexLogApi.iLog("checkInCampUpdateGrade() nid=$gid isLogin=$isLogin")
            if (!isLogin) {
                val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_please_login_first)
                val requestBean = AppBaseRequestBean(-12, msg)
                // 将结果转为 json 字符串
                val jsonResult = runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
                }
                jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
                return jsonResult.getOrNull()
            }
            try {
                val resultJson = requestApi("datacenter.", "recitewords.php?", checkInCampUpdateGradeHttpResult(gid, grade))
                if (null != resultJson) {
                    val json = resultJson.toJsonObject()
                    val state = json?.optInt("state")
                    if (null != json && null != state && 1 == state) {
                        // 更新报名信息缓存
                        val jsonObject = json.optJSONObject("statusinfo")
                        if (null != jsonObject) {
                            WelderexAppLearningApi.setCheckInCampRegisterInfo(jsonObject)
                        }
                        val list_id = json.optString("list_id")
                        if (null != list_id && list_id.isNotEmpty()) {
                            // 把 list_id 和年级写入报名信息
                            val registerInfo = WelderexAppLearningApi.getCheckInCampRegisterInfo()
                            if (null != registerInfo) {
                                registerInfo.put("list_id", list_id)
                                registerInfo.put("grade", grade)
                                WelderexAppLearningApi.setCheckInCampRegisterInfo(registerInfo)
                            }
                        }
                        // json 扩展信息写入
                        val qwUrl = json.optString("qwUrl")
                        if (null != qwUrl && qwUrl.isNotEmpty()) {
                            val key = "1217_" + cache!!.uid
                            AppDBPreferenceApi.putPreference(0, key, qwUrl)
                        }
                    }
                }
                return resultJson
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            val msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            val requestBean = AppBaseRequestBean(-17, msg)
            // 将结果转为 json 字符串
            val jsonResult = runCatching {
                WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().toJson(requestBean)
            }
            jsonResult.exceptionOrNull()?.let { WelderexLogApi.exception("WelderexAppJsonApi", it) }
            return jsonResult.getOrNull()
        }

        // </editor-fold>

        // <editor-fold desc="结构混合更新">

        @JvmStatic
        fun combineUpdate2(categoricalKey: String, function: (param1: String?, param2: Int, param3: JSONArray?) -> Unit?): Boolean {
            var hasUpdate = false
            val submit = JSONObject()
            val ordinalValue = WelderexAppEnvApi.getGtypeId().toString()
            try {
                val startTime = System.currentTimeMillis()
                val keys = AppModuleApi.getAllOriginalModuleDtypes2()
                WelderexLogApi.debug(tag, "combineUpdate() cached dtypes=$keys")
                val tableName = AppModuleApi.getModuleTableName(ordinalValue)
                val datas = AppDaoResourceImpl.filterResourceDatasByKeys(tableName, keys)
                if (!datas.isEmpty()) {
                    for (data in datas) {
                        val rawData = JSONObject(data)
                        val dtype = rawData.optString("dtype")
                        val version = rawData.optString("v")
                        if (null != dtype && dtype.isNotEmpty() && null != version && version.isNotEmpty()) {
                            WelderexLogApi.dLog("combineUpdate() dtype=$dtype version=$version")
                            submit.put(dtype, version)
                        }
                    }
                } else {
                    WelderexLogApi.eLog("combineUpdate() cached dtypes=$keys is null")
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("combineUpdate() dtypes=$keys cache structure data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }

            try {
                val startTime = System.currentTimeMillis()
                val resultJson = requestApi("cms.", "combine_update.php?", combineUpdateSdata(submit, categoricalKey))
                if (resultJson != null && resultJson.length > 2 && resultJson.isJsonString()) {
                    val result = JSONObject(resultJson)
                    val updates = result.keys()
                    while (updates.hasNext()) {
                        when (updates.next()) {
                            // module order data
                            "order" -> result.optJSONArray("order")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleTypesOrder2(ordinalValue, this)
                            }
                            // lesson data
                            "lesson" -> result.optJSONObject("lesson")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleLessonData2(ordinalValue, this)
                            }
                            // items data
                            "items" -> result.optJSONObject("items")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleItemsData2(ordinalValue, this, function)
                            }
                            // reading data
                            "reading" -> result.optJSONObject("reading")?.apply {
                                hasUpdate = true
                                AppModuleApi.updateModuleReadingData2(ordinalValue, this)
                            }
                        }
                    }
                }
                val costTime = System.currentTimeMillis() - startTime
                WelderexLogApi.dLog("combineUpdate() update structure hasUpdate=$hasUpdate data time=$costTime")
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
            return hasUpdate
        }

        // </editor-fold>
    }

}
