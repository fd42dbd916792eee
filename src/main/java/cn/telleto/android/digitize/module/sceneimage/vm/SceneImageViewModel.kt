/*
 * Loads the word and scene image lists for the picture screen and tracks the selected entry.
 * loadWordData and loadWordDataPlain work on the IO dispatcher. For type 1021, groupByLetter reads
 * per-letter word lists and filterWithImages keeps only words with an image; any other type parses
 * the assets JSON. The selection is read by loadCurImage and loadCurIdiomImage and written by
 * updateHomeSceneImage according to sourceType. updateStudyStats counts over the nodes last
 * delivered, so it needs a load to finish first.
 */
package cn.telleto.android.digitize.module.sceneimage.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ComposeNodeHelpers

class SceneImageViewModel : BaseViewModel() {

    /**
     * 看图认词数据列表
     */
    val nodes: MutableLiveData<List<BaseNode>> = MutableLiveData()

    /**
     * Letter keys of the groups built by loadWordData, in the same A-to-Z order as the header
     * nodes; it is posted empty for the assets list.
     */
    val nameList: MutableLiveData<List<String>> = MutableLiveData()

    val wordInfo: MutableLiveData<WordDiscriminationInfo> = MutableLiveData()

    val idiomInfo: MutableLiveData<WordDiscriminationInfo> = MutableLiveData()

    // 记录当前选中的 看图认词 词汇
    private val uwidPref = SharedPreferenceApi<String>("073", "")
    /**
     * Assigning this writes the preference. It holds either a dictionary word or a scene image
     * file name ending in .webp or .png, and loadCurImage branches on that suffix.
     */
    var curUwid: String by uwidPref

    // 记录当前选中的 看图认汉语成语词汇
    private val idiomUwidPref = SharedPreferenceApi<String>("073_2", "")
    var curIdiomUwid: String by idiomUwidPref

    // 学习统计 (已学习数, 总数)
    val studyStats: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()

    // 词汇总数
    var totalCount: Int = 0

    /**
     * Picks the resource name in groupByLetter and the study lookup key. It also picks the
     * selection updateHomeSceneImage writes: "103" uses curUwid, any other value uses
     * curIdiomUwid.
     */
    var sourceType = "103"

    /**
     * Walks codes 65..90 ('A'..'Z'), builds a file name from the source prefix and the letter, and
     * reads that letter's list. Letters whose read returns null get no entry. Other letters map to
     * their list with duplicates removed, keeping first occurrences. The LinkedHashMap keeps
     * alphabetical order.
     */
    private fun groupByLetter(): LinkedHashMap<String, MutableList<String>?> {
        val groupedMap = linkedMapOf<String, MutableList<String>?>()
        val appContext = BaseApplication.getApplication2()
        for (i in 65..90) {
            val sourceStr = if (sourceType == "103") {
                appContext.getString(R.string.image_source_type)
            } else {
                appContext.getString(R.string.image_source_idiom)
            }
            val fileName = appContext.getString(
                R.string.daily_source_prefix,
                sourceStr,
                i.toChar()
            )
            val list = queryLocalDictByType(fileName, ".sugg")
            list?.run {
                groupedMap[i.toChar().toString()] = list.distinct().toMutableList()
            }
        }
        return groupedMap
    }

    /**
     * 查单词 ,只筛选出有图片的单词
     */
    private fun filterWithImages(list: List<String>): ArrayList<WordDiscriminationInfo> {
        val result = ArrayList<WordDiscriminationInfo>()
        for (word in list) {
            val info = buildInfo(word)
            // Study state is looked up by sourceType and the word text, so changing sourceType
            // changes which records are checked.
            val state = DBCommonStudyApi.isLearningInfoExists(sourceType, word)
            info.studyState = state
            // Input order is kept. A letter where no word has an image yields an empty list, not
            // null.
            if (info.img != null) {
                result.add(info)
            }
        }
        return result
    }

    fun buildInfo(item: String): WordDiscriminationInfo {
        val info = WordDiscriminationInfo(item, 0L)
        val dictWord = lookupWordWithFallback(item)
        info.img = dictWord?.img
        // This replaces the word given to the constructor, so it becomes null when the lookup
        // returns null.
        info.word = dictWord?.word
        // 优先使用图片的释义，其次使用词条的释义
        info.defSpannable = dictWord?.img?.def ?: dictWord?.def ?: ""
        return info
    }

    fun loadCurIdiomImage() {
        // An empty preference means nothing has been chosen yet, so a fixed default id is written
        // back to storage before loading.
        if (curIdiomUwid.isEmpty()) {
            curIdiomUwid = "671744001"
        }
        // A .webp or .png suffix marks a scene image from the assets list, matched by compPic, and
        // idiomInfo is not posted if nothing matches. Any other value goes through buildInfo as a
        // dictionary word.
        if (curIdiomUwid.endsWith(".webp") || curIdiomUwid.endsWith(".png")) {
            val models = getSceneImageList()
            val item = models.firstOrNull {
                it.compPic == curIdiomUwid
            }
            item?.let {
                val info = WordDiscriminationInfo(it.compPic, 0L)
                info.img = DictWord.DictImageInfo()
                info.img?.compPic = it.compPic
                info.img?.thumbNail = it.thumbNail
                info.img?.shouyePic = it.shouyePic
                info.word = it.title
                info.def = it.title_cn
                idiomInfo.postValue(info)
            }
        } else {
            idiomInfo.postValue(buildInfo(curIdiomUwid))
        }
    }

