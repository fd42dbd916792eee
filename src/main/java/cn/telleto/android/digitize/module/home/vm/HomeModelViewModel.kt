/*
 * Builds the home screen's data from local database and preference stores: column titles, daily
 * and lesson progress maps, study category sections, user-added columns and review plans. Some
 * results are returned directly. Others are posted through LiveData from IO coroutines in
 * viewModelScope. initServerData records serverTime and runs a network refresh chain unless
 * preference "087" is set. updateServerData repeats a similar chain only after serverTime is above
 * zero and more than homeResourceCheckTimeGap has passed. getAddStudyColumns relies on
 * getStudyColumnJsonInfo, which parses two stored JSON preferences. getStudyCategoryMultiDatas
 * reads favoriteBookIds, so a caller must fill that list first for collection books to be marked
 * added.
 */
package cn.telleto.android.digitize.module.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray

/**
 * 首页数据ViewModel
 */
@Suppress("UNCHECKED_CAST")
class HomeModelViewModel : BaseViewModel() {


    /**
     * Holds getServertime() divided by 1000, and is compared with System.currentTimeMillis() /
     * 1000 in the timing logs. It stays 0 until initServerData runs, and while it is 0
     * updateServerData does nothing.
     */
    var serverTime: Long = 0L


    /**
     * Preference "099", defaulting to 1800. It is the minimum difference between two serverTime
     * readings before updateServerData refreshes again, so it uses serverTime's unit.
     */
    private val homeResourceCheckTimeGap: Long by SharedPreferenceApi("099", 1800L)

    /**
     * 首页模块结构信息(所有模块信息)
     */
    var moduleColumns: MutableList<String>? = null

    /**
     * 首页模块结构信息（待办事项列表信息）
     */
    var pendingItems: ArrayList<StudyBookEntity>? = null


    /**
     * 首页学段年级选择栏目数据
     */
    var studyCategories: ArrayList<BaseNode>? = null

    /**
     * Posted from the IO coroutine in getStudyCategoryMultiDatas, so observers get the value on
     * the main thread after the build finishes.
     */
    val studyCategoriesLiveData = MutableLiveData<ArrayList<BaseNode>?>()



    /**
     * 【复习计划】——所有复习计划
     */
    var favoriteCategories: ArrayList<String>? = null

    /**
     * 【我的收藏】——我的收藏栏目的收藏本
     */
    var favoriteBookIds: MutableList<String>? = null


    /**
     * 每日一学进度信息
     */
    val dailyProgressLiveData = MutableLiveData<Map<String, Boolean>>()


    /**
     * 教材学习进度（Key=课本类型，Value=学习进度）
     */
    val lessonProgressLiveData = MutableLiveData<Map<String, Float>>()


    /**
     * 获取首页栏目名称
     * @param columnTag 栏目标识
     */
    fun getColumnTitle(columnTag: String?): String? {
        // The user tag JSON is parsed on every call; only the "synchro" branch uses the result.
        val tagData = WelderexAppEnvApi.getUserTagData()
        val userInfo: AppUserLabelInfo? = gson.fromJson(tagData, AppUserLabelInfo::class.java)
        return when (columnTag) {
            "synchro" -> {
                // Missing user info counts as level 0. Levels 1, 2 and 3 pick the pupil, middle
                // and high titles, and any other level gives the common title. For example,
                // childRoleLevel 2 returns title_lesson_middle.
                when (userInfo?.childRoleLevel ?: 0) {
                    1 -> BaseApplication.instance.resources.getString(R.string.title_lesson_pupil)
                    2 -> BaseApplication.instance.resources.getString(R.string.title_lesson_middle)
                    3 -> BaseApplication.instance.resources.getString(R.string.title_lesson_high)
                    else -> BaseApplication.instance.resources.getString(R.string.title_lesson_common)
                }
            }
            "pupil" -> BaseApplication.instance.resources.getString(R.string.title_lesson_pupil)
            "middle" -> BaseApplication.instance.resources.getString(R.string.title_lesson_middle)
            "high" -> BaseApplication.instance.resources.getString(R.string.title_lesson_high)
            "poetry" -> BaseApplication.instance.resources.getString(R.string.title_poet_study)
            "ancientChinese" -> BaseApplication.instance.resources.getString(R.string.title_ancient_chinese)
            "idiom" -> BaseApplication.instance.resources.getString(R.string.title_idiom_study)
            "word" -> BaseApplication.instance.resources.getString(R.string.title_word_study)
            "interpret" -> BaseApplication.instance.resources.getString(R.string.title_interpret)
            "daily" -> BaseApplication.instance.resources.getString(R.string.daily_study_column)
            else -> null
        }
    }


