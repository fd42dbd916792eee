package com.welderex.account.repo.network.api

import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import welderex.callback.HubUtils

import org.json.JSONObject

class AccountRequestApi {
    companion object {
        /**
         * Built on first use, so the tag lookup runs only when TAG is read.
         */
        val TAG: String by lazy {
            HubUtils.getApiRequestTag(AccountRequestApi::class.java,WelderexAccountConstants.tag)
        }

        @Throws(Exception::class)
        fun bindThirdAccount(bindType: Int, openId: String,isCCS:Boolean): AccountThirdPartBindBean {
            // A null url from getCommonApi becomes "", and that is passed on to request unchanged.
            val url = AppRequestUrlApi.instance.getCommonApi(WelderexAccountConstants.subDomain, "bind_third_part.php?")
                ?: ""
            // bind_mer is "01" when isCCS and "00" otherwise. getBindMobileVcode and unbindWx send
            // the same pair, so keep the three in step.
            val type = if (isCCS) {
                "01"
            } else {
                "00"
            }
            return AppRequestApi.instance.request(AccountThirdPartBindBean::class.java, url
            ) {
                // A null or empty cdata is left untouched, so none of the bind fields are added.
                if (it == null || it.isEmpty()) {
                    return@request
                }
                // uid stays "0" when nobody is logged in or the stored uid is empty or "0", so the
                // request always carries a uid.
                var uid = "0"
                val loginUserInfo = WelderexAppAccountApi.instance.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        uid = loginUserInfo.uid.toString()
                    }
                }
                it.put("uid", uid)
                it.put("openid", openId)
                it.put("bind_type",bindType.toString())
                it.put("bind_mer", type)


            }
        }

        fun getBindMobileVcode( mobile: String,isCCS: Boolean): AppBaseRequestBean {
            // As in bindThirdAccount, a null url becomes "".
            val url = AppRequestUrlApi.instance.getCommonApi(WelderexAccountConstants.subDomain, "get_vcode.php?")?:""
            val bindMer= if (isCCS) {
                "01"
            } else {
                "00"
            }
            return AppRequestApi.instance.request(AppBaseRequestBean::class.java, url, listener = { cdata ->
                if (cdata == null || cdata.isEmpty()) {
                    return@request
                }
                cdata.put("wx_action", "bindmob")
                cdata.put("mob", mobile)
                cdata.put("bind_mer",bindMer)
                cdata.put("method","SMS")

            })
        }


        fun updatePwd(pwd: String, newpwd: String): AppBaseRequestBean {
            val listener: (JSONObject) -> Unit = { cdata ->
                cdata.put("pwd", pwd)
                cdata.put("newpwd", newpwd)
            }
            val url = HubUtils.getApiUrl(WelderexAppEnvApi, AppRequestUrlApi, "passport.", "updatepwd.php?")
            // The requestBlock label lets a good result return straight out of run, past the
            // fallback.
            val httpResult: AccountLoginBean = run requestBlock@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=" + AccountLoginBean::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.cid
                    // Without a cid nothing is sent at all, and the method returns the -17
                    // fallback.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        // Common params go in first and the listener runs last. Any key the
                        // listener sets replaces the same key set above. In org.json, putting a
                        // null value removes the key.
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        listener(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AccountLoginBean? = null
                        if (!url.isNullOrEmpty()) {
                            // The call-limit check runs before the consent check. Either refusal
                            // skips the network call and leaves result null.
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (AccountLoginBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AccountLoginBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !AccountLoginBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                // A parse failure is logged and yields null, which
                                                // ends in the -17 fallback.
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AccountLoginBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + AccountLoginBean::class.java
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.tag + "->requestServerData() url=" + url
                                                        + " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
                                            result = null
                                        }
                                    }
                                }
                                if (result != null) {
                                    // Only replies that parsed to a bean are recorded against the
                                    // call limit checked above.
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result != null) {
                            // Only state -1 is held back: the server time is stored and control
                            // falls through to the -17 fallback, so callers never see -1. Every
                            // other state, error codes included, is returned as parsed.
                            if (result.state != -1) {
                                return@requestBlock result
                            }
                            // server reports a wrong local clock: calibrate with the server time
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // Every path that yields no usable result ends here: no cid, an empty url, a
                // refused call-limit check, no privacy consent, an empty or unparseable reply,
                // state -1 or an exception. All of them show as -17 with the no-network text.
                // newInstance needs a public no-arg constructor on the bean.
                val fallback = AccountLoginBean::class.java.newInstance()
                fallback.setState(-17)
                fallback.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                fallback
            }
            if (httpResult.state == 1) {
                // The stored login is rewritten only when the reply carries both auth and uid.
                // Later requests then sign with the new auth. Callers get a plain state-1 bean,
                // and the server msg is dropped.
                if (!httpResult.user?.auth.isNullOrEmpty() && !httpResult.user?.uid.isNullOrEmpty()) {
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    loginUserInfo?.uid = httpResult.user!!.uid
                    loginUserInfo?.auth = httpResult.user!!.auth
                    WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                }
                return AppBaseRequestBean(1, null)
            }
            return httpResult
        }


        fun updateUserInfo1(key:String, value: String?): AppBaseRequestBean {
            val appRequestUrlApi = AppRequestUrlApi.instance
            val imgRequestUrl = appRequestUrlApi.updateUserInfoUrl
            return AppRequestApi.instance.request(
                AppBaseRequestBean::class.java,
                imgRequestUrl,
                listener = { cdata ->
                    if (cdata == null || cdata.isEmpty()) {
                        return@request
                    }
                    cdata.put("wx_action", "modify2")
                    cdata.put("auth", AccountService.instance.auth)
                    cdata.put("method",key)
                    cdata.put(key,value)


                },
                checkState = true
            )

        }

        //        微信取消绑定
        fun unbindWx(index:String,mobVCode:String,isCCS: Boolean): AppBaseRequestBean{
            val imgRequestUrl =
                AppRequestUrlApi.instance.updateUserInfoUrl
            val bindMer= if (isCCS) {
                "01"
            } else {
                "00"
            }
            return AppRequestApi.instance.request(
                AppBaseRequestBean::class.java,
                imgRequestUrl,
                listener = { cdata ->
                    if (cdata == null || cdata.isEmpty()) {
                        return@request
                    }
                    cdata.put("wx_action", "unbind")
                    cdata.put("identity", index)
                    cdata.put("vcode",mobVCode)
                    cdata.put("bind_mer",bindMer)
                }, checkState = true)
        }

        fun updateUserInfo(
            nickname: String?,
            avatar: String?,
            signature: String?,
            pwd: String?,
            email: String?,
            qq: String?,
            weixin: String?,
            weibo: String?,
            work: String?,
            hometown: String?,
            sina: String?
        ): AppBaseRequestBean {
            // Read once before the request. The same object supplies auth here and is saved after
            // a state-1 reply.
            val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            // Optional fields are added only when non-empty, so an empty string cannot clear them
            // on the server. newnickname and auth are always put.
            val listener: (JSONObject) -> Unit = { cdata ->
                cdata.put("newnickname", nickname)
                cdata.put("auth", loginUserInfo?.auth)
                if (!avatar.isNullOrEmpty()) cdata.put("avatar", avatar)
                if (!signature.isNullOrEmpty()) cdata.put("sign", signature)
                if (!pwd.isNullOrEmpty()) cdata.put("newpwd", pwd)
                if (!email.isNullOrEmpty()) cdata.put("email", email)
                if (!qq.isNullOrEmpty()) cdata.put("qq", qq)
                if (!weixin.isNullOrEmpty()) cdata.put("weixin", weixin)
                if (!weibo.isNullOrEmpty()) cdata.put("weibo", weibo)
                if (!work.isNullOrEmpty()) cdata.put("work", work)
                if (!sina.isNullOrEmpty()) cdata.put("sina", sina)
                if (!hometown.isNullOrEmpty()) cdata.put("hometown", hometown)
            }
            val url = HubUtils.getApiUrl(WelderexAppEnvApi, AppRequestUrlApi, "uc.", "ui.php?")
            // Same request flow as updatePwd, typed to AppBaseRequestBean.
            val httpResult: AppBaseRequestBean = run requestBlock@{
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=" + AppBaseRequestBean::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val currentUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (currentUserInfo != null) {
                        if (!currentUserInfo.uid.isNullOrEmpty() && currentUserInfo.uid != "0") {
                            cdataJson.put("uid", currentUserInfo.uid)
                            cdataJson.put("auth", currentUserInfo.auth)
                            cdataJson.put("mob", currentUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.cid
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        // The listener runs after the uid/auth/mob block, so its "auth" replaces
                        // the one set above. A null nickname or auth removes that key rather than
                        // sending an empty value.
                        listener(cdataJson)
                        val cdata = cdataJson.toString()
                        var result: AppBaseRequestBean? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (AppBaseRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? AppBaseRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !AppBaseRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=" + sdata + " type=" + AppBaseRequestBean::class.java
                                                    )
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.tag + "->requestServerData() url=" + url
                                                        + " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
                                            result = null
                                        }
                                    }
                                }
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (result != null) {
                            // As in updatePwd, only -1 is held back and turned into the -17
                            // fallback after calibration.
                            if (result.state != -1) {
                                return@requestBlock result
                            }
                            // server reports a wrong local clock: calibrate with the server time
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                val fallback = AppBaseRequestBean::class.java.newInstance()
                fallback.setState(-17)
                fallback.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                fallback
            }
            // A state-1 reply is reported as a fresh AppBaseRequestBean(1, null); any other state
            // returns the parsed or fallback bean.
            if (httpResult.state == 1) {
                WelderexAppAccountApi.saveUserInfo(loginUserInfo)
                return AppBaseRequestBean(1, null)
            }
            return httpResult
        }

        /**
         * 仅更新昵称、头像、个性签名
         * @param type
         * @param nickname
         * @param avatar
         * @param signature
         * @return
         */
        fun updateUserInfoBrief(
            type: Int,
            nickname: String?,
            avatar: String?,
            signature: String?
        ): AppBaseRequestBean {
            // Only nickname, avatar and signature are forwarded; every other field is null and so
            // left out of the request.
            return updateUserInfo(
                nickname, avatar, signature,
                null, null, null, null,
                null, null, null, null
            )
        }


        fun getWxUserInfo( openId: String?, accessToken: String?): AccountWxLoginBean {
            try {
                val url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId + "&lang=zh-CN"
                WelderexLogApi.error(TAG, "userinfo openid: $openId")
                val str = WelderexAppRequestApi.stringRequest(url,null,false)
                val wxInfo: AccountWxLoginBean? = if (!str.isNullOrEmpty()) {
                    val parsed = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AccountWxLoginBean::class.java).nullSafe().fromJson(str)
                    }
                    parsed.exceptionOrNull()?.let {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi", it,
                            "fromJson() jsonStr=" + str + " type=" + AccountWxLoginBean::class.java
                        )
                    }
                    parsed.getOrNull()
                } else {
                    null
                }
                if (wxInfo != null) {
                    // State 1 is set only when unionid is present. A body that parses but lacks
                    // unionid gets the same -17 no-network result as an empty reply or an
                    // exception.
                    if (!wxInfo.unionid.isNullOrEmpty()) {
                        wxInfo.setState(1)
                    }else{
                        return AccountWxLoginBean().apply {
                            setState(-17)
                            msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
                        }
                    }
                    return wxInfo
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return AccountWxLoginBean().apply {
                setState(-17)
                msg = AppBaseApplication.getInstance().getString(com.welderex.account.R.string.no_network)
            }
        }


    }
}