    fun loadCurImage() {
        if (curUwid.isEmpty()) {
            curUwid = "671678465"
        }

        // Same rule as loadCurIdiomImage: the loop stops at the first compPic match, and without a
        // match wordInfo keeps its previous value.
        if (curUwid.endsWith(".webp") || curUwid.endsWith(".png")) {
            val models = getSceneImageList()
            for (index in models.indices) {
                val item = models[index]
                if (item.compPic == curUwid) {
                    val info = WordDiscriminationInfo(item.compPic, 0L)
                    info.img = DictWord.DictImageInfo()
                    info.img?.compPic = item.compPic
                    info.img?.thumbNail = item.thumbNail
                    info.img?.shouyePic = item.shouyePic
                    info.word = item.title
                    info.def = item.title_cn
                    wordInfo.postValue(info)
                    break
                }
            }
        } else {
            wordInfo.postValue(buildInfo(curUwid))
        }
    }

    /**
     * 加载场景词汇列表：type = 1021 时按字母分组读取本地词汇，否则读取 assets 中的场景图模型
     */
    fun loadWordData(type: Int) {
        val nameList = arrayListOf<String>()
        totalCount = 0
        val dataList = arrayListOf<BaseNode>()
        // Both branches read storage, so results leave this coroutine through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            if (type == 1021) {
                // 读本地数据
                val map = groupByLetter()
                for ((key, value) in map) {
                    value?.let {
                        val result = filterWithImages(it)
                        totalCount += result.size
                        // Each letter becomes one header node whose children are its filtered
                        // words, even when there are none. Example: three words under B, two of
                        // them with images, add header B with two children and raise totalCount by
                        // 2.
                        dataList.add(WordDiscriminationHeaderInfo(key, ArrayList(result)))
                        nameList.add(key)
                    }
                }
            } else {
                // 读取assets文件
                val models = getSceneImageList()
                for (index in models.indices) {
                    val item = models[index]
                    val info = WordDiscriminationInfo(item.compPic, 0L)
                    info.img = DictWord.DictImageInfo()
                    info.img?.compPic = item.compPic
                    info.img?.thumbNail = item.thumbNail
                    info.word = item.title
                    info.def = item.title_cn
                    dataList.add(info)
                }

            }
            // The local nameList shadows the property, hence the qualified this.
            nodes.postValue(dataList)
            this@SceneImageViewModel.nameList.postValue(nameList)
        }
    }

    /**
     * 加载场景词汇数据 不带 字母索引 排版
     * type = 1021 时读取本地词汇
     */
    fun loadWordDataPlain(type: Int) {
        val nameList = arrayListOf<String>()
        totalCount = 0
        val dataList = arrayListOf<BaseNode>()
        viewModelScope.launch(Dispatchers.IO) {
            if (type == 1021) {
                // 读本地数据
                val map = groupByLetter()
                for ((key, value) in map) {
                    value?.let {
                        val result = filterWithImages(it)
                        totalCount += result.size
                        // Words from every letter are appended in letter order into one flat list
                        // without header nodes.
                        dataList.addAll(result)
                        nameList.add(key)
                    }
                }
            } else {
                // 读取assets文件
                val models = getSceneImageList()
                for (index in models.indices) {
                    val item = models[index]
                    val info = WordDiscriminationInfo(item.compPic, 0L)
                    info.img = DictWord.DictImageInfo()
                    info.img?.compPic = item.compPic
                    info.img?.thumbNail = item.thumbNail
                    info.word = item.title
                    info.def = item.title_cn
                    dataList.add(info)
                }
            }
            nodes.postValue(dataList)
        }
    }

    /**
     * Writes the preference matching sourceType, so the next loadCurImage or loadCurIdiomImage
     * shows this uwid.
     */
    fun updateHomeSceneImage(uwid: String) {
        WelderexLogApi.error(TAG, "updateHomeSenceImage uwid=$uwid")
        if (sourceType == "103") {
            curUwid = uwid
        } else {
            // 成语
            curIdiomUwid = uwid
        }
    }

    /**
     * 更新学习统计
     */
    fun updateStudyStats() {
        // Only nodes that have child nodes contribute, counting WordDiscriminationInfo children
        // whose studyState is true. It reads nodes.value, which reflects the last posted list
        // already delivered. Example: headers with 2 and 1 learned and totalCount 7 post (3, 7).
        var learned = 0
        nodes.value?.forEach { node ->
            node.childNode?.let { children ->
                var groupLearned = children.filterIsInstance<WordDiscriminationInfo>()
                    .count { it.studyState }

                learned += groupLearned
            }
        }
        studyStats.postValue(Pair(learned, totalCount))
    }

    companion object {
        private val TAG by lazy {
            "SceneImageViewModel"
        }
        /**
         * Reads json/scenejson.json from assets on the caller's thread and parses it with Gson.
         * The anonymous TypeToken keeps the element type at runtime, and null or empty text yields
         * an empty list.
         */
        fun getSceneImageList(): List<SceneImageInfo> {
            val json = FileStorageApi.readAssetText(
                BaseApplication.getApplication2(),
                "json/scenejson.json"
            )
            var models = arrayListOf<SceneImageInfo>()
            if (!TextUtils.isEmpty(json)) {
                models = ComposeNodeHelpers.getGson().fromJson(
                    json,
                    object : TypeToken<ArrayList<SceneImageInfo>>() {}.type
                )
            }
            return models
        }
    }

}
