package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.api.WelderexRequestDns
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 业务请求 api
 */
class AppRequestApi
{
    //////////////////////////////////// Companion ////////////////////////////////////
    companion object
    {
        //////////////////////////////////// FIELD ////////////////////////////////////
        private val tag by lazy {
            AppRequestApi::class.simpleName
        }

        private val cache = ConcurrentHashMap<String, Any>()


        //////////////////////////////////// METHOD ////////////////////////////////////


        /**
         * 通用 json 请求，失败时返回 state=-17 的默认对象
         * @param url String?
         * @param setParams 设置请求参数
         * @return T
         */
        private inline fun <reified T> jsonBeanRequest(url: String?, noinline setParams: (JSONObject) -> Unit): T
        {
            try
            {
                WelderexLogApi.debug(
                    tag
                    , "jsonBeanRequest() T::class.java=${T::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )

                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.loginUserInfo
                val cdataJson = JSONObject()
                if (loginUserInfo != null)
                {
                    val uid = loginUserInfo.uid
                    // A uid of "0" counts as not logged in, so uid, auth and mob are only sent for
                    // a real uid.
                    if ((!uid.isNullOrEmpty()) && (loginUserInfo.uid != "0"))
                    {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }

                val cid = getCid()
                // Without a cid no request is sent, and the default state -17 bean is returned.
                if (!cid.isNullOrEmpty())
                {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.addCommonArgs(cdataJson)
                    // The caller's params are put after the common args, so JSONObject.put lets
                    // them replace any common key.
                    setParams(cdataJson)

                    val result = requestServerData<T>(url, cdataJson.toString())
                    val bean = result as? AppBaseRequestBean
                    if (bean != null)
                    {
                        // State -1 is not retried. The server time is stored and the caller still
                        // gets the state -17 default.
                        if (bean.state != -1)
                            return result

                        // 本地时间异常时用服务器时间校准
                        WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                    }
                }
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(tag, e)
            }

            // Every failure path ends here: no cid, a null or non-AppBaseRequestBean result, state
            // -1, or an exception. T needs a public no-arg constructor and must extend
            // AppBaseRequestBean, or this cast throws outside the try.
            val bean = T::class.java.newInstance() as AppBaseRequestBean
            bean.state = -17
            bean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
            return bean as T
        }


        /**
         * 请求服务器数据并解析
         * @param url String?
         * @param cdata String
         * @return T?
         */
        private inline fun <reified T> requestServerData(url: String?, cdata: String): T?
        {
            if (url.isNullOrEmpty())
                return null

            // The call-limit check runs before the protocol check. Either one returns null without
            // any network traffic.
            if (!onApiCallLimitedCheck(url))
            {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                return null
            }

            if (!WelderexAppEnvApi.isAgreeWelderexProtocol)
            {
                WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=$url")
                return null
            }

            // A ByteArray T takes the raw buffer. A String T is never parsed on the other branch
            // and yields null.
            val result: T? = if (T::class.java == ByteArray::class.java)
            {
                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? T
            }
            else
            {
                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                if ((!sdata.isNullOrEmpty()) && (T::class.java != String::class.java))
                {
                    try
                    {
                        if (sdata.isNotEmpty())
                        {
                            // Parse errors are logged with the raw response and become null
                            // instead of propagating.
                            runCatching {
                                WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${T::class.java}")
                            }.getOrNull()
                        }
                        else
                            null
                    }
                    catch (e: Exception)
                    {
                        WelderexLogApi.eLog("$tag->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                        WelderexLogApi.exception(tag, e)
                        null
                    }
                }
                else
                    null
            }

            // Only non-null results are recorded, so a failed or unparsed call is not counted by
            // recordApiCall.
            if (result != null)
                recordApiCall(url)

            return result
        }




        /**
         * 获取设备信息
         * @param action String?
         */
        fun devices(action: String?): DevicesRequestBean
        {
            // An empty action is treated like null, and the "action" key is left out.
            val hasAction = !((action == null) || (action.isEmpty()))

            return jsonBeanRequest<DevicesRequestBean>(
                AppRequestUrlApi.buildApiUrl("passport.", "devices.php?", WelderexAppEnvApi.ts)
            ) { json ->
                if (hasAction) json.put("action", action)
            }
        }





        /**
         * 更新dns数据
         */
        fun dns()
        {
            // The empty lambda adds no params beyond the common ones.
            val dnsData = requestApi("datacenter.", "localdns.php?") { }
            // A null serverTag is passed as an empty string.
            WelderexRequestDns.getInstance().updateWelderexDnsData(
                dnsData
                , AppBaseApplication.getInstance()
                , WelderexAppEnvApi.isShangdi
                , WelderexAppEnvApi.serverTag ?: ""
            )
        }


        /**
         * 查询或领取体验期
         * @param isOnlyQuery Boolean 是否仅查询
         * @param packageId String?
         * @param dataTag String?
         */
        fun experience(isOnlyQuery: Boolean, packageId: String?, dataTag: String?)
        {
            try
            {
                val uid = packageId
                // A query is always allowed. Claiming needs a login or a packageId other than
                // null, empty or "0".
                if (isOnlyQuery || WelderexAppAccountApi.isLogin() || ((uid != null) && (uid.isNotEmpty()) && (uid != "0")))
                {
                    val payUrl = WelderexAppEnvApi.ts.let {
                        AppRequestUrlApi.buildApiUrl("pay.", "experience.php?", it)
                    }

                    val requestBean = jsonBeanRequest<AppOrderInfo>(payUrl) { json ->
                        json.put("query", if (isOnlyQuery) 1 else 0)
                        // Null uid and tag are sent as empty strings, so the keys are always
                        // present.
                        json.put("uid", uid ?: "")
                        json.put("tag", dataTag ?: "")
                    }

                    if (requestBean.state == 1)
                    {
                        if (isOnlyQuery)
                        {
                            val content = requestBean.info?.content
                            // Content is stored under "00594" only when the query succeeded and
                            // returned non-empty content.
                            if (!(content.isNullOrEmpty()))
                            {
                                AppSharedPreferenceApi.putValue(
                                    "00594"
                                    , requestBean.info!!.content!!
                                )
                            }
                        }
                        else
                        {
                            // The claim time and returned uid are stored only after isAuthorize
                            // accepts the response.
                            if (WelderexAppAuthApi.isAuthorize(requestBean, true))
                            {
                                AppSharedPreferenceApi.putValue(
                                    "00592"
                                    , WelderexAppEnvApi.zeroTime
                                )

                                AppSharedPreferenceApi.putValue(
                                    "00591"
                                    , requestBean.uid ?: ""
                                )
                            }
                        }
                    }
                }
                else
                    WelderexLogApi.eLog("$tag->experience() failed isOnlyQuery=$isOnlyQuery uid=$uid 非登录用户不能领取体验期")
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(tag, e)
            }
        }


        /**
         * 获取支付通道 url
         * @param isPriority Boolean 是否优先
         * @param lastArgs String? 最后参数
         * @return String?
         */
        fun getPayApiUrl(isPriority: Boolean, lastArgs: String?): String?
        {
            return try
            {
                val payUrl = WelderexAppEnvApi.ts.let {
                    AppRequestUrlApi.buildApiUrl("payqqwx.", "ts_pay.php?", it)
                }
                (payUrl ?: "") + (if (lastArgs != null) "&lib=${AppOrderInfo().lib ?: "inmigoorder"}&$lastArgs" else "")
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

    }
}
