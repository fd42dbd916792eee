/*
 * Loads lesson data for the home lesson pages and serves the files that the lesson web page
 * requests. fetchLessonIndexJson and initLessonData2 build path maps from two index.json sources:
 * the lesson dictionary, and a preference value that defaults to that dictionary's index.json.
 * getWebResource then finds the bytes for a path in this order: the local dictionary, the product
 * resource table, a download, and finally the dictionary again. The parsed microlesson lists,
 * learned states and search results go out through LiveData. initLessonData2 must run before
 * readPageData or handleLessonUrlRequest, because those methods read the dtype, dictionary and
 * index fields that it sets.
 */
package cn.telleto.android.digitize.module.home.vm

import android.database.Cursor
import android.graphics.Typeface

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleCalligraphyInfo
import cn.telleto.android.digitize.pojo.HomeModuleIdiomStoryInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleLessonIndexInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoMicrolessonInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBVideoInfoApi
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.tool.StringTool

import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 课程数据ViewModel
 * 负责管理视频微课课程的加载、筛选、状态管理和WebView资源处理
 * 
 * @see cn.telleto.android.digitize.repo.database.api.DBVideoInfoApi
 */
class LessonViewModel : BaseViewModel() {

    /**
     * These helpers touch no ViewModel fields except through explicit arguments, so instance
     * methods can share getWebResource while passing their own dictionary and index.
     */
    companion object {
        // Lesson page modes and the page keys of the lesson web page.
        const val LEARN = "learn"
        const val GO_TO_DETAIL_PAGE = "go_to_detail_page"
        const val GO_TO_LIST_PAGE = "go_to_list_page"

        /**
         * 加载词典类型相关的所有微课
         * 从数据库和本地资源中加载微课信息，包括课程列表、介绍信息和学习状态
         * 
         * @param dtype 词典类型
         * @param id 相关ID
         */
        fun getVideoMicrolessonInfo(model: LessonViewModel, dtype: String?, id: String?) {
            // A null filePath makes fetchLessonIndexJson read "<dtype>.json", so dtype "abc" reads
            // "abc.json". The result is an empty string, not null, when no source has the file.
            val jsonString = model.fetchLessonIndexJson(dtype, id, null)
            WelderexLogApi.info(tag, "getHomeIdiomInfoByJson() dataJson=$jsonString")

            // 解析微课信息
            model.microlessonInfo = if (!jsonString.isNullOrEmpty()) {
                model.gson.fromJson(jsonString, object : TypeToken<VideoMicrolessonInfo>() {}.type)
            } else null

            // The intro info is looked up by the dtype parsed from the JSON, not by the dtype
            // argument. It is null whenever microlessonInfo is null.
            val microTopicInfo = DBHomeModuleApi.loadIntroInfo(model.microlessonInfo?.dtype, model.gson)

            // 过滤和处理课程数据
            val lessonFilteredList = mutableListOf<VideoMicrolessonContentInfo>()
            val checkedStateMap = HashMap<String?, Boolean?>()

            model.microlessonInfo?.content?.forEach {
                WelderexLogApi.info(tag, "display_time = ${it.display_time}  ts = ${WelderexAppEnvApi.ts.toLong()}")
                // Entries with a null or empty id are dropped together with any children they
                // hold. Entries whose display_time is later than WelderexAppEnvApi.ts are also
                // skipped.
                if (!it.id.isNullOrEmpty()) {
                    // 过滤发布日期是否小于当前日期
                    if (it.display_time != null && it.display_time!! > WelderexAppEnvApi.ts.toLong()) return@forEach
                    // A parent with children adds only its children to the flat list. The first
                    // child of each parent is always marked free, whatever the intro info says.
                    if (!it.subid.isNullOrEmpty()) {
                        // 存在子节点
                        it.subid?.forEachIndexed { index, child ->
                            if (index == 0) child.isFree = true
                            // 查询本地数据表中的学习状态
                            checkedStateMap[child.id] = DBCommonStudyApi.isLearningInfoExists(model.microlessonInfo?.dtype, child.id)
                            lessonFilteredList.add(child)
                        }
                    } else {
                        // Learned states are keyed by id, so duplicate ids keep only the last
                        // lookup.
                        checkedStateMap[it.id] = DBCommonStudyApi.isLearningInfoExists(model.microlessonInfo?.dtype, it.id)
                        lessonFilteredList.add(it)
                    }
                }
            }

            // 根据免费标识处理
            lessonFilteredList.forEachIndexed { index, it ->
                if (microTopicInfo?.free?.contains(index.toString()) == true) it.isFree = true
            }

            // postValue sets the value later on the main thread, so lessonListData.value, which
            // filterVideoMicrolessonInfos reads, changes only after that.
            model.lessonListData.postValue(lessonFilteredList)
            model.checkedStateData.postValue(checkedStateMap)
        }

        fun readLessonResource(dtype: String?, localdict: DaoAppLocalDict?, lessonIndexInfo: HomeModuleLessonIndexInfo?,
                               dictLessonIndexInfo: HomeModuleLessonIndexInfo?, path: String?): ByteArray? =
            getWebResource(dtype, localdict, lessonIndexInfo, dictLessonIndexInfo, path)

        /**
         * Resolution order: the local dictionary for a path that is mapped and listed, then the
         * table_product_res_info row, then a download, then the local dictionary by the raw path.
         */
        private fun getWebResource(dtype: String?, localdict: DaoAppLocalDict?, lessonIndexInfo: HomeModuleLessonIndexInfo?,
                                   dictLessonIndexInfo: HomeModuleLessonIndexInfo?, path: String?): ByteArray? {
            WelderexLogApi.info(tag, "path = $path")
            // 优先从本地词典获取数据，其次从数据库缓存获取，最后动态下载。
            var data: ByteArray? = null
            // Without a path map, every lookup goes straight to the final dictionary fallback.
            if (lessonIndexInfo != null && lessonIndexInfo.pathMap != null) {
                // pathMap keys drop the first segment of each file_list entry, so path
                // "data/data.json" can map to "x1/data/data.json".
                val md5Name = lessonIndexInfo.pathMap!![path]
                if (!md5Name.isNullOrEmpty()) {
                    // 从本地词典中获取相应的数据
                    data = if (dictLessonIndexInfo != null && dictLessonIndexInfo.pathMap?.containsKey(md5Name) == true) {
                        val dictData = localdict?.searchByKeyForBuffer2(path)
                        // 如果是JSON文件，需要解析并保存视频微课信息到数据库
                        if (path?.endsWith("data/data.json") == true && dictData != null) {
                            // data.json content is stored through DBVideoInfoApi as soon as it is
                            // read. JSONObject throws on text that is not valid JSON, and that
                            // exception leaves this method.
                            DBVideoInfoApi.saveVideoInfo(dtype, JSONObject(String(dictData)))
                        }
                        WelderexLogApi.info(tag, "getWebResource() path=$path localdict data has value=${dictData != null}")
                        dictData
                    } else {
                        null
                    }
                    
                    if (data == null) {
                        /* 从数据库缓存中查找对应的静态文件 */
                        val downloadUrl = (lessonIndexInfo.host ?: "") + md5Name
                        data = if (dtype == null) {
                            null
                        } else {
                            var cursor: Cursor? = null
                            try {
                                BaseApplication.getApplication2()
                                cursor = AppDBApi.getDatabase(false)?.rawQuery(
                                    "select data from table_product_res_info where dtype=? and key=?;",
                                    arrayOf(dtype, StringTool.encodeBase64(downloadUrl))
                                )
                                // Only the first row is read. Extra rows for the same dtype and
                                // key are ignored.
                                if (cursor == null || cursor.count <= 0) {
                                    null
                                } else {
                                    cursor.moveToFirst()
                                    cursor.getBlob(cursor.getColumnIndex("data"))
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                                null
                            } finally {
                                // The cursor is closed on every path, including after an
                                // exception, which yields null.
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                        WelderexLogApi.info(tag, "getWebResource() path=$path dbCache data has value=${data != null}")
                        if (data == null) {
                            // The downloaded bytes are returned without being written to the
                            // resource table here.
                            data = WelderexAppRequestApi.downloadFileRequest((lessonIndexInfo.host ?: "") + md5Name)
                            // 如果是JSON文件，需要解析并保存视频微课信息到数据库
                            if (path?.endsWith("data/data.json") == true && data != null) {
                                DBVideoInfoApi.saveVideoInfo(dtype, JSONObject(String(data)))
                            }
                            WelderexLogApi.info(tag, "getWebResource() path=$path download data has value=${data != null}")
                        }
                    }
                }
            }

            // This fallback also covers paths the index does not map, and calls with no index at
            // all.
            if (data == null) {
                // 回退到本地词典获取数据
                data = localdict?.searchByKeyForBuffer2(path)
                WelderexLogApi.info(tag, "getWebResource() lessonIndexInfo=null path=$path localdict data has value=${data != null}")
            }
            return data
        }
    }

    /**
     * Set by getVideoMicrolessonInfo with the flattened, date-filtered lessons.
     * filterVideoMicrolessonInfos searches it.
     */
    val lessonListData = MutableLiveData<MutableList<VideoMicrolessonContentInfo>>()
    /**
     * Maps lesson id to whether DBCommonStudyApi has a learning record for it.
     */
    val checkedStateData = MutableLiveData<MutableMap<String?, Boolean?>>()
    /**
     * Search results: the whole lesson list for an empty key, otherwise the matches.
     */
    val filteredLessonData = MutableLiveData<MutableList<VideoMicrolessonContentInfo>>()
    // Home lesson tab: the recommend step is done / today's recommendation is wanted for these lesson items.
    val recommendSuccessData = MutableLiveData<Boolean>()
    val recommendTodayRequestData = MutableLiveData<Pair<Int, List<HomeModuleInfo.HomeModuleIntroInfo>>>()

    /**
     * Posts true on every call, so observers see each call again.
     */
    fun getRecommendSuccess() = recommendSuccessData.postValue(true)

    fun getRecommendTodayInfo(unionId: Int, items: List<HomeModuleInfo.HomeModuleIntroInfo>) =
        recommendTodayRequestData.postValue(Pair(unionId, items))

    /**
     * The fields below are set only by initLessonData2 and stay null until it succeeds.
     */
    private var localDict: DaoAppLocalDict? = null
    private var dtype: String? = null
    // The lesson's main json is named after its dtype (see fetchLessonIndexJson).
    val lessonName: String? get() = dtype
    private var prefIndexInfo: HomeModuleLessonIndexInfo? = null
    private var dictIndexInfo: HomeModuleLessonIndexInfo? = null
    var typeface: Typeface? = null
    /**
     * Replaced on each getVideoMicrolessonInfo call. It becomes null when the lesson JSON is
     * missing or empty.
     */
    internal var microlessonInfo: VideoMicrolessonInfo? = null

    /** Loads the microlessons of dtype into microlessonInfo, lessonListData and checkedStateData. */
    fun loadMicrolessons(dtype: String?, id: String?) = getVideoMicrolessonInfo(this, dtype, id)

    /**
     * 在线程中过滤微课数据
     * 根据用户输入的筛选条件过滤课程列表
     * 
     * @param filterKey 筛选关键词
     */
    fun filterVideoMicrolessonInfos(filterKey: String) {
        // Runs on the IO dispatcher and reads the list's current value, not a pending postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val lessonList = lessonListData.value
            if (lessonList.isNullOrEmpty()) {
                WelderexLogApi.error(tag, "哪来的数据来搜索啊。")
                return@launch
            }

            // An empty key posts the same list instance that lessonListData holds, not a copy.
            if (filterKey.length == 0) {
                // 如果搜索字符为空时，重置数据
                filteredLessonData.postValue(lessonList)
            } else {
                val filteredList = mutableListOf<VideoMicrolessonContentInfo>()
                lessonList.forEach {
                    // Matching is a case-sensitive substring test on five fields. Key "3" matches
                    // num "13" or a publish_date that contains a 3.
                    if (it.chn?.contains(filterKey) == true || it.def?.contains(filterKey) == true ||
                        it.title?.contains(filterKey) == true || it.num?.contains(filterKey) == true ||
                        it.publish_date?.contains(filterKey) == true) {
                        filteredList.add(it)
                    }
                }
                filteredLessonData.postValue(filteredList)
            }
        }
    }

    /**
     * 获取首页写字信息
     * 
     * @param dtype 词典ID
     * @param id 相关ID
     * @return 写字信息对象
     */
    fun getHomeCalligraphyInfoByJson(dtype: String?, id: String?): HomeModuleCalligraphyInfo? {
        val jsonString = fetchLessonIndexJson(dtype, id, null)
        WelderexLogApi.info(tag, "getHomeCalligraphyInfoByJson() dataJson=$jsonString")
        // isNullOrEmpty also catches the empty string that fetchLessonIndexJson returns when the
        // file is missing.
        return if (!jsonString.isNullOrEmpty()) gson.fromJson(jsonString, object : TypeToken<HomeModuleCalligraphyInfo>() {}.type) else null
    }

    /**
     * 获取首页成语故事信息
     * 
     * @param dtype 词典ID
     * @param id 相关ID
     * @return 成语故事信息对象
     */
    fun getHomeIdiomInfoByJson(dtype: String?, id: String?): HomeModuleIdiomStoryInfo? {
        val jsonString = fetchLessonIndexJson(dtype, id, null)
        WelderexLogApi.info(tag, "getHomeIdiomInfoByJson() dataJson=$jsonString")
        return if (!jsonString.isNullOrEmpty()) gson.fromJson(jsonString, object : TypeToken<HomeModuleIdiomStoryInfo>() {}.type) else null
    }

    /** Bytes of a page of the current lesson, looked up like its web resources. */
    fun readPageData(path: String?): ByteArray? = getWebResource(dtype, localDict, prefIndexInfo, dictIndexInfo, path)

    /**
     * Builds throwaway indexes for dictionary "<id>.lesson" without touching the instance fields.
     * It returns null only for an empty dtype or id, and otherwise returns the decoded file text,
     * which may be empty.
     */
    fun fetchLessonIndexJson(dtype: String?, id: String?, filePath: String?): String? {
        val time = System.currentTimeMillis()

        if (dtype.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("getLessonIndexJson() failed dtype=$dtype id=$id")
            return null
        }
        
        // 微课数据的本地查找通过 resource_list json 配置档对应搜索。  
        val localdict = WelderexAppLexiconApi.getADict("$id.lesson")

        // A delegated preference value under data_home_lesson_resource_list_<dtype>. Its default
        // is the dictionary's index.json text, or empty.
        val lessonIndexData by DBOpenPreferenceApi(String.format("data_home_lesson_resource_list_%s", dtype), localdict?.searchByKey2("index.json") ?: "")
        val lessonIndeDO = if (!lessonIndexData.isNullOrEmpty()) {
            gson.fromJson(lessonIndexData, HomeModuleLessonIndexInfo::class.java)?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val pathMap = HashMap<String, String>()
                    file_list!!.forEach { 
                        // An entry with no "/" gives indexOf -1, so the whole entry becomes its
                        // own key. Among duplicate keys, the later entry wins.
                        val path = it.substring(it.indexOf("/") + 1)
                        pathMap[path] = it
                    }
                    this.pathMap = pathMap
                }
            }
        } else null
    
        // The dictionary index maps each file_list entry to itself, so it serves only as a
        // membership check in getWebResource.
        val dictLessonIndeDO = localdict?.searchByKey2("index.json")?.let {
            gson.fromJson(it, HomeModuleLessonIndexInfo::class.java)
        }?.apply {
            if (!file_list.isNullOrEmpty()) {
                val pathMap = HashMap<String, String>()
                file_list!!.forEach { pathMap[it] = it }
                this.pathMap = pathMap
            }        
        }

        // The logged time covers only index building, not the resource lookup that follows.
        WelderexLogApi.nLog("getLessonIndexJson() finish time=${System.currentTimeMillis() - time} dtypeId=$dtype id=$id")

        val data: ByteArray? = getWebResource(dtype, localdict, lessonIndeDO, dictLessonIndeDO, filePath ?: "$dtype.json")
        // Bytes are decoded with the platform default charset.
        return String(data ?: ByteArray(0))
    }

