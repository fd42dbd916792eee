package cn.telleto.android.digitize.module.dict.vm

import android.net.Uri
import android.net.UrlQuerySanitizer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.utils.Event

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HotWordBean
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject


class WordSearchViewModel : BaseViewModel() {

    companion object {
        private val logTag: String by lazy {
            "WordSearchViewModel"
        }
    }

    /**
     * Cached HTML of the index page. interceptRequest serves it for any index.html request while
     * it is non-empty; null means nothing is cached. It is cleared when the query changes or the
     * settings change.
     */
    var indexHtml: String? = null

    /**
     * The query used to fill page templates and statistic requests. When it is unset,
     * lastQuery.toString() passes the text "null" to those calls. interceptRequest replaces it
     * only when both the old and the new value are non-empty and differ.
     */
    var lastQuery: String? = null

    var suggestList: ArrayList<Any>? = null

    val historyData = MutableLiveData<Any>()

    /**
     * A preference-backed value. Its default is the bundled json/book_list.json text, or "" if
     * that asset cannot be read, so restoreBookSort skips parsing when both the stored value and
     * the asset are missing.
     */
    val bookSortData: Any by DBPreferenceApi<Any>(
        "word_detail_book_list_sort_data",
        FileStorageApi.readAssetText(
            BaseApplication.getApplication(),
            "json/book_list.json"
        ) ?: ""
    )

    val pendingData = MutableLiveData<Any>()

    /**
     * Current page index, starting at 0.
     */
    val pageIndex = MutableLiveData<Int>(0)

    /**
     * A LinkedHashMap, so iterating it returns entries in insertion order. Missing results can be
     * stored as null values.
     */
    val resultCache = LinkedHashMap<String, WordExtraInfo?>()

    /**
     * Uwids of the pages the pad word pager shows, in order.
     */
    var cachedList: MutableList<String>? = null

    /**
     * Set once the pad word pager has its first word loaded.
     */
    val loadedFlag = MutableLiveData<Boolean>(false)

    val pageCount = MutableLiveData<Int>(0)

    val scopeChangeFlag = MutableLiveData<Boolean>(true)

    val firstSearchFlag = MutableLiveData<Boolean>(true)

    val enabledFlag = MutableLiveData<Boolean>(true)

    val loadingFlag = MutableLiveData<Boolean>(false)

    val errorState = MutableLiveData<Any>()

    val hasMoreFlag = MutableLiveData<Boolean>(false)

    val collapsedFlag = MutableLiveData<Boolean>(false)

    val selectingFlag = MutableLiveData<Boolean>(false)

    val busyFlag = MutableLiveData<Boolean>(false)

    val dirtyFlag = MutableLiveData<Boolean>(false)

    val wordPageCloseHidden = MutableLiveData<Boolean>(false)

    val resultData = MutableLiveData<Any>()

    /**
     * Starts at -1 rather than 0.
     */
    val searchResultCount = MutableLiveData<Int>(-1)

    val progressData = MutableLiveData<Any>()

    val firstLoadFlag = MutableLiveData<Boolean>(true)

    val refreshingFlag = MutableLiveData<Boolean>(false)

    // 平板宿主打开相邻词条
    val openWordEvent = MutableLiveData<Event<String>>()

    // Read by the pad word page: load-state events (3 hides the page mask), the guide overlay and
    // the toolbar's right-hand buttons.
    val dataLoadStatus = MutableLiveData<Event<Int>>()
    val guideStatus = MutableLiveData<Boolean>(false)
    val showRightView = MutableLiveData<Boolean>(true)

    // 1 显示 / 0 隐藏 词条页的查词文本
    val searchTextState = MutableLiveData<Int>()

    /**
     * The word page settings changed (the page has already received them): the cached index page,
     * built with the old settings, is dropped so the next load builds it again.
     */
    fun onSettingsChanged() {
        indexHtml = null
    }

