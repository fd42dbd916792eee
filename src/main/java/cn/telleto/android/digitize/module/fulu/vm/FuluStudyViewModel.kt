/*
 * Backs a fulu study page. It resolves a root content entry from sliced data, or builds one from
 * the module intro info, then caches its child entries and their column titles and publishes them
 * through LiveData and Compose state. Per-entry study status is read from DBCommonStudyApi, and
 * new records are saved there, with any underscore dtype mapped to the fixed dtype "128".
 * loadFuluRootStructure must run before loadStudyStatusMaps can find entries, and isStudied and
 * addStudyRecord need moduleInfo or pageType to be set first.
 */
package cn.telleto.android.digitize.module.fulu.vm

import android.util.SparseArray
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 福禄导航配置事件
 */
class FuluStudyViewModel : BaseViewModel() {

    companion object {
        /**
         * Computed on first use and then reused as the tag for every log call here.
         */
        private val tag by lazy {
            "FuluStudyViewModel"
        }
    }

    /**
     * 当前模块信息
     */
    var moduleInfo: HomeModuleInfo.HomeModuleIntroInfo? = null

    /**
     * 模块类型
     */
    var pageType: String? = null

    /**
     * 模块对应的code
     */
    var pageCode: Int = 114

    var viewStyle: Int? = 2

    val isDisplayInnerPopup: Boolean = true

    /**
     * 主动练习时为 true；否则列表不显示 chn
     */
    var enabled: Boolean = true

    /**
     * 切片数据. Cache
     */
    private val contentInfos: MutableMap<String, FuluContentInfo> = Collections.synchronizedMap(mutableMapOf())