    /**
     * 发送选中状态
     */
    fun postCheckedStates(dict: String?, contentInfo: List<VideoMicrolessonContentInfo>?) {
        // Nothing is posted when either argument is null. An empty list posts an empty map.
        if (dict == null || contentInfo == null) return
        val checkedStateMap = HashMap<String?, Boolean?>()
        contentInfo.forEach {
            checkedStateMap[it.id] = DBCommonStudyApi.isLearningInfoExists(dict, it.id)
        }
        checkedStateData.postValue(checkedStateMap)
    }

    /**
     * 处理课程详细情况的Url
     * 支持HTML页面、字体文件、JS脚本和音频文件等资源的请求处理
     * 
     * @param url 资源URL
     * @param initLessonJson 课程初始化JSON数据
     * @return 资源的输入流，失败时返回空流
     */
    fun handleLessonUrlRequest(url: String?, initLessonJson: JSONObject?): InputStream {
        WelderexLogApi.info(tag, "handlerLessonUrlRequest url: $url")
        if (url.isNullOrEmpty()) return ByteArrayInputStream(ByteArray(0))

        var inputStream: InputStream? = null
        try {
            // Only the first-level localhost prefix is removed. Any query string stays in path at
            // this point.
            val path = url.replace("https://localhost/", "")

            inputStream =
                if (path.contains(".html")) {
                    // The query string is cut off for the lookup, so "a.html?x=1" is looked up as
                    // "a.html".
                    val htmlPath = if (path.contains("?")) path.substring(0, path.indexOf("?")) else path
                    val data =
                        getWebResource(dtype, localDict, prefIndexInfo, dictIndexInfo, htmlPath) ?: ResourceBuilder.findDictWithSuffix("10035", ".ui_resources")?.searchByKeyForBuffer2(htmlPath)
                    data?.let {
                        if (initLessonJson == null) {
                            ByteArrayInputStream(data)
                        } else {
                            // With init JSON present, the page is returned as the string from
                            // RequestParser.initLessonHtmlWithCdata. A null from it leaves the
                            // stream null, which sends the request to the generic fallback below.
                            val js = RequestParser.initLessonHtmlWithCdata(data, initLessonJson)
                            js?.let { ByteArrayInputStream(it.toByteArray()) }
                        }
                    }
                } else if (path.endsWith(".ttf") || path.endsWith(".otf")) {
                    // Fonts come from assets/font under the URL's last segment, lowercased with
                    // Locale.ROOT, so ".../Kai.ttf" opens "font/kai.ttf". The suffix test is
                    // case-sensitive. A missing asset throws and is answered with an empty stream.
                    val fontPath = url.substring(url.lastIndexOf("/") + 1)
                    val openFileInputStream = BaseApplication.getApplication2().resources.assets.open("font/${fontPath.lowercase(Locale.ROOT)}")
                    return openFileInputStream
                } else if (path.contains("list.js")) {
                    val data = getWebResource(dtype, localDict, prefIndexInfo, dictIndexInfo, path)
                    data?.let { ByteArrayInputStream(it) }
                } else if (path.contains("vendor.example") && path.endsWith(".mp3")) {
                    // Such audio paths are downloaded by the path itself, with the localhost
                    // prefix already removed.
                    val data = WelderexAppRequestApi.downloadFileRequest(path)
                    data?.let { ByteArrayInputStream(it) }
                } else null

            // Every request not answered above, including misses from the branches above, is
            // looked up again here with its full path.
            if (inputStream == null) {
                var assetPath = url.replace("https://localhost/", "")
                // 例如：
                // 1.收到hdcontent的文件请求	https://localhost/hdcontent/s10005/imgs/gai.jpg	assets/suggest/hdcontent/s10005/imgs/gai.jpg
                // 2.收到资源web的Dom文件请求	https://localhost/nav.html	assets/suggest/nav.html
                // 3.收到资源web的js文件请求	https://localhost/widget/down.js  assets/suggest/widget/down.js
                // 4.收到新词js文件请求	https://localhost/localIndex.js  assets/suggest/localIndex.js
                val responseInputStreamData = getWebResource(dtype, localDict, prefIndexInfo, dictIndexInfo, assetPath) ?: ResourceBuilder.findDictWithSuffix("10035", ".ui_resources")?.searchByKeyForBuffer2(assetPath)
                if (responseInputStreamData != null) {
                    inputStream = ByteArrayInputStream(responseInputStreamData)
                } else {
                    // The assets fallback adds a "suggest/" prefix and drops any query string.
                    // assets.open throws for a missing file, and the catch below turns that into
                    // an empty stream.
                    if (!assetPath.startsWith("suggest")) assetPath = "suggest/$assetPath"
                    if (assetPath.contains("?")) assetPath = assetPath.substring(0, assetPath.indexOf("?"))
                    return BaseApplication.getApplication2().resources.assets.open(assetPath)
                }
            }
        } catch (exception: Exception) {
            // Any exception in resolving the request produces an empty stream rather than an
            // error.
            val responseInputStreamData = ByteArray(0)
            inputStream = ByteArrayInputStream(responseInputStreamData)
        }

        inputStream = inputStream ?: ByteArrayInputStream(ByteArray(0))
        return inputStream
    }