    /**
     * 获取每日一学学习数据进度
     */
    @Suppress("UNCHECKED_CAST")
    fun getDailyStudyColumnItemProgress2(localDailyStudyBeanData: List<BaseNode>?) {
        // One map is shared by every category-1 column in the list, so each later column adds its
        // dtypes to the entries already collected.
        val progress = HashMap<String, Boolean>()
        localDailyStudyBeanData?.forEach { node ->
            if (node is HomeModuleColumnBean) {
                // Only columns with category 1 are treated as daily-study columns; all other nodes
                // are skipped.
                if (node.category == 1) {
                    val details = node.info ?: return@forEach
                    for (i in 0 until details.size) {
                        val action = details[i] ?: continue
                        val dtype = action.dtype ?: continue
                        // Each dtype has its own pair of preferences: a visit time and a visited
                        // flag, both under keys suffixed with the dtype.
                        val visitTime by DBPreferenceApi("home_daily_study_item_time_$dtype", 0L)
                        // The stored flag counts only when its stored time is not below
                        // LocalTimeUtil.getTodayStartMillis() (start of today); otherwise the item reports false whatever
                        // the flag holds.
                        if (LocalTimeUtil.getTodayStartMillis() <= visitTime) {
                            // 今天已经学过了
                            val visit by DBPreferenceApi("home_daily_study_item_$dtype", false)
                            // Reading the delegated local calls the preference delegate here, only
                            // on the branch where today's visit counts.
                            progress[dtype] = visit
                        } else {
                            // 取消上次标记
                            progress[dtype] = false
                        }
                    }
                    // Posted once per category-1 column, inside the loop. postValue keeps only the
                    // latest pending value, so observers may see just the final accumulated map.
                    dailyProgressLiveData.postValue(progress)
                    WelderexLogApi.info(
                        TAG,
                        "getDailyStudyColumnItemProgress() progress = $progress"
                    )
                }
            }
        }
    }


    /**
     * 加载学段学习进度
     */
    @Suppress("UNCHECKED_CAST")
    fun loadLessonProgress(list: List<BaseNode>?) {
        // Unlike getLessonProgress, the map here is posted after each column rather than once
        // after the whole list.
        val progress = HashMap<String, Float>()
        list?.forEach { item ->
            if (item !is HomeModuleColumnBean) return@forEach
            val details = item.info ?: return@forEach
            for (info in details) {
                val dtype = info?.dtype ?: continue
                // Dtype "209" counts learned items as the number of local storage keys; every
                // other dtype asks countLearnedUwids.
                val learned = if (dtype == "209") {
                    DBLessonStudyApi.getLocalStorageKeys(dtype).size
                } else {
                    DBCommonStudyApi.countLearnedUwids(dtype)
                }
                // A column entry without a total is left out of the map rather than reported as
                // zero.
                val total = info.total ?: continue
                // Gives a percentage as a float. For example, 30 learned of 120 gives 30 / 120f *
                // 100 = 25.0. A total of 0 gives Infinity, or NaN when learned is also 0.
                val currProgress = learned / total.toFloat() * 100
                progress[dtype] = currProgress
            }
            lessonProgressLiveData.postValue(progress)
        }
    }




