/*
 * Loads a dictionary word's detail for a web page and supplies what that page needs.
 * loadWordDetail reads the local index entry, requests the full detail on an IO coroutine, keeps
 * the parsed word JSON in private fields and posts state codes, section codes, the detail response
 * and a footer of up to five words through LiveData. buildRequestData later joins that kept JSON
 * with stroke data, page parameters, user display settings and metadata, so it must run after a
 * detail has loaded. renderHtml fills a template from a lexicon or the themes assets.
 * onLocalFileLoad and downloadDetailImages serve the page's files and images, and the
 * pronunciation methods pick an entry and hand it to playSound.
 */
package cn.telleto.android.digitize.module.dict.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordStroke
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.tools.JsonParserTool
import cn.telleto.android.digitize.web.ChunkTool
import com.welderex.framework.api.WelderexAppAccountApi
import com.x5.template.Snippet
import com.x5.template.Theme
import com.x5.template.providers.AndroidTemplates
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import welderex.callback.ComposeHelpers
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ComposeNodeHelpers

/**
 * Implements OnWelderexLocalFileLoadListener, so whatever holds this listener asks onLocalFileLoad
 * for the page's html and lua files.
 */
class WordDetailV5ViewModel : BaseViewModel(), OnWelderexLocalFileLoadListener {

    /**
     * Lazy, so the lexicon is fetched only the first time onLocalFileLoad misses an asset, and it
     * is then reused.
     */
    private val luaLexiconLazy = lazy {
        WelderexAppLexiconApi.getLuaLexicon()
    }

    /**
     * Its value is read as a String uwid by buildOtherData, so anything else posted here makes
     * that cast throw and the whole _other object come back empty.
     */
    val headerLiveData = MutableLiveData<Any?>()

    val uwidLiveData = MutableLiveData<Any?>()

    val detailLiveData = MutableLiveData<AppBaseRequestBean>()

    /**
     * Codes posted by loadWordDetail: 1 when the uwid is empty or not in the local dict, 2 when
     * the request starts, 3 once sections are posted, and otherwise the response's own state when
     * it is not 1.
     */
    val stateLiveData = MutableLiveData<Int>()

    val detailType = "detail_type_search"

    /**
     * Holds the Gson text of WebDetailSettingInfo that settingJson reads and writes; an empty
     * string means no settings are saved yet.
     */
    private val settingJsonPref = SharedPreferenceApi("096", "")

    /**
     * Same preference key and default that buildOtherData and buildUserConfigJson read through
     * their own local delegates.
     */
    private val fontSizePref = SharedPreferenceApi("097", 10)

    /**
     * Section codes from loadWordDetail: 0 for the word itself, 1 when examples are non-empty, 2
     * when statistic exists; for example, a word with three examples and no statistic gives [0,
     * 1].
     */
    val sectionsLiveData = MutableLiveData<List<Int>>()

    /**
     * The names the page layout reads: dataLoadStatus is stateLiveData, titleList the section codes
     * of sectionsLiveData.
     */
    val dataLoadStatus: MutableLiveData<Int> get() = stateLiveData
    val titleList: MutableLiveData<List<Int>> get() = sectionsLiveData

    /**
     * Titles of the detail tabs.
     */
    val detailTabTitles = MutableLiveData<List<String>>()

    /**
     * The search text the detail was opened with, if any.
     */
    var fullText: String? = null

    /**
     * One-shot: buildOtherData sends it as a one-element auto_uwid array and then clears it.
     */
    var pendingAutoUwid: String? = null

    /**
     * One-shot like pendingAutoUwid; a connectWord passed in params to buildOtherData is written
     * after it and so replaces it.
     */
    var pendingConnectWord: String? = null

    val loadingLiveData = MutableLiveData<Any?>()

    /**
     * Set to the uwid passed in, then replaced by the parent uwid when the word has one.
     */
    var currentUwid: String? = null
    internal var currentWord: DictWord? = null

    private var settingJson: String by settingJsonPref
    private var fontSize: Int by fontSizePref

    val configValues = AppConfigConstant.indexValues