    /**
     * 初始化课程数据
     * 加载课程相关的本地资源和配置文件
     * 
     * @param dictCode 词典代码
     * @param id 课程ID
     */
    fun initLessonData2(dictCode: String?, id: String?) {
        val startTime = System.currentTimeMillis()

        // On an empty argument, the fields keep the values from the previous successful call.
        if (dictCode.isNullOrEmpty() || id.isNullOrEmpty()) {
            WelderexLogApi.eLog("initLessonData() failed dtype=$dictCode id=$id")
            return
        }

        // The lesson dictionary is named "<id>.lesson". The same naming is used in
        // fetchLessonIndexJson.
        this.localDict = WelderexAppLexiconApi.getADict("$id.lesson")
        this.dtype = dictCode

        val lessonIndexData by DBOpenPreferenceApi(String.format("data_home_lesson_resource_list_%s", dictCode), localDict?.searchByKey2("index.json") ?: "")

        // Reset first, so a lesson without preference data does not keep the previous lesson's
        // index.
        this.prefIndexInfo = null
        if (!lessonIndexData.isNullOrEmpty()) {
            val prefIndeDO = gson.fromJson(lessonIndexData, HomeModuleLessonIndexInfo::class.java)
            // This is assigned only when preference data exists. Otherwise the index stays
            // null.
            this.prefIndexInfo = prefIndeDO
            prefIndeDO?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val pathMap = HashMap<String, String>()
                    file_list!!.forEach { 
                        val path = it.substring(it.indexOf("/") + 1)
                        pathMap[path] = it
                    }
                    this.pathMap = pathMap
                }
            }
        }

        // Reset for the same reason. It stays null when the dictionary has no index.json.
        this.dictIndexInfo = null
        val dictIndexJson = localDict?.searchByKey2("index.json")
        if (!dictIndexJson.isNullOrEmpty()) {
            val dictIndeDO = gson.fromJson(dictIndexJson, HomeModuleLessonIndexInfo::class.java)
            this.dictIndexInfo = dictIndeDO
            dictIndeDO?.apply {
                if (!file_list.isNullOrEmpty()) {
                    val pathMap = HashMap<String, String>()
                    file_list!!.forEach { pathMap[it] = it }
                    this.pathMap = pathMap
                }
            }
        }
    }
}
