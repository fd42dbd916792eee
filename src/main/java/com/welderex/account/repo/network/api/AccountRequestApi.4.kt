package com.welderex.account.repo.network.api

import com.welderex.account.repo.network.pojo.AccountUserBean
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubRequestUtils
import org.json.JSONObject

class AccountRequestApi {
    
    companion object {
        val TAG by lazy { AccountRequestApi::class.java.simpleName }

        /**
         * Returns the server's bean on failure. On state 1 it merges the reply into the stored
         * login user and returns a bare state-1 bean, so callers read the new data from
         * WelderexAppAccountApi.loginUserInfo.
         */
        fun updateLoginUserInfo(): AppBaseRequestBean  // 全局更新当前登录用户个人信息
        {
            // 追加到请求参数中的额外字段
            val extraParams: ((JSONObject) -> Unit)? = { }
            val url = HubRequestUtils.requestUrl(
                WelderexAppEnvApi.Companion, AppRequestUrlApi.Companion, "uc.", "ui.php?"
            )
            val result: AccountUserBean = run request@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=" + AccountUserBean::class.java +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    // cid - String (Y) 客户端标识
                    // uid - Number (N) 用户唯一标识
                    // auth - String (N) 登录token
                    // mob(mobile) - String (N) 手机号码
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        // A uid of "0" counts as not logged in, so uid, auth and mob are all left
                        // out and only client-level fields are sent.
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    // Without a cid no request is sent at all and the caller gets the state -17
                    // no-network bean.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.appendCommonParams(cdataJson)
                        extraParams?.invoke(cdataJson)
                        val cdata = cdataJson.toString()
                        val httpResult: AccountUserBean? = if (!url.isNullOrEmpty()) {
                            // The rate-limit check comes before the privacy-protocol check. Either
                            // one failing yields null and ends in the -17 bean.
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val response: AccountUserBean? =
                                    if (AccountUserBean::class.java.equals(ByteArray::class.java)) {
                                        val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                        buffer as? AccountUserBean
                                    } else {
                                        val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                        if (!sdata.isNullOrEmpty() &&
                                            !AccountUserBean::class.java.equals(String::class.java)
                                        ) {
                                            try {
                                                if (sdata.isNotEmpty()) {
                                                    val parsed = runCatching {
                                                        val adapter = WelderexAppJsonApi.moshi
                                                            .adapter(AccountUserBean::class.java).nullSafe()
                                                        adapter.fromJson(sdata)
                                                    }
                                                    parsed.exceptionOrNull()?.let {
                                                        WelderexLogApi.exception(
                                                            "WelderexAppJsonApi", it,
                                                            "fromJson() jsonStr=" + sdata + " type=" +
                                                                AccountUserBean::class.java
                                                        )
                                                    }
                                                    parsed.getOrNull()
                                                } else {
                                                    null
                                                }
                                            } catch (e: Exception) {
                                                WelderexLogApi.eLog(
                                                    AppRequestApi.TAG + "->requestServerData() url=" + url +
                                                        " sdata=" + sdata
                                                )
                                                WelderexLogApi.exception(AppRequestApi.TAG, e)
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                // Only a parsed, non-null reply is recorded, so failed or
                                // unparsable calls do not count toward the limit.
                                if (response != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                                response
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                        } else {
                            null
                        }
                        if (httpResult != null) {
                            // A state -1 reply is never returned. It recalibrates the server time,
                            // then falls through to the -17 bean. A missing or non-numeric
                            // servertime stores 0.
                            if (httpResult.state != -1) {
                                return@request httpResult
                            }
                            // 本地时间异常, 用服务器时间校准
                            WelderexAppEnvApi.servertime = httpResult.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception here also ends in the -17 bean, so -17 covers no cid, rate
                    // limit, protocol refusal, empty URL, parse failure and state -1 alike.
                    HubRequestUtils.logException(AppRequestApi.Companion, WelderexLogApi, e)
                }
                // 请求失败时返回无网络提示
                val bean = AccountUserBean::class.java.newInstance() as AppBaseRequestBean
                bean.state = -17
                bean.msg = AppBaseApplication.getContext().getString(R.string.hub_prompt_no_network)
                bean as AccountUserBean
            }
            var response: AppBaseRequestBean = result
            if (response.state == 1) {
                val appAccountInfo = WelderexAppAccountApi.loginUserInfo
                // Each field overwrites the stored value only when the server sends it non-empty,
                // so blank server values keep local data. All merges are skipped when no login
                // info is stored.
                if (!result.ui?.mob.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.mobile = result.ui?.mob
                }
                if (!result.ui?.head.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.iconUrl = result.ui?.head
                }
                if (!result.ui?.email.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.email = result.ui?.email
                }
                if (!result.ui?.name.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.name = result.ui?.name
                }
                // This must stay after the mob and email merges so username reflects the updated
                // values. Mobile wins, and email is used only when mobile is empty.
                if (null != appAccountInfo) {
                    appAccountInfo.username =
                        if (!appAccountInfo.mobile.isNullOrEmpty()) appAccountInfo.mobile else
                            appAccountInfo.email
                }
                if (!result.ui?.nickname.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.nickname = result.ui?.nickname
                }
                if (!result.ui?.gender.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.gender = result.ui?.gender // 性别
                }
                if (!result.ui?.birth.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.birth = result.ui?.birth // 生日
                }
                if (!result.ui?.grade.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.grade = result.ui?.grade // 年级
                }
                if (!result.ui?.province.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.province = result.ui?.province // 省
                }
                if (!result.ui?.city.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.city = result.ui?.city // 市
                }
                if (!result.ui?.district.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.district = result.ui?.district // 区
                }
                if (!result.ui?.school.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.school = result.ui?.school // 学校
                }
                if (!result.ui?.education.isNullOrEmpty() && null != appAccountInfo) {
                    appAccountInfo.education = result.ui?.education // 学历
                }
                // The key carries the current uid so each user keeps its own creation time. This
                // write happens even when no login info is stored.
                if (!result.ui?.created.isNullOrEmpty()) {
                    AppSharedPreferenceApi.putValue(
                        "00682_".plus(WelderexAppAccountApi.currentLoginUserUid),
                        result.ui?.created ?: ""
                    ) // 创建时间
                }
                // A null or empty map leaves the previously stored thirdpart untouched. Otherwise
                // it is saved as a JSON string, or as null if serialization throws.
                if (result.ui?.thirdpart != null && !result.ui?.thirdpart!!.isEmpty() && null !=
                    appAccountInfo
                ) {
                    val thirdpart = result.ui?.thirdpart
                    appAccountInfo.thirdpart = if (thirdpart == null) {
                        null
                    } else {
                        val json = runCatching {
                            val adapter = WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe()
                            adapter.toJson(thirdpart)
                        }
                        json.exceptionOrNull()?.let {
                            WelderexLogApi.exception("WelderexAppJsonApi", it)
                        }
                        json.getOrNull()
                    }
                }
                if (null != appAccountInfo) {
                    // haspwd is copied without an emptiness filter, so the server value always
                    // replaces the stored one.
                    appAccountInfo.haspwd = result.ui!!.haspwd // 是否设置了密码
                }
                // One save after all merges persists every field updated above.
                WelderexAppAccountApi.saveUserInfo(appAccountInfo)
                // 缓存学校图标
                AppDBPreferenceApi.putPreference(
                    0, "1208", result.ui!!.schoolicon ?: ""
                ) // 学校图标
                // Callers receive only state 1 with no message; the parsed user data is not passed
                // back.
                response = AppBaseRequestBean(1, null)
            }
            return response
        }

    }
}
