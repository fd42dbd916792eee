/*
 * Drives a word-import screen: typed text or a scanned QR code is turned into dictionary entries
 * that the user can add to a collection. Typed input goes through splitWords and resolveWordUwids
 * to find uwids in the local dictionary. QR input goes through processQrCodeUrl, which validates
 * the remote payload, parses it with parsePcResult or parseScbResult and may create the collection
 * locally. Both paths end in filterAndPostWords or a similar inline loop, which looks up each
 * uwid, filters the entries and publishes resultWords, groupedWords and unmatchedWords.
 * saveGroupWords and createCategoryAndAddWords then write the chosen uwids to the collection given
 * by fid and dataType, so those must be set first, for example by processQrCodeUrl.
 */
package com.welderex.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.helper.BaseResourceBuilder
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.QrCodeProcessResult
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * 单词输入ViewModel
 */
class WordInputViewModel : BaseLibViewModel() {

    // 自定义异常类
    class JsonParseException(message: String, cause: Throwable) : Exception(message, cause)
    /**
     * 输入文本
     */
    val inputText = MutableLiveData("")

    /**
     * 解析后的单词列表
     */
    val wordList = MutableLiveData<List<String>>(emptyList())

    /**
     * 单词匹配结果（包含IInsideWord对象）
     */
    val resultWords = MutableLiveData<List<IInsideWord>>(emptyList())

    /**
     * 按单词分组的结果
     * Map的key为单词，value为该单词对应的所有IInsideWord对象列表
     */
    val groupedWords = MutableLiveData<Map<String, List<IInsideWord>>>()

    /**
     * 未匹配的单词列表
     */
    val unmatchedWords = MutableLiveData<List<String>>(emptyList())

    /**
     * 当前收藏夹名称
     */
    val categoryName = MutableLiveData<String?>("")

    /**
     * 收藏夹的fid
     */
    val fid = MutableLiveData<Int?>()

    /**
     * 当前数据类型
     */
    val dataType = MutableLiveData<Int?>()

    /**
     * 加载状态
     */
    val loading = MutableLiveData(false)

    /**
     * 是否成功
     */
    val succeeded = MutableLiveData(true)

    /**
     * 是否添加成功
     */
    val added = MutableLiveData(false)

    /**
     * 当前语言筛选值
     */
    val language = MutableLiveData<String?>()

    /**
     * 当前gtype对应的词典库
     */
    val dictLocalDict: DaoAppLocalDict? by lazy {
        /**
         * Computed once on first access and then reused, so it reflects gtype at that moment;
         * resolveWordUwids passes it, possibly null, to the key lookup.
         */
        BaseResourceBuilder.loadLocalDict(gtype.toString(), ".dict", false)
    }

    /**
     * 当前gtype对应的原型词库
     */
    val archetypeLocalDict: DaoAppLocalDict? by lazy {
        // Loaded lazily in the same way as dictLocalDict, but from the archetype resource.
        BaseResourceBuilder.loadLocalDict(gtype.toString(), ".archetype", false)
    }

    /**
     * 语言映射表：UI值到单词的language值
     */
    val languageMap = mapOf(
        "" to "",
        "" to ""
    )

