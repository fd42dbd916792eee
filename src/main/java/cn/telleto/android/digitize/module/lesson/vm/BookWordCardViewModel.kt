/*
 * Loads the data for one textbook character card on IO coroutines and publishes it through
 * LiveData: the character record, one pinyin entity per character with its stroke SVG text, and
 * the tab titles for the sections that have content. loadWordData first takes the record from the
 * parent view model's cache, or else looks it up and stores it there, and keeps it in wordData.
 * changeWordByPos then reads wordData.info and the posted entity list by the same index, so a
 * loader must have run first. recordWritten is set from stored storage values and read by
 * updateLearningRecord so that the record is written only once.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.database.impl.DaoWebImpl
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * 课本生字卡片 ViewModel
 *
 * 管理 SVG 拼音加载、字词数据、卡片 Tab 切换等逻辑。
 */
class BookWordCardViewModel : BaseViewModel() {

    /**
     * Index of the last chosen character. It is set at the end of changeWordByPos, after the new
     * values have been posted.
     */
    var currentPos = 0

    // 当前选中的汉字 key
    var currentWordKey: String? = ""

    // 学习记录是否已写入
    val recordWritten = BooleanObservableField(false)


    /** 当前选中的生字 ID */
    var currentUwid: String? = null

    /** 生字详情数据 */
    var wordData: SchoolWordData? = null

    // ========== LiveData ==========

    /** 课本生字数据 */
    val schoolWordLiveData = MutableLiveData<SchoolWordData>()

    /** 汉字拼音 SVG 实体列表 */
    val pinyinEntitiesLiveData = MutableLiveData<List<ChinesePinyinEntity>>()

    /** 当前选中汉字的词典信息 */
    val wordInfoLiveData = MutableLiveData<SchoolWordData.WordCharInfo>()

    /** Tab 标签列表 */
    val cardTabsLiveData = MutableLiveData<ArrayList<String>>()

    /** 加载状态 */
    val loadingState = MutableLiveData(true)

    /**
     * buildTabTitles reads indexes 0 through 6 of this array, one for each card section.
     */
    val cardTabNames = BaseApplication.application.resources.getStringArray(R.array.card_detail_tabs)

    val currentPosField = IntObservableField(-1)

    /** 卡片翻转状态，true 为正面 */
    val flipState = MutableLiveData<Boolean>()

    /** 语音评测的最高分，-1 表示还没有分数 */
    val recordScore = IntObservableField(-1)

    /**
     * 停止录音回放
     */
    fun stopAudioListPlay() {
        audioPlayer.stop()
    }

    // ========== 拼音 & SVG 加载 ==========

    /**
     * 根据汉字字符串查询 SVG 内容
     */
    fun findSvgString(word: String): String? {
        // Empty input returns null before any lexicon check or lookup is made.
        if (word?.length == 0) return null

        // If the lexicon file is not installed, the SVG text comes from RequestApi. Otherwise it
        // is searched in the local dictionary found by suffix "10035"/".svg". A missing dictionary
        // gives null.
        var isHasInstall = WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd_10035.svg")

        return if (!isHasInstall) {
            RequestApi.getSvgData(word, true)
        } else {
            ResourceBuilder.getInstance()
                .findDictWithSuffix("10035", ".svg")
                ?.searchByKey2(word)
        }
    }

    val svgPairLiveData = MutableLiveData<Pair<String, String>>()

    /**
     * 切换当前选中的汉字，更新词典信息与 SVG。
     *
     * @param position 拼音列表中的位置
     */
    fun changeWordByPos(position: Int) {
        // The work runs on the IO dispatcher, so every LiveData update here uses postValue.
        viewModelScope.launch(Dispatchers.IO) {

            WelderexLogApi.error(tag, "SVG选择：$position")

            // The info entry is taken at the same index as the character, which matches how
            // loadWordData pairs characters with info.
            wordData?.info?.let { infoArray ->
                infoArray[position]?.let { wordInfo ->
                    wordInfoLiveData.postValue(wordInfo)
                }
            }

            var chinesePinyinEntity = pinyinEntitiesLiveData.value?.get(position)

            WelderexLogApi.error(tag, "SVG选中：$position ${chinesePinyinEntity?.wordKey}")

            // A missing entity still posts a pair, made of two empty strings, so observers always
            // receive a value.
            svgPairLiveData.postValue(
                    Pair(chinesePinyinEntity?.wordKey?:"", chinesePinyinEntity?.svgFileString ?: ""))

            currentWordKey = chinesePinyinEntity?.wordKey

            currentPos = position
        }
    }