    companion object {

        @JvmStatic
        fun renderHtml(data: JSONObject): String {
            val context = BaseApplication.getApplication()

            // 构建模板：从 themes 目录加载
            val templates = AndroidTemplates(context, "themes")
            val theme = Theme(templates)
            val chunk = theme.makeChunk()

            // 配置
            chunk.set("resource", "file:///android_asset/themes")

            // 模板文件路径
            val templateName = StringBuilder("themes").run {
                append(File.separator)
                // "word" does not end in ".chtml", so the suffix is always added and the name
                // becomes themes, a separator, then word.chtml.
                append(if ("word".endsWith(".chtml")) "word" else "word" + ".chtml")

                return@run this.toString()
            }

            // 读取themes/config.json配置文件
            val templateConfig = if (ChunkTool.luaLexicon != null) {
                ChunkTool.luaLexicon!!.searchByKey("themes/config.json")
            } else {
                FileStorageApi.readAssetText(BaseApplication.getApplication(), "themes/config.json")
            }
            WelderexLogApi.dLog("getHtmlTemplate() config path=themes/config.json data length=${templateConfig?.length}")
            if (!templateConfig.isNullOrEmpty()) {
                try {
                    val configObject = JSONObject(templateConfig)
                    val keys = configObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = configObject.optString(key)
                        if (!value.isNullOrEmpty()) {
                            data.put(key, value)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(BaseViewModel.getTag(), e)
                }
            }

            var tpl = if (ChunkTool.luaLexicon != null) {
                ChunkTool.luaLexicon!!.searchByKey(templateName)
            } else {
                FileStorageApi.readAssetText(BaseApplication.getApplication(), templateName)
            }
            WelderexLogApi.dLog("getHtmlTemplate() path=$templateName data length=${tpl?.length}")
            // The placeholder is replaced only after the config merge above, so config values
            // reach the page inside the JSON.
            tpl = tpl?.replace("@word_json", data.toString())
            if (tpl != null) {
                chunk.append(Snippet.getSnippet(tpl))
            }
            return chunk.toString()
        }

    }

    /**
     * Casts the lookup in the dict found for ".dict" to DictWord?, so a missing uwid yields null,
     * which loadWordDetail treats as failure.
     */
    fun loadWord(uwid: String): DictWord? = LocalDictApi.getDictValue(DictWord::class.java, getGson(), uwid,
            ResourceBuilder.findDict(".dict")
    ) as DictWord?

    /**
     * Plays the pronunciation with this scode (and lang, when given) of the word key; pages send
     * this when they have no uwid.
     */
    fun playAudioByScode(scope: CoroutineScope?, key: String?, scode: String?, lang: String?) {
        // Returns without playing when the word is not found or has no pronunciation with this
        // scode.
        val prons = lookupWord(key)?.dictPronList?.filter { it.scode == scode } ?: return
        // Prefers the lang match and falls back to the first with the scode; for example, scode
        // entries [zh, en] with lang "en" give en, and a null lang gives zh.
        val pron = prons.firstOrNull { lang.isNullOrEmpty() || it.lang == lang } ?: prons.firstOrNull() ?: return
        playSound(scope, null, key, pron.name, pron.lang)
    }

    /**
     * Plays the pronunciation of uwid whose pinyin (or symbol) is pinyin, else its first one.
     */
    fun playPronunciation(scope: CoroutineScope?, uwid: String?, pinyin: String?) {
        val prons = lookupWordWithFallback(uwid)?.dictPronList ?: return
        // An empty pinyin matches nothing here, so the first pronunciation is used.
        val pron = prons.firstOrNull { !pinyin.isNullOrEmpty() && (it.pinyin == pinyin || it.symbol == pinyin) }
            ?: prons.firstOrNull() ?: return
        playSound(scope, null, uwid, pron.name, pron.lang)
    }

    fun loadWordDetail(uwid: String) {
        // 存储当前的uwid
        currentUwid = uwid
        // All work below runs on IO, so results reach observers only through postValue.
        viewModelScope.launch(Dispatchers.IO) {

            // 加载字词索引数据
            currentWord = loadWord(uwid)

            WelderexLogApi.debug(getTag(), "loadWordData uwid=${uwid}")
            // 加载字词详细数据
            if (uwid.isEmpty() || currentWord == null) {
                stateLiveData.postValue(1)
                WelderexLogApi.eLog("uwid=${uwid} data exception")
                return@launch
            }

            // 开始字词请求
            stateLiveData.postValue(2)

            // A word with a parentID is requested, stored in history and kept in currentUwid under
            // the parent; for example, uwid x with parent p requests p.
            val realUwid = if (currentWord?.parentID.isNullOrEmpty()) uwid else {
                currentWord?.parentID ?: uwid
            }

            currentUwid = realUwid

            val request = WordExtraInfo(realUwid)
            val response = RequestApi.requestWord(request)

            if (response?.state != 1) {
                stateLiveData.postValue(response?.state)
            }

            // 返回字词数据
            if (response is DictData) {
                DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), realUwid,
                        "10010", "10010")

                val records = ArrayList<Int>()
                // Cleared before parsing so a failed parse leaves nothing from the previous word
                // for buildJsonData.
                wordData = null
                examples = null
                statistic = null
                try {
                    // If wordData does not parse, the catch below swallows the error, so records
                    // stays empty and state 3 is still posted.
                    val wordObj = JSONObject(response.wordData)
                    wordData = wordObj
                    records.add(0)
                    // 例句
                    if (wordObj.has("examples")) {
                        examples = wordObj.optJSONArray("examples")
                    }
                    // 统计数据
                    if (wordObj.has("statistic")) {
                        statistic = wordObj.optJSONObject("statistic")
                    }
                    // 上一个字词和下一个字词
                    val prev = wordObj.optString("prev")
                    val next = wordObj.optString("next")
                    if (!prev.isNullOrEmpty()) {
                        val wordObjPrev = lookupWordWithFallback(prev, 0, 6)
                        if (wordObjPrev != null) {
                            wordData?.put("prevWord", wordObjPrev.word)
                        }
                    }
                    if (!next.isNullOrEmpty()) {
                        val wordObjNext = lookupWordWithFallback(next, 0, 6)
                        if (wordObjNext != null) {
                            wordData?.put("nextWord", wordObjNext.word)
                        }
                    }
                    // Examples and statistic are removed from wordData and kept apart, so the JSON
                    // built later for the page holds neither.
                    if (examples != null && examples!!.length() > 0) {
                        records.add(1)
                        wordData?.remove("examples")
                    }
                    if (statistic != null) {
                        records.add(2)
                        wordData?.remove("statistic")
                    }

                } catch (ignored: Throwable) {}
                sectionsLiveData.postValue(records)
                stateLiveData.postValue(3)

                // 发送字词详情数据
                detailLiveData.postValue(response)
            }

            // 更新页脚索引
            val wordObj = currentWord
            if (wordObj != null) {
                // Runs as its own coroutine even when the request failed, because it needs only
                // the local index entry.
                viewModelScope.launch(Dispatchers.IO) {
                    val words = ArrayList<DictWord>()
                    // Each neighbour is loaded from the one before it, so a missing prev also
                    // leaves prev2 null.
                    val prev = wordObj.prev?.run { loadWord(this) }
                    val prev2 = prev?.prev?.run { loadWord(this) }
                    val next = wordObj.next?.run { loadWord(this) }
                    val next2 = next?.next?.run { loadWord(this) }

                    if (prev2 != null) words.add(prev2)
                    if (prev != null) words.add(prev)

                    // Marks the middle word so the footer can tell it apart; the list keeps order
                    // prev2, prev, current, next, next2, and at the first word it is just current,
                    // next, next2.
                    wordObj.select = true
                    words.add(wordObj)

                    if (next != null) words.add(next)
                    if (next2 != null) words.add(next2)

                    footerWordsLiveData.postValue(words)
                }
            }
        }
    }

    val footerWordsLiveData = MutableLiveData<ArrayList<DictWord>>()

    /**
     * A word for the page to look up: "word" and "searchKey" as String, "isFan" as Boolean.
     */
    val searchWordLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Assist data of a phrase the page asked for, to hand back to the page.
     */
    val phraseLiveData = MutableLiveData<InsideAssistData>()

    /**
     * Any exception below discards the parts built so far and returns an empty object; a null
     * params gives an empty object at once.
     */
    fun buildRequestData(params: HashMap<String, Any?>?): JSONObject {
        var requestData = JSONObject()
        if (params == null) return requestData
        try {
            // 构建字词数据
            val wordJson = buildJsonData()
            requestData.put("_json", wordJson)
            // 构建其他相关参数
            val otherJson = buildOtherData(params)
            requestData.put("_other", otherJson)
            // 构建用户配置数据
            val userJson = buildUserConfigJson()
            requestData.put("_userConfig", userJson)
            // 构建元数据
            val metaJson = JSONObject()
            try {
                metaJson.put("dtype", "10010")
                metaJson.put("platform", "android")
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            requestData.put("_meta", metaJson)
        } catch (e: Exception) {
            requestData = JSONObject()
            WelderexLogApi.exception(getTag(), e)
        }
        return requestData
    }

    /**
     * Written by loadWordDetail on an IO thread and read by buildJsonData, so buildJsonData sees
     * whichever word loaded last.
     */
    private var wordData: JSONObject? = null
    private var examples: JSONArray? = null
    private var statistic: JSONObject? = null

    /**
     * 构建单词详情数据，供Html显示
     */
    @Throws(JSONException::class)
    fun buildJsonData(): JSONObject? {
        // Copies wordData through its text, so the puts below do not change the stored object.
        val wordJson = JSONObject(wordData.toString())
        val dataJson = JSONObject()
        try {
            // A parse result that is not a JSONObject makes the method return null, which is then
            // put as the _json value.
            val jsonObject = JsonParserTool.parse(wordJson) as? JSONObject ?: return null

            // 获取上一个和下一个uwid
            dataJson.put("json", jsonObject)
            var ksing: String? = null
            if (dataJson.has("json")) {
                val jsonData = dataJson.optJSONObject("json")
                // The word's key is used as the lookup key for stroke data.
                ksing = jsonData.optString("key")
                val prevUwid = jsonData.optString("prev")
                val nextUwid = jsonData.optString("next")
                if (prevUwid != null) {
                    val prevWord = loadWord(prevUwid)
                    if (prevWord != null) {
                        jsonData.put("prevWord", prevWord.word)
                    }
                }

                if (nextUwid != null) {
                    val nextWord = loadWord(nextUwid)
                    if (nextWord != null) {
                        jsonData.put("nextWord", nextWord.word)
                    }
                }
            }
            // 笔顺数据
            val sorder = buildStrokeJson(ksing)
            if (sorder != null) {
                dataJson.put("stroke", sorder)
            }
            return dataJson
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
            return JSONObject()
        }
    }

    /**
     * Returns null for a null key, for a word with no stroke entry, or after a JSONException.
     */
    fun buildStrokeJson(value: String?): JSONObject? {
        if (value != null) {
            try {
                // 笔顺数据
                val wordStroke = LocalDictApi.getDictWord(WordStroke::class.java, getGson(), value,
                        ResourceBuilder.findDictWithSuffix("10035", ".svg"))
                if (wordStroke != null) {
                    val strokeJson = JSONObject()
                    strokeJson.put("word", value)
                    strokeJson.put("sorder", "")
                    strokeJson.put("pinyins", "")
                    strokeJson.put("cvec", "")
                    strokeJson.put("sorder", wordStroke.sorder)
                    strokeJson.put("pinyins", wordStroke.pinyins)
                    strokeJson.put("cvec", wordStroke.cvec)
                    return strokeJson
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(getTag(), e)
            }
        }
        return null
    }

    fun buildOtherData(params: Map<String, Any?>?): JSONObject {
        try {
            val other = JSONObject()
            // 添加模板文件路径
            other.put("resource", "file:///android_asset/themes")
            // 添加字词字号参数
            val size: Int by SharedPreferenceApi("097", 10)
            other.put("textSize", size.toString())
            // 添加放大器参数
            other.put("magnifier", "0")
            // 添加本词条自动加载其它uwid参数
            if (!pendingAutoUwid.isNullOrEmpty()) {
                val array = JSONArray()
                array.put(pendingAutoUwid)
                other.put("auto_uwid", array)
                pendingAutoUwid = null
            }
            // 添加跳转到本页的目标字
            if (!pendingConnectWord.isNullOrEmpty()) {
                other.put("connectWord", pendingConnectWord)
                pendingConnectWord = null
            }
            // 添加连字参数
            if (params != null && params.isNotEmpty() && params.containsKey("connectWord")) {
                other.put("connectWord", params["connectWord"])
            }
            other.put("minify", 1)

            // 添加是否在单词本中参数
            val uwid = uwidLiveData.value as String?
            val isInScb = DBCollectionApi.isWordInCollection(uwid)
            other.put("is_in_scb", if (isInScb) "1" else "0")

            // 添加评估APP参数
            val evaScore = DBWebStorageApi.getItem("sw_gjxhdzd_10010",
                String.format("key_word_recoder_score_%s", uwid)
            )
            if (!evaScore.isNullOrEmpty() && evaScore != "0") {
                other.put("evaScore", evaScore)
            }

            // 设置授权参数
            val auth = if (WelderexAppAuthApi.isAuthorize("2562560", true)) 0 else 1
            other.put("auth", auth)

            // 选择html模板
            val html = "detail_zh"
            other.put("html", html)

            return other
        } catch (e: Exception) {
            WelderexLogApi.error(getTag(), e.message)
        }
        return JSONObject()
    }

    fun loadSettingInfo(): WebDetailSettingInfo {
        // An empty preference gives default settings; either way the stored font size replaces
        // whatever fontSize the JSON held.
        val settingInfo = if (settingJson.isNotEmpty()) {
            getGson().fromJson(settingJson, WebDetailSettingInfo::class.java)
        } else WebDetailSettingInfo()

        settingInfo.fontSize = fontSize
        return settingInfo
    }

    fun saveSettingInfo(info: WebDetailSettingInfo) {
        val json = getGson().toJson(info)
        settingJson = json
    }

    /**
     * Also writes back to preferences: the default tab list when none is saved, and the current
     * font size.
     */
    fun buildUserConfigJson(): JSONObject {
        val result = JSONObject()
        try {
            val size: Int by SharedPreferenceApi("097", 10)
            result.put("fontSize", size.toString())
            // 设置显示参数
            val settingInfo = loadSettingInfo()
            // 显示的模块
            if (settingInfo.tabList.isNullOrEmpty()) {
                settingInfo.tabList = ("sense_special_img_paish_collo_phrase_reg_gram_differ_wrong_phrvb")
            }
            // 设置字词大小
            settingInfo.fontSize = size

            // 保存当前的tab配置到SharedPreference
            saveSettingInfo(settingInfo)

            // 设置配色
            settingInfo.style.let {
                // The style is sent as its string form.
                result.put("simpleColor", "${it}")
            }

            // 设置中文解释
            result.put("showCh", if (settingInfo.isShowChinese) "1" else "0")
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
        }
        return result
    }

    fun downloadDetailImages(array: JSONArray, downloaded:(String, String) -> Unit) {
        // Each image is checked, downloaded on IO only if absent, and reported through downloaded
        // on the scope's main dispatcher.
        viewModelScope.launch {
            for (i in 0 until array.length()) {
                val imageJson = array.getJSONObject(i)
                val name = imageJson.optString("name")
                val maxWidth = imageJson.optString("maxWidth")
                val maxHeight = imageJson.optString("maxHeight")
                val imageDir = ComposeHelpers.getStoragePath(BaseApplication, "image/")
                val imagePath = ComposeNodeHelpers.joinPath(imageDir, name)
                // Entries with an empty name, or whose joined path does not resolve inside the
                // image directory, are logged and skipped.
                if (name.isEmpty() || !isInsideDir(imageDir.toString(), imagePath)) {
                    WelderexLogApi.eLog("image name=${name} is outside the image directory")
                    continue
                }
                val URL = RequestUrlFactory.getImageUrl(name)
                if (!FileStorageApi.exists2(imagePath)) {
                    // 下载图片
                    withContext(Dispatchers.IO) {
                        RequestApi.downloadFileText(URL, imagePath)
                    }

                    // 下载成功后回调
                    if (FileStorageApi.exists2(imagePath)) {
                        downloaded(name, imagePath)
                    }
                } else {
                    downloaded(name, imagePath)
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and adds a trailing
     * separator so a sibling such as image2 does not pass as inside image. Errors count as
     * outside.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        return try {
            val base = File(dir).canonicalFile.path
            val target = File(path).canonicalFile.path
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            target.startsWith(prefix)
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
            false
        }
    }

    /**
     * Serves only .html files and three named lua files, reading assets first and then the
     * lexicon. Every other name gets null.
     */
    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        if (fileName.isEmpty()) return null
        try {
            WelderexLogApi.error(getTag(), "dir: $dir fileName: $fileName")
            // HTML/LUA 文件
            if (fileName.endsWith(".html") || fileName == "json.lua"
                    || fileName == "main4Android.lua" || fileName == "template.lua") {
                var bytes = FileStorageApi.readAssetBytes(context, "$dir/$fileName")
                if (bytes == null) {
                    bytes = luaLexiconLazy.value?.searchByKeyForBuffer("$dir/$fileName")
                }
                // When neither source has the bytes, bytes is null, the stream constructor throws,
                // and the catch below makes the method return null.
                return ByteArrayInputStream(bytes)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
        }
        return null
    }
}
