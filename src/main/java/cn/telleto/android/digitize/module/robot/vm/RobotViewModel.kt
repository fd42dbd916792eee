/*
 * Turns a chat query and a chat type into robot reply entities, built mostly from local dictionary
 * lookups and rendered as small HTML snippets. checkAuthorization maps the chat type to a feature
 * code and bumps a daily count when the check passes. buildResults dispatches by chat type, either
 * to inline branches or to buildZuciInfo and buildJielongInfo. Those helpers share the companion
 * utilities: wildcard normalizing, splitting into format-matching characters, decoding packed
 * suggestion groups and intersecting them, and rendering word lists as rows. Every built entity
 * carries chatType, inputType, searchKey and chatTextContent, and some also carry a full result
 * list plus a showCount telling how many entries the text shows.
 */
package cn.telleto.android.digitize.module.robot.vm

import android.text.TextUtils
import android.util.SparseArray

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.pojo.RobotSearchResultInfo
import cn.telleto.android.digitize.pojo.ShufaStyleInfo
import cn.telleto.android.digitize.pojo.WordJinFanInfo
import cn.telleto.android.digitize.pojo.WordWildcardMatchingInfo
import cn.telleto.android.digitize.repo.database.impl.DaoRobotChatInfoImpl
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.user.UserAuthApi

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class RobotViewModel: BaseViewModel() {
    /**
     * SparseArray keyed by chat type. init registers keys 9, 6, 7, 8, 3, 4 and 2 with null lists,
     * so get() on those keys returns null until a list is put.
     */
    val typeCache = SparseArray<ArrayList<RobotChatEntity>>()

    init {
        typeCache.put(9, null)
        typeCache.put(6, null)
        typeCache.put(7, null)
        typeCache.put(8, null)
        typeCache.put(3, null)
        typeCache.put(4, null)
        typeCache.put(2, null)
    }

    /**
     * Returns true at once when the framework auth check for the fixed id passes. Otherwise it
     * picks a feature code from chatType and asks checkAuthorized, passing an empty string for a
     * null searchKey. Only a successful check increments the daily count for that feature code and
     * key, so a refused query is never counted.
     */
    fun checkAuthorization(lifecycleScope: CoroutineScope, chatType: Int, searchKey: String?): Boolean {
        if (WelderexAppAuthApi.isAuthorize("2562561", true)) return true
        // 按聊天类型取对应的功能码
        val featureCode = when (chatType) {
            2 -> {
                202
            }
            3 -> {
                112
            }
            4 -> {
                113
            }
            5 -> {
                205
            }
            6 -> {
                109
            }
            8 -> {
                11
            }
            9 -> {
                108
            }
            10 -> {
                204
            }
            11 -> {
                206
            }
            else -> {
                110
            }
        }

        // The same non-null key is used for the check and for the count, so both see an empty
        // string when searchKey is null.
        val result = checkAuthorized(lifecycleScope, featureCode, searchKey ?: "", null)
        if (result) {
            UserAuthApi.incrementDailyCount(featureCode, searchKey ?: "")
        }
        return result
    }

    /**
     * Dispatches on chatType and returns the reply entities for one query. Types 2, 3, 5, 6, 7 and
     * 10 always yield one entity. Types 4 and 11 yield one per distinct character. Type 8 yields
     * one or two, and type 9 may yield one per object in its array. Any other chat type gets an
     * empty list, and inputType only changes the outcome for type 8.
     */
    fun buildResults(chatType: Int, inputType: Int, searchKey: String?): ArrayList<RobotChatEntity> {
        when (chatType) {
            2 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val app = BaseApplication.getApplication2()
                var svg: String? = null
                val text: String
                // Accepts only a one-character key; empty, null or longer keys go to the prompt
                // branch below. The resulting svg has three states callers can tell apart: markup
                // with empty text, an empty string with a not-found message, and null with an
                // input prompt.
                if (searchKey != null && searchKey.isNotEmpty() && searchKey.length <= 1) {
                    if (StringTool.matchesFormat(searchKey)) {
                        // findDict may return null; then svg stays null and the not-found branch
                        // below runs, turning svg into an empty string.
                        val dict: DaoAppLocalDict? = ResourceBuilder.findDict(".svg")
                        if (dict != null) {
                            svg = dict.searchByKey(searchKey)
                        }
                        if (!svg.isNullOrEmpty()) {
                            // 没有竖向虚线时，在背景矩形之后补上田字格虚线
                            if (!svg.contains("<line x1=\"312\" y1=\"275.444\" x2=\"312\" y2=\"567.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/>")) {
                                // Finds the first rect whose fill is none or #FFFFFF and inserts
                                // both dashed lines right after its self-closing tag, so they are
                                // drawn above that rectangle. If no such rect exists, the svg is
                                // left unchanged.
                                val matcher = Pattern.compile("<(rect)[^<]+?fill=\"(none|#FFFFFF)\"[^<]+?/>").matcher(svg)
                                if (matcher.find()) {
                                    val sb = StringBuilder(svg)
                                    sb.insert(
                                        matcher.end(),
                                        "<line x1=\"165.999\" y1=\"421.445\" x2=\"458\" y2=\"421.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/><line x1=\"312\" y1=\"275.444\" x2=\"312\" y2=\"567.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/>"
                                    )
                                    svg = sb.toString()
                                }
                            }
                            text = ""
                        } else {
                            text = app.getString(R.string.empty_result_svg, searchKey)
                            svg = ""
                        }
                    } else {
                        text = app.getString(R.string.robot_chinese_only)
                        svg = null
                    }
                } else {
                    text = app.getString(R.string.please_input_single_chinese)
                    svg = null
                }

                // Every outcome of this branch, errors included, ends in exactly one entity with
                // inputType 146.
                val info = ChatRobotInfo()
                info.chatType = 2
                info.inputType = 146
                info.searchKey = searchKey
                info.chatTextContent = text
                info.svgFileString = svg
                arrayList.add(info)
                return arrayList
            }
            // Word-group queries are handed entirely to buildZuciInfo, which always returns one
            // entity.
            3 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val zuciInfo = buildZuciInfo(searchKey)
                arrayList.add(zuciInfo)
                return arrayList
            }
            11 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                if (!searchKey.isNullOrEmpty()) {
                    // toSet keeps first-seen order, so "abca" yields entities for a, b and c in
                    // that order and repeats are dropped. No format check runs here; any character
                    // is looked up under its sf_ key.
                    val charSet: Set<Char> = searchKey.toCharArray().toSet()
                    for (char in charSet) {
                        val trim = char.toString()
                        val app = BaseApplication.getApplication2()
                        val shufaSingleDataByCikuRetTypeToken =
                            object : TypeToken<ArrayList<ShufaStyleInfo>?>() {}
                        // A missing dictionary entry gives null json and a null list, handled the
                        // same way as an empty list below.
                        val json: String? = getDictString("sf_$trim", ".robot")
                        val shufaList: ArrayList<ShufaStyleInfo>? = if (json == null) null else getGson().fromJson<ArrayList<ShufaStyleInfo>?>(
                            json,
                            shufaSingleDataByCikuRetTypeToken.type
                        )

                        val info = ChatRobotInfo()
                        info.chatType = 11
                        info.inputType = 146
                        info.searchKey = trim

                        // When styles exist, the content is the bare character and the styles
                        // travel in shufaList; otherwise the content is the not-found message
                        // naming that character.
                        if (shufaList == null || shufaList.isEmpty()) {
                            info.chatTextContent =
                                app.getString(R.string.empty_result_shufa, trim)
                        } else {
                            info.shufaList = shufaList
                            info.chatTextContent = trim
                        }

                        arrayList.add(info)
                    }
                }
                return arrayList
            }
            8 -> {
                val result = ArrayList<RobotChatEntity>()
                // Input type 146 runs both the chengyu (true) and simple (false) builders and
                // keeps the valid ones, chengyu first, tagged 148 and 147. If neither is valid,
                // the chengyu result is still returned so its message reaches the user, keeping
                // the inputType 146 it was built with.
                if (inputType == 146) {
                    val chengyuInfo = buildJielongInfo(searchKey, true)
                    if (chengyuInfo.validData) {
                        chengyuInfo.inputType = 148
                        chengyuInfo.chatType = 8
                        chengyuInfo.searchKey = searchKey

                        result.add(chengyuInfo)
                    }

                    val simpleInfo = buildJielongInfo(searchKey, false)
                    if (simpleInfo.validData) {
                        simpleInfo.inputType = 147
                        simpleInfo.chatType = 8
                        simpleInfo.searchKey = searchKey

                        result.add(simpleInfo)
                    }

                    if(result.isEmpty()){
                        result.add(chengyuInfo)
                    }
                } else {
                    // Any other input type runs a single build: 148 selects chengyu mode and every
                    // other value selects simple mode. The caller's inputType is kept on the
                    // result.
                    val info =
                        buildJielongInfo(searchKey, (inputType == 148))
                    info.inputType = inputType
                    info.chatType = 8
                    info.searchKey = searchKey
                    result.add(info)
                }
                return result
            }
            5 -> {
                val arrayList = ArrayList<RobotChatEntity>()

                val app = BaseApplication.getApplication2()
                // Starts as the no-sentence message. It is replaced only by the format error, the
                // empty-key prompt or the sentences found under the z_ key.
                var text = app.getString(R.string.robot_no_zaoju)
                val info = ChatRobotInfo()
                if (searchKey != null && searchKey.isNotEmpty()) {
                    if (!StringTool.matchesFormat(searchKey)) {
                        //searchKey非中文
                        text = app.getString(R.string.robot_chinese_only)
                    } else {
                        //查询对应的造句
                        val sb = StringBuilder()
                        //从本地词典文件中读取造句
                        val responseJson = getDictString("z_$searchKey", ".robot")
                        if (responseJson != null && responseJson.isNotEmpty()) {
                            val responseZgcResponse =
                                object : TypeToken<ArrayList<String>?>() {}.type
                            val response = getGson().fromJson<ArrayList<String>?>(
                                responseJson,
                                responseZgcResponse
                            )!!

                            // Shows at most two sentences joined by <br>. For example, a list of
                            // five gives the first two in the text, showCount 2 and all five in
                            // sentenceList.
                            sb.append(response.firstOrNull() ?: "")
                            if (response.size >= 2) {
                                sb.append("<br>")
                                sb.append(response.getOrNull(1) ?: "")
                            }

                            text = sb.toString()

                            //开启展开查询逻辑
                            info.showCount = if (response.size >= 2) 2 else 1
                            info.sentenceList = response
                        }
                    }
                } else {
                    //searchKey为空
                    text = app.getString(R.string.robot_search_null)
                }

                info.searchKey = searchKey
                info.chatType = 5
                info.inputType = 146
                info.chatTextContent = text
                arrayList.add(info)
                return arrayList
            }
            4 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                if (searchKey != null) {
                    // Walks the distinct characters in first-seen order, and each yields one
                    // entity whose searchKey is that single character. A null or empty key yields
                    // an empty list.
                    val charSet: Set<Char> = searchKey.toCharArray().toSet()
                    for (char in charSet) {
                        val trim = char.toString()
                        val app = BaseApplication.getApplication2()
                        var text = ""
                        if (trim.isNotEmpty()) {
                            // A character must pass StringTool.matchesFormat and fail
                            // StringTool.matchesCharPattern with false; anything else gets the
                            // wrong-input message.
                            if (StringTool.matchesFormat(trim) && !StringTool.matchesCharPattern(trim[0], false)) {
                                // A null lookup result gives the tip message, and an entry without
                                // bushou gives the empty_result_bushou message for that character.
                                val instance = lookupWord(trim)
                                //从本地词典中读取部首
                                val bushou = instance?.info?.bushou
                                if (instance == null) {
                                    //词典中没有查询到
                                    text = app.getString(R.string.robot_cz_chinese_tip)
                                } else if (bushou.isNullOrEmpty()) {
                                    text = StringBuffer().let {
                                        if (it.isEmpty()) {
                                            app.getString(R.string.empty_result_bushou, trim)
                                        } else {
                                            it.toString()
                                        }
                                    }
                                } else {
                                    // A character X with bushou Y gives "X"的部首是："<font
                                    // color='#78BF66'>Y</font>"。, with only the bushou coloured.
                                    text = StringBuilder()
                                        .append("\"").append(trim).append("\"的部首是：\"")
                                        .append("<font color='#78BF66'>")
                                        .append(bushou)
                                        .append("</font>\"").append("。").toString()
                                }
                            } else {
                                text = app.getString(R.string.robot_cz_chinese_wrong)
                            }
                        } else {
                            text = app.getString(R.string.robot_cz_chinese_wrong)
                        }

                        val info = ChatRobotInfo()
                        info.chatTextContent = text
                        info.inputType = 146
                        info.chatType = 4
                        info.searchKey = trim
                        arrayList.add(info)
                    }
                }
                return arrayList
            }
            6 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val app = BaseApplication.getApplication2()
                // Defaults to the no-result message, which stays when the j_ entry is missing. A
                // found entry whose jin and fan are both empty produces an empty string instead.
                var text = app.getString(R.string.robot_no_jinfan)
                if (searchKey != null && searchKey.isNotEmpty()) {
                    if (StringTool.matchesFormat(searchKey)) {
                        val sb = StringBuilder()

                        //从本地词典文件中读取近反
                        val jinfanInfo = getCikuObjectByKey(
                            WordJinFanInfo::class.java,
                            "j_" + searchKey,
                            ".robot"
                        ) as WordJinFanInfo?

                        if (jinfanInfo != null) {
                            // jin words come first under the ic_jinyi icon, then fan words under
                            // ic_fanyi. The img src holds the drawable's integer resource id, not
                            // a path. Each word is a link whose href is its uwid, followed by an
                            // em space.
                            if (jinfanInfo.jin != null && jinfanInfo.jin!!.isNotEmpty()) {
                                //添加近义词图标
                                sb.append("<img src=\"")
                                sb.append(R.drawable.ic_jinyi)
                                sb.append("\"><br><br>")
                                sb.append("<font color='#222222'>")
                                for (item in jinfanInfo.jin!!) {
                                    sb.append("<a href=").append(item.uwid).append(">")
                                    sb.append(item.word).append("</a>&emsp;")
                                }
                                sb.append("</font>")
                                // The <br> between the two sections is added only when both are
                                // present, so a lone section never ends with a stray break.
                                if (jinfanInfo.fan != null && jinfanInfo.fan!!.isNotEmpty()) {
                                    sb.append("<br>")
                                }
                            }

                            if (jinfanInfo.fan != null && jinfanInfo.fan!!.isNotEmpty()) {
                                //添加反义词图标
                                sb.append("<img src=\"")
                                sb.append(R.drawable.ic_fanyi)
                                sb.append("\"><br><br>")
                                sb.append("<font color='#222222'>")

                                for (item in jinfanInfo.fan!!) {
                                    sb.append("<a href=").append(item.uwid).append(">")
                                    sb.append(item.word).append("</a>&emsp;")
                                }

                                sb.append("</font>")
                            }

                            text = sb.toString()
                        }
                    } else {
                        text = app.getString(R.string.robot_chinese_only)
                    }

                } else {
                    text = app.getString(R.string.robot_search_null)
                }

                val info = ChatRobotInfo()
                info.searchKey = searchKey
                info.chatType = 6
                info.inputType = 146
                info.chatTextContent = text
                arrayList.add(info)
                return arrayList
            }
            7 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val app = BaseApplication.getApplication2()
                val info = ChatRobotInfo()
                var text = ""
                var list: ArrayList<RobotSearchResultInfo>? = null
                // Type 7 first gathers a list of RobotSearchResultInfo, either by wildcard pattern
                // or by direct key, and then renders the shared link text below.
                if (searchKey != null && searchKey.isNotEmpty()) {
                    val sb = StringBuilder()
                    val keyword = searchKey
                    if (keyword.isNotEmpty()) {

                        // A ? or a full-width ？ marks a wildcard pattern search over suggestion
                        // keys. Without one, the whole keyword is looked up directly under g_.
                        if (keyword.contains("?") || keyword.contains("？")) {
                            //字母都转换成小写
                            val trim =
                                keyword.lowercase(Locale.ROOT).trim()
                            // Lowercasing and trimming happen before normalizing, which drops
                            // spaces and collapses runs such as ** or *? into a single *.
                            var searchStr = normalizeWildcard(trim)

                            if (!searchStr.isNullOrEmpty()) {
                                //移除数字
                                val pattern = Pattern.compile("[1234567890]")
                                val matcher = pattern.matcher(searchStr)
                                // Digits are stripped after the first normalize, so "?1好?" becomes
                                // "?好?".
                                searchStr = matcher.replaceAll("").trim()
                            }


                            // Patterns shorter than two characters leave list null and end in the
                            // no-result message. wordLength is fixed here, and every accepted word
                            // must have exactly that many characters; for example, "?好?" needs
                            // three-character words.
                            if (!searchStr.isNullOrEmpty() && searchStr.length >= 2) {
                                //结果词需要的长度
                                val wordLength = searchStr.length
                                searchStr = normalizeWildcard(searchStr)

                                // Three views are derived from temp: regex turns each ? into ., pt
                                // turns each ? into *, and md keeps only the literal characters.
                                // For "?好?" this gives regex ".好.", pt "*好*" and md "好", and
                                // fixedPos is 1.
                                val temp = searchStr?.replace("？", "?")
                                val regex = temp?.replace("?", ".")

                                val pt = temp?.replace("?", "*")

                                val md = pt?.replace("*", "")

                                // With no literal characters, as in "??", list becomes empty and
                                // the no-result message is shown.
                                if (!md.isNullOrEmpty()) {
                                    val fixedPos: Int? = pt?.indexOf(md)

                                    //星号规则化
                                    searchStr = normalizeWildcard(pt)

                                    //查询的字数
                                    val keywordLength: Int = if (md.isEmpty()) {
                                        0
                                    } else {
                                        md.length
                                    }

                                    // A single literal picks one t_ key by where * sits in
                                    // searchStr: a leading * only gives suffix _2, stars at both
                                    // ends give _1, and anything else gives _0. For "*好*" the key
                                    // is t_好_1.
                                    if (keywordLength == 1) {
                                        //一个字
                                        val querySuggString = if (searchStr!!.startsWith("*") && !searchStr.endsWith("*")) {
                                                    "t_${md}_2"
                                                } else if (searchStr.startsWith("*") && searchStr.endsWith("*")) {
                                                    "t_${md}_1"
                                                } else {
                                                    "t_${md}_0"
                                                }
                                        //从本地词典文件中读取格式词
                                        val suggWord = queryLocalDictByType(querySuggString, ".sugg")

                                        // Each suggestion key resolves to its word through
                                        // getDictText. Only words of length wordLength with md at
                                        // fixedPos are kept; for "?好?" that means three-character
                                        // words whose middle character is 好.
                                        if (!suggWord.isNullOrEmpty() && fixedPos != null && fixedPos >= 0) {
                                            for (kv in suggWord) {
                                                val word = getDictText(kv)
                                                if (!word.isNullOrEmpty() && word.length == wordLength && word[fixedPos] == md[0]) {
                                                    if (list == null) {
                                                        list = ArrayList()
                                                    }
                                                    list.add(
                                                        RobotSearchResultInfo(
                                                            word,
                                                            kv
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // Two or more literals: the first and last characters,
                                        // plus each character between them, select one t_ key
                                        // apiece. Their groups are intersected so that only keys
                                        // present in all of them survive. For "天?地": md is "天地",
                                        // the keys are t_天_0 and t_地_2, and there are no middle
                                        // characters.
                                        val firstWord = md[0].toString()
                                        val lastWord = md[md.length - 1].toString()
                                        var centralWords: String

                                        if (keywordLength == 2) {
                                            centralWords = ""
                                        } else {
                                            //查询的首尾字符之间的字
                                            centralWords = md.substring(1, keywordLength - 1)
                                        }

                                        // The first literal uses _1 after a leading * and _0
                                        // otherwise. The last uses _1 before a trailing * and _2
                                        // otherwise, and middle literals always use _1.
                                        val firstWordKeys =
                                            if (searchStr != null && searchStr.startsWith("*")) {
                                                "t_${firstWord}_1"
                                            } else {
                                                "t_${firstWord}_0"
                                            }

                                        val lastWordKeys =
                                            if (searchStr != null && searchStr.endsWith("*")) {
                                                "t_${lastWord}_1"
                                            } else {
                                                "t_${lastWord}_2"
                                            }

                                        var sugg: ArrayList<List<String>> =
                                            loadSuggGroups(firstWordKeys)
                                        val sugg2: ArrayList<List<String>> =
                                            loadSuggGroups(lastWordKeys)

                                        // The intersection works group by group over the five
                                        // lists from loadSuggGroups. A group that is empty on
                                        // either side becomes empty.
                                        sugg = intersectLists(sugg, sugg2)

                                        if (centralWords.isNotEmpty()) {
                                            for (i in 0 until centralWords.length) {
                                                val centerWordString =
                                                    "t_${centralWords[i]}_1"
                                                val tempSugg2: ArrayList<List<String>> =
                                                    loadSuggGroups(centerWordString)

                                                sugg = intersectLists(sugg, tempSugg2)
                                            }
                                        }

                                        // Groups are read in order and their matches appended, so
                                        // group order decides result order.
                                        val result = ArrayList<RobotSearchResultInfo>()

                                        if (sugg.isNotEmpty()) {
                                            val keyLengthArray = sugg.size
                                            for (keysIndex in 0 until keyLengthArray) {
                                                val keysArray = sugg[keysIndex]
                                                if (keysArray.isNotEmpty()) {

                                                    val resultArray =
                                                        ArrayList<RobotSearchResultInfo>()

                                                    // Each key's word must have length wordLength and
                                                    // contain a match of regex. When the pattern has one
                                                    // symbol per character, as "天.地" against a
                                                    // three-character word, find() can only succeed on
                                                    // the whole word.
                                                    if (keysArray.isNotEmpty() && !regex.isNullOrEmpty()) {

                                                        for (key in keysArray) {
                                                            val value = getDictText(key)
                                                            if (value.isNullOrEmpty()) {
                                                                continue
                                                            }

                                                            if (value.length != wordLength) {
                                                                continue
                                                            }

                                                            val matcher = Pattern.compile(regex).matcher(value)
                                                            if (matcher.find()) {
                                                                resultArray.add(
                                                                    RobotSearchResultInfo(
                                                                        value,
                                                                        key
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }

                                                    result.addAll(resultArray)
                                                }
                                            }
                                        }

                                        list = result
                                    }
                                } else {
                                    list = arrayListOf()
                                }
                            }
                        } else {
                            // Without wildcards, the keyword maps straight to a g_ entry holding
                            // ready-made RobotSearchResultInfo items; a missing or empty entry
                            // leaves list null.
                            val json: String? = getDictString("g_" + keyword, ".robot")
                            if (!json.isNullOrEmpty()) {
                                val type = object : TypeToken<ArrayList<RobotSearchResultInfo>?>() {}.type
                                list = getGson().fromJson(json, type)
                            }
                        }
                    }

                    // Words per row depend on the query length: 5 for two characters, 4 for three
                    // and 3 otherwise. At most eight links are shown and showCount records how
                    // many; a 10-item list gives 8, a 3-item list gives 3. The full list goes to
                    // geshiList.
                    if (!list.isNullOrEmpty()) {
                        sb.append("<font color='#222222'>")
                        val num = if (searchKey.length == 2) {
                            5
                        } else if(searchKey.length == 3) {
                            4
                        } else {
                            3
                        }

                        var count = 0
                        for (item in list) {
                            sb.append("<a href=").append(item.uwid).append(">")
                            sb.append(item.word).append("</a>&emsp;")
                            count++
                            if(count >= 8 || count >= list.size){
                                info.showCount = count
                                break
                            }

                            if (count % num == 0) {
                                sb.append("<br>")
                            }
                        }
                        sb.append("</font>")
                        text = sb.toString()
                        info.geshiList = list
                    } else {
                        // An empty or missing result list gives robot_no_geshi, including wildcard
                        // patterns that were too short to search.
                        text = app.getString(R.string.robot_no_geshi)
                    }
                } else {
                    text = app.getString(R.string.robot_search_null)
                }

                info.searchKey = searchKey
                info.chatType = 7
                info.inputType = 146
                info.chatTextContent = text
                arrayList.add(info)
                return arrayList
            }
            10 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val app = BaseApplication.getApplication2()
                val info = ChatRobotInfo()
                var text = ""
                // Looks up a dp_ entry as a plain string list. Gson returns null for a null JSON
                // string, so a missing entry falls to the no-result text.
                if (searchKey != null && searchKey.isNotEmpty()) {
                    val sb = StringBuilder()

                    val json: String? = getDictString("dp_" + searchKey, ".robot")
                    val type = object : TypeToken<List<String>?>() {}.type
                    val list: List<String>? = getGson().fromJson(json, type)

                    if (!list.isNullOrEmpty()) {
                        val num = 3
                        var count = 0
                        // At most three entries are shown, separated by em spaces. showCount is 3,
                        // or the list size if that is smaller, and dapeiList keeps the full list.
                        for (char in list) {
                            sb.append(char).append("&emsp;")

                            count++
                            if(count >= 3 || count >= list.size){
                                info.showCount = count
                                break
                            }

                            if (count % num == 0) {
                                sb.append("<br>")
                            }
                        }

                        text = sb.toString()
                        info.dapeiList = list
                    } else {
                        text = app.getString(R.string.robot_no_geshi)
                    }
                } else {
                    text = app.getString(R.string.robot_search_null)
                }

                info.searchKey = searchKey
                info.chatType = 10
                info.inputType = 146
                info.chatTextContent = text
                arrayList.add(info)
                return arrayList
            }
            9 -> {
                val arrayList = ArrayList<RobotChatEntity>()
                val app = BaseApplication.getApplication2()
                var text: String? = null
                // Answers with titles from the b_ entry. The entry is first parsed with Gson to
                // tell an array from an object, then read with the matching JSON API.
                if (searchKey != null && searchKey.isNotEmpty()) {
                    if (StringTool.matchesFormat(searchKey)) {
                        val responseJson = getDictString("b_$searchKey", ".robot")
                        if (responseJson != null && responseJson.isNotEmpty()) {
                            val jsonElement = getGson().fromJson(responseJson, JsonElement::class.java)
                            if (jsonElement.isJsonArray) {
                                val jsonArray = JSONArray(responseJson)
                                // Each object element becomes one valid entity titled in large
                                // green text. Non-object elements are skipped, so the returned
                                // list can be shorter than the array. An empty array skips this
                                // return and falls through to the shared invalid entity at the
                                // end.
                                if (jsonArray.length() > 0) {
                                    for (j in 0 until jsonArray.length()) {
                                        val jsonObject = jsonArray.optJSONObject(j)
                                        val info = ChatRobotInfo()
                                        if (jsonObject != null) {
                                            text = StringBuilder().apply {
                                                append("<big>")
                                                append("<font color='#78BF66'>${jsonObject.optString("title")}</font>")
                                                append("</big>")
                                            }.toString()

                                            info.searchKey = searchKey
                                            info.validData = true
                                            info.chatTextContent = text
                                            info.chatType = 9
                                            info.inputType = 146
                                            arrayList.add(info)
                                        }
                                    }
                                    return arrayList
                                }
                            } else { // json 对象

                                // A single object yields exactly one valid entity, built from its
                                // title field.
                                val jsonObject = jsonElement.asJsonObject
                                var title : String? = null
                                if(jsonObject != null){
                                    jsonObject["title"]?.let {
                                        title = it.asString
                                    }
                                }
                                text = StringBuilder().apply {
                                    append("<big>")
                                    append("<font color='#78BF66'>$title</font>")
                                    append("</big>")
                                }.toString()

                                val info = ChatRobotInfo()
                                info.searchKey = searchKey
                                info.validData = true
                                info.chatTextContent = text
                                info.chatType = 9
                                info.inputType = 146
                                arrayList.add(info)
                                return arrayList
                            }
                        }else{
                            // A missing b_ entry gives the no-response message, while format
                            // failures and empty keys share the robot_chinese_only_bx prompt. All
                            // three end in one entity with validData false.
                            text = app.getString(R.string.no_response_bianxi)
                        }
                    } else {
                        text = app.getString(R.string.robot_chinese_only_bx)
                    }
                }else{
                    text = app.getString(R.string.robot_chinese_only_bx)
                }
                val info = ChatRobotInfo()
                info.chatType = 9
                info.inputType = 146
                info.chatTextContent = text
                info.searchKey = searchKey
                info.validData = false
                arrayList.add(info)
                return arrayList
            }
            else -> return ArrayList()
        }
    }

    /**
     * Builds the single type-3 entity for a word-group query. The key is cleaned with
     * StringTool.trimRegex and split into format-matching characters. One character uses the
     * cached c_ entry or builds entries from the word dictionary; several characters run either a
     * wildcard filter or an exact c_ lookup. The text starts as robot_no_cz and changes only for
     * results or error prompts, and JSONObject parsing of word data can throw JSONException to the
     * caller.
     */
    @Throws(JSONException::class)
    fun buildZuciInfo(searchKey: String?): ChatRobotInfo {
        val app = BaseApplication.getApplication2()
        var text = app.getString(R.string.robot_no_cz)
        if (searchKey != null && searchKey.isNotEmpty()) {
            if (StringTool.matchesFormat(searchKey)) {
                val sb = StringBuilder()
                //从本地词典中查询词组
                val clearSearchKey: String? = StringTool.trimRegex(searchKey)

                if (!clearSearchKey.isNullOrEmpty()) {
                    // splitChineseChars returns a non-null list for non-empty input. That list can
                    // still be empty when no character passes the format check.
                    val keyArray: ArrayList<String> = splitChineseChars(clearSearchKey)!!

                    var zhuzuici: ArrayList<WordWildcardMatchingInfo>? = null
                    if (keyArray.size == 1) {
                        //单个的中文基准词搜索，需要使用缓存数据
                        val firstWordJson: String? = getDictString("c_" + keyArray[0], ".robot")

                        //先从缓存读取数据
                        val type = object : TypeToken<ArrayList<WordWildcardMatchingInfo?>?>() {}.type
                        // Gson returns null for a null JSON string, so a missing c_ entry leads
                        // into the fallback build below.
                        zhuzuici = getGson().fromJson<ArrayList<WordWildcardMatchingInfo>?>(firstWordJson, type)

                        if (zhuzuici.isNullOrEmpty()) {
                            val firstWorld = keyArray[0]
                            zhuzuici = ArrayList()
                            //从本地词典文件中读取
                            val vocabInfo = lookupWord(firstWorld)
                            // Each id in polyUwid is resolved with lookupWordWithFallback using 0
                            // and 6. Ids whose word is null, whose wordData is empty or whose data
                            // lacks a "words" object add nothing.
                            val zcentities = vocabInfo?.polyUwid
                            if (zcentities != null) {
                                for (entity in zcentities) {
                                    val instance = AppResourceBuilder.getInstance()
                                    val mGson = AppResourceBuilder.gson
                                    val word =
                                        lookupWordWithFallback(entity, 0, 6)

                                    var wordsObj: JSONObject? = null
                                    if (word != null && !TextUtils.isEmpty(word.wordData)) {
                                        wordsObj =
                                            JSONObject(word.wordData).optJSONObject("words")
                                    }

                                    var zcModel: WordWildcardMatchingInfo? = null
                                    if (word != null && wordsObj != null) {
                                        // The "words" object is mapped to
                                        // WordWildcardMatchingInfo. Its pinyin comes from the
                                        // first pronunciation in the dictionary list, or is null
                                        // when that list or its first item is null.
                                        zcModel = mGson!!.fromJson<WordWildcardMatchingInfo>(
                                            wordsObj.toString(),
                                            WordWildcardMatchingInfo::class.java
                                        )
                                        zcModel.setPinyin(
                                            if ((word.getDictPronList() != null && word.getDictPronList()!!
                                                    .get(0) != null)
                                            ) word.getDictPronList()!!
                                                .get(0)!!.pinyin else null
                                        )
                                    }
                                    if (zcModel != null) {
                                        zhuzuici.add(zcModel)
                                    }
                                }
                            }
                        }

                        // Each entity renders into sb2 first, so an entity with nothing to show
                        // adds no separator, no pinyin header and does not raise count. The
                        // <br><br> separator goes only between rendered entities.
                        if (!zhuzuici.isNullOrEmpty()) {
                            var count = 0
                            for (entity in zhuzuici) {
                                if (count > 0 && sb.isNotBlank()) {
                                    sb.append("<br><br>")
                                }

                                val sb2 = StringBuilder()
                                // Both ASCII and full-width question marks count. A cleaned key
                                // that starts with ? but does not end with one shows only the end
                                // list, under the ic_tail icon.
                                if ((clearSearchKey.endsWith("?") || clearSearchKey.endsWith("？")) && (clearSearchKey.startsWith(
                                        "?"
                                    ) || clearSearchKey.startsWith("？"))
                                ) {
                                    //只显示中间词
                                    if (!entity.midd.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.midd, R.drawable.ic_middle)
                                    }
                                } else if (clearSearchKey.startsWith("?") || clearSearchKey.startsWith("？")) {
                                    //只显示尾词
                                    if (!entity.end.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.end, R.drawable.ic_tail)
                                    }
                                } else if (clearSearchKey.endsWith("?") || clearSearchKey.endsWith("？")) {
                                    //只显示首词
                                    if (!entity.start.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.start, R.drawable.ic_head)
                                    }
                                } else {
                                    if (!entity.start.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.start, R.drawable.ic_head)

                                        if (!entity.midd.isNullOrEmpty() || !entity.end.isNullOrEmpty()) {
                                            sb2.append("<br>")
                                        }
                                    }

                                    if (!entity.midd.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.midd, R.drawable.ic_middle)

                                        if (!entity.end.isNullOrEmpty()) {
                                            sb2.append("<br>")
                                        }
                                    }

                                    if (!entity.end.isNullOrEmpty()) {
                                        appendWordsHtml(sb2, entity.end, R.drawable.ic_tail)
                                    }
                                }

                                if (sb2.isNotEmpty()) {
                                    // With several entities, each block gets its pinyin as a red
                                    // bold header; a single entity is shown without one.
                                    if (zhuzuici.size > 1) {
                                        sb.append("<b><font color='#FF2222'>")
                                            .append(entity.pinyin)
                                            .append("</font></b><br>")
                                            .append(sb2)
                                    } else {
                                        sb.append(sb2)
                                    }
                                    count++
                                }
                            }
                            text = sb.toString()
                        }
                    } else {
                        //多个中文基准词处理，无需使用缓存
                        val cika = clearSearchKey.replace(".", "")

                        val beizhu = if (cika.contains("？")) {
                            cika.replace("？", "?")
                        } else {
                            cika
                        }
                        var wildcard = beizhu.replace("(.)1+".toRegex(), "$1")

                        val regex = wildcard.replace("?", ".+")

                        // 去掉首尾的问号
                        if (wildcard.startsWith("?")) {
                            wildcard = wildcard.replaceFirst("?", "")
                        }
                        if (wildcard.endsWith("?")) {
                            wildcard = wildcard.substring(0, wildcard.length - 1)
                        }

                        val feizhuzuici: ArrayList<WordWildcardMatchingInfo>?
                        //泛词处理，搜索泛词
                        if (wildcard.contains("?")) {
                            val type = object : TypeToken<ArrayList<WordWildcardMatchingInfo?>?>() {}.type
                            feizhuzuici = getGson().fromJson<ArrayList<WordWildcardMatchingInfo>?>(
                                getDictString("c_" + keyArray[0], ".robot"),
                                type
                            )
                            if (!feizhuzuici.isNullOrEmpty()) {
                                val zcList = ArrayList<String>()
                                for (entity in feizhuzuici) {
                                    var arrays = entity.start
                                    if (arrays != null) {
                                        for (item in arrays) {
                                            val p: Pattern = Pattern.compile(regex)

                                            if (p.matcher(
                                                    StringTool.cleanAndTrim(item)
                                                ).matches()
                                            ) {
                                                zcList.add(item)
                                            }
                                        }
                                    }
                                    arrays = entity.midd
                                    if (arrays != null) {
                                        for (item in arrays) {
                                            val p: Pattern = Pattern.compile(regex)

                                            if (p.matcher(
                                                    StringTool.cleanAndTrim(item)
                                                ).matches()
                                            ) {
                                                zcList.add(item)
                                            }
                                        }
                                    }
                                    arrays = entity.end
                                    if (arrays != null) {
                                        for (item in arrays) {
                                            val p: Pattern = Pattern.compile(regex)

                                            if (p.matcher(
                                                    StringTool.cleanAndTrim(item)
                                                ).matches()
                                            ) {
                                                zcList.add(item)
                                            }
                                        }
                                    }
                                }

                                appendWordsHtml(sb, zcList, 0)
                                if (sb.isNotEmpty()) {
                                    text = sb.toString()
                                }
                            }
                        } else {
                            //精确到字，查询缓存数据
                            // 普通查询
                            val zhuzuiciJson: String? =
                                getDictString(
                                    ("c_" + wildcard.replace("?", "")),
                                    ".robot"
                                )
                            val type =
                                object : TypeToken<ArrayList<WordWildcardMatchingInfo?>?>() {}.type
                            feizhuzuici =
                                getGson().fromJson<ArrayList<WordWildcardMatchingInfo>?>(
                                    zhuzuiciJson,
                                    type
                                )
                            if (feizhuzuici != null) {
                                var count = 0
                                for (entity in feizhuzuici) {
                                    if (count > 0 && sb.isNotBlank()) {
                                        sb.append("<br><br>")
                                    }

                                    // headerStart marks where this entity's output begins, after
                                    // any <br><br> separator. If no section matched, everything
                                    // from the last pinyin header at or after that point is
                                    // removed, so the separator stays but the header goes. A
                                    // header from an earlier entity lies before headerStart and is
                                    // left alone. count still rises, so the next entity gets
                                    // another separator.
                                    val headerStart = sb.length
                                    if (feizhuzuici.size > 1 && !entity.pinyin.isNullOrEmpty()) {
                                        sb.append("<b><font color='#FF2222'>").append(entity.pinyin)
                                            .append("</font></b><br>")
                                    }

                                    var isMatches = false
                                    if ((clearSearchKey.endsWith("?") || clearSearchKey.endsWith("？")) && (clearSearchKey.startsWith(
                                            "?"
                                        ) || clearSearchKey.startsWith("？"))
                                    ) {
                                        //只显示中间词
                                        if (!entity.midd.isNullOrEmpty()) {
                                            isMatches = true
                                            appendWordsHtml(sb, entity.midd, R.drawable.ic_middle)
                                        }
                                    } else if (clearSearchKey.startsWith("?") || clearSearchKey.startsWith("？")) {
                                        //只显示尾词
                                        if (!entity.end.isNullOrEmpty()) {
                                            isMatches = true
                                            appendWordsHtml(sb, entity.end, R.drawable.ic_tail)
                                        }
                                    } else if (clearSearchKey.endsWith("?") || clearSearchKey.endsWith("？")) {
                                        //只显示首词
                                        if (!entity.start.isNullOrEmpty()) {
                                            isMatches = true
                                            appendWordsHtml(sb, entity.start, R.drawable.ic_head)
                                        }
                                    } else {
                                        // With no ? at either end, an entity always counts as
                                        // matched, even when all three of its lists are empty.
                                        isMatches = true
                                        if (!entity.start.isNullOrEmpty()) {
                                            appendWordsHtml(sb, entity.start, R.drawable.ic_head)

                                            if (!entity.midd.isNullOrEmpty() || !entity.end.isNullOrEmpty()) {
                                                sb.append("<br>")
                                            }
                                        }

                                        if (!entity.midd.isNullOrEmpty()) {
                                            appendWordsHtml(sb, entity.midd, R.drawable.ic_middle)

                                            if (!entity.end.isNullOrEmpty()) {
                                                sb.append("<br>")
                                            }
                                        }

                                        if (!entity.end.isNullOrEmpty()) {
                                            appendWordsHtml(sb, entity.end, R.drawable.ic_tail)
                                        }
                                    }

                                    if (!isMatches) {
                                        //delete pinyin or head
                                        val first =
                                            sb.lastIndexOf("<b><font color='#FF2222'>")
                                        if (first >= headerStart) {
                                            sb.delete(first, sb.length)
                                        }
                                    }
                                    count++
                                }

                                text = sb.toString()
                            } else {
                                //没有查询到基准词
                                if (lookupWord(wildcard) != null) {
                                    //不是多音字，不需要选择读音
                                    text = app.getString(R.string.robot_cz_noneed)
                                }
                            }
                        }
                    }
                }
            } else {
                text = app.getString(R.string.robot_chinese_only)
            }
        } else {
            text = app.getString(R.string.robot_search_null)
        }

        val info = ChatRobotInfo()
        info.inputType = 146
        info.chatType = 3
        info.searchKey = searchKey
        info.chatTextContent = text
        return info
    }

    /**
     * Decodes one .sugg entry into exactly five key groups. The first two entries pack four group
     * sizes into their high and low 16 bits; the keys follow in group order, and leftover keys
     * form the fifth group. For example, "131075", "1" and eight keys k0..k7: 131075 is 2 shl 16
     * plus 3, and 1 is 0 shl 16 plus 1. That gives [k0,k1], [k2,k3,k4], [], [k5] and [k6,k7].
     * Fewer than three entries give five empty groups.
     */
    fun loadSuggGroups(dictKey: String): ArrayList<List<String>> {
        val res = ArrayList<List<String>>()

        val keys = queryLocalDictByType(dictKey, ".sugg")

        if (!keys.isNullOrEmpty() && keys.size > 2) {
            // 前两项各用高低 16 位保存四组的数量
            val len2 = keys[0].toInt()
            val len3 = keys[1].toInt()

            val icount2: Int = len2 shr 16
            val icount1 = len2 and 0xFFFF
            val icount4 = len3 shr 16
            val icount3 = len3 and 0xFFFF

            // i counts the keys left over after the two header entries and the four sized groups.
            var i = icount2 + icount1 + icount4 + icount3
            i = keys.size - 2 - i // 忽略前两个数字

            if (icount2 > 0) {
                // subList returns views backed by keys rather than copies; intersectLists copies
                // them before changing anything.
                res.add(keys.subList((2), (2+icount2)))
            } else {
                res.add(arrayListOf())
            }

            if (icount1 > 0) {
                res.add(keys.subList((2+icount2), (2+icount2+icount1)))
            } else {
                res.add(arrayListOf())
            }

            if (icount4 > 0) {
                res.add(keys.subList((2+icount2+icount1), (2+icount2+icount1+icount4)))
            } else {
                res.add(arrayListOf())
            }

            if (icount3 > 0) {
                res.add(keys.subList((2+icount2+icount1+icount4), (2+icount2+icount1+icount4+icount3)))
            } else {
                res.add(arrayListOf())
            }

            if (i > 0) {
                res.add(keys.subList((2+icount2+icount1+icount4+icount3), (keys.size)))
            } else {
                res.add(arrayListOf())
            }
        } else {
            res.add(arrayListOf())
            res.add(arrayListOf())
            res.add(arrayListOf())
            res.add(arrayListOf())
            res.add(arrayListOf())
        }

        return res
    }

    /**
     * Builds one type-8 chain entity from the key's last format-matching character. Chengyu mode
     * reads candidates from the i_ entry. Simple mode reads the c_ entry and drops every word
     * listed in the i_ entry, so the two modes never share a cleaned word. validData becomes true
     * only when at least one candidate is found.
     */
    fun buildJielongInfo(searchKey: String?, isChengyu: Boolean): ChatRobotInfo {
        val app = BaseApplication.getApplication2()
        val info = ChatRobotInfo()
        info.chatType = 8
        info.inputType = 146
        info.searchKey = searchKey

        if (searchKey == null || searchKey.isEmpty()) {
            info.chatTextContent = app.getString(R.string.robot_search_null)
            return info
        }

        if (!StringTool.matchesFormat(searchKey)) {
            //searchKey有非法字符，非中文
            info.chatTextContent = app.getString(R.string.robot_chinese_only)
            return info
        }

        // Set before the lookups, so every later exit that writes no link keeps this message.
        info.chatTextContent = app.getString(R.string.robot_no_jielong)
        val sb = StringBuilder()
        //从本地词典中查询词组
        val keyArray: ArrayList<String>? = splitChineseChars(searchKey)

        var chengyuzhuzuici: ArrayList<WordWildcardMatchingInfo>? = null
        if (keyArray != null && keyArray.isNotEmpty()) {
            // Only the last character drives the lookup. When every character passes the format
            // check, a key of 一心一意 takes its candidates from the entries of 意.
            val lastWorld = keyArray[keyArray.size - 1]
            sb.append(
                app.getString(
                    if (isChengyu) {
                        R.string.robot_jielong_content_chengyu
                    } else {
                        R.string.robot_jielong_content_simple
                    }
                )
            )
            sb.append("<br>")

            // 普通接龙时排除成语
            val jielongList = ArrayList<String>()
            if (!isChengyu) {
                val type = object : TypeToken<ArrayList<WordWildcardMatchingInfo?>?>() {}.type
                chengyuzhuzuici = getGson().fromJson(
                    getDictString("i_" + lastWorld, ".robot"),
                    type
                )

                if (!chengyuzhuzuici.isNullOrEmpty()){
                    for (entity in chengyuzhuzuici) {
                        val arrays = entity.start
                        if (!arrays.isNullOrEmpty()) {
                            for (array in arrays) {
                                // Empty raw entries are skipped. The exclusion list stores cleaned
                                // words, matching how candidates are compared below.
                                if (array.isEmpty()) {
                                    continue
                                }

                                val cleanContent = StringTool.cleanAndTrim(array)
                                jielongList.add(cleanContent!!)
                            }

                        }
                    }
                }
            }

            val type = object : TypeToken<ArrayList<WordWildcardMatchingInfo?>?>() {}.type
            // Gson returns null for a missing entry, which skips candidate building and leaves
            // validData false.
            chengyuzhuzuici = getGson().fromJson(
                getDictString(
                    (if (isChengyu) {
                        "i_" + lastWorld
                    } else {
                        "c_" + lastWorld
                    }),
                    ".robot"
                ),
                type
            )

            if (!chengyuzhuzuici.isNullOrEmpty()) {
                val strings = ArrayList<String>()
                for (entity in chengyuzhuzuici) {
                    val arrays = entity.start
                    if (!arrays.isNullOrEmpty()) {
                        for (array in arrays) {
                            val cleanContent = StringTool.cleanAndTrim(array)
                            // A candidate must not be excluded, must have exactly the key's length
                            // and must differ from the key. Comparisons use the cleaned form, but
                            // the raw string is what goes into strings and jielongList.
                            if (!jielongList.contains(cleanContent) && cleanContent != null && searchKey.length == cleanContent.length) {
                                if(cleanContent != searchKey){
                                    strings.add(array)
                                }
                            }
                        }
                    }
                }

                if(strings.isNotEmpty()){
                    info.validData = true
                }

                // Shows at most six links; each href is the cleaned word and the link text
                // highlights its first character. Rows hold 5 two-character, 4 three-character or
                // 3 other words. showCount is 6 when the limit is hit and the list size otherwise,
                // so 4 candidates give showCount 4.
                var count = 0
                for (rawWord in strings) {
                    val word = StringTool.cleanAndTrim(rawWord)
                    val highlighted = highlightFirstChar(word)

                    sb.append("<a href='").append(word).append("'>")
                        .append(highlighted).append("</a>")
                        .append("&emsp;")
                    count++
                    if(count >= 6){
                        info.showCount = count
                        break
                    }
                    var column = 3
                    if (word != null) {
                        if (word.length == 3) {
                            column = 4
                        } else if (word.length == 2) {
                            column = 5
                        }
                    }
                    if (count % column == 0) {
                        sb.append("<br>")
                    }
                }
                sb.append("</font>")
                if(strings.size <= 6){
                    info.showCount = strings.size
                }

                info.jielongList = strings
                // The header and links replace the default message only if at least one link was
                // written.
                if(count > 0){
                    info.chatTextContent = sb.toString()
                }
            }
        }

        return info
    }

    /**
     * Adds only a log line after the base cleanup; typeCache is not touched here.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag, "RobotViewModel cache onCleared()")
    }

    companion object {
        /**
         * Log tag for this class, built once on first use.
         */
        private val tag by lazy { "RobotViewModel" }
        /**
         * Appends a word list as HTML rows. A positive iconType is written as an img whose src is
         * that integer, followed by a blank line; 0 skips the icon. The list is sorted in place by
         * cleaned length, so the caller's list is reordered, and a new row starts whenever the
         * length changes. [天上人间, 天地, 天下] becomes 天地&emsp;天下&emsp;<br>天上人间&emsp;</font>. A null or
         * empty list writes nothing.
         */
        fun appendWordsHtml(
            sb: StringBuilder,
            arrays: MutableList<String>?,
            iconType: Int
        ) {
            if (!arrays.isNullOrEmpty()) {
                if (iconType > 0) {
                    sb.append("<img src=\"")
                    sb.append(iconType)
                    sb.append("\">")
                    sb.append("<br><br>")
                }

                //相同的长度换行
                val wordCountComparator = Comparator { o1: String?, o2: String? ->
                    val s1 = StringTool.cleanAndTrim(o1)
                    val s2 = StringTool.cleanAndTrim(o2)
                    (s1?.length ?: 0) - (s2?.length ?: 0)
                }
                // Collections.sort is stable, so words of equal length keep their input order.
                Collections.sort(arrays, wordCountComparator)

                var sameLength = 0
                var count = 0
                for (word in arrays) {
                    val item = StringTool.cleanAndTrim(word)

                    // Words that clean to nothing are skipped without advancing count.
                    if (item.isNullOrEmpty()) {
                        continue
                    }

                    if (sameLength == 0) {
                        sameLength = item.length
                    } else if (sameLength != item.length) {
                        sameLength = item.length
                        // A length change adds a break only if the text does not already end with
                        // one, and it resets count so column wrapping restarts for the new length.
                        if (!sb.toString().endsWith("<br>")) {
                            sb.append("<br>")
                        }
                        count = 0
                    }

                    // The raw word is written, while its cleaned form decides length and columns.
                    sb.append(word).append("&emsp;")
                    count++

                    var column = 3
                    if (item.length == 3) {
                        column = 4
                    } else if (item.length == 2) {
                        column = 5
                    }

                    if (count % column == 0) {
                        sb.append("<br>")
                    }
                }
                sb.append("</font>")
            }
        }

        /**
         * Updates the state of every stored robot chat row that belongs to the current user and
         * has this chatType. It runs on the calling thread under a lock on the
         * DaoRobotChatInfoImpl object. A null database skips the update, and any exception is
         * logged under the DAO's tag rather than thrown.
         */
        fun updateChatState(chatType: Int){
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(DaoRobotChatInfoImpl) {
                try {
                    BaseApplication.getApplication2()
                    val sqliteDatabase: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    // 将当前用户该类型的聊天记录状态置为 3
                    sqliteDatabase?.execSQL("update table_robot_chat_info set state=? where uid=? and chatType=?", arrayOf<Any?>("3", uid, chatType))
                } catch (e: java.lang.Exception){
                    WelderexLogApi.exception(DaoRobotChatInfoImpl.tag, e)
                }
            }
        }

        /**
         * Turns a robot reply into the matching user message. The query key becomes both its text
         * and its searchKey, while chatType and inputType carry over.
         */
        fun toChatUserInfo(robotChatEntity: RobotChatEntity): ChatUserInfo {
            val chatEntity = ChatUserInfo()

            chatEntity.chatTextContent = robotChatEntity.searchKey
            chatEntity.chatType = robotChatEntity.chatType
            chatEntity.searchKey = robotChatEntity.searchKey
            chatEntity.inputType = robotChatEntity.inputType

            return chatEntity
        }

        /**
         * Recovers the query text from an entity's content. Types 3, 6 and 7 go through
         * StringTool.cleanAndTrim, types 4 and 101 are only trimmed, and every other type returns
         * an empty string rather than null. Types 4 and 101 still give null when the content is
         * null.
         */
        fun getQueryText(robotChatEntity: RobotChatEntity): String? {
            when (robotChatEntity.chatType) {
                3 -> {
                    //中文基准词
                    return StringTool.cleanAndTrim(robotChatEntity.chatTextContent)
                }
                4,
                101,
                -> {
                    return robotChatEntity.chatTextContent?.trim()
                }
                6,
                7,
                -> {
                    return StringTool.cleanAndTrim(robotChatEntity.chatTextContent)
                }
            }

            return ""
        }

        /**
         * Removes spaces, then collapses wildcard runs until none of **, *? or ?* remain; ?? is
         * left as is. Each pass shortens the string, so the recursion ends. For example, "a?*?b"
         * becomes "a?*b" via *?, then "a*b" via ?*. Null and empty input come back unchanged.
         */
        fun normalizeWildcard(pt: String?): String? {
            // 将 * 规则化： ** -> *, *? -> *, ?* -> *
            if (pt.isNullOrEmpty()) {
                return pt
            }
            var pt: String = pt
            //去除空格
            if (pt.contains(" ")) {
                pt = pt.replace(" ", "")
            }

            return if (pt.contains("**")) {
                normalizeWildcard(pt.replace("**", "*"))
            } else if (pt.contains("*?")) {
                normalizeWildcard(pt.replace("*?", "*"))
            } else if (pt.contains("?*")) {
                normalizeWildcard(pt.replace("?*", "*"))
            } else if (pt.contains("??")) {
                pt
            } else {
                pt
            }
        }

        /**
         * Wraps the first character in a green font tag, so 意气风发 gives <font
         * color="#51A46C">意</font>气风发. Null or empty input gives an empty string, and a single
         * character comes back unhighlighted.
         */
        fun highlightFirstChar(s: String?): String {
            if (s.isNullOrEmpty()) {
                return ""
            }

            if (s.length < 2) {
                return s
            }

            val a: String = s.substring(0, 1)
            val b: String = s.substring(1)

            return "<font color=\"#51A46C\">" + a + "</font>" + b
        }

        /**
         * Intersects two group lists position by position over indices 0 to 4, so each non-empty
         * input must hold at least five groups, as loadSuggGroups always returns. Each result
         * group copies sugg1's group and keeps only keys also in sugg2's, in sugg1's order; a
         * group empty on either side stays empty. If either input has no groups at all, the result
         * has none. Neither input is modified.
         */
        fun intersectLists(
            sugg1: ArrayList<List<String>>,
            sugg2: ArrayList<List<String>>
        ): ArrayList<List<String>> {
            val res = ArrayList<List<String>>()
            if (sugg1.isNotEmpty() && sugg2.isNotEmpty()) {
                for (i in 0..4) {
                    val a = ArrayList(sugg1[i])
                    val b = ArrayList(sugg2[i])
                    if (a.isNotEmpty() && b.isNotEmpty()) {
                        a.retainAll(b) // 求交集
                        res.add(a)
                    } else {
                        res.add(arrayListOf())
                    }
                }
            }

            return res
        }

        /**
         * Returns the characters of text that pass StringTool.matchesFormat, one string each, in
         * order. Null or empty text gives null, while text with no matching character gives an
         * empty list. Iteration is per UTF-16 char.
         */
        fun splitChineseChars(text: String?): ArrayList<String>? {
            val trimmedText = text
            if (trimmedText.isNullOrEmpty()) {
                return null
            }

            val result = ArrayList<String>()
            trimmedText.let { text ->
                for (i in text.toCharArray()) {
                    if (StringTool.matchesFormat(i.toString())) {
                        result.add(i.toString())
                    }
                }

            }


            return result
        }
    }

}
