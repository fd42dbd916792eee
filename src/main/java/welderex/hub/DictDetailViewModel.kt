/*
 * Holds the state of a dictionary word detail page and assembles the JSON and HTML that a themed
 * web template renders. buildParams joins four sections: a copy of pageJson enriched with
 * neighbour words and stroke data, display parameters drawn from preferences, collection and
 * purchase state, the user's font and style config, and fixed metadata. getHtmlTemplate merges the
 * theme config into a caller's root object and injects it into the word template. onLocalFileLoad
 * serves HTML files and three named Lua scripts to the script engine, reading bundled assets first
 * and the Lua lexicon second.
 */
package welderex.hub

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.pojo.WordStroke
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DictDetailViewModel : BaseRepository(), OnWelderexLocalFileLoadListener {

    companion object {
        /**
         * Builds the word page html from the theme template: the theme config is merged into [root],
         * which then replaces the `@word_json` placeholder.
         */
        @JvmStatic
        fun getHtmlTemplate(root: JSONObject): String {
            val document = TemplateBuilder(TemplateContext(BaseApplication.instance)).build()
            document.setAttribute("resource", "file:///android_asset/themes")
            // A loaded theme lexicon is preferred and bundled assets are the fallback; the
            // template below is read with the same choice.
            val config = if (ThemeAssets.lexicon != null) {
                ThemeAssets.lexicon!!.readText("themes/config.json")
            } else {
                AssetTemplateLoader.readAssetText(BaseApplication.instance, "themes/config.json")
            }
            WelderexLogApi.dLog("getHtmlTemplate() config path=themes/config.json data length=${config?.length}")
            // Each value is copied in string form, since optString turns numbers into text. Empty
            // values are skipped, so they never overwrite a key already in root. A config that
            // fails to parse is logged, and root keeps whatever was merged before the failure.
            if (!config.isNullOrEmpty()) {
                try {
                    val configJson = JSONObject(config)
                    val keys = configJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = configJson.optString(key)
                        if (!value.isNullOrEmpty()) {
                            root.put(key, value)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
            // This always yields word.chtml, so the template path is themes/word.chtml joined with
            // the platform separator.
            val templateName = if (!"word".endsWith(".chtml")) "word" + ".chtml" else "word"
            val templatePath = "themes" + File.separator + templateName
            var html = if (ThemeAssets.lexicon != null) {
                ThemeAssets.lexicon!!.readText(templatePath)
            } else {
                AssetTemplateLoader.readAssetText(BaseApplication.instance, templatePath)
            }
            WelderexLogApi.dLog("getHtmlTemplate() path=$templatePath data length=${html?.length}")
            // If the template can't be read, the document is returned without any appended
            // content.
            if (html != null) {
                // The whole root JSON replaces every @word_json occurrence as it stands, with
                // case-sensitive matching.
                html = html.replace("@word_json", root.toString(), false)
            }
            if (html != null) {
                document.appendContent(HtmlNodes.parse(html))
            }
            return document.toString()
        }
    }

    var lastQuery: String? = null
    var currentWord: DictWord? = null
    val tabList = MutableLiveData<List<String>>()
    val keyWord = MutableLiveData<String>()
    val dictData = MutableLiveData<DictData>()
    val fontSizeLive = MutableLiveData<Int>()
    val detailType = "detail_type_search"

    /**
     * A one-shot value: buildOtherParams sends it as auto_uwid and then clears it.
     */
    var pendingUwid: String? = null

    /**
     * Stores WebDetailSettingInfo as gson JSON under preference key 096; an empty string means no
     * settings were saved.
     */
    var settingJson: String by PreferenceDelegate("096", "")
    /**
     * Preference key 097 with a default of 10. The local size delegates below read the same key.
     */
    val fontSize: Int by PreferenceDelegate("097", 10)
    val pageIndexes = MutableLiveData<List<Int>>()
    val assistData = MutableLiveData<InsideAssistData>()
    /**
     * Also one-shot: buildOtherParams clears it after putting it into the parameters.
     */
    var connectWord: String? = null
    val defaultSizes: Array<Int> = DetailConstants.DEFAULT_SIZES
    var jsonArray: JSONArray? = null
    var extraJson: JSONObject? = null
    val wordList = MutableLiveData<List<DictWord>>()
    val luaLexicon by lazy { WelderexAppLexiconApi.getLuaLexicon() }

    var pageJson: JSONObject? = null
    /**
     * Decodes the word record for a uwid from the .dict lexicon with gson. The result may be null,
     * and callers then skip it.
     */
    fun findWord(uwid: String): DictWord? {
        return DictDataCodec.JsonHelper.parseJson(
            DictWord::class.java,
            gson,
            uwid,
            DictLexiconUtils.instance.getCikuDict(".dict")
        )
    }

    /**
     * Returns word, sorder, pinyins and cvec from the 10035 .svg stroke source. It returns null
     * when word is null, when no stroke record is decoded, or when a JSONException occurs.
     */
    fun buildStrokeJson(word: String?): JSONObject? {
        try {
            if (word != null) {
                val worStroke = DictDataCodec.JsonHelper.parseJsonOrString(
                    WordStroke::class.java, gson, word, DictLexiconUtils.instance.getStroke("10035", ".svg")
                )
                val result = JSONObject()
                if (worStroke != null) {
                    result.put("word", word)
                    result.put("sorder", "")
                    result.put("pinyins", "")
                    result.put("cvec", "")
                    result.put("sorder", worStroke.sorder)
                    result.put("pinyins", worStroke.pinyins)
                    result.put("cvec", worStroke.cvec)
                    return result
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(tag, e)
        }

        return null
    }


    /**
     * Besides building fontSize, simpleColor and showCh, this writes the settings back. A missing
     * tab list gets the default tab order, and the current font size is stored.
     */
    fun buildUserConfig(): JSONObject {
        val otherJson = JSONObject()
        try {
            val size by PreferenceDelegate("097", 10)

            otherJson.put("fontSize", size.toString())
            val settingInfo = getSettingInfo()
            if (settingInfo.tabList.isNullOrEmpty()) {
                settingInfo.tabList = "sense_special_img_paish_collo_phrase_reg_gram_differ_wrong_phrvb"
            }
            settingInfo.fontSize = size
            saveSettings(settingInfo)
            otherJson.put("simpleColor", settingInfo.style.toString())
            otherJson.put("showCh", if (settingInfo.isShowChinese) "1" else "0")
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }

        return otherJson
    }


    /**
     * Settings are decoded from settingJson, or defaults are used when it is empty. fontSize is
     * then overridden from key 097, so the returned value follows the preference and not the
     * stored JSON.
     */
    fun getSettingInfo(): WebDetailSettingInfo {
        val info: WebDetailSettingInfo = if (settingJson.isNotEmpty()) {
            gson.fromJson(settingJson, WebDetailSettingInfo::class.java)
        } else {
            WebDetailSettingInfo()
        }
        info.fontSize = fontSize
        return info
    }

    /**
     * The result has the shape {_json, _other, _userConfig, _meta}. An exception while building
     * these sections replaces everything with an empty object. A null from buildJsonData makes put
     * drop the _json key.
     */
    fun buildParams(param: HashMap<String, String>): JSONObject {
        var finalJson = JSONObject()
        try {
            val rootJson = buildJsonData()//jsonData param
            finalJson.put("_json", rootJson)

            // buildOtherParams consumes pendingUwid and connectWord. A second buildParams call
            // therefore no longer carries those values unless the param map supplies connectWord.
            val otherJson = buildOtherParams(param)//规定通用参数 param
            finalJson.put("_other", otherJson)

            val otherUserConfig = buildUserConfig()
            finalJson.put("_userConfig", otherUserConfig)

            val metaJson = JSONObject()
            try {
                metaJson.put("dtype", "10010")
                metaJson.put("platform", "android")
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            finalJson.put("_meta", metaJson)

        } catch (e: Exception) {
            finalJson = JSONObject()
            WelderexLogApi.exception(tag, e)
        }
        return finalJson
    }

    @Throws(JSONException::class)
    fun buildJsonData(): JSONObject? {
        // The page is copied through its text, so pageJson itself is never modified. A null
        // pageJson becomes the text null, which JSONObject rejects with a JSONException;
        // buildParams then returns an empty object.
        val rootJson = JSONObject(pageJson.toString())
        try {
            // If unwrapping yields anything other than an object, such as an array, null is
            // returned.
            val json = rootJson.unwrapJson() as? JSONObject ?: return null
            val result = JSONObject()
            result.put("json", json)
            var strokeWord: String? = null
            if (result.has("json")) {
                val data = result.optJSONObject("json")
                // The key field is the character used for the stroke lookup below.
                strokeWord = data.optString("key")
                // 上一个字 下一个字
                val prevWordUwid = data.optString("prev")
                val nextWordUwid = data.optString("next")
                if (prevWordUwid != null) {
                    val word = findWord(prevWordUwid)
                    if (word != null) {
                        data.put("prevWord", word.word)
                    }
                }
                if (nextWordUwid != null) {
                    val word = findWord(nextWordUwid)
                    if (word != null) {
                        data.put("nextWord", word.word)
                    }
                }
            }
            val strokJson = buildStrokeJson(strokeWord)
            if (strokJson != null) {
                result.put("stroke", strokJson)
            }
            return result
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }

        // Other failures after parsing yield an empty object rather than null.
        return JSONObject()
    }

    /**
     * 规定通用参数
     */
    fun buildOtherParams(param: HashMap<String, String>): JSONObject {
        var result: JSONObject
        try {
            result = JSONObject()
            val detailHtmlPath = "file:///android_asset/themes"
            result.put("resource", detailHtmlPath)
            val size by PreferenceDelegate("097", 10)
            val font = size.toString()
            result.put("textSize", font)// 文字大小
            result.put("magnifier", "0")

            // pendingUwid is sent once, as a one-element auto_uwid array, and then cleared.
            if (!pendingUwid.isNullOrEmpty()) {
                val uwids = JSONArray()
                uwids.put(pendingUwid)
                result.put("auto_uwid", uwids)
                pendingUwid = null
            }
            if (!connectWord.isNullOrEmpty()) {
                result.put("connectWord", connectWord)
                connectWord = null
            }
            // A connectWord in param is written last, so it replaces any value taken from the
            // field.
            if (param.isNotEmpty()) {
                if(param.containsKey("connectWord")) {
                    result.put("connectWord", param["connectWord"])
                }
            }

            result.put("minify", 1)// 固定值

            // Tells the page whether the current keyword is already collected.
            result.put("is_in_scb", if (CollectionRepository.isWordInCollection(keyWord.value)) "1" else "0")
            // The score key is per keyword, so keyword 好 gives key_word_recoder_score_好. The
            // stored score is sent only when it is neither empty nor 0.
            val key = String.format("key_word_recoder_score_%s", keyWord.value)
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val score = ScoreStore[uid,"sw_gjxhdzd_10010", key]
            if (score != "" && score != "0") {
                result.put("evaScore", score)
            }
            val productId = "2562560"
            val purchased = MembershipChecker[productId, true]
            // The flag is inverted: a purchased product gives 0 and an unpurchased one gives 1.
            val auth = if (purchased) 0 else 1
            result.put("auth", auth)
            result.put("html", "detail_zh")

        } catch (e: Exception) {
            WelderexLogApi.error(tag, e.message)
            // On failure the whole parameter set becomes an empty object, and a pendingUwid or
            // connectWord consumed before the failure stays cleared.
            result = JSONObject()
        }

        return result
    }

    fun saveSettings(settingInfo: WebDetailSettingInfo) {
        val json = gson.toJson(settingInfo)
        settingJson = json
    }

    /**
     * Only names ending in .html and the three listed Lua scripts are served. An empty or other
     * name returns null.
     */
    override fun onLocalFileLoad(
        context: Context, dir: String, fileName: String
    ): InputStream? {
        try {
            if (fileName.isEmpty()) {
                return null
            } else {
                WelderexLogApi.error(tag, "dir: $dir " + "fileName: $fileName")
            }
            if (fileName.endsWith(".html")) {
                // If neither assets nor the Lua lexicon has the file, the !! throws, the exception
                // is logged and null is returned.
                var data: ByteArray? = AssetTemplateLoader.readAssetBytes(context, "$dir/$fileName")
                if (data == null) {
                    data = luaLexicon?.readBytes("$dir/$fileName")
                }
                return ByteArrayInputStream(data!!)
            }else if(fileName=="json.lua"||fileName=="main4Android.lua"||fileName=="template.lua"){
                var data: ByteArray? = AssetTemplateLoader.readAssetBytes(context, "$dir/$fileName")
                if (data == null) {
                    data = luaLexicon?.readBytes("$dir/$fileName")
                }
                return ByteArrayInputStream(data!!)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
        return null
    }
}