    /**
     * 更新单词列表
     * 将输入文本解析为单词列表，并立即通过IO调度器进行UUID匹配
     */
    fun updateWordList() {
        // A null input counts as empty, and loading is raised before the early returns so that
        // every return path lowers it again.
        val rawInput = inputText.value ?: ""
        loading.value = true
        
        // Empty input clears only wordList; resultWords, groupedWords and unmatchedWords keep
        // their previous values.
        if (rawInput.isEmpty()) {
            wordList.value = emptyList()
            loading.value = false
            return
        }

        // splitWords increments parseRound on every call, including the recursive calls made from
        // resolveWordUwids, so resetting it here makes each update start again at round 1.
        parseRound = 0 // 重置解析轮次（确保每次更新都从0开始）
        // With manual=false the default split pattern is used, not the round-based one.
        val words = splitWords(rawInput, false)
        wordList.value = words

        // If the text holds only separators and spaces, no words remain, and the results are
        // cleared synchronously because no background job is started.
        if (words.isEmpty()) {
            resultWords.value = emptyList()
            groupedWords.value = emptyMap()
            unmatchedWords.value = emptyList()
            loading.value = false
            return
        }

        // 立即开始IO进行匹配搜索
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val uwidSet = resolveWordUwids(words)
                filterAndPostWords(uwidSet.toList(), false)
            } catch (e: Exception) {
                unmatchedWords.postValue(words)
                resultWords.postValue(emptyList())
                groupedWords.postValue(emptyMap())
            } finally {
                // filterAndPostWords also posts loading=false; posting it here as well covers the
                // exception path.
                loading.postValue(false)
            }
        }
    }

    /**
     * 处理二维码URL
     * 完整逻辑：获取FID->校验远程二维码URL->校验收藏夹类型->校验收藏夹是否存在于本地（不存在则创建）->获取单词列表
     * @param collectionFid 收藏夹FID
     * @param collectionType 收藏夹类型（dataType）
     * @param url 二维码URL
     */
    fun processQrCodeUrl(collectionFid: Int, collectionType: Int, url: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            // Looked up before validation; a null result later means the collection must be
            // created if the payload supplies a name.
            val defaultCategory = DBCollectionApi.getCollectionByFid(collectionType, collectionFid)

            // Posted before validation, so the screen shows the requested collection even when the
            // QR check fails.
            categoryName.postValue(defaultCategory?.name)
            fid.postValue(collectionFid)
            dataType.postValue(collectionType)

            // A null url becomes an empty string and is then rejected by the blank check below.
            val qrCodeUrl = url ?: ""

            // Every branch yields a Result instead of throwing, so one onSuccess/onFailure pair
            // handles all outcomes of the remote check.
            val qrcodeResult: Result<QrCodeProcessResult> = if (qrCodeUrl.isBlank()) {
                WelderexLogApi.error(TAG, "")
                Result.failure(IllegalArgumentException("二维码URL不能为空"))
            } else {
                try {
                    WelderexLogApi.dLog("开始校验二维码URL: $qrCodeUrl")
                    
                    // 调用远程API校验二维码URL，获取收藏夹名称和数据
                    val pair = CollectionRequestApi.checkQrCodeUrl(qrCodeUrl)
                    // A null pair from checkQrCodeUrl is treated as a failed check.
                    if (pair == null) {
                        WelderexLogApi.error(TAG, "")
                        Result.failure(Throwable(""))
                    } else {
                        val (collectionName, data) = pair
                        WelderexLogApi.dLog("$collectionName, data=$data")
                        
                        // 检查数据是否为空
                        if (data == null || data.length() == 0) {
                            // A missing or empty data object fails before any parsing happens.
                            WelderexLogApi.error(TAG, "二维码数据为空")
                            Result.failure(IllegalStateException("二维码数据为空"))
                        } else {
                            // 根据收藏夹名称判断收藏夹类型
                            if (collectionName == "") {
                                // PC 类型
                                if (collectionType == 1) {
                                    // This branch accepts only collectionType 1 and parses the
                                    // payload with parsePcResult, which turns word texts into
                                    // uwids.
                                    parsePcResult(data)
                                } else {
                                    WelderexLogApi.error(TAG, "收藏夹类型不匹配: 当前类型=$collectionType")
                                    Result.failure(IllegalStateException("$collectionType"))
                                }
                            } else {
                                // 根据收藏夹名称获取类型并校验
                                val dataType = DBCollectionApi.getTypeByCollectionName(collectionName)
                                // The type derived from the collection name must equal the
                                // requested collectionType; otherwise the scan fails.
                                if (dataType != collectionType) {
                                    WelderexLogApi.error(TAG, "收藏夹类型不匹配: dataType=$dataType$collectionType")
                                    Result.failure(IllegalStateException("$dataType$collectionType"))
                                } else {
                                    // Unlike parsePcResult, this returns the strings as they are,
                                    // and they are used as uwids downstream.
                                    parseScbResult(data)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception raised inside the check, including one from parsing, becomes a
                    // failed Result.
                    WelderexLogApi.error(TAG, "${e.message}")
                    Result.failure(e)
                }
            }

            // 处理结果
            qrcodeResult.onSuccess { result ->
                succeeded.postValue(true)
                WelderexLogApi.dLog("${result.words.size}")
                WelderexLogApi.dLog("${result.scbName}")
                // A name in the payload is used only when no local collection with collectionFid
                // exists.
                val schoolName = result.scbName
                if(schoolName != null){
                    if(defaultCategory == null){
                        // 收藏夹不存在时新建收藏夹（重名时在名称后追加*），然后同步所有收藏夹数据
                        var newCategoryName = schoolName
                        // Each null result from addCollectionFid triggers another attempt with one
                        // more * appended, e.g. A, then A*, then A**, until an insert returns a
                        // record.
                        var insertSuccess = DBCollectionApi.addCollectionFid(collectionType, newCategoryName)
                        while (insertSuccess == null){
                            newCategoryName = newCategoryName + "*"
                            insertSuccess = DBCollectionApi.addCollectionFid(collectionType, newCategoryName)
                        }
                        // The sync finishes before CollectionSyncFidCache is queried with the new
                        // record's fid, and the value returned there, not collectionFid, becomes
                        // the posted fid.
                        CollectionRequestApi.syncAllCollectionData(intArrayOf(1, 5), true)
                        val relatedCollection = CollectionSyncFidCache.getFid(insertSuccess.fid)
                        categoryName.postValue(schoolName)

                        // If no mapping is found, fid 0 is posted and the job stops without
                        // listing words, while succeeded stays true.
                        this@WordInputViewModel.fid.postValue(relatedCollection ?: 0)
                        if(relatedCollection == null){
                            loading.postValue(false)
                            return@launch
                        }
                    }
                }

                // 根据收藏夹类型过滤和处理单词列表
                when (collectionType) {
                    // Type 1 payloads already hold uwids produced by parsePcResult;
                    // filterAndPostWords keeps derivatives but reduces them to one per word.
                    1 -> {
                        filterAndPostWords(result.words, false)
                    }
                    // Type 5 payloads look up each uwid in the example resource first and fall
                    // back to the dictionary resource; this path applies no language filter and
                    // checks symbol rather than pron.
                    5 -> {
                        val wordUwids = result.words
                        val finalWords = mutableListOf<IInsideWord>()

                        for (uwid in wordUwids) {
                            // 先尝试 .example
                            var targetWord: IInsideWord? = getCikuDataByUwid(IInsideWord::class.java, uwid, ".example")

                            // .example 查不到，再尝试 .dict
                            if (targetWord == null) {
                                targetWord = getCikuDataByUwid(IInsideWord::class.java, uwid, ".dict")
                            }

                            if (targetWord != null) {
                                // Only non-derivative entries reach finalWords; derivatives that
                                // lack a symbol are additionally logged.
                                if (targetWord.type == "derivative" && targetWord.symbol.isNullOrEmpty()) {
                                    WelderexLogApi.info(TAG, "filtered derivative without pronunciation: ${targetWord.word}, uwid=$uwid")
                                    continue
                                }
                                if(targetWord.type !="derivative")finalWords.add(targetWord)
                            }
                        }

                        // 按单词分组
                        val grouped = finalWords.groupBy { it.word.orEmpty() }
                        // Entries are grouped by word, with a null word under the empty key, so
                        // saveGroupWords can pick entries by group name.
                        groupedWords.postValue(grouped)
                        resultWords.postValue(finalWords)
                        unmatchedWords.postValue(emptyList())
                        // This branch lowers loading itself because it does not go through
                        // filterAndPostWords.
                        loading.postValue(false)
                    }
                    else -> {
                        // 其他类型：过滤掉所有派生词
                        filterAndPostWords(result.words, true)
                    }
                }
            }

            // On failure, loading ends and succeeded turns false; the word lists keep their
            // previous values.
            qrcodeResult.onFailure { e ->
                WelderexLogApi.error(TAG, "${e.message}")

                loading.postValue(false)
                succeeded.postValue(false)
            }
        }
    }

    /**
     * Plays the word's first pronunciation from the audio server; a word without one stays silent.
     */
    fun playAudio(word: IInsideWord) {
        val pron = word.pron?.firstOrNull() ?: return
        val name = pron.name
        if (name.isNullOrEmpty()) return
        // A name that starts with http, in any case, is used as the full URL. Otherwise the URL is
        // built from what buildHostUrl returns for the current server tag, then audio/, then lang/
        // if a language is set, then the name; e.g. lang en and name a.mp3 give that host plus
        // audio/en/a.mp3.
        val audioUrl = if (name.startsWith("http", true)) name else
            AppRequestUrlApi.buildHostUrl("audio.", WelderexAppEnvApi.getServerTag() ?: "") + "audio/" +
                (if (pron.lang.isNullOrEmpty()) "" else "${pron.lang}/") + name
        WelderexAppSpeechApi.getSharedAppAudioPlayer().playOnlineAudio(audioUrl)
    }

    /**
     * Adds the words of the given groups of groupedWords to the collection.
     */
    fun saveGroupWords(groupNames: List<String>) {
        // Group names with no entry are ignored and entries without a uwid are dropped; the uwids
        // of all chosen groups are passed on in group order.
        val groups = groupedWords.value.orEmpty()
        createCategoryAndAddWords(groupNames.flatMap { groups[it].orEmpty() }.mapNotNull { it.uwid })
    }

    /**
     * 添加单词到收藏夹
     * @param selectUwids 选中的uwid列表
     */
    fun createCategoryAndAddWords(selectUwids: List<String>) {
        // Both guards below return silently without changing loading or added.
        val categoryNameValue = categoryName.value ?: ""
        val wordsValue = resultWords.value ?: emptyList()

        if (categoryNameValue.isEmpty()) {
            return
        }

        if (wordsValue.isEmpty()) {
            return
        }

        // loading is set on the calling thread before the coroutine starts, and the finally block
        // lowers it again.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 获取当前fid和dataType
                val currentFid = fid.value
                val currentDataType = dataType.value

                // Without a target collection the job returns early; finally still clears loading,
                // but added stays false.
                if (currentFid == null || currentDataType == null) {
                    return@launch
                }

                // 根据选中的uwid筛选单词
                val wordsToAdd = wordsValue.filter { selectUwids.contains(it.uwid) }
                // wordsToAdd keeps the order of resultWords and only entries whose uwid was
                // selected; selected uwids that are not in resultWords are ignored.
                val wordUwids = wordsToAdd.mapNotNull { it.uwid }

                // 批量添加单词到收藏夹
                DBCollectionApi.addCollectionWordsList(currentDataType, currentFid, wordUwids)

                // added turns true only after addCollectionWordsList returns without throwing;
                // exceptions are logged and leave added unchanged.
                added.postValue(true)

            } catch (e: Exception) {
                WelderexLogApi.exception(TAG,e)
            } finally {
                loading.postValue(false)
            }
        }
    }


    // ========== 辅助方法 ==========

    /**
     * 检查文本是否包含CJK（中日韩）字符
     * @param text 待检查文本
     * @return true表示包含CJK字符，false表示不包含
     */
    fun containsCjkText(text: String): Boolean {
        // Returns true as soon as one character falls in any listed block, so mixed text such as
        // "ab中" counts as CJK; characters outside the Basic Multilingual Plane are checked one
        // UTF-16 unit at a time and never match.
        return text.any { ch ->
            ch in '\u4E00'..'\u9FFF' ||  // 中文汉字 (CJK统一汉字)
            ch in '\u3400'..'\u4DBF' ||  // CJK扩展A
            ch in '\u3040'..'\u309F' ||  // 日文平假名
            ch in '\u30A0'..'\u30FF' ||  // 日文片假名
            ch in '\uAC00'..'\uD7AF'     // 韩文音节
        }
    }

    /**
     * 根据单词文本解析UUID（业务逻辑编排）
     * @param words 单词文本列表
     */
    fun resolveWordUwids(words: List<String>): LinkedHashSet<String> {
        // The LinkedHashSet keeps uwids in first-seen order and drops uwids that several words
        // share.
        val resolvedUwids = LinkedHashSet<String>()

        // Each raw word is cleaned first: CJK text keeps its case, while other text is lower-cased
        // with Locale.ROOT so the lookup does not depend on the device locale.
        words.forEach { raw ->
            val trimmed = raw.trim().replace(" ", " ")

            // 清理文本用于字典查询
            // 先判断文本是否包含CJK字符，再决定是否转小写
            val clean = if (containsCjkText(trimmed)) {
                // 中日韩文本：不转小写
                Regex("").replace("" + trimmed + "", "").trim()
            } else {
                // 非中日韩文本：转小写用于字典查询
                val normalized = trimmed
                    .trim()
                    .replace(" ", " ")
                Regex("").replace(("" + ("" + ("" + normalized + "") + "") + "").lowercase(Locale.ROOT), "")
            }

            // 使用字典资源进行基础UUID匹配
            val uwids = parserCikuSameKeyUwidsByKey(clean, dictLocalDict)?.toMutableSet() ?: LinkedHashSet()
            
            // 如果该单词不能匹配到结果，进行再次分段
            if (uwids.isEmpty() && Regex("").containsMatchIn(raw)) {
                // A word with no match is split again using the round-based separators, and each
                // piece is resolved recursively. Each splitWords call advances parseRound, and
                // from round 22 a split that leaves one piece returns an empty list.
                val subwords = splitWords(raw, true)
                if (subwords.isNotEmpty()) {
                    // 递归处理分段后的单词
                    uwids.addAll(resolveWordUwids(subwords))
                }
            }
            
            if (uwids.isEmpty() && containsCjkText(raw)) {

            }

            resolvedUwids.addAll(uwids)
        }

        // A log entry is written only when no word matched at all; partial misses are not logged.
        if (resolvedUwids.isEmpty() && words.isNotEmpty()) {
            WelderexLogApi.error(TAG, "词库中未找到单词: ${words.joinToString(", ")}")
        }

        return resolvedUwids
    }

    /**
     * 解析PC端返回结果
     * @param res PC端返回的JSON响应
     * @return Result<QrCodeProcessResult> 成功返回处理结果，失败返回异常
     */
    fun parsePcResult(res: JSONObject) : Result<QrCodeProcessResult> {
        // PC payloads carry word texts, which are resolved to uwids here, so this call also
        // performs dictionary lookups and may advance parseRound.
        return try {
            val wordsArray: JSONArray? = res.optJSONArray("words")
            val schoolName = res.optString("", "")
            WelderexLogApi.dLog("$schoolName")
            val words = mutableListOf<String>()
            
            // A missing or empty words array only produces a warning; the result is then a success
            // with no uids.
            if (wordsArray != null && wordsArray.length() > 0) {
                for (j in 0 until wordsArray.length()) {
                    // Items that getString cannot read are logged by index and skipped, so one bad
                    // item does not fail the whole payload.
                    try {
                        val wordText: String = wordsArray.getString(j)
                        words.add(wordText)
                    } catch (e: Exception) {
                        WelderexLogApi.error(TAG, "$j")
                        // 跳过无法解析的项
                    }
                }
                
                WelderexLogApi.dLog("从PC类型二维码中提取的单词列表: $words")
            } else {
                WelderexLogApi.wLog("PC类型二维码中没有找到words数组或数组为空")
            }
            
            // 将单词解析为uwid
            val uids = resolveWordUwids(words).toList()
            WelderexLogApi.dLog("$uids")
            // An empty schoolName becomes null, which stops processQrCodeUrl from creating a
            // collection.
            Result.success(
                QrCodeProcessResult(
                    uids,
                    schoolName.takeIf { it.isNotEmpty() }
                )
            )

        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
            // Errors are wrapped in JsonParseException with the cause kept, so callers receive one
            // exception type.
            Result.failure(JsonParseException("", e))
        }
    }

    /**
     * 解析SCB类型二维码返回结果
     * @param res 服务器返回的JSON响应，格式: {"words": [...]}
     * @return Result<QrCodeProcessResult> 成功返回处理结果，失败返回异常
     */
    fun parseScbResult(res: JSONObject): Result<QrCodeProcessResult> {
        // Extracts words the same way as parsePcResult but performs no dictionary resolution, so
        // parseRound and the dictionary are not touched.
        return try {
            val wordsArray: JSONArray? = res.optJSONArray("words")
            val schoolName = res.optString("", "")
            WelderexLogApi.dLog("$schoolName")
            val words = mutableListOf<String>()
            
            if (wordsArray != null && wordsArray.length() > 0) {
                for (j in 0 until wordsArray.length()) {
                    try {
                        val wordText: String = wordsArray.getString(j)
                        words.add(wordText)
                    } catch (e: Exception) {
                        WelderexLogApi.error(TAG, "$j")
                        // 跳过无法解析的项
                    }
                }
                
                WelderexLogApi.dLog("从SCB类型二维码中提取的单词列表: $words")
            } else {
                WelderexLogApi.wLog("SCB类型二维码中没有找到words数组或数组为空")
            }
            
            Result.success(
                QrCodeProcessResult(
                    words,
                    schoolName.takeIf { it.isNotEmpty() }
                )
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG,e)
            Result.failure(JsonParseException("", e))
        }
    }

    /**
     * 过滤单词列表、应用语言筛选和分组
     * 流程：
     *   1) 解析uwid并过滤无音标的单词（isPcType为true时过滤掉所有派生词）
     *   2) 应用语言筛选
     *   3) 派生词按单词保留def最长的一个
     *   4) 按单词分组
     */
    fun filterAndPostWords(
        uwids: List<String>,
        isPcType: Boolean
    ) {
        // 1. 解析uwid并过滤
        var filteredWords = mutableListOf<IInsideWord>()
        // uwids missing from the dictionary resource are dropped silently; entries with no pron
        // are logged and dropped.
        for (uwid in uwids) {
            val targetWord = getCikuDataByUwid(IInsideWord::class.java, uwid, ".dict")
            if (targetWord != null) {
                // 需要验证是否有音标
                if (!targetWord.pron.isNullOrEmpty()) {
                    // isPcType为true时，过滤掉所有派生词
                    if (isPcType && targetWord.type == "derivative") {
                        // With isPcType true, derivatives are skipped here, so the reduction step
                        // further down has none to merge.
                        continue
                    }
                    filteredWords.add(targetWord)
                } else {
                    WelderexLogApi.info(TAG, "filtered derivative without pronunciation: ${targetWord.word}, uwid=$uwid")
                }
            }
        }

        // 2. 应用语言筛选
        val currentLanguage = language.value
        // When language is unset, every entry is kept; a value with no languageMap entry is logged
        // and also keeps every entry.
        filteredWords = if (!currentLanguage.isNullOrEmpty()) {
            val mappedLanguage = languageMap[currentLanguage]
            if (mappedLanguage != null) {
                filteredWords.filter { word ->
                    word.language == mappedLanguage
                }.toMutableList()
            } else {
                WelderexLogApi.error(TAG, "不支持的语言配置: $currentLanguage")
                filteredWords
            }
        } else {
            filteredWords
        }

        // 分离普通单词和派生词
        val derivativeWords = filteredWords.filter { it.type == "derivative" }
        // Regular words keep their order, and derivatives are appended after them, reduced to the
        // one with the longest def per word. For example, defs of length 5 and 12 keep the 12 one,
        // and on a tie the first is kept.
        val regularWords = filteredWords.filter { it.type != "derivative" }

        // 派生词按单词分组，保留def最长的一个
        val derivativeGroups = derivativeWords
            .groupBy { it.word }
            .map { (_, words) ->
                words.maxByOrNull { it.def?.length ?: 0 }
            }
            .filterNotNull()

        // 合并filteredWords，将普通单词放前面，分组后的派生词放后面
        filteredWords = (regularWords + derivativeGroups).toMutableList()

        // 3. 按单词分组
        val grouped = filteredWords.groupBy { it.word.orEmpty() }

        // unmatchedWords is always emptied here, even when some input words found no entry.
        groupedWords.postValue(grouped)
        resultWords.postValue(filteredWords)

        unmatchedWords.postValue(emptyList())
        loading.postValue(false)
    }

    /**
     * 分割单词文本为单词列表
     * @param manual 为true时按分隔符正则分割
     */
    fun splitWords(wordText: String, manual: Boolean): List<String> {
        // Full-width punctuation is mapped to ASCII first, e.g. '，' becomes ',', so one separator
        // set covers both forms.
        val wordText = wordText
            .replace('，', ',')
            .replace('；', ';')
            .replace('。', '.')
            .replace('！', '!')
            .replace('？', '?')
            .replace('＊', '*')
            .replace('：', ':')

        // parseRound is incremented before the check. Rounds 1 to 21 build a character class from
        // ';', newline and up to parseRound characters taken from a string; from round 22 on, a
        // different pattern is used.
        val reg = if (++parseRound < 22) {
            "[;${"".take(parseRound)}\n]"
        } else {
            ""
        }
        // Pieces are trimmed, blanks are dropped and duplicates removed, keeping the first
        // occurrence.
        var words = (if (manual) Regex(reg) else Regex("")).split(wordText, 0)
            .map { it.trim().replace(" ", " ") }
            .filter { it.isNotEmpty() }
            .distinct()
        // Once the round limit is reached, a split that leaves one piece counts as no split: the
        // counter resets and an empty list is returned, which ends recursion for that word.
        if (parseRound >= 22 && words.size == 1) {
            parseRound = 0
            words = emptyList()
        }
        return words
    }

    /**
     * Shared by every splitWords call on this instance, including the recursive ones from
     * resolveWordUwids; only updateWordList and the limit check in splitWords reset it.
     */
    var parseRound = 0;
}