    // 恢复图书排序
    fun restoreBookSort() {
        // A malformed stored value makes the JSONObject constructor throw. The catch logs the
        // exception and the method returns without changing anything.
        try {
            // An empty value is skipped because parsing "" would throw.
            if (bookSortData.toString().length > 0) {
                val jsonObject = JSONObject(bookSortData.toString())

                var tempArray: JSONArray? = null

                tempArray = jsonObject.optJSONArray("zi")

                tempArray = jsonObject.optJSONArray("ci")

                tempArray = jsonObject.optJSONArray("chengyu")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * page is zero-based and each page holds five rows. For example, page 2 reads rows from offset
     * 10 to 14.
     */
    fun refreshHistoryData(page: Int) {
        // The query runs on the IO dispatcher, so the result is published with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val historyWords = DBHistoryWordApi.queryHistoryWords(page * 5, 5, "10035")
            historyData.postValue(historyWords)
        }
    }

    override fun onCleared() {
        // Call the base class first so its own cleanup runs before the log line.
        super.onCleared()
        WelderexLogApi.info(logTag, "WordSearchViewModel cache onCleared()")
    }

    /**
     * Runs on the calling thread and can block it for a network request. Online data is tried
     * first only when needLoadOnline is true. If the request fails, throws or returns an empty
     * list, the method falls back to the cached preference text, then to the bundled
     * json/hotword.json. It returns null only when every source lacks a countlist.
     */
    fun loadHotWords(needLoadOnline: Boolean): List<HotWordInfo>? {
        var countlist: List<HotWordInfo>? = null
        try {
            if (needLoadOnline) {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val cdata = JSONObject()
                // Account fields are sent only for a logged-in user whose uid is non-empty and not
                // "0". Anonymous requests still go out if a cid exists.
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    cdata.put("uid", userInfo.uid)
                    cdata.put("auth", userInfo.auth)
                }
                val cid = WelderexAppRequestApi.getCid()
                // Without a cid no request is built at all, and the method goes straight to the
                // cached or bundled data.
                if (!cid.isNullOrEmpty()) {
                    cdata.put("cid", cid)
                    cdata.put("dtype", "10010")
                    RequestUrlFactory.addCommonParams(cdata)

                    val serverUrl = RequestUrlFactory.buildCcmsUrl(
                        "cworddict.php?", WelderexAppEnvApi.getTs()
                    )

                    val cdataText = cdata.toString()
                    var sdata: String? = null
                    if (!serverUrl.isNullOrEmpty()) {
                        // The network call goes ahead only when the call-limit check passes and
                        // the user has agreed to the protocol. Every other case only logs and
                        // leaves sdata null.
                        if (!AppRequestApi.onApiCallLimitedCheck(serverUrl)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$serverUrl")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val netData = WelderexRequestClient.requestNetData(serverUrl, cdataText, true, true)
                            if (!netData.isNullOrEmpty()) {
                                sdata = netData
                                // Only a non-empty reply is counted against the call limit.
                                AppRequestApi.recordApiCall(serverUrl)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$serverUrl")
                        }
                    }

                    if (!sdata.isNullOrEmpty()) {
                        val hotWordBean = Gson().fromJson<HotWordBean>(
                            sdata,
                            HotWordBean::class.java
                        )
                        // The raw reply is stored as the new daily cache only when the state is 1
                        // and the list is non-empty. An empty list leaves the older cache in place
                        // for the fallback below.
                        if (null != hotWordBean && hotWordBean.state == 1) {
                            if (!hotWordBean.countlist.isNullOrEmpty()) {
                                DBOpenPreferenceApi.saveValue(sdata, "daily_hot_word")
                                countlist = hotWordBean.countlist
                            }
                        } else if (hotWordBean.state == -1) {
                            // State -1 only syncs the server time here. No new request is made in
                            // this call, so the cached data below is used this time.
                            RequestParser.syncServerTime(hotWordBean.servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(RequestApi.getTag(), e)
            // Any failure in the online path resets the result so that the fallback below runs.
            countlist = null
        }

        if (countlist.isNullOrEmpty()) {
            // 每日热词
            var cacheHotWordData by DBOpenPreferenceApi("daily_hot_word", "")
            // On first use, with no saved reply yet, the bundled asset text is used and assigned
            // back to the preference.
            if (cacheHotWordData.isNullOrEmpty()) {
                val jsonText = FileStorageApi.readAssetText(
                    BaseApplication.getApplication(),
                    "json/hotword.json"
                )
                cacheHotWordData = jsonText ?: ""
            }

            if (cacheHotWordData.isNotEmpty()) {
                val hotWordBean = gson.fromJson<HotWordBean>(
                    cacheHotWordData,
                    HotWordBean::class.java
                )
                // The bundled or cached data is accepted without checking state. Only a null
                // countlist is rejected here, and an empty list is returned as it is.
                if (null != hotWordBean && null != hotWordBean.countlist) {
                    countlist = hotWordBean.countlist
                }
            }
        }

        return countlist
    }

    /**
     * Serves a dictionary page whose HTML entry file is pageFile, with pageData filled into it. It
     * returns null only for a null or empty url. Any other request that finds nothing, or that
     * throws, gets an empty stream.
     */
    fun interceptDictPageRequest(url: String?, pageFile: String, pageData: String?): ByteArrayInputStream? {
        WelderexLogApi.info(logTag, "url: $url")
        var inputStream: ByteArrayInputStream? = null
        if (!url.isNullOrEmpty()) {
            try {
                val gnUrl = url.replace("https://localhost/", "")
                // For any index.html request the page file is read from dictpage/ in the current
                // gtype's .ui_resources dictionary, rather than the index file itself.
                if (gnUrl.contains("index.html")) {
                    val dict = ResourceBuilder.findDictWithSuffix(
                        WelderexAppEnvApi.getGtypeId().toString(), ".ui_resources"
                    )
                    val resultTxt = dict?.searchByKeyForBuffer2("dictpage/$pageFile")
                    if (null != resultTxt) {
                        inputStream = ByteArrayInputStream(resultTxt)
                    }
                } else if (gnUrl.contains("favicon.ico")) {
                    // The icon is answered with zero bytes so that no lookup runs for it.
                    inputStream = ByteArrayInputStream(ByteArray(0))
                } else {
                    // Other paths are looked up as given in the fixed 10035 resource dictionary.
                    // If they are missing, the stroke-order folder dictpage/bishun/ is tried next.
                    var resultTxt = ResourceBuilder.getInstance()
                        .findDictWithSuffix("10035", ".ui_resources")?.searchByKeyForBuffer2(gnUrl)
                    if (null == resultTxt) {
                        resultTxt = ResourceBuilder.getInstance()
                            .findDictWithSuffix("10035", ".ui_resources")?.searchByKeyForBuffer2("dictpage/bishun/$gnUrl")
                    }
                    // When the URL names pageFile and data is supplied, the looked-up bytes are
                    // replaced by RequestParser.fillDictPageHtml's output for pageData.
                    if (gnUrl.contains(pageFile) && !pageData.isNullOrEmpty()) {
                        resultTxt = RequestParser.fillDictPageHtml(pageData, resultTxt)?.toByteArray()
                    }
                    if (null != resultTxt) {
                        inputStream = ByteArrayInputStream(resultTxt)
                    }
                }
            } catch (e: Exception) {

            }

            if (null == inputStream) {
                WelderexLogApi.error(logTag, "empty data url: $url")
                inputStream = ByteArrayInputStream(ByteArray(0))
            }
        }
        return inputStream
    }

    /**
     * Serves suggestion and search-page requests. It returns null for a null or empty url, and
     * also when a non-empty paywebsugg query finds no data either in the database or from the
     * network. Every other outcome, exceptions included, is a stream, which is empty when nothing
     * was found.
     */
    fun handlerSuggestionUrlRequest(url: String?, headers: JSONObject?): InputStream? {
        var inputStream: InputStream? = null
        var valid = false
        WelderexLogApi.info(logTag, "url: $url")

        if (url.isNullOrEmpty()) {
            return inputStream
        }

        try {
            // Suggestion lookup. The q parameter is the query text and searchtype selects the
            // variant.
            if (url.contains("paywebsugg.php?")) {
                var query: String? = Uri.parse(url).getQueryParameter("q")
                val searchtype = Uri.parse(url).getQueryParameter("searchtype")

                // Queries longer than 40 characters are cut to their first 40, so both the cache
                // key and the network request use the shortened text.
                if (!query.isNullOrEmpty() && query.length > 40) {
                    query = query?.substring(0, 40)
                }

                WelderexLogApi.nLog("$logTag handlerSuggestionUrlRequest() query = $query searchtype = $searchtype")

                // An empty query is answered with an empty stream, not null.
                if (query.isNullOrEmpty()) {
                    valid = true
                } else {
                    // The database cache is checked before the network, which is used only on a
                    // cache miss.
                    var result = DBDictWordApi.querySuggestionData(query)

                    if (null == result) {
                        result = RequestApi.requestSearchSuggest(query, searchtype)
                        // Only network replies longer than one byte and made without a searchtype
                        // are cached. Replies for a typed search are never saved.
                        if ((null != result && result.size > 1) && searchtype.isNullOrEmpty()) {
                            DBDictWordApi.saveSuggestionData(query, result)
                        }
                    }

                    if (null != result) {
                        valid = true
                        val resultText = String(result)
                        val jsonObject = JSONObject(resultText)
                        val state1 = jsonObject.optInt("state")
                        // For a "juku" search that answered with state 5, the query is split
                        // locally with the .dict dictionary. The reply becomes
                        // {"state":2,"splitwords":[...]} holding each item's "word". If no words
                        // come back, the original reply bytes are served.
                        inputStream = if (state1 == 5 && searchtype == "juku") {
                            val jukuDict = ResourceBuilder.findDict(".dict")
                            // The split uses the lowercased query, so the split does not depend on
                            // letter case.
                            val jukuSplitTxt = jukuDict?.searchSplitQuery2(key = query.lowercase())

                            val newWords = JSONArray()

                            if (null != jukuSplitTxt) {
                                val jukuSplitResult = JSONArray(jukuSplitTxt)
                                for (i in 0 until jukuSplitResult.length()) {
                                    val item = jukuSplitResult.getJSONObject(i)
                                    if (null == item) continue
                                    val oneWord = item.optString("word")
                                    if (null == oneWord) continue

                                    newWords.put(oneWord)
                                }
                            }

                            if (newWords.length() > 0) {
                                val newData = JSONObject()
                                newData.put("state", 2)
                                newData.put("splitwords", newWords)
                                val newDataBytes = newData.toString().toByteArray()
                                ByteArrayInputStream(newDataBytes)
                            } else {
                                val resultBytes = result
                                ByteArrayInputStream(resultBytes)
                            }

                        } else {
                            val resultBytes = result
                            ByteArrayInputStream(resultBytes)
                        }
                    }
                }
            } else if (url.contains("getsuggdict.php?")) {
                Uri.parse(url).getQueryParameter("tdef")
                val uwids: ArrayList<String> = ArrayList()
                val dictIds: ArrayList<String> = ArrayList()
                // UrlQuerySanitizer is used because it keeps every repeated key, whereas
                // Uri.getQueryParameter returns only the first.
                val satinizer = UrlQuerySanitizer(url)
                val iterator = satinizer.parameterList.iterator()

                while (iterator.hasNext()) {
                    val pair = iterator.next()
                    if (pair.mParameter == "qs[]") {
                        uwids.add(pair.mValue)
                    } else if (pair.mParameter == "dtype") {

                    } else if (pair.mParameter == "dictionary[]") {
                        dictIds.add(pair.mValue)
                    }
                }

                valid = true
                val jsonText = assembleSuggestDetailJson(uwids)
                val jsonBytes = jsonText.toByteArray()
                inputStream = ByteArrayInputStream(jsonBytes)
            } else if (url.endsWith("lanmu/chaju/default.html")) {
                valid = true
                val targetUrl = url.replace("https://localhost/", "")
                val resDict = ResourceBuilder.findDictWithSuffix("10035", ".ui_resources")
                val resultTxt = resDict?.searchByKeyForBuffer2(targetUrl)
                if (null != resultTxt) {
                    if (null != headers) {
                        val html =
                            RequestParser.initLessonHtmlWithCdata(resultTxt, headers)
                        if (null != html) {
                            val resultBytes = html.toByteArray()
                            inputStream = ByteArrayInputStream(resultBytes)
                        }
                    } else {
                        inputStream = ByteArrayInputStream(resultTxt)
                    }
                }
            } else if (url.endsWith(".ttf") || url.endsWith(".otf")) {
                valid = true
                // 3. 特殊处理 字体文件资源, 从 assets 中获取
                val fp = url.substring(url.lastIndexOf("/") + 1)

                val asset = BaseApplication.getApplication().resources.assets
                val fontPath = "font/${fp.lowercase()}"
                inputStream = asset.open(fontPath)
            } else if (url.endsWith(".mp3") || url.endsWith(".wav")) {
                valid = true
                // 4. 音频资源, 从内存存储中获取
                val fp = url.replace("https://localhost/", "")
                // Paths whose ".." segments would climb above the storage root get a null stream
                // here, so they are answered with an empty stream.
                inputStream = if (staysInsideBase(fp)) {
                    FileStorageApi.openInputStream(File.separator + fp)
                } else {
                    null
                }
            } else {
                valid = true
                // 5. 通用资源库中获取
                var fp = url.replace("https://localhost/", "")
                val resDict = ResourceBuilder.findDictWithSuffix("10035", ".ui_resources")
                val resultTxt = resDict?.searchByKeyForBuffer2(key = fp)
                if (null != resultTxt) {
                    inputStream = ByteArrayInputStream(resultTxt)
                } else {
                    if (!fp.startsWith("suggest")) fp = "suggest/$fp"
                    if (fp.contains("?")) fp = fp.substring(0, fp.indexOf("?"))
                    val asset = BaseApplication.getApplication().resources.assets
                    inputStream = asset.open(fp)
                }
            }
        } catch (e: Exception) {
            // A failure still marks the request as handled, so the caller receives an empty stream
            // rather than null.
            inputStream = null
            valid = true
        }

        if (null == inputStream) {
            WelderexLogApi.error(logTag, "empty data url: $url")
        }

        if (valid) {
            return inputStream ?: ByteArrayInputStream(ByteArray(0))
        }

        return null
    }

    /**
     * Builds {"state":1,"msg":"","data":{uwid: entry}}. Each non-empty uwid takes the first
     * non-empty text from lookupString, then the 10035 .example data, then the .bianxi data. uwids
     * with no data are left out of data. If any text is not valid JSON, the exception is logged
     * and the result keeps state and msg but has no data key.
     */
    fun assembleSuggestDetailJson(uwids: ArrayList<String>): String {
        WelderexLogApi.info(logTag, "assembleSuggDetailJson() uwids = $uwids")
        val result = JSONObject()
        try {
            result.put("state", 1)
            result.put("msg", "")
            val data = JSONObject()

            for (uwid in uwids) {
                if (uwid.isNullOrEmpty()) continue
                var resultTxt = lookupString(uwid)
                if (!resultTxt.isNullOrEmpty()) {
                    val headerObj = JSONObject(resultTxt)
                    WelderexLogApi.info(logTag, "uwid = $uwid json = $headerObj")
                    // continue stops the later sources from being queried once one has supplied
                    // this uwid.
                    data.put(uwid, headerObj)
                    continue
                }

                resultTxt = getCikuDataByUwid(uwid, ".example", "10035")
                if (!resultTxt.isNullOrEmpty()) {
                    data.put(uwid, JSONObject(resultTxt))
                    continue
                }

                resultTxt = getCikuDataByUwid(uwid, ".bianxi", "10035")
                if (!resultTxt.isNullOrEmpty()) {
                    data.put(uwid, JSONObject(resultTxt))
                }
            }

            result.put("data", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }

        return result.toString()
    }

    /**
     * Serves word page requests for the current query. It returns null for a null or empty url,
     * and for chaju.html or statistic.html requests while the network is unavailable. Every other
     * request, including one that throws, gets a stream, which is empty if nothing was found. The
     * branches are tested in order, so URLs that match more than one pattern take the first
     * matching branch.
     */
    fun interceptRequest(
        url: String?,
        onQueryChange: ((String) -> Unit)?,
        onResourceEmpty: ((String) -> Unit)?,
    ): InputStream? {
        WelderexLogApi.info(logTag, "url: $url")
        if (url.isNullOrEmpty()) {
            return null
        }

        var inPutStream: InputStream? = null
        var valid = false

        try {
            val gnUrl = url.replace("https://localhost/", "")
            // The cached index page is reused only while it exists. Otherwise index.html falls
            // through to the general lookup at the end.
            if (gnUrl.contains("index.html") && !indexHtml.isNullOrEmpty()) {
                valid = true
                val params = UrlQuerySanitizer(gnUrl)
                // The first parameter whose name contains "q" is taken as the query.
                var newQuery: String? = params.parameterList.find { item -> item.mParameter.contains("q") }?.mValue
                // A query change is acted on only when both the old and the new query are
                // non-empty. The cache is dropped and onQueryChange receives the new query, so the
                // caller can rebuild the page.
                if (!newQuery.isNullOrEmpty() && !lastQuery.isNullOrEmpty() && newQuery != lastQuery) {
                    lastQuery = newQuery
                    indexHtml = null
                    onQueryChange?.invoke(newQuery)
                }
                return ByteArrayInputStream(indexHtml?.toByteArray())
            } else if (gnUrl.endsWith("chaju/chaju.html")) {
                WelderexLogApi.info(logTag, "CHAJU_HTML:请求" + lastQuery)

                // With no network, valid stays false and the method returns null for this request.
                if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                    valid = true
                    val gtypeId = WelderexAppEnvApi.getGtypeId()
                    val dict = ResourceBuilder.findDictWithSuffix(
                        suffix = ".ui_resources", gtypeId = gtypeId.toString()
                    )
                    val htmlData = dict?.searchByKeyForBuffer2("chaju/chaju.html")
                    if (null != htmlData) {
                        val html = RequestParser.buildWordPageHtmlSimple(
                            htmlData, lastQuery.toString()
                        )
                        if (null != html) {
                            val resultBytes = html.toByteArray()
                            inPutStream = ByteArrayInputStream(resultBytes)
                        }
                    }
                }
            } else if (gnUrl.contains("lanmu/statistic/statistic.html")) {
                // Same rule as chaju.html: with no network the method returns null.
                if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                    valid = true
                    val gtypeId = WelderexAppEnvApi.getGtypeId()
                    val dict = ResourceBuilder.findDictWithSuffix(
                        suffix = ".ui_resources", gtypeId = gtypeId.toString()
                    )
                    val htmlData = dict?.searchByKeyForBuffer2("lanmu/statistic/statistic.html")
                    if (null != htmlData) {
                        val html = RequestParser.buildWordPageHtmlSimple(
                            htmlData, lastQuery.toString()
                        )
                        if (null != html) {
                            val resultBytes = html.toByteArray()
                            inPutStream = ByteArrayInputStream(resultBytes)
                        }
                    }
                }
            } else if (gnUrl.endsWith(".mp3") && gnUrl.startsWith("http")) {
                // 优化访问逻辑, 不要每次访问网络地址, 优先采用本地存储
                valid = true
                // The file is cached under its last path segment in the audio/ folder. The first
                // request downloads and saves the bytes, and later requests read the saved file
                // without the network. Two URLs that share a file name share one cached file.
                val fp = gnUrl.substring(gnUrl.lastIndexOf("/") + 1)
                val localFile = FileStorageApi.getFilePath(BaseApplication.getApplication(), "audio/") + fp
                if (FileStorageApi.exists2(localFile)) {
                    inPutStream = FileInputStream(localFile)
                } else {
                    val resultBytes = RequestApi.downloadFileBytes(gnUrl)
                    if (null != resultBytes) {
                        FileStorageApi.writeBytes(localFile, resultBytes)
                        inPutStream = ByteArrayInputStream(resultBytes)
                    }
                }
            } else if (gnUrl.endsWith(".png") && gnUrl.startsWith("http")
                || gnUrl.endsWith(".webp") && gnUrl.startsWith("http")) {
                // 优化访问逻辑, 不要每次访问网络地址, 优先采用本地存储
                valid = true
                // Same disk cache as remote audio, kept in the image/ folder and keyed only by
                // file name.
                val fp = gnUrl.substring(gnUrl.lastIndexOf("/") + 1)
                val localFile = FileStorageApi.getFilePath(BaseApplication.getApplication(), "image/") + fp
                if (FileStorageApi.exists2(localFile)) {
                    inPutStream = FileInputStream(localFile)
                } else {
                    val resultBytes = RequestApi.downloadFileBytes(gnUrl)
                    if (null != resultBytes) {
                        FileStorageApi.writeBytes(localFile, resultBytes)
                        inPutStream = ByteArrayInputStream(resultBytes)
                    }
                }
            } else if (gnUrl.contains("favicon.ico")) {
                valid = true
                inPutStream = ByteArrayInputStream(ByteArray(0))
            } else if (gnUrl.endsWith(".mp3") || gnUrl.endsWith(".wav")) {
                valid = true
                // 本地数据 文件代理
                inPutStream = if (staysInsideBase(gnUrl)) {
                    FileStorageApi.openInputStream(File.separator + gnUrl)
                } else {
                    null
                }
            } else if (gnUrl.contains("getclickword.php?")) {
                valid = true
                val uri = Uri.parse(gnUrl)
                val parameter1 = uri.getQueryParameter("uwid")
                val parameter2 = uri.getQueryParameter("prev")
                val parameter3 = uri.getQueryParameter("next")
                var parameter4 = uri.getQueryParameter("dtype")
                // When the URL has no dtype, the current gtype id is used.
                if (parameter4.isNullOrEmpty()) {
                    parameter4 = WelderexAppEnvApi.getGtypeId().toString()
                }
                val bnData = RequestApi.requestClickWord(parameter4, parameter1, parameter2, parameter3)
                inPutStream = ByteArrayInputStream(bnData)
            } else if (gnUrl.contains("getchajustatistic.php?")){
                valid = true
                var dtype: String? = null
                val qsList: ArrayList<String?> = ArrayList()

                // Parameters are read only when the URL contains "type" somewhere. Otherwise
                // qsList stays empty and dtype.toString() sends the text "null".
                if (gnUrl.contains("type")) {
                    val satinizer = UrlQuerySanitizer(gnUrl)
                    val iterator = satinizer.parameterList.iterator()

                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        if (pair.mParameter == "type") {
                            dtype = pair.mValue
                        } else if (pair.mParameter == "qs[]") {
                            qsList.add(pair.mValue)
                        }
                    }
                }

                val gtype = WelderexAppEnvApi.getGtypeId().toString()
                val nds = dtype.toString()
                val queryKey = this.lastQuery.toString()
                val bnData = RequestApi.requestChajuStatistic(gtype, nds, queryKey, qsList)
                if (null != bnData) {
                    WelderexLogApi.info(logTag, "ChajuDatas:${String(bnData)}")
                    inPutStream = ByteArrayInputStream(bnData)
                }
            } else if (gnUrl.endsWith(".ttf") || gnUrl.endsWith(".otf")) {
                valid = true
                // 特殊处理 字体文件资源, 从 assets 中获取
                val fp = gnUrl.substring(gnUrl.lastIndexOf("/") + 1)

                val asset = BaseApplication.getApplication().resources.assets
                val fontPath = "font/" + fp.lowercase()
                inPutStream = asset.open(fontPath)
            } else if (gnUrl.contains("dictpage/")) {
                valid = true
                // Resolution order: the database entry keyed by gtype and full path, then the
                // built-in resource dictionary, then a download, which is then saved to the
                // database.
                var bnData = DBResourceApi.getResourceData(WelderexAppEnvApi.getGtypeId().toString(), gnUrl)
                if (null == bnData) {
                    // 本地没有存储, 尝试使用内置资源
                    val prefix = WelderexAppEnvApi.getGtypeId().toString() + File.separator
                    // Everything up to and including "<gtype>/" is cut away for the built-in
                    // lookup. For example, with gtype 7, res/7/dictpage/x.css is looked up as
                    // dictpage/x.css. Without that prefix, the whole path is used.
                    val prefixIndex = gnUrl.indexOf(prefix)
                    val fp = if (prefixIndex >= 0) gnUrl.substring(prefixIndex + prefix.length) else gnUrl
                    val dict = ResourceBuilder.findDictWithSuffix(WelderexAppEnvApi.getGtypeId().toString(), ".ui_resources")
                    bnData = dict?.searchByKeyForBuffer2(fp)
                    if (null == bnData) {
                        bnData = RequestApi.downloadFileBytes(gnUrl)
                        DBResourceApi.saveProductResource(WelderexAppEnvApi.getGtypeId().toString(), gnUrl, bnData)
                    } else {
                        // onResourceEmpty receives the path when the database had no entry but the
                        // built-in dictionary supplied the bytes. It is not called after a
                        // download.
                        onResourceEmpty?.invoke(gnUrl)
                    }
                }

                if (null != bnData) {
                    inPutStream = ByteArrayInputStream(bnData)
                }
            } else {
                valid = true
                // The query string is dropped for the lookup, but the full URL is still used for
                // the fulu page match below.
                val fp = if (gnUrl.contains("?")) {
                    gnUrl.substring(0, gnUrl.indexOf("?"))
                } else {
                    gnUrl
                }
                val gtypeId = WelderexAppEnvApi.getGtypeId()
                val dict = ResourceBuilder.findDictWithSuffix(suffix = ".ui_resources", gtypeId = gtypeId.toString())
                val resultTxt = dict?.searchByKeyForBuffer2(fp)
                if (null != resultTxt) {
                    // Appendix pages named pageN.html are filled with the current query through
                    // initWordPageHtmlWithFuluBianxi. All other hits are served unchanged.
                    if (Regex("fulu/html/page[0-9]+.html").containsMatchIn(gnUrl)) {
                        val htmlTemplate = RequestParser.initWordPageHtmlWithFuluBianxi(resultTxt, this.lastQuery.toString(), null)
                        if (null != htmlTemplate) {
                            inPutStream = ByteArrayInputStream(htmlTemplate.toByteArray())
                        }
                    } else {
                        inPutStream = ByteArrayInputStream(resultTxt)
                    }
                } else {
                    WelderexLogApi.error(logTag, "Illegal request url: $url")
                }
            }
        } catch (e: Exception) {
            // As in the other intercept methods, an exception still yields an empty stream rather
            // than null.
            inPutStream = null
            valid = true
        }

        if (null == inPutStream) {
            WelderexLogApi.error(logTag, "empty data url: $url")
        }

        if (valid) {
            return inPutStream ?: ByteArrayInputStream(ByteArray(0))
        }

        return null
    }

    /**
     * openWebResource with the default resources (customResource off).
     */
    fun openDefaultStream(url: String?, headers: JSONArray?, query: String?): InputStream? =
        openWebResource(url, headers, query)

    /**
     * Serves page resources from the fixed 10035 resource dictionary, local caches and the
     * network. query defaults to lastQuery and is passed to the template fill along with headers.
     * It returns null only for a null or empty url, and an empty stream for anything else that
     * finds no data.
     */
    fun openWebResource(url: String?, headers: JSONArray?, query: String? = lastQuery, customResource: Boolean = false): InputStream? {
        WelderexLogApi.info(logTag, "url: $url")
        if (url.isNullOrEmpty()) {
            return null
        }

        var inPutStream: InputStream? = null
        var resultTxt: ByteArray? = null

        try {
            // 用户自定义资源(词典/书籍等本地扩展)
            if (customResource) {
                // With customResource set, app-specific resource data is tried first. A hit skips
                // every built-in branch below.
                resultTxt = AppResourceBuilder.getAppResourceData2("sw_gjxhdzd_10010", url)
                inPutStream = if (null != resultTxt) ByteArrayInputStream(resultTxt) else null
            }

            // 内置资源(词典)
            if (null == resultTxt) {
                val gnUrl: String = url.replace("https://localhost/", "")

                var targetDtype: String? = null

                // A path counts as a dtype page when it equals one of CommonConstant's dtype ids,
                // ignoring case, or ends with one of them. The first id that matches in list order
                // wins.
                for (dtype in CommonConstant.getDtypeIds()) {
                    if (gnUrl.equals(dtype, true) || gnUrl.endsWith(dtype)) {
                        targetDtype = dtype
                        break
                    }
                }

                // Any index.html request is answered with dictpage/index.html, whatever folder it
                // names.
                if (gnUrl.contains("index.html")) {
                    val dict = ResourceBuilder.findDictWithSuffix(suffix = ".ui_resources", gtypeId = "10035")
                    resultTxt = dict?.searchByKeyForBuffer2(key = "dictpage/index.html")
                    inPutStream = if (null != resultTxt) ByteArrayInputStream(resultTxt) else null
                } else if (gnUrl.endsWith("lanmu/statistic/statistic.html")
                    || gnUrl.endsWith("chaju/chaju.html")
                    || gnUrl.endsWith("upgrade/app.html")
                    || null != targetDtype) {
                    val dict = ResourceBuilder.findDictWithSuffix(suffix = ".ui_resources", gtypeId = "10035")
                    resultTxt = dict?.searchByKeyForBuffer2(key = gnUrl)
                    if (null != resultTxt) {
                        // These pages are filled with lastQuery, the headers and query, so the
                        // same template changes with the current search.
                        val htmlTemplate = RequestParser.initWordPageHtmlWithFuluBianxi(resultTxt, this.lastQuery.toString(), headers, query)
                        if (null != htmlTemplate) {
                            inPutStream = ByteArrayInputStream(htmlTemplate.toByteArray())
                        }
                    }
                } else if (gnUrl.endsWith(".mp3") && gnUrl.startsWith("http")) {
                    // 优化访问逻辑, 不要每次访问网络地址, 优先采用本地存储
                    val fp = gnUrl.substring(gnUrl.lastIndexOf("/") + 1)
                    val localFile = FileStorageApi.getFilePath(BaseApplication.getApplication(), "audio/") + fp
                    if (FileStorageApi.exists2(localFile)) {
                        inPutStream = FileInputStream(localFile)
                    } else {
                        resultTxt = RequestApi.downloadFileBytes(gnUrl)
                        if (null != resultTxt) {
                            FileStorageApi.writeBytes(localFile, resultTxt)
                            inPutStream = ByteArrayInputStream(resultTxt)
                        }
                    }
                } else if (gnUrl.endsWith(".mp3") || gnUrl.endsWith(".wav")) {
                    // 本地数据 文件代理
                    val fp = gnUrl.replace("https://localhost/", "")
                    inPutStream = if (staysInsideBase(fp)) {
                        FileStorageApi.openInputStream(File.separator + fp)
                    } else {
                        null
                    }
                } else if (gnUrl.contains("favicon.ico")) {
                    inPutStream = ByteArrayInputStream(ByteArray(0))
                } else if (gnUrl.endsWith(".ttf") || gnUrl.endsWith(".otf")) {
                    // 特殊处理 字体文件资源, 从 assets 中获取
                    val fp = gnUrl.substring(gnUrl.lastIndexOf("/") + 1)
                    val asset = BaseApplication.getApplication().resources.assets
                    inPutStream = asset.open("font/" + fp.lowercase())
                } else if (gnUrl.contains(".png") || gnUrl.contains(".webp")) {
                    if (gnUrl.contains("upgrade") || gnUrl.contains("/images")) {
                        val dict = ResourceBuilder.findDictWithSuffix(suffix = ".ui_resources", gtypeId = "10035")
                        resultTxt = dict?.searchByKeyForBuffer2(key = gnUrl)
                        if (null != resultTxt) {
                            inPutStream = ByteArrayInputStream(resultTxt)
                        }
                    } else {
                        val fp = gnUrl.replace("?x-oss-process=image/format,png", "")
                        val img = fp.substring(fp.lastIndexOf("/") + 1)
                        val localPath = FileStorageApi.getFilePath(BaseApplication.getApplication(), "image/") + img
                        if (FileStorageApi.exists2(localPath)) {
                            inPutStream = FileInputStream(localPath)
                        } else {
                            resultTxt = RequestApi.downloadFileBytes(gnUrl)
                            if (null != resultTxt) {
                                FileStorageApi.writeBytes(localPath, resultTxt)
                                inPutStream = ByteArrayInputStream(resultTxt)
                            }
                        }
                    }
                } else if (gnUrl.contains("getclickword.php?")) {
                    val uri = Uri.parse(gnUrl)
                    val parameter1 = uri.getQueryParameter("uwid")
                    val parameter2 = uri.getQueryParameter("prev")
                    val parameter3 = uri.getQueryParameter("next")
                    var parameter4 = uri.getQueryParameter("dtype")
                    if (parameter4.isNullOrEmpty()) {
                        parameter4 = WelderexAppEnvApi.getGtypeId().toString()
                    }
                    // A missing dtype falls back to the current gtype id, as in interceptRequest.
                    resultTxt = RequestApi.requestClickWord(parameter4, parameter1, parameter2, parameter3)
                    inPutStream = ByteArrayInputStream(resultTxt)
                } else {
                    val dict = ResourceBuilder.findDictWithSuffix(suffix = ".ui_resources", gtypeId = "10035")
                    resultTxt = dict?.searchByKeyForBuffer2(key = gnUrl)
                    if (null != resultTxt) {
                        inPutStream = ByteArrayInputStream(resultTxt)
                    }
                }

                // resultTxt stays null both when no bytes were found and when a branch served a
                // local file or an asset. In every such case, every .ui_resources dictionary is
                // searched by path. A hit replaces the stream already built, after closing it.
                if (null == resultTxt) {
                    // 从各自的资源包里面找
                    val dict = ResourceBuilder.findDict(".ui_resources")
                    val resTemp = dict?.searchByKeyForBuffer2(gnUrl)
                    if (null != resTemp) {
                        runCatching { inPutStream?.close() }
                        inPutStream = ByteArrayInputStream(resTemp)
                    }
                }
            }
        } catch (e: Exception) {
            // The null stream is turned into an empty stream below, so a failure never reaches the
            // caller as null.
            inPutStream = null
        }

        if (null == inPutStream) {
            WelderexLogApi.error(logTag, "empty data url: $url")
            inPutStream = ByteArrayInputStream(ByteArray(0))
        }

        return inPutStream
    }

    /**
     * Walks the path's segments, split on both / and \, and counts depth. It returns false as soon
     * as a ".." would climb above the start. Empty and "." segments are ignored. For example,
     * a/./b/../c stays inside, while a/../../b reaches depth -1 and is rejected.
     */
    private fun staysInsideBase(path: String): Boolean {
        var depth = 0
        for (segment in path.split('/', '\\')) {
            when (segment) {
                "", "." -> {}
                ".." -> {
                    depth--
                    if (depth < 0) return false
                }
                else -> depth++
            }
        }
        return true
    }

    /** Renews the account state off the main thread, then runs the callback on it. */
    fun checkAccount(callback: () -> Unit) {
        // The callback runs on the main dispatcher only after renew() returns. If the scope is
        // cancelled first, for example when the ViewModel is cleared, it never runs.
        viewModelScope.launch {
            withContext(Dispatchers.IO) { WelderexAppRequestApi.renew() }
            callback()
        }
    }
}