    /**
     * 获取学段栏目多选数据内容
     */
    @Suppress("UNCHECKED_CAST")
    fun getStudyCategoryMultiDatas(gtype: String) {
        // Reset synchronously, so readers see an empty list until the coroutine replaces it at the
        // end.
        studyCategories = ArrayList()

        // The database reads below run on the IO dispatcher, away from the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Each request builds its own list and publishes it when complete.
            val studyCategories = ArrayList<BaseNode>()
            // Book sections come from the index structure only for gtype "10035"; other gtypes get
            // just the collection section.
            if (gtype == "10035") {
                val bookTypes = DBStudyBookApi.loadIndexStructure()
                bookTypes.forEach { passage ->
                    val category = StudyCategorySectionBean.createByBookStructure(passage)
                    passage.list?.let { typeIds ->
                        typeIds
                            .mapNotNull { DBStudyBookApi.getStudyBook(it) }
                            .filter {
                                // 过滤50个词以下的词库
                                it.wordCount > 50
                            }
                            .map { bookInfo ->
                                // 设置选中状态
                                bookInfo.bookId?.let {
                                    // A book is marked added exactly when a current review plan
                                    // exists for its id.
                                    val reviewPlan = DBReviewApi.getCurrentReviewPlan(it)
                                    bookInfo.added = reviewPlan != null
                                }
                                StudyCategoryChildBean().also { it.bookInfo = bookInfo }
                            }
                            .toMutableList()
                            .run {
                                // Children are attached before the section is wrapped, so
                                // createCategoryWithMore(6) receives a section that already holds
                                // its books.
                                category.childNode = toMutableList()
                            }.also {
                                studyCategories?.add(category.createCategoryWithMore(6))
                            }
                    }
                }
            }

            //我的收藏

            val collectMenu = DBCollectionApi.getCollectionList(1, gtype)

            val bookInfos = ArrayList<StudyBookEntity>()

            collectMenu.forEach {
                // Collection books are looked up under the collection id plus 60000. For example,
                // fid 3 gives "60003", the same id range getReviewCategories filters on.
                val bookId = (it.fid + 60000).toString()
                val wordsInCollection = DBCollectionApi.getCollectionWords(it.fid)
                // The stored book's word count is overwritten with the number of collection words
                // that findWordsInList returns.
                val wordCount = wordsInCollection.findWordsInList().size
                val bookInfoEntity = DBStudyBookApi.getStudyBook(bookId)?.also { bookInfo ->
                    bookInfo.wordCount = wordCount
                }

                // Collections with no matching stored book are skipped.
                bookInfoEntity?.let { bean ->
                    bookInfos.add(bean)
                }
            }
            // Collections whose computed word count is 0 are dropped.
            bookInfos.filter { it.wordCount > 0 }
                .map {
                    // If favoriteBookIds is null, contains yields null, which is not true, so the
                    // book counts as not added.
                    it.bookId?.let { it1 -> it.added = favoriteBookIds?.contains(it1) == true }
                    StudyCategoryChildBean().also { it1 -> it1.bookInfo = it }
                }
                .toMutableList().let {
                    // Both branches insert the collection section, even an empty one, at index
                    // min(current size, 1). With three book sections it becomes the second entry;
                    // with none it becomes the first.
                    if (it.isEmpty()) {
                        StudyCategorySectionBean(
                            BaseApplication.instance.resources.getString(R.string.collect_menu_name_scb),
                            it.toMutableList()
                        ).also { it1 ->
                            studyCategories?.add(
                                (studyCategories?.size ?: 0).coerceAtMost(1),
                                it1.createCategoryWithMore(6)
                            )
                        }
                    } else {
                        StudyCategorySectionBean(
                            BaseApplication.instance.resources.getString(R.string.collect_menu_name_scb),
                            it.toMutableList()
                        ).also { it1 ->
                            studyCategories?.add(
                                (studyCategories?.size ?: 0).coerceAtMost(1),
                                it1.createCategoryWithMore(6)
                            )
                        }
                    }
                }
            // The property and the LiveData get the same finished list only after every section
            // has been added.
            this@HomeModelViewModel.studyCategories = studyCategories
            studyCategoriesLiveData.postValue(studyCategories)
        }
    }


    /**
     * 加载个性化首页数据列表
     */
    fun getStudyColumnJsonInfo(): LinkedHashMap<String, ArrayList<HomeModuleInfo.HomeModuleIntroInfo>> {
        // LinkedHashMap keeps categories in the order given by the stored order array.
        val colorMap = LinkedHashMap<String, ArrayList<HomeModuleInfo.HomeModuleIntroInfo>>()
        // Each use of a delegated local calls the delegate's getValue again, so the reads after
        // initHomeStructInfo2 go back through the preference delegate.
        val homeStructId: String by DBOpenPreferenceApi("data_home_struct_id", String())
        WelderexLogApi.info(TAG, "initHomeStructInfo homeStructId = $homeStructId")
        val homeStructOrder: String by DBOpenPreferenceApi("data_home_struct_order", String())
        WelderexLogApi.info(TAG, "initHomeStructInfo homeStructOrder = $homeStructOrder")
        // When either stored structure string is empty, initHomeStructInfo2 is called once before
        // parsing.
        if (homeStructId.isNullOrEmpty() || homeStructOrder.isNullOrEmpty()) {
            //在此初始化一次
            HomeStructViewModel.initHomeStructInfo2()
        }
        // Maps each category name to its list of module data ids.
        val structIds: LinkedHashMap<String, ArrayList<String>>? = gson.fromJson(
            homeStructId, object : TypeToken<LinkedHashMap<String, ArrayList<String>>>() {}.type
        )
        try {
            if (!homeStructOrder.isNullOrEmpty()) {
                // The order string is a JSON array of category names; its order sets the map's key
                // order.
                val jsonArray = JSONArray(homeStructOrder)
                for (i in 0 until jsonArray.length()) {
                    val moduleIntroList = arrayListOf<HomeModuleInfo.HomeModuleIntroInfo>()
                    val homeStruct = jsonArray[i] as? String
                    // A category whose id list is missing or empty is left out. A category with
                    // ids is added even if none of its intros load, giving it an empty list. For
                    // example, order ["synchro","poetry"] with ids
                    // {"synchro":["a","b"],"poetry":[]} yields only "synchro". A null structIds
                    // throws here, and the catch below handles it.
                    structIds!![homeStruct]?.takeIf { it.isNotEmpty() }?.forEach { dataId ->
                        val introInfo = DBHomeModuleApi.loadIntroInfo(dataId, gson)
                        introInfo?.let { moduleIntroList.add(it) }
                    }?.also {
                        colorMap[homeStruct!!] = moduleIntroList
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or lookup failure ends the loop, and the categories collected so far are
            // still returned.
            WelderexLogApi.exception(TAG, e)
        }
        return colorMap
    }


    /**
     * 保存用户添加的栏目；modify_time 决定栏目的排列顺序
     */
    fun saveUserAddDtype(dtype: String, createTime: Long): Boolean {
        // The repository takes the time first and the dtype second, the reverse of this method's
        // parameters.
        return DBStudyBookApi.saveUserProductState(createTime, dtype)
    }

    /**
     * 加载用户已添加的栏目类型
     */
    fun getUserAddDtypeList() {
        // Stored only in the property; nothing is posted, so readers must call this before reading
        // favoriteCategories.
        favoriteCategories = DBStudyBookApi.getStudyBookTypes()
        WelderexLogApi.info(TAG, "getUserAddDtypeList() addDtypeList = $favoriteCategories")
    }

    /**
     * 用户已添加的栏目：每个分类一个标题，其后是该分类中已添加的栏目（按添加顺序）
     */
    fun getAddStudyColumns(): ArrayList<MultiItemEntity> {
        val columns = ArrayList<MultiItemEntity>()
        // The order of added dtypes sets the column order within each category.
        val addDtypes = DBStudyBookApi.getStudyBookTypes()
        // Each added dtype is matched against the first intro with the same dtype in every
        // category, so one dtype can appear under several categories.
        getStudyColumnJsonInfo().forEach { (category, introList) ->
            val columnList = ArrayList<HomeModuleColumnBean>()
            addDtypes.forEach { dtype ->
                introList.firstOrNull { it.dtype == dtype }?.let { info ->
                    columnList.add(HomeModuleColumnBean().also {
                        it.categoryname = category
                        it.columnInfo = info
                    })
                }
            }
            // A title is emitted only for categories holding at least one added column. Its
            // subItems are the same bean objects that follow it in the flat list. For example,
            // added dtype x found only in "poetry" gives [title poetry, column x].
            if (columnList.isNotEmpty()) {
                columns.add(HomeModuleTitleBean().also {
                    it.title = getColumnTitle(category)
                    it.categoryname = category
                    it.subItems = columnList
                })
                columns.addAll(columnList)
            }
        }
        return columns
    }

    /**
     * 栏目页的学习进度（Key=栏目类型，Value=学习进度）
     */
    fun getLessonProgress(list: List<MultiItemEntity>?) {
        // Uses the same counting rules as loadLessonProgress, but posts a single map after the
        // whole list.
        val progress = HashMap<String, Float>()
        list?.forEach { item ->
            val info = (item as? HomeModuleColumnBean)?.columnInfo ?: return@forEach
            val dtype = info.dtype ?: return@forEach
            val learned = if (dtype == "209") {
                DBLessonStudyApi.getLocalStorageKeys(dtype).size
            } else {
                DBCommonStudyApi.countLearnedUwids(dtype)
            }
            // Entries without a total are skipped, so they never appear in the posted map.
            val total = info.total ?: return@forEach
            progress[dtype] = learned / total.toFloat() * 100
        }
        lessonProgressLiveData.postValue(progress)
    }

    /**
     * 获取复习计划列表
     */
    fun getReviewCategories(): ArrayList<ReviewCategoryChildBean>? {


        // For every gtype other than 10010, this full list is returned unchanged.
        val result = DBReviewApi.getReviewPlanList()



        if (WelderexAppEnvApi.getGtypeId() == 10010) {
            var photoResult: ArrayList<ReviewCategoryChildBean>? = null
            result.forEach {
                // An indexkey that is missing or not an integer counts as 0, so it is excluded.
                val findType = it.indexkey?.toIntOrNull() ?: 0
                // Keeps plans at or above 60000, the id range getStudyCategoryMultiDatas uses for
                // collection books.
                if (findType >= 60000) {
                    if (photoResult == null) {
                        photoResult = ArrayList()
                    }
                    photoResult?.add(it)
                }
            }
            // Returns null, not an empty list, when no plan matches, so callers must handle null.
            return photoResult
        }
        return result
    }

    /**
     * 初始化服务器数据
     */
    fun initServerData(
        context: MainActivity,
        appConfigUpdateListener: ((Boolean) -> Unit)?,
        homeStructUpdateListener: (() -> Unit)?
    ) {
        // Setting serverTime here is what lets updateServerData start refreshing later.
        serverTime = WelderexAppEnvApi.getServertime() / 1000
        WelderexLogApi.error(TAG, "initServerData() time = $serverTime")
        // Preference "087": while true, the whole network chain is skipped, and it is reset to
        // false after the coroutine finishes.
        var isSaveFlowMode by SharedPreferenceApi("087", false)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!isSaveFlowMode) {
                    RequestApi.checkUpdate(context)
                    val needRestartMainPage by DBOpenPreferenceApi("need_restart_main_page", false)
                    appConfigUpdateListener?.invoke(needRestartMainPage)
                    // An early return skips only the timing log; the flag was already false on
                    // this path.
                    if (needRestartMainPage) {
                        return@launch
                    }
                    // Phone calls the structure listener only when requestHomeStruct reports true.
                    // The pad variant does the same.
                    if (RequestApi.updateHomeModuleStructInfo()) {
                        homeStructUpdateListener?.invoke()
                    }
                    // The phone variant passes two ids to auth; the pad variant passes only the
                    // second.
                    WelderexAppRequestApi.auth(listOf("2562561", "2562560"))
                    RequestApi.updateHomeModulePrice2()
                    // requestLimits runs only during initialisation; the update methods do not
                    // call it.
                    RequestApi.requestLimits()
                    RequestApi.downloadProductResources("pages")
                    RequestApi.syncIfLoggedIn()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // The exception is caught above, so the flag is still cleared after a failure.
            isSaveFlowMode = false
            WelderexLogApi.error(
                TAG,
                "initServerData() spend time = ${System.currentTimeMillis() / 1000 - serverTime}"
            )
        }
    }


    /**
     * 初始化PAD版服务器数据
     */
    fun initServerData(
        context: MainPadActivity,
        appConfigUpdateListener: ((Boolean) -> Unit)?,
        homeStructUpdateListener: (() -> Unit)?
    ) {
        // Same sequence as the phone variant, except that auth receives a single id.
        serverTime = WelderexAppEnvApi.getServertime() / 1000
        WelderexLogApi.error(TAG, "initServerData() time = $serverTime")
        var isSaveFlowMode by SharedPreferenceApi("087", false)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!isSaveFlowMode) {
                    RequestApi.checkUpdate(context)
                    val needRestartMainPage by DBOpenPreferenceApi("need_restart_main_page", false)
                    appConfigUpdateListener?.invoke(needRestartMainPage)
                    if (needRestartMainPage) {
                        return@launch
                    }
                    if (RequestApi.updateHomeModuleStructInfo()) {
                        homeStructUpdateListener?.invoke()
                    }
                    // Only "2562560" is authorised for the pad.
                    WelderexAppRequestApi.auth(listOf("2562560"))
                    RequestApi.updateHomeModulePrice2()
                    RequestApi.requestLimits()
                    RequestApi.downloadProductResources("pages")
                    RequestApi.syncIfLoggedIn()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            isSaveFlowMode = false
            WelderexLogApi.error(
                TAG,
                "initServerData() spend time = ${System.currentTimeMillis() / 1000 - serverTime}"
            )
        }
    }

    /**
     * 更新服务器数据
     */
    fun updateServerData(
        context: MainActivity,
        appConfigUpdateListener: ((Boolean) -> Unit)?,
        homeStructUpdateListener: (() -> Unit)?
    ) {
        // Nothing happens until initServerData has set serverTime.
        if (serverTime > 0L) {
            val currentTime = WelderexAppEnvApi.getServertime() / 1000
            // With serverTime 1000 and a gap of 1800, a currentTime of 2900 gives 1900 > 1800 and
            // refreshes; 2800 gives exactly 1800 and does not.
            if (currentTime - serverTime > homeResourceCheckTimeGap) {
                // serverTime moves forward before the work starts, so calls within the next gap
                // are skipped even if this refresh fails.
                serverTime = currentTime
                WelderexLogApi.error(TAG, "updateServerData() time = $serverTime")
                var isSaveFlowMode by SharedPreferenceApi("087", false)

                /**
                 * 清除isSaveFlowMode标记
                 */
                fun clearSaveFlowMode() {
                    // Writes through the same delegated preference "087" that the checks read.
                    isSaveFlowMode = false
                }

                if (!isSaveFlowMode) {
                    // The account check runs on the caller's thread before the coroutine starts,
                    // and only when the flag is clear.
                    WelderexAccountModuleApi.checkAccountStatus(context)
                }
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        if (!isSaveFlowMode) {
                            RequestApi.checkUpdate(context)
                            val needRestartMainPage by DBOpenPreferenceApi("need_restart_main_page", false)
                            appConfigUpdateListener?.invoke(needRestartMainPage)
                            if (!needRestartMainPage) {
                                // Unlike initServerData, the structure listener is called whatever
                                // updateHomeModuleStructInfo reports.
                                RequestApi.updateHomeModuleStructInfo()
                                homeStructUpdateListener?.invoke()
                                WelderexAppRequestApi.auth(listOf("2562561", "2562560"))
                                RequestApi.updateHomeModulePrice2()
                                RequestApi.downloadProductResources("pages")
                                RequestApi.syncIfLoggedIn()
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    } finally {
                        // In finally, so the flag is cleared after success, failure or the restart
                        // path alike.
                        clearSaveFlowMode()
                        WelderexLogApi.error(
                            TAG,
                            "updateServerData() spend time = ${System.currentTimeMillis() / 1000 - serverTime}"
                        )
                    }
                }
            }
        }
    }

    /**
     * PAD: 更新服务器数据
     */
    fun updateServerData(
        context: MainPadActivity,
        appConfigUpdateListener: ((Boolean) -> Unit)?,
        homeStructUpdateListener: (() -> Unit)?
    ) {
        // Pad counterpart of the phone update: it has the same time gate and flag handling, and
        // auth receives a single id.
        if (serverTime > 0L) {
            val currentTime = WelderexAppEnvApi.getServertime() / 1000
            if (currentTime - serverTime > homeResourceCheckTimeGap) {
                serverTime = currentTime
                WelderexLogApi.error(TAG, "updateServerData() time = $serverTime")
                var isSaveFlowMode by SharedPreferenceApi("087", false)

                /**
                 * 清除PAD主页isSaveFlowMode标记
                 */
                fun clearSaveFlowModePad() {
                    isSaveFlowMode = false
                }

                if (!isSaveFlowMode) {
                    WelderexAccountModuleApi.checkAccountStatus(context)
                }
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        if (!isSaveFlowMode) {
                            RequestApi.checkUpdate(context)
                            val needRestartMainPage by DBOpenPreferenceApi("need_restart_main_page", false)
                            appConfigUpdateListener?.invoke(needRestartMainPage)
                            if (!needRestartMainPage) {
                                RequestApi.updateHomeModuleStructInfo()
                                homeStructUpdateListener?.invoke()
                                // The pad variant authorises only "2562560", as initServerData
                                // does for the pad.
                                WelderexAppRequestApi.auth(listOf("2562560"))
                                RequestApi.updateHomeModulePrice2()
                                RequestApi.downloadProductResources("pages")
                                RequestApi.syncIfLoggedIn()
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    } finally {
                        clearSaveFlowModePad()
                        WelderexLogApi.error(
                            TAG,
                            "updateServerData() spend time = ${System.currentTimeMillis() / 1000 - serverTime}"
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The tag is a lazily created constant used for every log call in this class.
         */
        val TAG by lazy { "HomeModelViewModel" }
    }

}
