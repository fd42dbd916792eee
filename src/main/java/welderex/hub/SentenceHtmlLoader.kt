/*
 * Builds the input JSON for an HTML template from a request JSON string plus dictionary data for
 * its "uwid", runs a Lua function on it, and posts the result to the view model's currentUrl.
 * Dictionary data comes first from the WordStore; if that has none, the mgetdict.php endpoint is
 * queried and any returned entries are saved through saveWordData. The data column of
 * table_sentence is then read under the DbLocks lock, and a found row is cached. load is a suspend
 * function, so it runs inside a coroutine, and luaHost must already hold a DaoWelderexLua.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.repo.network.ApiRequests

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lua.api.DaoWelderexLua
import com.welderex.lua.pojo.HtmlLuaObject
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import org.json.JSONArray
import org.json.JSONObject

class SentenceHtmlLoader(private val requestData: String,
                         private val viewModel: LuaFileLoader
) {
    /**
     * 加载 文章释义部分
     */
    suspend fun load() {
        val htmlArgs = HashMap<String, String>()
        htmlArgs["data"] = requestData
        // Parsed outside any try, so a requestData that is not valid JSON makes load throw before
        // anything else runs.
        val json = JSONObject(requestData)
        val wordCid = json.optString("uwid")
        // A non-null result skips both the network request and the table_sentence read.
        var wordStoreInfo = WordBookRepository.WordStore.queryDictData(wordCid, "10010")
        if (wordStoreInfo == null) {
            // Only this one uwid is queued, so the batch request's "qs" array has a single
            // element.
            val cids = mutableListOf<String>()
            cids.add(wordCid)
            try {
                //调用批量获取词义接口
                val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                val json0 = JSONObject()
                // uid and auth are sent only when the uid is neither empty nor "0"; otherwise both
                // are omitted.
                if (accountInfo != null && !accountInfo.uid.isNullOrEmpty() && accountInfo.uid != "0") {
                    json0.put("uid", accountInfo.uid)
                    json0.put("auth", accountInfo.auth)
                }
                val cid = ApiRequests.Api.getCid()
                // Without a cid no request is made, and control falls through to the database
                // read.
                if (!cid.isNullOrEmpty()) {
                    json0.put("cid", cid)
                    val array = JSONArray()
                    for (item in cids) {
                        array.put(item)
                    }

                    json0.put("qs", array)
                    json0.put("style", "dict")
                    ApiUrls.UrlBuilder.addCommonParams(json0)
                    val api = ApiUrls.UrlBuilder.buildCmsUrl("mgetdict.php?", WelderexAppEnvApi.getTs())
                    var dataPayload = json0.toString()
                    var response: String? = null
                    // response stays null unless the URL is non-empty, passes isUrlAllowed and the
                    // protocol has been agreed to. Each refusal except an empty URL is logged.
                    if (!api.isNullOrEmpty()) {
                        if (ApiRequestHelper.ApiRequestUtil.isUrlAllowed(api)) {
                            if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                response = WelderexRequestClient.requestNetData(
                                    api,
                                    dataPayload,
                                    true,
                                    true
                                )
                                // An empty reply becomes null, so recordUrl runs only after a
                                // non-empty response.
                                response = if (!response.isNullOrEmpty()) {
                                    response
                                } else {
                                    null
                                }
                                if (response != null) {
                                    ApiRequestHelper.ApiRequestUtil.recordUrl(api)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$api")
                            }
                        } else {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$api")
                        }
                    }

                    if (!response.isNullOrEmpty()) {
                        val jsonObj = JSONObject(response)
                        // optInt yields 0 when "state" is missing, which falls into the empty else
                        // branch.
                        val state = jsonObj.optInt("state")
                        val collectHead = jsonObj.optString("collectHead")
                        val serverTime = jsonObj.optString("servertime")
                        when (state) {
                            1 -> {
                                val details = jsonObj.optJSONObject("details")
                                for (idx in cids) {
                                    if (details.has(idx)) {
                                        val uwidJson =
                                            details.getString(idx)
                                        // Only non-empty entries are saved, each together with the
                                        // response's collectHead.
                                        if (!TextUtils.isEmpty(uwidJson)) {
                                            //放入到缓存表中
                                            WordBookRepository.WordStore.saveWordData(
                                                idx,
                                                uwidJson,
                                                collectHead
                                            )
                                        }
                                    }
                                }
                            }
                            -1 -> {
                                //校准app本地时间
                                AppDataHelper.applyServerTime(serverTime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                            else -> {}
                        }

                    }
                }
            } catch (ex: Exception) {
                // Any failure in the network step, including an unparsable reply, is logged here
                // and the database read below still runs.
                WelderexLogApi.exception(ApiRequests.Api.getLogTag(), ex)
            }


            var strDictData: String? = null
            var cursor11: Cursor? = null
            // Serializes this read with any other block synchronized on DbLocks.
            synchronized(DbLocks) {
                try {
                    BaseApplication.getInstance()
                    // If openDatabase returns null, the safe call leaves the cursor null and
                    // strDictData stays null.
                    val databaseObj = BaseApplication.openDatabase(true)
                    cursor11 = databaseObj?.rawQuery(
                        "select data from table_sentence where uwid=?;",
                        arrayOf(wordCid)
                    )
                    if (null != cursor11) {
                        // Only column 0 of the first row is read, even when several rows match the
                        // uwid.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor11)) {
                            cursor11!!.moveToFirst()
                            strDictData = cursor11!!.getString(0)

                        }
                    }

                } catch (e: Exception) {
                    WelderexLogApi.exception(DbLocks.getTag(), e)
                } finally {
                    // Runs whether or not the query threw, and still inside the lock.
                    WelderexAppDBApi.closeCursor(cursor11)
                }
            }//end synchronized

            if (strDictData != null) {
                wordStoreInfo = DictData()
                try {
                    wordStoreInfo.uwid = wordCid
                    // The parsed result is discarded. An invalid JSON string throws here, leaving
                    // wordData unset while uwid is already assigned, and the DictData is still
                    // cached below.
                    JSONObject(strDictData).optString(wordCid)
                    wordStoreInfo.wordData = (strDictData)
                } catch (e: Exception) {
                    WelderexLogApi.error(LogTagHolder.getTag(), e.toString())
                }
            } else {
                wordStoreInfo = null
            }


            // The key is set only when a row was found, because the safe call skips it on null.
            wordStoreInfo?.key = ("shuoming")
            //放入到词表缓存中，等待写入数据库
            if (null != wordStoreInfo) {
                WordBookRepository.WordStore.cacheDictData(wordStoreInfo!!)
            }
        }
        val wordData = wordStoreInfo?.wordData
        // When no dictionary data is available, "wordData" stays absent from htmlArgs.
        if (wordData != null)
            htmlArgs["wordData"] = wordData
        // jsonRoot is meant to end as
        // {"_userConfig":{"fontSize"},"_meta":{"dtype","platform"},"_json":wordData
        // object,"_other":{"html","extArgu","resource","minify"}}. Puts happen in order, so an
        // exception while parsing data or wordData leaves it empty or partial.
        val jsonRoot = JSONObject()
        // Delegated read, with default 10. It is sent as a string, so 10 becomes "10" in
        // _userConfig.
        val fontSize: Int by PreferenceDelegate("097", 10)
        try {
            // Re-parses the same request string that was stored under "data" at the start.
            val tmpJsonObj = JSONObject(htmlArgs["data"])
            val jsonOther = JSONObject()
            //template name
            val templateName = tmpJsonObj.optString("templateName")
            jsonOther.put("html", templateName)
            //json传递
            val jsonObj = JSONObject(htmlArgs["wordData"])

            val extArgu = tmpJsonObj.optString("extArgu")
            jsonOther.put("extArgu", extArgu)
            // Points template resources at the app's bundled assets under themes.
            val baseFileUrl = "file:///android_asset/themes"
            jsonOther.put("resource", baseFileUrl)
            jsonOther.put("minify", 1)

            val userConfig = JSONObject()
            userConfig.put("fontSize", fontSize.toString())
            jsonRoot.put("_userConfig", userConfig)

            val otherInfo = JSONObject()
            try {
                otherInfo.put("dtype", "10010")
                otherInfo.put("platform", "android")
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTagHolder.getTag(), e)
            }

            jsonRoot.put("_meta", otherInfo)
            jsonRoot.put("_json", jsonObj)
            jsonRoot.put("_other", jsonOther)
        } catch (e: Exception) {
            WelderexLogApi.error(LogTagHolder.getTag(), e.message)
        }

        val objPojo = HtmlLuaObject()
        // The Lua side receives the whole input as one serialized JSON string.
        objPojo.json=jsonRoot.toString()
        // Throws if luaHost holds no DaoWelderexLua.
        val daoWelderexLua= viewModel. luaHost.value as DaoWelderexLua
        // Calls html4Android in main4Android.lua, and whatever it returns is posted unchanged.
        val luaData= daoWelderexLua.executeLuaFunction("main4Android.lua", "html4Android",objPojo)
        // postValue is used because load can run off the main thread.
        viewModel.currentUrl.postValue(luaData)

    }
}
