package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONObject

class RequestApi {
    companion object{
        /**
         * 价格页请求
         * @param pageType 资源类型
         * @param pages 需要校验 md5 的资源列表
         */
        fun requestPricePage(pageType: String, pages: List<String>) {
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    // A uid of "0" counts as not logged in. uid and auth are added together or not
                    // at all, so anonymous requests carry neither.
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                // Without a cid nothing is sent and nothing is logged. The method just returns, so
                // callers cannot tell this apart from other failures.
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return
                }
                jkt.put("cid", cid)

                //加入已有的页面信息及其 md5，数据库中没有时从本地词典中读取
                val pagesJson = JSONObject()
                pages.forEach {
                    val productInfo = DaoProductImpl.getProductResourceByDtype(it)
                    // With no database row, the md5 comes from the local ".purchases" dictionary
                    // under "<page>_md5". If either is missing, the page is still sent with an
                    // empty md5.
                    if(productInfo == null) {
                        val dotAny = ResourceBuilder.getInstance()
                        val dot = dotAny.findDict(".purchases")
                        val md5Key = "${it.toString()}_md5"
                        val md5Value = dot?.searchByKeyForBuffer2(md5Key)
                        pagesJson.put(it, md5Value?.let { value -> String(value, Charsets.UTF_8) } ?: "")
                    } else {
                        pagesJson.put(it, productInfo.md5 ?: "")
                    }
                }
                jkt.put(pageType, pagesJson)
                // This is called only once the payload is complete, and the text is serialized
                // after it, so whatever it writes into jkt is sent.
                RequestUrlFactory.fixAppParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildPricePageUrl("price_page.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var resp: PricePageBean? = null
                if (!reqUrl.isNullOrEmpty()) {
                    // The call limit is checked before the consent check, so a limited URL logs
                    // only the limit warning.
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    } else {
                        val result = WelderexRequestClient.requestNetData(reqUrl, text, true, true)
                        if (!result.isNullOrEmpty()) {
                            try {
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(PricePageBean::class.java).nullSafe().fromJson(result)
                                }
                                val error = parsed.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception("WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=" + result + " type=" + PricePageBean::class.java.toString())
                                }
                                resp = parsed.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog(AppRequestApi.getTag() + "->requestServerData() url=" + reqUrl
                                        + " sdata=" + result)
                                WelderexLogApi.exception(AppRequestApi.getTag(), e)
                            }
                        }
                        // The call is recorded against the limit only when the body parsed into a
                        // bean. Failed, empty or unparsable responses are not counted.
                        if (resp != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    }
                }
                if(resp != null) {
                    // Only states 1 and -1 are acted on. Any other state is dropped without a log.
                    if(resp.state == 1) {
                        RequestParser.saveResourcePages(resp)
                    } else if(resp.state == -1) { //本地时差太大，同步服务器时间
                        RequestParser.syncServerTime(resp.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                // Every exception ends here. The method returns nothing, so a failure is visible
                // only in the log.
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * 查重鉴文请求
         * @param domain 领域
         * @param resultType type类型
         * @param question 文本内容
         * @param questions 分段文本内容
         * @return ByteArray? 服务器返回数据
         */
        fun requestChajuStatistic(domain: String?, resultType: String?, question: String?, questions:ArrayList<String?>): ByteArray? {
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                // A null domain puts the number 10010, while a given domain is put as a string, so
                // the JSON type of "dtype" differs between the two cases.
                jkt.put("dtype", domain ?: 10010)
                // A non-empty questions list wins, and question is then not sent at all. Only one
                // of "qs" and "q" is ever in the body.
                if(questions.isNotEmpty()) {
                    val questionsJson = JSONArray()
                    questions.forEach {
                        questionsJson.put(it)
                    }
                    jkt.put("qs", questionsJson)
                } else {
                    jkt.put("q", question)
                }
                jkt.put("type", resultType)
                RequestUrlFactory.fixAppParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("getchajustatistic.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: ByteArray? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        result = WelderexRequestClient.requestNetBuffer(reqUrl, text, true, true)
                        // Any non-null buffer is counted, even an empty one, unlike the price page
                        // and suggest calls, which need usable text.
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                return result
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }

        /**
         * 点击单词统计接口（用于统计 PC网页、APP webview 内 用户点击相关词/热词 详情）
         * @param dtype 领域
         * @param uwid 当前单词ID
         * @param previd 前一个单词ID
         * @param nextid 下一个单词ID
         * @return ByteArray? 服务器返回数据
         */
        fun requestClickWord(dtype:String?, uwid:String?, previd:String?, nextid:String?): ByteArray? {
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                jkt.put("env", "appwebview")
                // org.json drops a key when put with null, so null ids are left out of the body
                // rather than sent as null.
                jkt.put("uwid", uwid)
                jkt.put("prev", previd)
                jkt.put("next", nextid)
                jkt.put("dtype", dtype)
                RequestUrlFactory.fixAppParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("getclickword.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: ByteArray? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        result = WelderexRequestClient.requestNetBuffer(reqUrl, text, true, true)
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                return result
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }

        /**
         * 热词请求的suggest接口，服务器返回 state==-1 时按返回的 servertime 校准时间
         * @param lwsuper 查询的单词
         * @param dtype 搜索类型
         * @return ByteArray? 服务器返回数据
         */
        fun requestSearchSuggest(lwsuper: String?, dtype: String?): ByteArray? {
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                // "dtype" is fixed here. The dtype argument is sent as "searchtype", and only when
                // non-empty.
                jkt.put("dtype", "10035")
                jkt.put("env", "appwebview")
                jkt.put("q", lwsuper)
                if(dtype != null && dtype.isNotEmpty()) {
                    jkt.put("searchtype", dtype)
                }
                RequestUrlFactory.fixAppParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: String? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response = WelderexRequestClient.requestNetData(reqUrl, text, true, true)
                        if (!response.isNullOrEmpty()) {
                            result = response
                        }
                        // Only a non-empty response is counted. An empty string leaves result
                        // null, so it neither counts nor gets parsed.
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                if (result != null && result.isNotEmpty()) {
                    // 解析 JSON 并取出状态码
                    val json = JSONObject(result)
                    val state = json.optInt("state")
                    val servertime = json.optString("servertime")

                    // A state of -1 only resyncs the clock and returns null; nothing here resends
                    // the request, so the caller gets null and must retry itself. A missing
                    // "state" reads as 0 through optInt, so the raw bytes are returned.
                    return if (state == -1) {
                        // 状态码为 -1 时需要校准时间戳
                        RequestParser.syncServerTime(servertime)
                        null
                    } else {
                        // 其他状态返回 result 的字节数组
                        result.toByteArray(Charsets.UTF_8)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }
    }
}
