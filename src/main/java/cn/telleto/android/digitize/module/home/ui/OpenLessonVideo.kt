/*
 * Opens the video player for a recommended lesson. It shows a loading dialog and loads the
 * lesson's content on the IO dispatcher. From that content it builds the playback extras: an
 * ordered list of video ids and a map from video id to content item. It then notifies the host
 * activity and starts the player for a result.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeTabLessonFragment.openLessonVideo(recommendTodayInfo: RecommendTodayInfo) {
    showLoadingDialog(R.string.loading)
    val intent = Intent(activity, VideoPlayerActivity::class.java)

    // Only the lookup and list building run on IO; the function resumes on the caller's dispatcher
    // before starting the activity.
    val extras = withContext(Dispatchers.IO) {
        // 查询这节课的所有视频
        val homeDetail = lessonViewModel.getHomeCalligraphyInfoByJson(
            recommendTodayInfo.dtype,
            recommendTodayInfo.id
        )

        val videoDetailHash = hashMapOf<String, CourseContentDataInfo>()
        val videoIdList = arrayListOf<String>()
        var currentVideoId: String? = null
        homeDetail?.content?.forEach {
            if (it.id != null) {
                // The current video is the item whose id equals uwid; if no item matches,
                // currentVideoId stays null.
                if (it.id == recommendTodayInfo.uwid) {
                    currentVideoId = it.videoid
                }

                // Items without a video id are stored under an empty-string key, so such items
                // overwrite one another in the map while the list keeps each one.
                videoIdList.add(it.videoid ?: "")
                videoDetailHash?.put(it.videoid ?: "", it)
            }
        }

        VideoPlayExtraData(currentVideoId).apply {
            moduleId = recommendTodayInfo.id
            dtype = recommendTodayInfo.dtype
            isShowInfo = if (recommendTodayInfo.dtype == "5017") "2" else "1"
            grant = recommendTodayInfo.grant
            this.videoIdList = videoIdList
            itemIdHash = videoDetailHash

            isContinuousPlay = "1"
            isLesson = "1"
            isSubscription = "1"
        }
    }

    notifyHostActivity()

    intent.putExtra("extra_data", extras)
    // A result handler must match request code 2020.
    startActivityForResult(intent, 2020)
}
