/*
 * Builds the "recommend today" entry for one home module item from its dtype, id and grant, and
 * returns null when nothing can be recommended. The dtype selects a lesson view model loader whose
 * BaseHomeStudyInfo supplies the child ids and a title map. Type 5030 instead picks among live
 * sessions by server time and returns early. Types 5017 and 5018 check the grant and may fall back
 * to free lessons the user has not bought, saving that choice and the time to preferences. Every
 * other type asks DBLessonStudyApi.pickRecommendId for the id.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseHomeStudyInfo
import cn.telleto.android.digitize.pojo.HomeModuleChineseExplainInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LogHelper

internal fun HomeTabLessonFragment.recommendTodayInfo(lessonInfo: HomeModuleInfo.HomeModuleIntroInfo): RecommendTodayInfo? {
    val lessonViewModel = lessonViewModel
    val dtype = lessonInfo.dtype
    val grant = lessonInfo.grant
    val id = lessonInfo.id
    // Without a dtype no loader can be chosen.
    if (dtype == null) {
        return null
    }
    var modelInfo: BaseHomeStudyInfo? = null
    var recommendUwid: String? = null
    // 根据dtype获取最新学习或学习的推荐模型数据
    when (dtype) {
        "5015" -> {
            // An empty or null JSON string leaves modelInfo null, so the child ids and titles
            // below are null too.
            val explainInfoJson = lessonViewModel.fetchLessonIndexJson(dtype, id, null)
            LogHelper.logWithValue("getHomeExplainInfoByJson() dataJson=", explainInfoJson, WelderexLogApi, BaseViewModel.logTag)
            modelInfo = if (!explainInfoJson.isNullOrEmpty()) {
                lessonViewModel.gson.fromJson<HomeModuleChineseExplainInfo>(explainInfoJson, object : TypeToken<HomeModuleChineseExplainInfo>() {}.type)
            } else {
                null
            }
        }
        "5016" -> {
            modelInfo =
                lessonViewModel.getHomeIdiomInfoByJson(dtype, id)
        }
        "5017" -> {
            modelInfo =
                lessonViewModel.getHomeCalligraphyInfoByJson(dtype, id)
        }
        "5018" -> {
            modelInfo =
                lessonViewModel.getHomeCalligraphyInfoByJson(dtype, id)
        }
        "5036" -> modelInfo = lessonViewModel.getHomeCalligraphyInfoByJson(dtype, id)
    }
    // Any dtype not matched above reaches the shared path further down with modelInfo null.
    if ("5030" == dtype) {
        val idiomStoryInfo = lessonViewModel.getHomeIdiomInfoByJson(dtype, id)
        // 根据直播时间获取推荐入口
        val recommendTodayInfo = RecommendTodayInfo()
        // Server time is divided by 1000 before it is compared with each session's start and end
        // values.
        val serverTime = WelderexAppEnvApi.servertime / 1000
        var uwid: String? = null
        // 暂无直播
        val nowLiveList: MutableList<String> = ArrayList()
        // 所有课程列表
        val allLiveIdList: MutableList<String> = ArrayList()
        // 按课程ID索引
        val endHasSaveMap: MutableMap<String, IdiomStoryContentInfo> = HashMap()
        val contentList = idiomStoryInfo?.content
        if (contentList != null) {
            for (siteInfo in contentList) {
                // Every content entry must have an id, because the !! throws on a null id.
                allLiveIdList.add(siteInfo.id!!)
                endHasSaveMap[siteInfo.id!!] = siteInfo
                // A session is current when now is at or after start+startBefore and before
                // end+endAfter, with each offset defaulting to 0. For example, start 1000,
                // startBefore 60, end 2000 and endAfter 0 match 1060 through 1999. A later match
                // overwrites uwid, so the last current session in content order wins.
                if (siteInfo.start != null && siteInfo.end != null && serverTime >= siteInfo.start!! + (siteInfo.startBefore
                                ?: 0L) && serverTime < siteInfo.end!! + (siteInfo.endAfter ?: 0L)) {
                    uwid = siteInfo.id
                } else if (siteInfo.start != null && siteInfo.end != null && serverTime >= siteInfo.start!! + (siteInfo.startBefore
                                ?: 0L) && 1 == siteInfo.endState) {
                    // A session that has started and has endState 1 also counts as current, even
                    // past its end time. Sessions that match neither case but have not reached
                    // their end are collected as pending.
                    uwid = siteInfo.id
                } else if (siteInfo.end != null && serverTime < siteInfo.end!!) {
                    // 查找没有直播的课程
                    nowLiveList.add(siteInfo.id!!)
                }
            }
        }
        // The order of preference is a current session (live "0"), then pickRecommendId over all
        // ids when nothing is pending (live "2"), then the first pending session with its date as
        // liveTime (live "1").
        if (uwid != null && uwid.isNotEmpty()) {
            // 此课程正在直播
            recommendTodayInfo.uwid = uwid
            val content = endHasSaveMap[uwid]
            recommendTodayInfo.title = content?.title
            // 找到直播中的课程
            recommendTodayInfo.live = "0"
        } else if (nowLiveList.isEmpty()) {
            // 都结束直播了
            recommendUwid = DBLessonStudyApi.pickRecommendId(idiomStoryInfo?.dtype ?: dtype, allLiveIdList)
            recommendTodayInfo.uwid = recommendUwid
            val content: IdiomStoryContentInfo? = endHasSaveMap[recommendUwid]
            recommendTodayInfo.title = content?.title
            // 已直播完毕
            recommendTodayInfo.live = "2"
        } else {
            // 找到还有没有直播的课程
            recommendTodayInfo.uwid = nowLiveList[0]
            val content = endHasSaveMap[nowLiveList[0]]
            recommendTodayInfo.title = content?.title
            // 此课程候暂无直播
            recommendTodayInfo.live = "1"
            recommendTodayInfo.liveTime = endHasSaveMap[nowLiveList[0]]?.date
        }
        // dtype and grant come from the loaded story info rather than the item, so both are null
        // if loading failed.
        recommendTodayInfo.dtype = idiomStoryInfo?.dtype
        recommendTodayInfo.id = id
        recommendTodayInfo.grant = idiomStoryInfo?.grant
        return recommendTodayInfo
    }
    // Both values are null when no model was loaded.
    val uwidAndTitleMap = modelInfo?.childTitleMap
    val allUwid = modelInfo?.allChildsIds
    // 获取对应分类下的推荐课程ID
    if ("5017" == dtype || "5018" == dtype) {
        // Types 5017 and 5018 need a non-empty child id list and a non-empty grant.
        if (allUwid == null || allUwid.isEmpty()) {
            return null
        }
        if (grant == null || grant.isEmpty()) {
            return null
        }
        val isAuth = WelderexAppAuthApi.isAuthorize(grant, true)
        // 已授权，直接推荐下一次学习
        if (isAuth) {
            recommendUwid = DBLessonStudyApi.pickRecommendId(dtype, allUwid)
        } else {
            // Keys stored under this dtype are treated as lessons the user has already bought.
            val authUwids = DBWebStorageApi.getKeys(dtype)
            val filterAuthUwids = if (allUwid is MutableCollection<*>) allUwid else null
            // The code goes on only when the child ids are a non-empty mutable collection;
            // otherwise it returns null.
            if (filterAuthUwids != null && !filterAuthUwids.isEmpty()) {
                // 获取页面免费的ID
                val uwid: String? = null
                AppResourceBuilder.getInstance()
                // Free ids come from the stored module info; when none are stored, recommendUwid
                // is set to the local uwid.
                val moduleInfo = DBHomeModuleApi.loadModuleInfo(dtype, Gson())
                val freeIds = moduleInfo?.introInfo?.free
                if (freeIds != null) {
                    // 免费并且是未购买的课程
                    val noAuthUwids: MutableList<String> = ArrayList()
                    // 免费
                    val free: MutableList<String> = ArrayList()
                    // For example, children [a,b,c], free ids [b,c] and stored keys [b] leave
                    // noAuthUwids as [c], so c is recommended.
                    for (s in filterAuthUwids) {
                        if (freeIds.contains(s)) {
                            noAuthUwids.add(s)
                            free.add(s)
                        }
                    }
                    // 除去用户已购买的课程
                    val iterator = noAuthUwids.iterator()
                    while (iterator.hasNext()) {
                        if (authUwids.contains(iterator.next())) {
                            iterator.remove()
                        }
                    }
                    // The first free, unbought child in child-list order is chosen.
                    if (noAuthUwids.size > 0) {
                        recommendUwid = noAuthUwids[0]
                    } else {
                        // 没有未购买的免费课程时不推荐
                        if (free.isNotEmpty()) {
                            free[if (free.size - 1 > 0) free.size - 1 else 0]
                        }
                    }
                } else {
                    recommendUwid = uwid
                }
                // The chosen id and the scaled server time are saved under keys that end with the
                // dtype.
                DBPreferenceApi.putPreferenceOrEmpty(recommendUwid, "recommend_lesson_id_$dtype")
                DBPreferenceApi.putPreference(
                        WelderexAppEnvApi.servertime / 1000,
                        "recommend_lesson_time_$dtype"
                )
            } else {
                // 没有可推荐的课程
                return null
            }
        }
    } else {
        // Authorized 5017/5018 items, handled above, and every other type let pickRecommendId
        // choose from the full child id list.
        recommendUwid = DBLessonStudyApi.pickRecommendId(dtype, allUwid)
    }
    // A null or empty id yields null. Otherwise the title is looked up in the model's title map,
    // and dtype, id and grant are copied from the item.
    if (recommendUwid != null && recommendUwid.isNotEmpty()) {
        val recommendTodayInfo = RecommendTodayInfo()
        recommendTodayInfo.uwid = recommendUwid
        recommendTodayInfo.title = uwidAndTitleMap?.get(recommendTodayInfo.uwid)
        recommendTodayInfo.dtype = dtype
        recommendTodayInfo.id = id
        recommendTodayInfo.grant = grant
        return recommendTodayInfo
    }
    return null
}
