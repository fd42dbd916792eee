/*
 * Loads video-on-demand details for a course and starts playback in VideoPlayerActivity1. load
 * fetches the details on the IO dispatcher. For a valid video it syncs the lesson and passes the
 * cover and play details to the activity's video fragment. It then clears the loading state and
 * records the lesson.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class VideoPlayerLoader(
    private val token: String?,
    private val courseId: String?,
    private val activity: VideoPlayerActivity1,
    private val contentInfo: VideoMicrolessonContentInfo?
) {
    suspend fun load(scope: CoroutineScope) {
        // await follows at once, so load suspends until the request finishes, and the rest of the
        // method runs in the caller's context, not on IO.
        val vodDeferred = scope.async(Dispatchers.IO) {
            WelderexAppRequestApi.vodInfo(
                token, "2562561", courseId, contentInfo?.videoid
            )
        }

        val vod = vodDeferred.await()

        if (vod.isVideoValid) {
            // The lesson syncs only when both token and course id are non-empty, but playback
            // starts without them.
            if (!token.isNullOrEmpty() && !courseId.isNullOrEmpty()) {
                LessonSyncRepo.syncLesson(token, courseId)
            }

            activity.videoFragment?.setCoverUrl(vod.videometa?.coverURL)
            activity.videoFragment?.playVideo(
                vod.videometa?.videoId, vod.videometa?.title, vod.playauth, vod.region, true
            )
        }

        // These steps also run for an invalid video, so the loading indicator is cleared and
        // lessonId is set either way.
        activity.dismissLoading()
        activity.lessonId = courseId
        activity.appService?.stateLiveData?.value = true
    }
}
