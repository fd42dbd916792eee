/*
 * Holds the state of the AI reading screen: the source text, its batch translation, the
 * per-sentence word split and grading results, the active word and scroll target, the shop info
 * and the reading history. translateTextContent cleans and caps the text, then
 * requestTranslationResult breaks it into sentences, translates them in one batch, publishes the
 * result and activates the first word. Activating a word finds the sentence around it and calls
 * splitSentenceContent, which reads or fills splitedResultCache, converts the split through
 * aiHomeCallback, publishes words and graded words, and then sets the scroll index.
 * currentSplitJob and currentSplitSentence carry the split in progress between these calls, and
 * history reads and writes are always scoped by the logged-in user uid and the app atypeId.
 */
package com.welderex.lib.ai.vm

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.AiMallStructInfo
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AIHomeViewModel : AppBaseViewModel() {

    val TAG = "AIHomeViewModel"

    // 当前正在进行划词分割的任务
    var currentSplitJob : Job? = null

    // 当前活跃的句子
    var currentSplitSentence : String? = null

    // 用于存储 textContent 的初始内容
    private var originalText : String ?= null


    // 页面控制逻辑内容
    val _textContent = mutableStateOf<String?>(null)  // 被处理的翻译的语句结果
    val textContent: State<String?> = _textContent


    // 仅仅附加一部分材料.
    private val _appendContent = mutableStateOf<String?>(null)  // 被处理的翻译的语句结果
    val appendContent: State<String?> = _appendContent

    // ( TODO S1 - AI 阅读(翻译, 讲解, 音频播放, 分析单词等) - 包含所有的排版解析各方面项目结果 )
    val _translateResult = mutableStateOf<BatchTranslationResultInfo?>(null)
    val translateResult: State<BatchTranslationResultInfo?> = _translateResult

    // ( TODO S2 - AI 阅读(翻译, 讲解, 音频播放, 分析单词等) - 已翻译完成后的所有提取的主要因素 )
    val _splitWordsResult =  MutableStateFlow<List<TranslateWordDefInfo>?>(null)
    val splitWordsResult: StateFlow<List<TranslateWordDefInfo>?> = _splitWordsResult

    // ( TODO S3 - AI 阅读(翻译, 讲解, 音频播放, 分析单词等) - 获取筛选过后得可以生成考试卷给到学生的信息 )
    val _gradedWordsResult =  MutableStateFlow<List<TranslateWordDefInfo>?>(null)
    val gradedWordsResult: StateFlow<List<TranslateWordDefInfo>?> = _gradedWordsResult

    // ( TODO S4 - AI 阅读(翻译, 讲解, 音频播放, 分析单词等) )
    internal val _gradedTitle = mutableStateOf<String?>(null)
    val gradedTitle: State<String?> = _gradedTitle

    // 获取语句和单词的深度分析 -> S6
    private val _grammaticalAnalysis = MutableStateFlow<List<String>?>(null)
    val grammaticalAnalysis: StateFlow<List<String>?> = _grammaticalAnalysis


    // AI 阅读历史记录, 发布给 UI
    private val _aiReadHistory = mutableStateOf<List<AiTranslationInfo>>(emptyList())
    val aiReadHistory: State<List<AiTranslationInfo>> = _aiReadHistory

    // 缓存当前的情况下, NLP处理的有关内容解析.
    val splitedResultCache: MutableMap<String, List<AppTranslationInfo.SplitInfo>> = ConcurrentHashMap()

    // 历史记录的数据库访问对象, 首次使用时初始化
    val databaseDao : AiTranslationHistoryDao by lazy(DatabaseDaoProvider)

    private val _aiMallInfo = mutableStateOf<AiMallStructInfo?>(null)
    val aiMallInfo: State<AiMallStructInfo?> = _aiMallInfo

    // 新手引导页面
    private val _tutorialShown = mutableStateOf(false)
    val tutorialShownState: State<Boolean> = _tutorialShown

    // ======================================================================
    // 动态更新 ActiveWord 的情况.
    private val _activeWord = MutableStateFlow("" to true)
    val activeWord: StateFlow<Pair<String, Boolean>> = _activeWord



    // ======================================================================
    // 划词后匹配的索引值, 是否进行焦点移动歌词滚轮位置.
    private val _autoPosition = mutableStateOf<Int?>(0)
    val autoPosition: State<Int?> = _autoPosition

    // replace 为 true 时替换全部内容, 否则仅更新附加内容
    fun appendTextContent(text : String, replace: Boolean = false) {
        if(replace) {
            _textContent.value = text
            // A replace also resets the append content and originalText, which
            // translateTextContent uses as its default input.
            _appendContent.value = text
            originalText = text
        }
        else {
            _appendContent.value = text
        }
    }

    fun initTutorial(){
        // Reads the same key that tutorialStateSet writes, so both places must keep the key in
        // step.
        val tutorialShown by OcrSharedPreferenceApi("00004", false)
        _tutorialShown.value = tutorialShown
    }

    fun tutorialStateSet(){
        var tutorialShown by OcrSharedPreferenceApi("00004", false)
        tutorialShown = true
        // The state is set directly so the UI updates without reading the preference again.
        _tutorialShown.value = true
    }

    // 只保留字母, 数字, 常用标点和空白字符
    fun filterString(input: String): String {
        // Drops every character outside the set, so "Hi，世界!" becomes "Hi!" because the full-width
        // comma and the CJK characters are removed.
        return Regex("[^A-Za-z0-9.,;:\"'!?()\\-\\s]").replace(input, "")
    }

    // 获取全部划词请求的完整内容
    val currentTranslationResultText : String
        get() = translateResult.value?.let {
            // Rebuilds the text in index order: for each i from 0 to size-1 it takes the first
            // entry whose index string equals i and whose translation is not null. Entries with
            // indexes outside that range are skipped, so a two-item list indexed "0" and "2"
            // yields only the first translation. A missing result or list gives "".
            it.translatedList?.let { list ->
                val texts = mutableListOf<String>()
                for (i in 0 until list.size) {
                    list.firstOrNull { data -> data.index == i.toString() && data.translated != null }?.let { data ->
                        texts.add(data.translated!!)
                    }
                }
                texts.joinToString("")
            } ?: ""
        } ?: ""

    fun setActivateWordData(
        handleString: String, activeWordText: String, position: Int, isInit: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // The active word is published before the sentence lookup, so a call with an empty
            // word or a negative position only updates activeWord and starts no split.
            _activeWord.value = activeWordText to isInit

            if (activeWordText.isNotEmpty() && position >= 0) {
                getSentenceContainingPosition(handleString, activeWordText, position)?.let { sentence ->
                    splitSentenceContent(activeWordText, sentence)
                }
            }
        }

    }

    fun reloadGradedWordsResultAfterResume() {
        // Falls back to "" when no callback is set or it returns null.
        _gradedTitle.value = WelderexOcrPpModule.aiHomeCallback?.getImageUrl() ?: ""
        val split = currentSplitSentence
        if (split != null) {
            // The empty word makes the early-return check in splitSentenceContent fail, so the
            // last sentence is always split again.
            splitSentenceContent("", split, false)
        }
    }

    // 文本按标点和空白重新拼接, 英文片段后补空格
    fun reassembleTextInPunctuation(text: String): String {
        // Splits at runs of whitespace and at the zero-width positions on either side of brackets
        // and , . ! ?, so punctuation becomes its own piece. If isEnglish accepts every piece,
        // "Hello,world" becomes "Hello , world ". A blank piece, such as the empty one from
        // leading whitespace, becomes a single space.
        val regex = Regex("(\\s+|(?<=[,.!?(){}\\[\\]<>])|(?=[,.!?(){}\\[\\]<>]))")
        val parts = regex.split(text)
        val builder = AnnotatedString.Builder()
        for (part in parts) {
            if (part.isNotBlank()) {
                builder.append(part)
                if (WelderexAppStringApi.isEnglish(part, containsPunctuation = true)) {
                    builder.append(" ")
                }
            } else {
                builder.append(" ")
            }
        }
        return builder.toAnnotatedString().text
    }

    // NLP 分词请求
    suspend fun requestNlpResult(
        prompt: String,
        welderexNlp: Boolean = true,
        dtype: String = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "8205",
        resultCallback: ((List<AppTranslationInfo.SplitInfo>) -> Unit)? = null
    ) {
        withContext(Dispatchers.IO) {
            // The callback runs on the IO dispatcher, and only when the split request returns a
            // non-null list.
            TranslationRequestApi.requestNlpSplit(prompt, welderexNlp)?.let { splitInfos ->
                resultCallback?.invoke(splitInfos)
            }
        }
    }

    // 分段批量翻译, 失败时记录日志
    suspend fun requestTranslationResult(
        prompt: String,
        dtype: String = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "8205",
        resultCallback: ((BatchTranslationResultInfo) -> Unit)? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Any exception from sentence splitting, the batch call or the callback becomes a failed
        // Result and is logged. The callback runs before the first word is activated, so
        // currentTranslationResultText already sees the new translation when the split is
        // converted.
        runCatching {
            val senteceList = splitTextIntoSentences(prompt)
            val info = TranslationRequestApi.translateInfoBatch(senteceList, dtype, true)
            resultCallback?.invoke(info)
            searchFirstResultableWordActive(senteceList)
        }.onFailure {
            WelderexLogApi.error(TAG, it.message)
        }
    }

    // 分割语句导入, 以便指定单词
    fun splitGrammaticalAnalysisParagraph(originLengthText: String?) {
        // Uses the current text content when no text is passed; a null text publishes null.
        val text = originLengthText ?: _textContent.value

        _grammaticalAnalysis.value = text?.let { text ->
            Regex("([.!?])\\s*").replace(text, "$1 ")
                .split(Regex("(?<=[.!?])\\s+"))
                .filter { it.isNotBlank() }
                .map(String::trim).filter {
                    val wordList = it.split(Regex("\\s+"))
                    wordList.size >= 3
                }
        }
    }

    // 挂起等待分割语句的划词结果
    suspend fun splitSenteceContentSynchronized(sentenceText: String): List<TranslateWordDefInfo>? =
        suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                // The continuation always resumes once, with null when no result is produced.
                var result: List<TranslateWordDefInfo>? = null
                try {
                // Fills and reuses the same cache as splitSentenceContent but publishes nothing.
                // It returns only the first list of the converted pair, and null when no callback
                // is set or the request gives no list.
                if (splitedResultCache[sentenceText] != null) {
                    splitedResultCache[sentenceText]?.let { splitInfos ->
                        WelderexOcrPpModule.aiHomeCallback?.let { callback ->
                            callback.convertToShowing(splitInfos, currentTranslationResultText).let { pair ->
                                result = pair.first
                            }
                        }
                    }
                } else {
                    requestNlpResult(sentenceText, false, resultCallback = { infoList ->
                        splitedResultCache[sentenceText] = infoList
                        WelderexOcrPpModule.aiHomeCallback?.convertToShowing(infoList, currentTranslationResultText)?.let { pair ->
                            result = pair.first
                        }
                    })
                }
                } finally {
                    // The finally block makes the suspended caller resume once even when the
                    // lookup or the request throws.
                    continuation.resume(result)
                }
            }
        }

    /**
     * The check, cancel and launch steps are serialized because setActivateWordData calls this
     * from Default dispatcher threads.
     */
    @Synchronized
    fun splitSentenceContent(activeWord: String, sentenceText: String, force: Boolean = false) {
        // The split is skipped only when a result is already shown, the word is not empty, force
        // is false, the sentence is cached and contains the word, and it is the same sentence as
        // the last split. Selecting a second word in the same sentence therefore keeps the current
        // lists.
        if (_splitWordsResult.value != null && activeWord.isNotEmpty() && !force && splitedResultCache[sentenceText] != null && sentenceText.contains(
                activeWord
            ) && currentSplitSentence == sentenceText
        ) return

        // 如果当前任务仍在运行，则取消它
        if (currentSplitJob?.isActive == true) {
            // Cancelling the old job, together with the isActive checks below, keeps a stale
            // sentence from overwriting the results of the new one.
            currentSplitJob?.cancel()
        }

        // 新建一个协程后进行扫描
        currentSplitSentence = sentenceText // 当前划词内容保存分割语句记录.
        currentSplitJob = viewModelScope.launch(Dispatchers.IO) {
            // 每一次调用更新语句结果前, 置空.
            _splitWordsResult.value = null
            _gradedWordsResult.value = null

            // 先从当前内存中获取取值
            if (splitedResultCache[sentenceText] != null) {
                splitedResultCache[sentenceText]?.let { splitInfos ->
                    WelderexOcrPpModule.aiHomeCallback?.let { callback ->
                        callback.convertToShowing(splitInfos, currentTranslationResultText)
                            .let { pair -> // 检查当前协程是否仍处于活动状态
                            if (isActive) {
                                _splitWordsResult.value = pair.first
                                _gradedWordsResult.value = pair.second
                            }
                        }
                    }
                }
            } else {
                // On a cache miss, the network list is cached before conversion, so later calls
                // for this sentence are served from memory even if this job is cancelled.
                requestNlpResult(sentenceText, false, resultCallback = { infoList ->
                    splitedResultCache[sentenceText] = infoList
                    WelderexOcrPpModule.aiHomeCallback?.convertToShowing(infoList, currentTranslationResultText)?.let { pair ->
                        // 检查当前协程是否仍处于活动状态
                        if (isActive) {
                            _splitWordsResult.value = pair.first
                            _gradedWordsResult.value = pair.second
                        }
                    }
                })
            }
            // 修改自动定位滚轮位置, 如果当前语句找不到的情况下, 默认采用全文情况
            invokeAutoScrollAfterActive()
        }
    }


    // 根据当前词汇自动滚轮定位
    fun invokeAutoScrollAfterActive() {
        _splitWordsResult.value?.let { words ->
            // 找到匹配的位置
            val matchIndex = words.indexOfFirst { wordInfo ->
                wordInfo.word?.contains(activeWord.value.first, ignoreCase = true) == true
                        || wordInfo.splitInfo?.Word?.contains(
                    activeWord.value.first, ignoreCase = true
                ) == true
            }

            _autoPosition.value = matchIndex

            // matchIndex == -1 => 当前没有找到对应情况
            if (matchIndex < 0) {
                // 从全文开始索引 -1位置
                val content = textContent.value ?: ""
                // Resets the active word to an empty one on the full text. Because the word is
                // empty, no new split starts, so this cannot loop.
                setActivateWordData(content, "", 0)
            }
        }
    }

    // 处理语句从文章中的特定单词为截取点, 获取包含该单词的语句.
    fun getSentenceContainingPosition(text: String, activeWord: String, position: Int): String? {
        // 检查位置是否在有效范围内
        if (position in text.indices) {
            // The text is cut into chunks ending at any of these delimiters or at 300 characters.
            // The chunk whose cumulative end is at or after the position is then checked for the
            // word.
            val sentenceDelimiters = listOf('.', ',', '!', '?', ';', ':')
            val maxLength = 300
            val completedSentences = mutableListOf<String>()
            val currentSentence = StringBuilder()

            // 逐字符遍历文本
            for (i in text.indices) {
                val char = text[i]
                currentSentence.append(char)

                // 当遇到句子分隔符或达到最大长度时, 生成一个完整的句子
                if (char in sentenceDelimiters || currentSentence.length >= maxLength) {
                    completedSentences.add(currentSentence.toString())
                    currentSentence.setLength(0) // 清空 StringBuilder 以便处理下一个句子
                }
            }

            // 如果还有未完成的句子, 也加入句子列表
            if (currentSentence.isNotEmpty()) {
                completedSentences.add(currentSentence.toString())
            }

            // 查找包含 activeWord 的句子
            var currentPos = 0
            // For "Hi, big cat." at position 5 with the word "cat", the chunks are "Hi," ending at
            // 3 and " big cat." ending at 12. Position 5 falls in the second chunk, which contains
            // "cat", so "big cat." is returned.
            for (sentence in completedSentences) {
                currentPos += sentence.length
                // 如果当前句子包含 activeWord, 则返回句子, 否则向后移动一个位置继续查找
                if (position <= currentPos) {
                    return if (sentence.contains(activeWord)) sentence.trim() else {
                        // When the chunk lacks the word, the search retries one character further
                        // until a later chunk contains it or the position leaves the text, which
                        // returns null.
                        getSentenceContainingPosition(
                            text, activeWord, position = position + 1
                        )
                    }
                }
            }
        }
        // 如果 position 不在有效范围内或没有找到包含 activeWord 的句子, 返回 null
        return null
    }

    // 在分割出的语句中查找第一个可划词的单词并激活
    fun searchFirstResultableWordActive(senteceList: List<String>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Gives up quietly when there is no non-blank sentence or no non-blank token.
            val firstSentence = senteceList.firstOrNull { it.isNotBlank() } ?: return@launch
            val firstWord = splitTextToWords(firstSentence).firstOrNull { it.isNotBlank() } ?: return@launch
            // The sentence itself is passed as the text, so position 0 falls in its first chunk,
            // and the call is marked as the initial activation.
            setActivateWordData(firstSentence, firstWord, 0, true)
        }
    }

    // 按空格拆分文本, 在句末标点处或超过 maxLength 时断句
    fun splitTextIntoSentences(text: String, maxLength: Int = 300): List<String> {
        val sentenceEnders = listOf('.', '!', '?', ';', ':')
        val sentences = ArrayList<String>()
        var currentSentence = StringBuilder()
        // Words come from single-space splits. A word that would push the current sentence past
        // maxLength flushes it first, and a word ending in . ! ? ; or : closes the sentence. "Hi
        // there. Ok" gives "Hi there." and "Ok".
        for (word in text.split(" ")) {
            if (word.length + currentSentence.length + 1 > maxLength) {
                if (currentSentence.isNotEmpty()) {
                    sentences.add(currentSentence.toString().trim())
                    currentSentence = StringBuilder()
                }
                // A word longer than maxLength is cut into fixed pieces: with a maxLength of 10,
                // "abcdefghijklmno" gives "abcdefghij" and "klmno".
                if (word.length > maxLength) {
                    // 超长单词按 maxLength 切分
                    var start = 0
                    while (start < word.length) {
                        val end = minOf(start + maxLength, word.length)
                        sentences.add(word.substring(start, end))
                        start = end
                    }
                } else {
                    currentSentence.append(word)
                    currentSentence.append(" ")
                }
            } else {
                currentSentence.append(word)
                currentSentence.append(" ")
            }
            if (word.lastOrNull() in sentenceEnders) {
                sentences.add(currentSentence.toString().trim())
                currentSentence = StringBuilder()
            }
        }
        if (currentSentence.isNotEmpty()) {
            sentences.add(currentSentence.toString().trim())
        }
        return sentences
    }

    fun splitTextToWords(text: String): List<String> {
        // Punctuation marks become separate tokens and empty tokens can appear, so callers filter
        // out blank ones.
        return Regex("(\\s+|(?<=[,.!?])|(?=[,.!?]))").split(text)
    }

    fun stopAudioListPlay() {
        // 主动关闭下音频播放动作
        viewModelScope.launch(Dispatchers.Main) {
            stopAudioListPlayBody()
        }
    }

    /**
     * With no argument it translates originalText, and an empty text returns before any work
     * starts.
     */
    fun translateTextContent(originLengthText: String = originalText ?: "") {
        WelderexLogApi.info(TAG, "AI模块翻译 translateTextContent $originLengthText")
        if (originLengthText.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            // The text is normalized first and then capped, so the displayed text and the
            // translated text are the same processed string.
            val text = truncateToMaxLength(reassembleTextInPunctuation(originLengthText))
            _appendContent.value = ""
            _textContent.value = text
            requestTranslationResult(text, resultCallback = { result ->
                _translateResult.value = result
            })
        }
    }

    fun truncateToMaxLength(input: String, maxLength: Int = 7999): String {
        // For example, an 8005-character input keeps its first 7999 characters.
        return if (input.length > maxLength) input.substring(0, maxLength) else input
    }

    fun clearChatHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // 清空数据库中的记录
            databaseDao.clear(WelderexAppAccountApi.currentLoginUserUid, WelderexAppEnvApi.atypeId.toString())
            // The list is emptied directly rather than reloaded from the database.
            _aiReadHistory.value = emptyList() // 清空原有内容
        }
    }

    fun deleteChatHistory(info: AiTranslationInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // 先删除原有记录, 再重新加载
            databaseDao.deleteInfo(WelderexAppAccountApi.currentLoginUserUid, WelderexAppEnvApi.atypeId.toString(), info.content)
            loadChatHistories()
        }
    }

    fun loadChatHistories() {
        // 初始化加载历史记录
        viewModelScope.launch(Dispatchers.IO) {
            loadAIReadHistory()
        }
    }

    fun loadAiMallInfos() {
        viewModelScope.launch(Dispatchers.IO) {
            // Becomes null when no callback is registered.
            _aiMallInfo.value = WelderexOcrPpModule.aiHomeCallback?.getMallInfo()
        }
    }

    private suspend fun loadAIReadHistory() = withContext(Dispatchers.IO) {
        // A null result from the DAO is published as an empty list.
        _aiReadHistory.value =
            databaseDao.getData(WelderexAppAccountApi.currentLoginUserUid, WelderexAppEnvApi.atypeId.toString()) ?: emptyList()
    }

    suspend fun saveAIReadHistory(content: String, translation: String) =
        withContext(Dispatchers.IO) {
            // Only writes the record; the published history changes only after loadChatHistories
            // runs.
            databaseDao.insertInfo(
                WelderexAppAccountApi.currentLoginUserUid, WelderexAppEnvApi.atypeId.toString(), content, translation
            )
        }

}
