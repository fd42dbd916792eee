/*
 * Loads one video's course content and wires it into VideoPlayerActivity's tabs. On the IO
 * dispatcher it reads the lesson's data file as JSON and fills the activity's popupInfoMap and
 * tagMap, both keyed by timestamp. In the same step it prepares the lesson typeface, from a cached
 * font file or else from the lesson resources. After awaiting that work, it creates or refreshes
 * the knowledge-point and keyword fragments and attaches their listeners. The pager adapter is
 * installed only once, built from activity.history and the course_content_show titles.
 */
package welderex.hub

import android.graphics.Typeface
import android.os.Bundle
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityHomeVideoPlayBinding
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.module.home.ui.CourseKnowledgePointFragment
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CourseContentLoader(val activity: VideoPlayerActivity) {
    /**
     * Code after await runs in the calling coroutine's context, and it touches fragments and
     * views, so callers must invoke this from a main-thread coroutine.
     */
    suspend fun load(scope: CoroutineScope) {
        val courseContentInfo = scope.async(Dispatchers.IO) {
            val lessonViewModel = activity.lessonViewModel.value
            val dtype = activity.extraData?.dtype
            val moduleId = activity.extraData?.moduleId
            // The file name is the id mapped to activity.videoId in itemIdHash. If any link in
            // that chain is null, the template inserts the text "null" into the path.
            val fileName = activity.extraData?.itemIdHash?.get(activity.videoId)?.id
            val dataJson =
                lessonViewModel.getLessonIndexJson2(dtype, moduleId, "data/${fileName}.bin")
            LogHelper.log(
                "getHomeCalligraphyContentInfoByJson() dataJson=",
                dataJson,
                WelderexLogApi,
                LogConfig.instance)
            // Null or empty JSON yields null content. Every later use of courseContentInfo goes
            // through safe calls, so the fragments then receive null data.
            val courseContentInfo = if (dataJson.isNullOrEmpty()) {
                null
            } else {
                lessonViewModel.gson.fromJson<CourseContentInfo>(
                    dataJson,
                    object : TypeToken<CourseContentInfo>() {}.type
                )
            }
            // Each map is replaced only when its list is present, so a map from an earlier load
            // survives when the list is missing. Entries with duplicate timestamps keep the last
            // one put.
            if (courseContentInfo?.shutong != null) {
                activity.popupInfoMap = mutableMapOf()
                courseContentInfo.shutong?.forEach {
                    activity.popupInfoMap!!.put(it.timestamp, it)
                }
            }
            if (courseContentInfo?.timeaxis != null) {
                activity.tagMap = mutableMapOf()
                courseContentInfo.timeaxis?.forEach {
                    // A null title is stored as an empty string, so tagMap values are never null.
                    activity.tagMap!!.put(it.timestamp, it.title ?: "")
                }
            }
            // 准备课程字体：缓存中没有时从课程资源中取出并写入缓存
            if (!dtype.isNullOrEmpty() && !moduleId.isNullOrEmpty()) {
                val aDict = WelderexAppLexiconApi.getADict("$moduleId.lesson")
                val lessonIndexKey = String.format("data_home_lesson_resource_list_%s", dtype)
                // Read through PreferenceDelegate under a key specific to dtype, with the
                // dictionary's index.json content passed as the fallback argument.
                val lessonIndexData by PreferenceDelegate(
                    lessonIndexKey,
                    aDict?.getContent("index.json") ?: "")
                val lessonIndexInfo = if (!lessonIndexData.isNullOrEmpty()) {
                    lessonViewModel.gson.fromJson(
                        lessonIndexData,
                        HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                    )?.apply {
                        if (!file_list.isNullOrEmpty()) {
                            val map = HashMap<String, String>()
                            for (path in file_list!!) {
                                // The stored index maps a bare file name to its full path, so
                                // "fonts/a.ttf" gets the key "a.ttf". A path with no slash gives
                                // lastIndexOf -1, and substring(0) keeps it whole. A later path
                                // with the same file name overwrites the earlier one.
                                map[path.substring(path.lastIndexOf("/") + 1)] = path
                            }
                            pathMap = map
                        }
                    }
                } else {
                    null
                }
                val builtInLessonIndexData = aDict?.getContent("index.json")
                val builtInLessonIndexInfo = if (!builtInLessonIndexData.isNullOrEmpty()) {
                    lessonViewModel.gson.fromJson(
                        builtInLessonIndexData,
                        HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                    )?.apply {
                        if (!file_list.isNullOrEmpty()) {
                            val map = HashMap<String, String>()
                            for (path in file_list!!) {
                                // The built-in index maps each path to itself, so lookups there
                                // use the full relative path, unlike the stored index above.
                                map[path] = path
                            }
                            pathMap = map
                        }
                    }
                } else {
                    null
                }
                WelderexLogApi.nLog(
                    "getLessonTypeface() finish dtypeId=$dtype id=$moduleId lessonIndexInfo=$lessonIndexData buildInLessonIndexData=$builtInLessonIndexData")
                // The font is cached per dtype as cache/<dtype>_ziti.ttf. Once that file exists,
                // neither lesson index is consulted for the font.
                var fontPath: String? =
                    "${FileManager.instance.getFilePath(BaseApplication.instance, "cache/")}${dtype}_ziti.ttf"
                if (!FileManager.instance.isFileExists(fontPath)) {
                    val fontData = LessonViewModel.getFontBytes(
                        dtype,
                        aDict,
                        lessonIndexInfo,
                        builtInLessonIndexInfo,
                        "fonts/$dtype.ttf")
                    // fontPath becomes whatever writeFile returns. It is null when no font bytes
                    // were found, and in that case the typeface below is left unchanged.
                    fontPath = if (fontData != null) FileManager.instance.writeFile(fontPath, fontData) else null
                }
                if (fontPath != null) {
                    lessonViewModel.lessonTypeface = Typeface.createFromFile(fontPath)
                }
                if (!fontPath.isNullOrEmpty()) {
                    Typeface.createFromFile(fontPath)
                }
            } else {
                // Without both dtype and moduleId, the font step is skipped but the parsed content
                // is still returned.
                WelderexLogApi.eLog("getLessonTypeface() failed dtype=$dtype id=$moduleId")
            }
            courseContentInfo
        }.await()
        val points = courseContentInfo?.point
        // 1. 知识点Fragment
        if (activity.knowledgePointFragment == null) {
            // On the first load the fragment is created with the points in its arguments and
            // appended to history. Later loads push new points through setKnowledgePoints instead.
            activity.knowledgePointFragment =
                CourseKnowledgePointFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        putParcelableArrayList(
                            "extra_data",
                            points
                        )
                    }
                    activity.history.add(fragment)
                }
        } else {
            activity.knowledgePointFragment?.setKnowledgePoints(points)
        }
        // The listener is reassigned on every load, including for a fragment created by an earlier
        // call.
        activity.knowledgePointFragment?.onPointSelected =
            KnowledgePointSelectListener(activity)
        // 2. 重难点Fragment
        val difficult = courseContentInfo?.difficult
        // This follows the same create-or-update rule as the knowledge-point fragment, with
        // difficult passed as a single Parcelable.
        if (activity.keywordLearningFragment == null) {
            activity.keywordLearningFragment =
                CourseKeywordLearningFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        putParcelable(
                            "extra_data",
                            difficult
                        )
                    }
                    activity.history.add(fragment)
                }
        } else {
            activity.keywordLearningFragment?.setCourseData(difficult)
        }
        activity.keywordLearningFragment?.onKeywordClick =
            KeywordClickListener(activity)
        val binding: ActivityHomeVideoPlayBinding = activity.dataBinding
        // pendingTask holds the pager adapter. The adapter and the tab binding are set up only on
        // the first load, and later loads change only the fragments' data.
        if (activity.pendingTask == null) {
            activity.pendingTask = CourseContentPagerAdapter(
                activity.supportFragmentManager,
                activity.history,
                activity.resources.getStringArray(R.array.course_content_show))
            binding.viewPager.adapter = activity.pendingTask
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
    }
}