    /**
     * 根据汉字字符串加载拼音 SVG 实体列表。
     */
    fun loadPinyinSvgByKey(currentKey: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // One entity is made per character of the key. A null key produces an empty list,
                // and that list is still posted.
                val paticKeyArray = ArrayList<ChinesePinyinEntity>()

                for (ch in currentKey?.toList() ?: listOf()) {
                    val chinesePinyinEntity = ChinesePinyinEntity(ch.toString(), "")
                    // A null SVG is kept as it is. Unlike loadPinyinSvgEntities, this path does
                    // not set noSvgFlag.
                    chinesePinyinEntity.svgFileString = findSvgString(ch.toString())
                    paticKeyArray.add(chinesePinyinEntity)
                }

                pinyinEntitiesLiveData.postValue(paticKeyArray)
            } catch (t: Throwable) {
                WelderexLogApi.error(tag, t.message)
            }
        }
    }

    /**
     * 根据字词 ID 加载拼音 SVG 实体列表。
     */
    fun loadPinyinSvgEntities(uwid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If no DictWord is found, the coroutine ends without posting, so the previous
                // entity list stays.
                val dictWord = getCikuDataByUwid(DictWord::class.java, uwid ?: "", ".dict", 10035) as DictWord?
                    ?: return@launch

                val pinyinArray = ArrayList<ChinesePinyinEntity>()
                val sourceString = dictWord?.word?.toList() ?: listOf<Char>()

                for (ch in sourceString) {
                    val chinesePinyinEntity = ChinesePinyinEntity(ch.toString(), "")
                    chinesePinyinEntity.svgFileString = findSvgString(ch.toString())
                    // A null or empty SVG marks the entity. For "山水", where only 水 lacks an SVG,
                    // only the second entity gets noSvgFlag.
                    if (chinesePinyinEntity.svgFileString?.isEmpty() ?: true) {
                        chinesePinyinEntity.noSvgFlag = true
                    }
                    pinyinArray.add(chinesePinyinEntity)
                }

                pinyinEntitiesLiveData.postValue(pinyinArray)
            } catch (t: Throwable) {
                WelderexLogApi.error(tag, t.message)
            }
        }
    }

    // ========== 数据加载 ==========

    /**
     * 加载课本生字详情数据。
     * 使用父 VM 的缓存避免重复查询。
     */
    fun loadWordData(uwid: String?, dtype: String?, parentVm: SchoolBookViewModel) {
        // This is set synchronously, before the coroutine starts, so updateLearningRecord uses the
        // new uwid even while loading is still running.
        currentUwid = uwid

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 优先使用父 VM 缓存
                val cachedData = parentVm.wordCache[uwid] as SchoolWordData?
                val resultData: SchoolWordData?

                if (cachedData != null) {
                    resultData = cachedData
                } else {
                    // 根据生字ID查库
                    val wordData = getCikuDataByUwid(SchoolWordData::class.java, uwid ?: "", ".bianxi", 10035) as SchoolWordData?
                    resultData = wordData ?: run {
                        return@launch
                    }

                    // 保存到父 VM 缓存
                    if (uwid != null && parentVm.wordCache[uwid] == null) {
                        parentVm.wordCache[uwid] = resultData
                    }
                }

                val pinyinEntities = ArrayList<ChinesePinyinEntity>()
                val chars = resultData.word?.toList() ?: listOf()

                for ((idx, ch) in chars.withIndex()) {
                    val wordInfo = resultData.info?.get(idx)

                    val chinesePinyinEntity = ChinesePinyinEntity(ch.toString(),
                        wordInfo?.pinyin.toString())

                    // A shuxie value of 0 marks the character as having no SVG and skips the
                    // lookup. For shuxie [1, 0] on two characters, the first gets SVG text and the
                    // second is flagged. If shuxie is absent, every character is looked up.
                    if (resultData.shuxie != null && resultData.shuxie!![idx] == 0) {
                        chinesePinyinEntity.noSvgFlag = true
                    } else {
                        chinesePinyinEntity.svgFileString = findSvgString(ch.toString())
                    }

                    pinyinEntities.add(chinesePinyinEntity)
                }

                // wordData is assigned before any post. Observers reacting to the posted values
                // can therefore call changeWordByPos and find the info list.
                wordData = resultData

                schoolWordLiveData.postValue(resultData)
                pinyinEntitiesLiveData.postValue(pinyinEntities)
                cardTabsLiveData.postValue(buildTabTitles(resultData))

                // 查询当前用户的学习记录是否已写入
                recordWritten.set(DaoWebImpl.queryStorageValue(
                    WelderexAppAccountApi.currentLoginUserUid, dtype, uwid).isNotEmpty())

            } catch (t: Throwable) {
                WelderexLogApi.error(tag, t.message)
            }
        }
    }

    /**
     * 构建 Tab 标签列表，只保留有数据的 Tab。
     */
    fun buildTabTitles(data: SchoolWordData): ArrayList<String> {
        // Titles are added in the fixed section order, each taken from its own index. If only
        // xiehaozi and zaoju have data, the result is [cardTabNames[0], cardTabNames[5]].
        val titles = ArrayList<String>()
        if (!data.xiehaozi.isNullOrEmpty()) titles.add(cardTabNames[0])
        if (data.zuci != null && !data.zuci!!.isJsonNull) titles.add(cardTabNames[1])
        if (data.juyifansan != null && !data.juyifansan!!.isJsonNull) titles.add(cardTabNames[2])
        if (data.yicuo != null && !data.yicuo!!.isJsonNull) titles.add(cardTabNames[3])
        if (data.dapei != null && !data.dapei!!.isJsonNull) titles.add(cardTabNames[4])
        if (data.zaoju != null && !data.zaoju!!.isJsonNull) titles.add(cardTabNames[5])
        if (data.bianxi != null && !data.bianxi!!.isJsonNull) titles.add(cardTabNames[6])
        return titles
    }

    // ========== 学习记录 ==========

    /**
     * 写入学习记录。
     */
    fun updateLearningRecord(dtype: String?) {
        viewModelScope.launch(Dispatchers.IO) {

            // Once the flag is true, later calls do nothing, so the sync mark is written at most
            // once per flag state.
            if (recordWritten.get() == true) return@launch

            // The mark uses the uwid stored by loadWordData together with the given dtype.
            DBLessonStudyApi.markSynced(dtype.toString(), currentUwid.toString())

            // The flag is set to true only after a 300 ms delay following the mark.
            kotlinx.coroutines.delay(300)

            recordWritten.set(true)
        }
    }

}
