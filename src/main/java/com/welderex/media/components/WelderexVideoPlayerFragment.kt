/*
 * Hosts an Aliyun player view with its own control bar: play/pause, a seek bar, a speed menu, a
 * definition picker, back, share snapshot and a download indicator. The host calls setupVideo to
 * bind a source, which resets the seek bar, the track list and the current track. The player
 * view's OnVideoPlayListener callbacks, onPrepared and onTrackChanged, then fill trackList and
 * currentTrack, and those two fields gate taps on the player and on the definition button until a
 * track is known. showControls owns control-bar visibility through hideControlsTask on the main
 * handler, and play, pause and the play/pause button re-arm it. Download events update the
 * indicator only for the id stored by setupVideo, and onDestroyView releases the player and clears
 * pending handler work.
 */
package com.welderex.media.components

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.annotation.StringRes
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.media.AppMediaDownloadManager
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.listener.OnVideoPlayListener
import com.welderex.module.media.R
import com.welderex.module.media.databinding.ModuleMediaLayoutVideoPlayerViewBinding
import welderex.callback.CollectionWordItemClickListener
import welderex.callback.TaskRunnable

/**
 * With allowRotation false, phones get the full-size player layout, the fullscreen switch is
 * hidden on resume, and back always goes to onBackPressed.
 */