    /**
     * 想对应column title
     */
    internal val columnTitles: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())

    /**
     * 当前列表信息
     */
    val contentInfoList: MutableState<List<FuluContentInfo>> = mutableStateOf(emptyList())

    /**
     * 当前模块下uwid的学习状态
     */
    val studyStatusMap: MutableState<Map<String, Boolean>> = mutableStateOf(emptyMap())

    /**
     * 根目录信息
     */
    val rootInfo = MutableLiveData<FuluContentInfo>()

    /**
     * title栏配置
     */
    val toolbarConfig = MutableLiveData(BaseToolbarConfig())

    /**
     * 最新的列表信息
     */
    val contentInfo = MutableLiveData<FuluContentInfo>()

    val statusData = MutableLiveData<Pair<Boolean, String>>()

    private val sparseArray = SparseArray<Any>()

    /**
     * 计算出来的GridCell列数
     */
    val gridSpanCount = lazy {
        BaseApplication.application
        // Evaluated once, on the first value access: 6 columns on tablets, otherwise 3, and never
        // recomputed afterwards.
        if (WelderexAppUiApi.isTabletDevice()) 6 else 3
    }

    val messageData = MutableLiveData<Any?>()

    val eventData = MutableLiveData<Any?>()

    val resultData = MutableLiveData<Any?>()

    val sharedEvents = MutableLiveData<Any?>()

    val loading = MutableLiveData(false)

    /**
     * 列名信息
     */
    val columnTitleList = MutableLiveData<List<String>>()

    val refreshState = MutableLiveData<Any?>()

    /**
     * 切换目录选择，刷新当前页面数据
     */
    fun loadFuluPageData(key: String) {
        // Runs on IO, so the result goes out through postValue; a key that cannot be resolved
        // leaves contentInfo unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val contentInfo = findContentInfo(key)
            contentInfo?.apply { this@FuluStudyViewModel.contentInfo.postValue(this) }
        }
    }

    /**
     * Checks the cache first and falls back to the slice lookup; a slice hit is not stored here,
     * so callers that want it cached put it in contentInfos themselves.
     */
    fun findContentInfo(key: String): FuluContentInfo? {
        return contentInfos[key]
            ?:
        // 缓存中没有时，从切片中获取数据
        getCikuDataByKey(FuluContentInfo::class.java, key, ".fulu", 10035) as FuluContentInfo?
    }

    /**
     * 加载模块列表数据
     */
    fun loadFuluRootStructure(key: String?) {
        // A null key does nothing at all, and pageCode is left unchanged too.
        key ?: return
        // 切片加载明细数据
        viewModelScope.launch(Dispatchers.IO) {
            moduleInfo = DBHomeModuleApi.loadIntroInfo(key, gson)
            // The module's own key is preferred for the slice lookup; the raw key is used only
            // when no module info or key was found.
            val dKey = moduleInfo?.key ?: key
            var contentInfo: FuluContentInfo? =
                getCikuDataByKey(FuluContentInfo::class.java, dKey, ".fulu", 10035) as FuluContentInfo?
            // 如果是本地加载没有查询到
            if (contentInfo?.id == null) {
                // A fallback root is built when the slice has no entry or the entry has a null id;
                // its children come from the module list.
                contentInfo = FuluContentInfo(moduleInfo?.key ?: "", "", moduleInfo?.title ?: "")
                if (!moduleInfo?.list.isNullOrEmpty()) {
                    // Entries with a null key are dropped from the child list, but their titles
                    // are still recorded under "", so several such entries share one slot.
                    contentInfo.list = moduleInfo?.list?.mapNotNull { it.key }
                    moduleInfo?.list?.map {
                        columnTitles.put(it.key ?: "", it.value ?: "")
                    }
                }
                contentInfos[contentInfo.id] = contentInfo
            }
            contentInfo.list?.forEach {
                // Each child comes from the cache or the slice, or is a placeholder titled from
                // columnTitles. Its id is forced to the key, and its title is replaced by column,
                // then title: column null and title "A" gives "A".
                val subInfo = findContentInfo(it) ?: FuluContentInfo(it, "", columnTitles[it] ?: "")
                subInfo.id = it
                contentInfos[it] = subInfo
                // 所有字段加column，就取column
                columnTitles[it] = (subInfo.column ?: subInfo.title).toString()
            }
            // 去掉子切片，就直接用key
            if (contentInfo.list.isNullOrEmpty()) {
                // With no children, the root's own id is looked up again and cached if found.
                contentInfo.id?.apply {
                    findContentInfo(this)?.let { contentInfos[this] = it }
                }
            }
            // 发送列名
            columnTitleList.postValue(synchronized(columnTitles) { columnTitles.values.toList() })
            rootInfo.postValue(contentInfo)
            // Both maps wrap insertion-ordered maps, and iterating them needs their lock, so each
            // snapshot is copied inside synchronized.
            contentInfoList.value = synchronized(contentInfos) { contentInfos.values.toList() }
            // 加载各自的学习状态
            loadStudyStatusMaps()
            // Progress uses the original key, not dKey.
            sumAllChildInfosProgress(key)
        }
        // Set right away, before the launched coroutine has finished.
        pageCode = CommonConstant.dtypeCode(key)
    }

    /**
     * 加载福禄数据（header 部分）
     */
    fun loadModuleInfo(pageType: String?, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // callback runs on the IO thread, after moduleInfo and pageCode are set.
            this@FuluStudyViewModel.pageType = pageType
            moduleInfo = DBHomeModuleApi.loadIntroInfo(pageType, gson)
            pageType?.let { pageCode = CommonConstant.dtypeCode(it) }
            callback()
        }
    }

    fun loadStudyStatusMaps() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception is swallowed, and studyStatusMap keeps its previous value.
            kotlin.runCatching {
                val map = linkedMapOf<String, Boolean>()
                for (child in contentInfoList.value) {
                    // The map keeps list order; a duplicate id keeps only its last status.
                    map[child.id] = isStudied(child.id)
                }
                studyStatusMap.value = map
            }
        }
    }

    /**
     * Cuts at the first underscore: "abc_def_g" gives "abc"; input without one is returned
     * unchanged.
     */
    fun stripUnderscoreSuffix(input: String): String {
        if (input.contains("_")) {
            return input.substring(0, input.indexOf("_"))
        }
        return input
    }

    fun isStudied(uwid: String): Boolean {
        // 如果是词性的，就查词性的主条目
        var isExists: Boolean? = null
        // moduleInfo's dtype wins over pageType; when both are null, no query runs and the result
        // is false.
        val dtype = moduleInfo?.dtype ?: pageType
        dtype?.apply {
            isExists = if (contains("_")) {
                DBCommonStudyApi.isLearningInfoExists("128", uwid)
            } else {
                DBCommonStudyApi.isLearningInfoExists(dtype, uwid)
            }
        }

        WelderexLogApi.info(tag, "checkUwidStudyStatus:dtype:${moduleInfo?.dtype} $uwid,$isExists")

        return isExists ?: false
    }

    /**
     * 增加“学过-已学完”记录
     * 注意：如果是词性的，也记录为主条目的记录，方便统计
     */
    fun addStudyRecord(uwid: String?) {
        if (uwid == null) {
            return
        }

        WelderexLogApi.info(tag, "addStudyRecord:dtype:${moduleInfo?.dtype ?: pageType}, $uwid")

        // The change is announced before saving, even when neither dtype nor pageType is set and
        // nothing is saved.
        BaseApplication.application.sharedViewModel.value.studyRecordChanged.postValue(true)

        // pageType is used only when moduleInfo or its dtype is null.
        moduleInfo?.dtype?.apply {
            // 如果是词性的，就存词性的主条目 - card部分
            if (contains("_")) {
                DBCommonStudyApi.saveLearningInfo("128", uwid)
            } else {
                DBCommonStudyApi.saveLearningInfo(this, uwid)
            }
        } ?: pageType?.apply {
            // 如果是词性的，就存词性的主条目 - 学过部分
            if (contains("_")) {
                DBCommonStudyApi.saveLearningInfo("128", uwid)
            } else {
                DBCommonStudyApi.saveLearningInfo(this, uwid)
            }
        }
    }

    /**
     * 统计所有子目录的进度
     */
    fun sumAllChildInfosProgress(key: String?) {
        // A null key returns inside the coroutine, so nothing is posted.
        viewModelScope.launch(Dispatchers.Default) {
            key ?: return@launch
            val moduleIntroInfo = DBHomeModuleApi.loadIntroInfo(key, gson)
            val learnedCount = DBCommonStudyApi.countLearnedUwids(key)
            moduleIntroInfo?.total?.apply {
                // total is converted to Float, so the division is floating point: 3 learned out of
                // 12 gives 25.0, and a total of 0 yields Infinity or NaN rather than an exception.
                val progress = learnedCount / toFloat() * 100
                // Posted only when the toolbar config and its progress holder are both present.
                toolbarConfig.value?.progress?.postValue(progress)
            }
        }
    }

    /**
     * Plays the first pronunciation of uwid's dictionary entry, animating audioView.
     */
    fun playUwidAudio(uwid: String?, audioView: AudioImageView) {
        // A null uwid, an unknown word or an empty pronunciation list passes null on to
        // playPronounce.
        playPronounce(lookupWordWithFallback(uwid)?.getDictPronList()?.firstOrNull(), audioView)
    }

    override fun onCleared() {
        // Only logs; the caches live until the ViewModel itself is released.
        super.onCleared()
        WelderexLogApi.info(tag, "WordSearchViewModel cache onCleared()")
    }
}
