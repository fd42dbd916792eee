/*
 * Shows a draggable floating player bubble for the app's media client, with a control strip that
 * expands or collapses and play, previous, next and close buttons. Touches on the bubble move it
 * within clamped screen bounds, snap it to an edge on release and feed a gesture detector whose
 * single tap expands the strip. onAudioPlayListener mirrors client events into the view by
 * swapping icons, filling titles and cover, driving the progress bar and the play-state animation.
 * The menuState, dragging and active fields shared by these paths decide which updates take
 * effect.
 */
package com.welderex.framework.ui.view

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.databinding.BaseLayoutMediaPlayFloatingSimpleBinding
import com.welderex.framework.repo.extension.collapse
import com.welderex.framework.repo.extension.expand
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.extension.startsWithHttp
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 控制播放悬浮窗菜单的展开与收起, 以及尺寸, 位置
 */
class AppFloatingMediaPlayView(private val dispatcherActivity: AppDispatcherActivity) :
    FrameLayout(dispatcherActivity), View.OnClickListener,
    View.OnTouchListener {
    val activity: FragmentActivity
        get() = dispatcherActivity
    private val TAG by lazy { this.javaClass.simpleName }
    /**
     * Margin of 64dp kept from the right and bottom edges, and doubled for the top limit of a
     * drag.
     */
    private val gapHeight by lazy { WelderexAppUiApi.dip2px(64f) }
    private val collapsedViewSize by lazy { WelderexAppUiApi.dip2px(48f) }
    /**
     * Inflated into this view with attachToRoot set to true, on first access in init.
     */
    private val binding: BaseLayoutMediaPlayFloatingSimpleBinding by lazy {
        BaseLayoutMediaPlayFloatingSimpleBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // The detector sees every single-pointer event after onTouch's drag handling, so a tap
            // without movement lands here.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                WelderexLogApi.uLog(
                    "media floating view openMediaPlayPage()"
                )
                when (menuState) {
                    // MENU_STATE_LEVEL_COLLAPSE and MENU_STATE_LEVEL_TOPMOST both equal 2, so a
                    // tap on the bubble in its initial topmost state expands the strip.
                    MENU_STATE_LEVEL_COLLAPSE -> {
                        setMenuState(MENU_STATE_LEVEL_EXPAND)
                    }

                    else -> {
                        AppMediaClient.getInstance()
                    }
                }
                return super.onSingleTapUp(e)
            }
        })

    /**
     * 当前媒体时长, 用于计算播放进度
     */
    private var duration = 0

    private var touchStartX = 0f
    private var touchStartY = 0f
    // 是否处于拖拽中
    private var dragging = false
    private var maxTranslationX = 0f
    private var maxTranslationY = 0f
    /**
     * Reread by updateLayoutBounds, since the screen size can change while the view is alive.
     */
    private var displayMetrics: DisplayMetrics
    private val statusBarHeight: Float
    private var menuState = 0

    init {
        binding.mediaView.setOnTouchListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivMediaPlay.setOnClickListener(this)
        binding.ivMediaPrevious.setOnClickListener(this)
        binding.ivMediaNext.setOnClickListener(this)
        displayMetrics = resources.displayMetrics
        statusBarHeight = WelderexAppUiApi.getStatusBarHeight(dispatcherActivity).toFloat()
        // With a width of 1080px at density 3 (48dp is 144px, 64dp is 192px), the limit is 1080 -
        // 144 - 192 = 744.
        maxTranslationX =
            displayMetrics.widthPixels - collapsedViewSize - gapHeight.toFloat()
        maxTranslationY =
            displayMetrics.heightPixels - collapsedViewSize - gapHeight.toFloat()
        // Starts at the bottom-left corner: left edge, lowest allowed y.
        x = 0f
        y = maxTranslationY
        setMenuState(MENU_STATE_LEVEL_TOPMOST)
    }

    /**
     * Returns the menu to topmost; each button and touch-down calls removeCallbacks first to
     * cancel any pending run.
     */
    val hideRunnable = Runnable { setMenuState(MENU_STATE_LEVEL_TOPMOST) }
    /**
     * Recomputes both drag limits from the current metrics and moves the bubble back to the
     * bottom-left corner.
     */
    fun updateLayoutBounds() {
        displayMetrics = resources.displayMetrics
        maxTranslationX =
            displayMetrics.widthPixels - collapsedViewSize - gapHeight.toFloat()
        maxTranslationY =
            displayMetrics.heightPixels - collapsedViewSize - gapHeight.toFloat()
        x = 0f
        y = maxTranslationY
    }

    fun setMenuState(state: Int) {
        // Ignored during a drag, so a tap ending a drag cannot resize the strip mid-move; it is
        // also ignored when the state is unchanged.
        if (menuState != state && !dragging) {
            when (state) {
                MENU_STATE_LEVEL_TOPMOST -> binding.rlControlView.collapse()

                MENU_STATE_LEVEL_EXPAND -> {
                    binding.rlControlView.expand()
                    x = 0f // 充许小球遮盖父布局
                }
            }
            menuState = state
        }
    }

    var animationDrawable: AnimationDrawable? = null
    /**
     * Makes the view visible, then caches the AnimationDrawable from the play-state background. If
     * the background is not an AnimationDrawable, the cache stays null and start does nothing.
     */
    fun startAnimation() {
        if (!isVisible) {
            isVisible = true
        }
        if (animationDrawable == null) {
            animationDrawable =
                binding.ivPlayState.background as? AnimationDrawable
        }
        if (animationDrawable?.isRunning != true) {
            animationDrawable?.start()
        }
    }

    /**
     * Uses the same lazy lookup as startAnimation, since it may run first, such as from
     * onVisibilityAggregated.
     */
    fun stopAnimation() {
        if (animationDrawable == null) {
            animationDrawable =
                binding.ivPlayState.background as? AnimationDrawable
        }
        if (animationDrawable?.isRunning == true) {
            animationDrawable?.stop()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                removeCallbacks(hideRunnable)
                setMenuState(MENU_STATE_LEVEL_TOPMOST)
                AppMediaClient.getInstance().listener?.onStop()
            }

            R.id.iv_media_play -> {
                removeCallbacks(hideRunnable)
                // Toggling only makes sense when the client has a current item; otherwise the
                // click just cancels the hide.
                if (AppMediaClient.getInstance().currentMediaInfo != null) {
                    AppMediaClient.getInstance()
                    // 通知播放服务切换播放/暂停
                    context.sendBroadcast(
                        Intent("com.welderex.media.action.play_pause")
                            .setPackage(AppBaseApplication.getInstance().packageName)
                    )
                }
            }

            R.id.iv_media_previous -> {
                removeCallbacks(hideRunnable)
                AppMediaClient.getInstance()
            }

            R.id.iv_media_next -> {
                removeCallbacks(hideRunnable)
                AppMediaClient.getInstance()
            }

            else -> {}
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Multi-touch bypasses dragging and the gesture detector and goes to this view's own
        // onTouchEvent.
        if (event.pointerCount > 1) {
            return onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(hideRunnable)
                dragging = true
                touchStartX = event.x
                touchStartY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                var newTranslationX = 0f
                // While expanded, newTranslationX stays 0, so the bubble only moves vertically.
                if (menuState != MENU_STATE_LEVEL_EXPAND) {
                    // event.x is relative to the touched child, so its offset from the down point
                    // is added to the current x.
                    newTranslationX = x + event.x - touchStartX
                    if (newTranslationX < 0) {
                        newTranslationX = 0f
                    } else if (newTranslationX > maxTranslationX) {
                        newTranslationX = maxTranslationX
                    }
                }
                translationX = newTranslationX
                var newTranslationY =
                    y + event.y - touchStartY
                // With a 72px status bar and 192px gap, y cannot go above 72 + 384 = 456.
                if (newTranslationY < gapHeight * 2 + statusBarHeight) {
                    newTranslationY =
                        statusBarHeight + gapHeight * 2
                } else if (newTranslationY > maxTranslationY) {
                    newTranslationY = maxTranslationY
                }
                translationY = newTranslationY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false // 触边停留
                // Snaps to the nearer side: with a 744 limit, x = 300 snaps to 0 and x = 500 snaps
                // to 744; x = 0 is left as is.
                if (x > 0 && x <= maxTranslationX / 2) {
                    translationX = 0f
                } else if (x > maxTranslationX / 2) {
                    translationX = maxTranslationX
                }
                // Stores the final position after the snap into these AppResourceBuilder fields.
                AppResourceBuilder.scaleFactor = x
                AppResourceBuilder.offsetFactor = y
            }
        }
        gestureDetector.onTouchEvent(event)
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this listener.
        return true
    }

    val onAudioPlayListener = object :
        AppMediaClient.OnAudioServiceListener {
        override fun onStop() {
            // Each callback returns early without touching views once the host activity is
            // finishing.
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            // Hides the bubble and shows the play icon; unlike the progress and play callbacks,
            // this is not gated by active.
            isVisible = false // stop no visible
            removeCallbacks(hideRunnable)
            binding.ivMediaPlay
                .setImageResource(R.drawable.media_audio_tc_play_black)
        }

        override fun onMediaChanged2(mediaInfo: AppMediaInfo) {
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            // Greys out the previous and next icons when the client reports no neighbouring item.
            if (AppMediaClient.getInstance()
                    .getPreviousMediaInfo2(false) == null
            ) {
                binding.ivMediaPrevious.setImageResource(
                    R.drawable.media_study_backward_grey
                )
            } else {
                binding.ivMediaPrevious.setImageResource(
                    R.drawable.media_audio_retreat_black
                )
            }
            if (AppMediaClient.getInstance().getNextMediaInfo2(false) == null) {
                binding.ivMediaNext.setImageResource(
                    R.drawable.media_study_forward_grey
                )
            } else {
                binding.ivMediaNext.setImageResource(
                    R.drawable.media_audio_tc_advance_black
                )
            }
            binding.tvLessonTitle.text =
                WelderexAppStringApi.text2Html(mediaInfo.mainTitle ?: mediaInfo.parentTitle)
            binding.tvLessonSubTitle.text =
                WelderexAppStringApi.text2Html(mediaInfo.title)
            // Covers starting with http load from the network; any other value goes through
            // getCoverPath as a local file. Both use the default placeholder.
            if (mediaInfo.cover?.startsWithHttp() == true) {
                WelderexAppUiApi.loadNetImage(
                    binding.ivAuthor,
                    mediaInfo.cover,
                    R.drawable.base_image_show_default
                )
            } else {
                WelderexAppUiApi.loadFileImage(
                    binding.ivAuthor,
                    AppMediaClient.getInstance()
                        .getCoverPath(mediaInfo),
                    R.drawable.base_image_show_default
                )
            }
        }

        override fun onProgress(max: Long?, progress: Long?) {
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            // Only an active view animates and tracks progress.
            if (!active) {
                return
            }
            startAnimation()
            if ((max ?: 0L) > 0L) {
                duration = max!!.toInt()
            }
            if (progress != null && progress >= 0L) {
                if (duration > 0) {
                    // Percentage of the media played: a max of 200000 and a progress of 50000 give
                    // 25.
                    binding.progressBar.progress =
                        progress!! * 100f / duration
                }
            }
            binding.ivMediaPlay
                .setImageResource(R.drawable.media_audio_tc_pause_black)
        }

        override fun onPlay() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            if (active) {
                startAnimation()
            }
            binding.ivMediaPlay
                .setImageResource(R.drawable.media_audio_tc_pause_black)
        }

        override fun onPause() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            if (active) {
                // Reshows a hidden bubble on pause, but only when the client still has a current
                // item.
                if (!isVisible) {
                    if (AppMediaClient.getInstance().currentMediaInfo != null) {
                        isVisible = true
                    }
                }
                stopAnimation()
            }
            binding.ivMediaPlay
                .setImageResource(R.drawable.media_audio_tc_play_black)
        }

        override fun onError() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog(
                    "AppFloatingMediaPlayView()->onMediaChanged() " + "activity isFinishing"
                )
                return
            }
            if (!active) {
                return
            }
            stopAnimation()
        }
    }
    /**
     * Set from outside; it gates animation and progress updates in the play callbacks but not the
     * stop or media-change ones.
     */
    var active = false

    /**
     * Stops the animation when this view or an ancestor becomes hidden; a later onPlay or
     * onProgress restarts it while active.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        WelderexLogApi.debug(
            TAG,
            "context=$context onVisibilityAggregated() isVisible=$isVisible"
        )
        if (!isVisible) {
            stopAnimation()
        }
    }

    companion object {
        /** 播放暂停时显示 : 播放按钮| 最小显示状态  */
        private const val MENU_STATE_LEVEL_TOPMOST = 2
        /**
         * Any state other than 2 counts as expanded for onSingleTapUp's check.
         */
        private const val MENU_STATE_LEVEL_EXPAND = 1
        private const val MENU_STATE_LEVEL_COLLAPSE = 2
    }
}
