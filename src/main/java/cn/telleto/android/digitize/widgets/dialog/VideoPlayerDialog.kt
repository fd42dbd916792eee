/*
 * Dialog fragment that hosts a video player. initView hides the status bar, attaches a
 * WelderexVideoPlayerFragment to fragment_container and keeps it in videoFragment. playVideo then
 * fetches playback info off the main thread and passes the cover, id, title, auth and region to
 * that player.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Dialog that forces the host activity into landscape and plays a video in a child
 * WelderexVideoPlayerFragment.
 */
class VideoPlayerDialog : BaseDialogFragment() {

    var videoFragment: WelderexVideoPlayerFragment? = null


    companion object {}


    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initLayout(): Int = R.layout.activity_video_player_layout


    override fun onCreate(savedInstanceState: Bundle?) {
        val extraData =
            arguments?.getParcelable<VideoPlayExtraData>("extra_data")

        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ScreenApi.hideStatusBar(activity)

        WelderexVideoPlayerFragment(false).also {
            videoFragment = it
            WelderexAppUiApi.addFragment(childFragmentManager, R.id.fragment_container, it, null)
        }
    }

    override fun onViewReady() {

    }

    private fun playVideo(dtype: String?, uwid: String?, videoId: String?) {
        // Running in lifecycleScope ties the request to the fragment's lifecycle, so it is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch {
            showLoadingDialog(R.string.video_loading)

            // The network call runs on Dispatchers.IO, and await resumes on the scope's main
            // dispatcher, where the player is touched.
            val vodData = async(Dispatchers.IO) {
                WelderexAppRequestApi.vodInfo(dtype, "2562561", uwid, videoId)
            }
            val videoInfo = vodData.await()

            // When the info is not valid, the player gets no cover or video, but the loading
            // dialog is still dismissed below.
            if (videoInfo.isVideoValid()) {
                // The player calls are null-safe, so they do nothing if initView has not yet
                // created videoFragment.
                videoFragment?.loadCoverImage(videoInfo.videometa?.CoverURL)
                videoFragment?.setupVideo(
                    videoInfo.videometa?.VideoId,
                    videoInfo.videometa?.Title,
                    videoInfo.playauth, videoInfo.region
                )
            }
            dismissLoadingDialog()
        }
    }
}
