/*
 * Builds the HTML explanation page for one dictionary word and publishes it through LiveData.
 * loadExplainHtmlData reads a uwid from the incoming JSON and looks the word up in the local word
 * table. If it is missing, the word is requested from the server and any returned entry is saved;
 * the word is then taken from getWordDataFromShanBen. The word JSON, the template data, the stored
 * font size and fixed meta values are packed into one JSON object that a Lua script turns into
 * HTML. The Lua engine gets this view model as its file-load listener, and onLocalFileLoad serves
 * scripts and templates from app assets first, then from the Lua lexicon.
 */
package cn.telleto.android.digitize.module.dict.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.database.impl.DaoDictImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.DaoWelderexLua
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import com.welderex.lua.pojo.HtmlLuaObject
import com.welderex.request.api.WelderexRequestClient
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements OnWelderexLocalFileLoadListener so that the view model itself can be passed to the
 * Lua engine as the source of local files.
 */
class DetailExplainViewModel : BaseViewModel(), OnWelderexLocalFileLoadListener {

    /**
     * Used only as the second source in onLocalFileLoad; when it is null, that fallback gives null
     * bytes.
     */
    private val luaLexicon: DaoAppLocalDict? by lazy { WelderexAppLexiconApi.getLuaLexicon() }

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val toolbarConfig: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig())
    /**
     * Holds no value until the first load finishes; it is filled with postValue from the IO
     * coroutine.
     */
    val explainHtml: MutableLiveData<String> = MutableLiveData()
    /**
     * Created on first use, which happens inside the IO coroutine of loadExplainHtmlData, with
     * this view model as the file listener.
     */
    private val daoLua: DaoWelderexLua by lazy {
        WelderexLuaApi.createWelderexLua(
            BaseApplication.getApplication2(), this
        )
    }

    /**
     * data must be a JSON object string carrying uwid, templateName and extArgu; it is parsed
     * before any try block. All work runs on Dispatchers.IO and ends by posting to explainHtml.
     */
    fun loadExplainHtmlData(data: String) {
        // Declared outside the coroutine but only read and reassigned inside it.
        var wordData: DictData? = null
        viewModelScope.launch(Dispatchers.IO) {
            val explainDataMap = mutableMapOf<String, String>()
            explainDataMap["data"] = data
            val jsonObject = JSONObject(data)
            val uwid = jsonObject.optString("uwid")
            // Uses the same value, as a string, that is later sent as the meta dtype through
            // tabCommonMode.
            wordData = DBDictWordApi.queryWordData(uwid, "10010")
            if (wordData == null) {
                // The list only ever holds this one uwid, so the qs array has one entry and the
                // response loop checks only that key.
                val uwids = ArrayList<String>()
                uwids.add(uwid)
                try {
                    // 构建请求参数
                    val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val jsonRequest = JSONObject()
                    // 添加uid、auth
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.uid) && (userInfo.uid != "0")) {
                        jsonRequest.put("uid", userInfo.uid)
                        jsonRequest.put("auth", userInfo.auth)
                    }
                    // 添加cid
                    val cid = WelderexAppRequestApi.getCid()
                    // Without a cid no request is built or sent, and the flow falls through to the
                    // local fallback.
                    if (!TextUtils.isEmpty(cid)) {
                        jsonRequest.put("cid", cid)
                        // 添加参数qs
                        val qsArray = JSONArray()
                        for (uwid2: String in uwids) {
                            qsArray.put(uwid2)
                        }
                        jsonRequest.put("qs", qsArray)
                        // 添加参数style
                        jsonRequest.put("style", "dict")
                        // 添加其它参数
                        RequestUrlFactory.addCommonParams(jsonRequest)
                        // 构建url
                        val url = RequestUrlFactory.buildCmsUrl(
                            "mgetdict.php?", WelderexAppEnvApi.getTs()
                        )
                        // 发送请求
                        val cdata = jsonRequest.toString()
                        var responseString: String? = null
                        // The request goes out only when the url is non-empty, the call-limit
                        // check passes and the protocol is agreed; otherwise responseString stays
                        // null and the response block is skipped.
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    responseString = sdata
                                    // The call is recorded only after a non-empty response, so
                                    // empty responses do not count toward the limit.
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            }
                        }
                        if (!TextUtils.isEmpty(responseString)) {
                            val responseJson = JSONObject(responseString)
                            val state = responseJson.optInt("state")
                            val serverTime = responseJson.optString("servertime")
                            // On state 1, details maps each uwid to its entry string, and each
                            // non-empty entry is saved together with collectHead.
                            if (state == 1) {
                                val details = responseJson.optJSONObject("details")
                                val collectHead = responseJson.optString("collectHead")
                                for (uid2: String in uwids) {
                                    if (details.has(uid2)) {
                                        val word = details.getString(uid2)
                                        if (!TextUtils.isEmpty(word)) {
                                            DBDictWordApi.saveSentence(uid2, word, collectHead)
                                        }
                                    }
                                }
                            } else if (state == -1) {
                                RequestParser.syncServerTime(serverTime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while building, sending or parsing is logged, and the method
                    // continues to the local fallback.
                    WelderexLogApi.exception(RequestApi.getTag(), e)
                }
            }
            // The local store is read only when the word table gave nothing.
            wordData = wordData ?: getWordDataFromShanBen(uwid)
            wordData?.let {
                // Only the wordData string is copied; when no entry is found the map has no
                // "wordData" key.
                it.wordData?.let { word -> explainDataMap["wordData"] = word }
            }

            // 字体大小
            val size: Int by SharedPreferenceApi("097", 10)

            // Sent to the script as the meta dtype, as a string.
            val tabCommonMode = 10010

            val jsTemplateObject = JSONObject()
            // Errors here are logged, and whatever was already put into jsTemplateObject is still
            // handed to the Lua script.
            try {
                // json
                val jsonObjectContent = JSONObject()

                // data
                val dataObject = JSONObject(explainDataMap["data"])
                // 模板名称
                val templateName = dataObject.optString("templateName")
                // The template name travels under the "html" key of the _other object.
                jsonObjectContent.put("html", templateName)
                // 单词数据
                val wordDataObject = JSONObject(explainDataMap["wordData"])
                // 其它参数
                val extArgu = dataObject.optString("extArgu")
                jsonObjectContent.put("extArgu", extArgu)

                /**
                 * 加载本地文件的资源存放目录
                 */
                jsonObjectContent.put("resource", "file:///android_asset/themes")
                jsonObjectContent.put("minify", 1)

                // 用户配置
                val userConfig = JSONObject()
                // Font size comes from the preference key "097" with a default of 10 and is sent
                // as a string, for example "10".
                userConfig.put("fontSize", size.toString())
                jsTemplateObject.put("_userConfig", userConfig)

                // meta数据
                val meta: JSONObject = JSONObject()
                // Has its own try, so a failure in meta does not stop _json and _other from being
                // added.
                try {
                    meta.put("dtype", tabCommonMode.toString())
                    meta.put("platform", "android")
                } catch (e: Exception) {
                    WelderexLogApi.exception(BaseViewModel.getTag(), e)
                }
                jsTemplateObject.put("_meta", meta)
                // _json
                jsTemplateObject.put("_json", wordDataObject)
                // The finished object has four keys: _userConfig, _meta, _json with the word
                // entry, and _other with the template settings.
                jsTemplateObject.put("_other", jsonObjectContent)
            } catch (e: Exception) {
                WelderexLogApi.error(BaseViewModel.getTag(), e.message)
            }
            val htmlLuaObject = HtmlLuaObject()
            htmlLuaObject.json = jsTemplateObject.toString()
            // The script name matches one of the three Lua file names that onLocalFileLoad serves.
            val rawHtml = daoLua.executeLuaFunction("main4Android.lua", "html4Android", htmlLuaObject)
            // postValue is needed because this runs on an IO thread, not the main thread.
            explainHtml.postValue(rawHtml)
        }

    }


    /**
     * Returns null when no stored JSON exists for wordId. If the stored text is not valid JSON,
     * setWordData is skipped, but the object is still saved and returned with its uwid and key, so
     * the caller adds no wordData.
     */
    private fun getWordDataFromShanBen(wordId: String): DictData? {
        val mdxJson = DaoDictImpl.loadSentence(wordId)
        if (mdxJson == null) return null
        val wordData = DictData()
        try {
            wordData.setUwid(wordId)
            // 校验数据是否为合法JSON
            JSONObject(mdxJson).optString(wordId)
            wordData.setWordData(mdxJson)
        } catch (e: Exception) {
            WelderexLogApi.error(BaseViewModel.getTag(), e.toString())
        }
        // The key is set whether or not the JSON check passed.
        wordData.setKey("shuoming")
        DBDictWordApi.saveWordData(wordData)
        return wordData
    }

    /**
     * Serves only .html files and the three named Lua scripts. Any other name, or an empty name,
     * returns null. Each file is looked up as "dir/fileName", first in app assets and then in the
     * Lua lexicon.
     */
    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        "onLocalFileLoad() dir=$dir fileName=${fileName}".let { WelderexLogApi.debug(BaseViewModel.getTag(), it) }
        var inputStream: InputStream? = null
        try {
            if (fileName.length > 0){
                WelderexLogApi.error(BaseViewModel.getTag(), "dir: $dir fileName: $fileName")
                if (fileName.endsWith(".html")) {
                    var bytes = FileStorageApi.readAssetBytes(context, "$dir/$fileName")
                    if (bytes == null) {
                        bytes = luaLexicon?.searchByKeyForBuffer2("${dir}/${fileName}")
                    }
                    // When neither source has the file, ByteArrayInputStream throws on null bytes,
                    // the catch logs it, and null is returned.
                    inputStream = ByteArrayInputStream(bytes)
                } else if (fileName == "json.lua" ||
                    fileName == "main4Android.lua" ||
                    fileName == "template.lua"
                ) {
                    var bytes = FileStorageApi.readAssetBytes(context, "$dir/$fileName")
                    if (bytes == null) {
                        bytes = luaLexicon?.searchByKeyForBuffer2("${dir}/${fileName}")
                    }
                    // Same lookup order as for HTML: assets first, then the lexicon.
                    inputStream = ByteArrayInputStream(bytes)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(BaseViewModel.getTag(), e)

        }
        return inputStream
    }


}