class WelderexVideoPlayerFragment(private val allowRotation: Boolean = true) :
        AppBaseViewBindingFragment<ModuleMediaLayoutVideoPlayerViewBinding>(),
        View.OnClickListener, AppMediaDownloadManager.OnMediaDownloadListener
{

    // Created on first use and bound to the main looper, so the hide task runs on the UI thread;
    // onDestroyView clears everything queued on it.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    // Fixed at true, so onPrepared always shows the pause icon and setupVideo always passes true
    // to bindStsSource.
    private val isPlaying = true
    // Written by SpeedSelectionCallback when a speed is picked, next to its call to the player's
    // setSpeed.
    var playbackSpeed = 1.0f

    // Posted and cancelled only through mainHandler, by showControls.
    private val hideControlsTask = TaskRunnable(this, 4)
    // Set from onTrackChanged and cleared by setupVideo; while it is null or empty, taps on the
    // player and on the definition button do nothing.
    private var trackList: List<TrackInfo?>? = null
    // Kept by updateDefinitionText; it must be non-null, together with a non-empty trackList,
    // before the definition menu opens.
    private var currentTrack: TrackInfo? = null

    @StringRes
    private fun qualityNameToId(name: String?): Int {
        return when (name) {
            "FD" -> R.string.definition_fd
            "LD" -> R.string.definition_ld
            "SD" -> R.string.definition_sd
            "HD" -> R.string.definition_hd
            "OD" -> R.string.definition_od
            "2K" -> R.string.definition_2k
            "4K" -> R.string.definition_4k
            else -> R.string.definition_fd
        }
    }

    // Host hook for next, fullscreen and seek events; every call is null-safe, so it may stay
    // unset.
    var uiListener: OnVideoPlayerUiListener? = null

    // Host-side callbacks; onSeekProgress gets fromUser true on every drag step and false once, on
    // release.
    interface OnVideoPlayerUiListener {
        fun onPreviewClick()
        fun onNextClick()
        fun onFullscreenClick()
        fun onFullscreenChanged(fullscreen: Int)
        fun onSeekProgress(progress: Int, fromUser: Boolean)
        fun onSnapshotTaken(bitmap: Bitmap)
    }

    override fun getLayoutId(): Int {
        return R.layout.module_media_layout_video_player_view
    }

    override fun initData2() {
        // Members, judged by the membership grant, get the VIP variant of the download icon.
        val isVip = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.getAppMembershipGrant())
        viewBinding.ivDownload.setImageResource(
            if (isVip) R.drawable.media_ic_video_download_vip else R.drawable.media_ic_video_download
        )
    }

    // Routes the control taps to onClick, wires the player and seek-bar listeners, sizes the
    // player for the current orientation and builds the speed menu.
    override fun initView() {
        viewBinding.ivPlayPause.setOnClickListener(this)
        viewBinding.videoPlayer.setOnClickListener(this)
        viewBinding.ivPlayPreview.setOnClickListener(this)
        viewBinding.ivPlayNext.setOnClickListener(this)
        viewBinding.tvVideoDefinition.setOnClickListener(this)
        viewBinding.ivVideoBack.setOnClickListener(this)
        viewBinding.ivShare.setOnClickListener(this)
        viewBinding.ivFullscreenSwitch.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinitionFd.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinitionLd.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinitionSd.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinitionHd.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinitionOd.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinition2k.setOnClickListener(this)
        viewBinding.llDefinitionContent.tvDefinition4k.setOnClickListener(this)
        viewBinding.rootLayout.setOnClickListener(this)
        /** 播放器状态监听 */
        viewBinding.videoPlayer.fragmentListener = object : OnVideoPlayListener {
            override fun getFragment(): WelderexVideoPlayerFragment = this@WelderexVideoPlayerFragment

            // Resets the time label to 00:00 against the full duration and gives the seek bar the
            // player's duration as its max, so the bar's range matches the values seekTo turns
            // into milliseconds.
            override fun onPrepared() {
                viewBinding.tvPlayTime.text = getString(
                    R.string.video_progress, "00:00", viewBinding.videoPlayer.videoDuration
                )
                viewBinding.seekBar.max = viewBinding.videoPlayer.duration
                viewBinding.ivPlayPause.setImageResource(
                    if (isPlaying) R.drawable.media_ic_video_pause
                    else R.drawable.media_ic_video_play
                )
            }
            // The parameter shadows the field; updateDefinitionText stores it into currentTrack
            // and either refreshes or hides the definition label.
            override fun onTrackChanged(tracks: List<TrackInfo?>?, currentTrack: TrackInfo?) {
                trackList = tracks
                updateDefinitionText(currentTrack)
            }
        }

        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates are ignored, so only drags move the preview label
                // and reach the host.
                if (!fromUser) return
                viewBinding.tvSeekbarProgress.text = WelderexAppEnvApi.secondToTime(progress)
                uiListener?.onSeekProgress(progress, true)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Cancels any pending hide so the bar stays up for the whole drag, and shows the
                // floating time label.
                seeking = true
                showControls(keepVisible = true, delayed = false)
                viewBinding.tvSeekbarProgress.visibility = View.VISIBLE
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Re-arms the 5 s hide first, then seeks to the released position in seconds and
                // reports fromUser false once.
                showControls(keepVisible = false, delayed = true)
                if (seekBar == null) return
                seekTo(seekBar.progress.toLong())
                viewBinding.tvSeekbarProgress.visibility = View.GONE
                uiListener?.onSeekProgress(seekBar.progress, false) // 回调seek结束
            }
        })

        // 根据横竖屏设置播放器尺寸
        try {
            // Phones in landscape, and any phone when rotation is disallowed, get a full-size
            // player, while tablets always take the 16:9 branch. Errors here are only logged, so
            // initView carries on.
            if ((resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE || !allowRotation) && !WelderexAppUiApi.isTabletDevice() ) {
                val landParams = viewBinding.videoPlayer.layoutParams
                landParams .width = ViewGroup.LayoutParams.MATCH_PARENT
                landParams .height = ViewGroup.LayoutParams.MATCH_PARENT
                viewBinding.videoPlayer.layoutParams = landParams
                viewBinding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
            } else {
                val portraitParams = viewBinding.videoPlayer.layoutParams
                portraitParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is width times 720/1280 in integer math: a 1080 px wide screen gives
                // 777600 / 1280 = 607 px, a 16:9 box.
                portraitParams.height = resources?.displayMetrics?.widthPixels!! * 720 / 1280
                viewBinding.videoPlayer.layoutParams = portraitParams
                viewBinding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
            }

        } catch (ignored: Exception) {
            WelderexLogApi.exception(logTag, ignored)
        }

        // Labels and rates pair up by index, and SpeedSelectionCallback reads both with the tapped
        // position.
        val speedMenu = listOf("2.0X", "1.5X", "1.25X", "正常", "0.75X")
        val speedPos = arrayOf(2.0f, 1.5f, 1.25f, 1.0f, 0.75f)
        viewBinding.tvVideoSpeed.setOnClickListener {
            // A new menu is built on each tap, always listing the same five speeds.
            val menu = SpeedMenuUi(requireContext(), speedMenu)
            menu.show(it, callback = SpeedSelectionCallback(this, speedPos, speedMenu))
        }

        // Runs only while the preview button is not already GONE; it then hides the button unless
        // the app type id is one specific value.
        if (viewBinding.ivPlayPreview.visibility == View.VISIBLE || viewBinding.ivPlayPreview.visibility == View.INVISIBLE) {
            if (WelderexAppEnvApi.getAtypeId() != 10034)
                viewBinding.ivPlayPreview.setVisible(false)
        }
    }

    var seeking = false
    // Dispatches taps by view id; several branches return early, which also skips showing the
    // controls.
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.iv_play_pause -> {
                // The icon follows the action taken: starting shows pause, while pausing,
                // restarting via prepare from completion, or any other state shows play.
                val state = viewBinding.videoPlayer.playerState
                val handle = viewBinding.videoPlayer.aliyunPlayer
                val isPlay = when (state) {
                    IPlayer.paused, IPlayer.prepared -> {
                        handle?.start()
                        true
                    }
                    IPlayer.started -> {
                        handle?.pause()
                        false
                    }
                    IPlayer.completion -> {
                        handle?.prepare()
                        false
                    }
                    else -> {
                        false
                    }
                }
                viewBinding.ivPlayPause.setImageResource(
                    if (isPlay) R.drawable.media_ic_video_pause
                    else R.drawable.media_ic_video_play
                )
                showControls(keepVisible = false, delayed = true)
            }

            R.id.iv_play_preview -> {
            }

            R.id.iv_play_next -> {
                uiListener?.onNextClick()
            }

            R.id.video_player,
            R.id.rl_video_root -> {
                // Taps on the video surface do nothing until tracks and a current track exist.
                // After that, a hidden bar fades in for 5 s, and a visible one has its hide task
                // posted with no delay.
                val hasTracks = trackList?.isNotEmpty() == true
                if (!hasTracks || currentTrack == null)
                    return
                showControls(keepVisible = false, delayed = false)
            }

            R.id.iv_fullscreen_switch -> {
                uiListener?.onFullscreenClick()
            }

            R.id.tv_video_definition -> {
                // Same guard as a surface tap; tapping the label again closes a menu that is
                // already open.
                val hasTracks = trackList?.isNotEmpty() == true
                if (!hasTracks || currentTrack == null)
                    return
                if (viewBinding.llDefinitionContent.root.visibility == View.VISIBLE) {
                    viewBinding.llDefinitionContent.root.visibility = View.GONE
                    return
                }
                viewBinding.llDefinitionContent.root.visibility = View.VISIBLE
                // 选中项红色
                trackList?.forEach { track ->
                    when (track?.vodDefinition) {
                        "FD" -> {
                            viewBinding.llDefinitionContent.tvDefinitionFd.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinitionFd.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "FD")
                                viewBinding.llDefinitionContent.tvDefinitionFd.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "LD" -> {
                            viewBinding.llDefinitionContent.tvDefinitionLd.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinitionLd.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "LD")
                                viewBinding.llDefinitionContent.tvDefinitionLd.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "SD" -> {
                            viewBinding.llDefinitionContent.tvDefinitionSd.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinitionSd.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "SD")
                                viewBinding.llDefinitionContent.tvDefinitionSd.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "HD" -> {
                            viewBinding.llDefinitionContent.tvDefinitionHd.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinitionHd.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "HD")
                                viewBinding.llDefinitionContent.tvDefinitionHd.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "OD" -> {
                            viewBinding.llDefinitionContent.tvDefinitionOd.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinitionOd.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "OD")
                                viewBinding.llDefinitionContent.tvDefinitionOd.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "2K" -> {
                            viewBinding.llDefinitionContent.tvDefinition2k.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinition2k.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "2K")
                                viewBinding.llDefinitionContent.tvDefinition2k.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                        "4K" -> {
                            viewBinding.llDefinitionContent.tvDefinition4k.visibility = View.VISIBLE
                            viewBinding.llDefinitionContent.tvDefinition4k.setTextColor(
                                WelderexAppUiApi.getCompatColor(android.R.color.white)
                            )
                            if (currentTrack?.vodDefinition == "4K")
                                viewBinding.llDefinitionContent.tvDefinition4k.setTextColor(
                                    WelderexAppUiApi.getCompatColor(R.color.color_red)
                                )
                        }
                    }
                }
            }

            R.id.iv_video_back -> {
                // In landscape with system auto-rotate on, back first rotates to portrait.
                // Otherwise, or when rotation is disallowed, it goes to onBackPressed.
                if (allowRotation) {
                    if (
                        resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        Settings.System.getInt( context?.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION
                        ) == 1
                    ) {
                        val activity = activity ?: return
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else
                        activity?.onBackPressed()
                } else
                    activity?.onBackPressed()
            }
            R.id.iv_share -> {
                // Returns quietly when there is no player; otherwise asks it for a snapshot.
                val player =
                    viewBinding.videoPlayer.aliyunPlayer ?: return
                player.snapshot()
            }

            R.id.tv_definition_fd,
            R.id.tv_definition_ld,
            R.id.tv_definition_sd,
            R.id.tv_definition_hd,
            R.id.tv_definition_od,
            R.id.tv_definition_2k,
            R.id.tv_definition_4k -> {
                // Row ids map to lower-case codes, and the match below ignores case, so a track's
                // "HD" pairs with "hd".
                val targetDefinition = when (v.id) {
                    R.id.tv_definition_fd -> "fd"
                    R.id.tv_definition_ld -> "ld"
                    R.id.tv_definition_sd -> "sd"
                    R.id.tv_definition_hd -> "hd"
                    R.id.tv_definition_od -> "od"
                    R.id.tv_definition_2k -> "2k"
                    R.id.tv_definition_4k -> "4k"
                    else -> null
                }
                // Tracks with a blank definition are skipped. The first match switches track when
                // its index is non-negative, closes the menu and returns; with no match, the menu
                // stays open.
                trackList?.forEach { track ->
                    if (track?.vodDefinition.isNullOrEmpty())
                        return@forEach
                    if (track!!.vodDefinition.equals(targetDefinition, ignoreCase = true)) {
                        val index = track.index
                        viewBinding.videoPlayer.aliyunPlayer?.run {
                            if (index >= 0) selectTrack(index)
                        }
                        viewBinding.llDefinitionContent.root.visibility = View.GONE
                        return
                    }
                }
            }
        }
    }

    // Called from onTrackChanged. A null track clears currentTrack and hides the label, which also
    // blocks the definition menu and surface taps.
    internal fun updateDefinitionText(track: TrackInfo?) {
        currentTrack = track
        if (track == null) {
            viewBinding.tvVideoDefinition.visibility = View.GONE
            return
        }
        viewBinding.tvVideoDefinition.visibility = View.VISIBLE
        val text = qualityNameToId(currentTrack?.vodDefinition).let { getString(it) }
        viewBinding.tvVideoDefinition.text = text
    }

    // Alias of showThumbnail.
    fun loadCoverImage(coverUrl: String?) = showThumbnail(coverUrl)

    // 显示封面图,地址为空时隐藏
    fun showThumbnail(coverUrl: String?) {
        if (coverUrl.isNullOrEmpty()) {
            viewBinding.ivThumbnail.visibility = View.GONE
            return
        }
        viewBinding.ivThumbnail.visibility = View.VISIBLE
        WelderexAppUiApi.loadNetImage(viewBinding.ivThumbnail, coverUrl, 0, false)
    }

    /** 控制栏显隐 */
    fun showControls(keepVisible: Boolean, delayed: Boolean) {
        // Removing first keeps at most one hide task queued, so repeated taps push the deadline
        // back instead of stacking.
        mainHandler.removeCallbacks(hideControlsTask)
        if (keepVisible) {
            viewBinding.llControlView.visibility = View.VISIBLE
            return
        }
        if (viewBinding.llControlView.visibility != View.VISIBLE) {
            viewBinding.llControlView.startAnimation(
                AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            )
            viewBinding.llControlView.visibility = View.VISIBLE
            mainHandler.postDelayed(hideControlsTask, 5000)
        } else {
            mainHandler.postDelayed(hideControlsTask, if (delayed) 5000 else 0)
        }
    }

    // Ignores events for any id other than the one stored by setupVideo; status goes straight into
    // the progress value.
    override fun onDownloadProgress(status: Int, file: String?) {
        if (file != currentVideoUrl)
            return
        viewBinding.ivDownloadProgress.setVisible(true)
        viewBinding.ivDownloadProgress.progress = status
    }
    // Swaps the download button for the progress indicator.
    override fun onDownloadStarted(vid: String?) {
        if (vid != currentVideoUrl)
            return
        // 显示下载进度
        viewBinding.ivDownloadProgress.setVisible(true)
        viewBinding.ivDownload.setVisible(false)
    }
    // Filtered like the other events, but changes nothing on screen.
    override fun onProcessingProgress(vid: String?) {
        if (vid != currentVideoUrl)
            return
    }
    // The download button stays hidden after completion; only the error path brings it back.
    override fun onDownloadCompleted(vid: String?) {
        if (vid != currentVideoUrl)
            return
        // 隐藏下载进度
        viewBinding.ivDownloadProgress.setVisible(false)
        viewBinding.ivDownload.setVisible(false)
    }
    // Restores the download button after a failed download.
    override fun onDownloadError(vid: String?, errorInfo: ErrorInfo?) {
        if (vid != currentVideoUrl)
            return
        // 恢复下载按钮
        viewBinding.ivDownloadProgress.setVisible(false)
        viewBinding.ivDownload.setVisible(true)
    }
    // 设置播放器
    private var currentVideoUrl: String? = null

    // Resets the playback UI and track state before binding the new source, so tracks from a
    // previous video cannot open the definition menu.
    fun setupVideo(
        videoId: String?,
        title: String?,
        playAuth: String?,
        region: String?,
    )
    {
        viewBinding.tvPlayTime.text = getString(
            R.string.video_progress, "00:00", "00:00"
        )
        viewBinding.seekBar.progress = 0
        seeking = false
        trackList = null
        currentTrack = null
        // When offline, the loading spinner is hidden up front.
        if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
            viewBinding.rlLoadingProgress.visibility = View.GONE
        }
        currentVideoUrl = videoId

        // The retry button gets a listener built from the same id, title, auth and region, with
        // each null replaced by an empty string.
        viewBinding.btnRetry.setOnClickListener(
                CollectionWordItemClickListener(
                    this,
                    videoId.orEmpty(),
                    title.orEmpty(),
                    playAuth.orEmpty(),
                    region.orEmpty(),
                    1
                ))
        viewBinding.tvVideoTitle.text = title
        // From here the player view drives playback, and its callbacks later fill trackList and
        // currentTrack.
        viewBinding.videoPlayer.bindStsSource(
                videoId.orEmpty(),
                playAuth.orEmpty(),
                region.orEmpty(),
            isPlaying
            )
    }

    // 切换横竖屏
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats initView's sizing on every rotation, but without the tablet or allowRotation
        // checks, so tablets also go full-size in landscape.
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.error(logTag, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            val params = viewBinding.videoPlayer.layoutParams
            // 将视频宽度设置为填充父容器的宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 将视频高度设置为填充父容器的高度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.videoPlayer.layoutParams = params
            viewBinding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
        } else {
            // 竖屏
            val params: ViewGroup.LayoutParams = viewBinding.videoPlayer.layoutParams
            // 将视频宽度设置为填充父容器的宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 将视频高度设置为宽度的 9/16，即保持 16:9 的比例
            params.height = resources?.displayMetrics?.widthPixels!! * 720 / 1280
            viewBinding.videoPlayer.layoutParams = params
            viewBinding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment pauses; onResume does not restart it.
        pause()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // FLAG_SECURE on the host activity's window keeps its content out of screenshots and
            // non-secure displays. Nothing here clears the flag, so it stays on the window after
            // this fragment goes. Any failure is logged and view creation goes on.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } catch (ignored: Throwable) {
            WelderexLogApi.exception(logTag, ignored)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        (viewBinding.videoPlayer).run {
            // Detaches the surface callback, then stops and releases the player and drops the
            // reference, so later aliyunPlayer?. calls become no-ops. Clearing the handler keeps a
            // queued hide from touching a destroyed view, and all of this runs before super tears
            // the view down.
            holder.removeCallback(this)
            aliyunPlayer?.stop()
            aliyunPlayer?.release()
            aliyunPlayer = null
        }
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // 隐藏全屏按钮
        if (!allowRotation)
            // Without rotation the fullscreen switch is hidden, and this is reapplied each time
            // the fragment resumes.
            viewBinding.ivFullscreenSwitch.visibility = View.GONE
    }

    fun play() {
        // 仅当处于 prepared(2) 或 paused(4) 状态时调用 start()
        (viewBinding.videoPlayer).run {
            val state = playerState
            if (state == IPlayer.paused || state == IPlayer.prepared)
                aliyunPlayer?.start()
        }
        // The pause icon is set even when the state check skipped start().
        viewBinding.ivPlayPause.setImageResource(R.drawable.media_ic_video_pause)
        showControls(keepVisible = false, delayed = true)
    }

    // Current play position in seconds; the seek bar follows the player's position events.
    fun getCurrentPosition(): Int = viewBinding.seekBar.progress

    // 跳转到指定秒数,并在 prepared(2) 或 paused(4) 状态时继续播放
    fun seekTo(position: Long) {
        (viewBinding.videoPlayer).run {
            aliyunPlayer?.let {
                duration
                // Seconds become milliseconds for the player, so 90 gives 90000, and accurate mode
                // asks for that exact time.
                it.seekTo(position * 1000, IPlayer.SeekMode.Accurate)
            }
            val state = playerState
            if (state == IPlayer.paused || state == IPlayer.prepared)
                aliyunPlayer?.start()
        }
        // Unlike play and pause, seekTo leaves the control hide timer alone.
        viewBinding.ivPlayPause.setImageResource(R.drawable.media_ic_video_pause)
    }

    fun pause() {
        // 仅当处于 started(3) 或 prepared(2) 状态时调用 pause()
        (viewBinding.videoPlayer).run {
            val state = playerState
            if (state == IPlayer.started || state == IPlayer.prepared)
                aliyunPlayer?.pause()
        }
        // The play icon is set even when the state check skipped pause(), and the hide timer is
        // re-armed either way.
        viewBinding.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        showControls(keepVisible = false, delayed = true)
    }

}
