/*
 * A draggable floating mini-player attached to a FragmentActivity: a small handle that snaps to
 * the left or right edge, plus a control strip that expands and collapses with width animations.
 * Touches on the drag layout move the view within bounds taken from the display metrics, then go
 * to a GestureDetector whose single tap expands the strip. Button clicks cancel any pending
 * hideRunnable, then broadcast play/pause or collapse and stop. mediaListener turns playback
 * callbacks into icon, progress, title, cover and animation updates. menuState is shared by the
 * touch, tap and setMenuState paths, and isDragging blocks state changes while a finger is down.
 */
package welderex.hub

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

class FloatingMediaPlayView : FrameLayout, View.OnTouchListener, View.OnClickListener {

    private val TAG: String by lazy {
        this.javaClass.simpleName
    }

    val activity: FragmentActivity

    /**
     * Margin in pixels kept from the right and bottom edges; twice this value plus the status bar
     * height is the top limit for dragging.
     */
    private val gapHeight: Int by lazy {
        WelderexAppUiApi.dip2px(64f).toInt()
    }

    /**
     * The handle's footprint in pixels, subtracted from the screen size so the collapsed view
     * stays fully on screen.
     */
    private val collapsedViewSize: Int by lazy {
        WelderexAppUiApi.dip2px(48f).toInt()
    }

    //手指控件位置X
    private var downX = 0f

    //手指控件位置 Y
    private var downY = 0f

    //最大位置 X
    private var maxX = 0f

    //最大位置 Y
    private var maxY = 0f

    // 状态栏的高度
    private val statusBarHeight: Float

    //1:展示 2：隐藏
    private var menuState = 0

    //动画播放
    private var animDrawable: AnimationDrawable? = null

    //是否已经开始播放
    var isPlaying = false

    //媒体文件时间长
    private var mediaDuration = 0

    //是否正在移动
    private var isDragging = false

    private val binding: MediaPlayFloatingBinding by lazy {
        MediaPlayFloatingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The first access to binding inflates the layout into this view, so the listeners below
     * attach to the inflated children.
     */
    constructor(activity: FragmentActivity) : super(activity) {
        this.activity = activity
        binding.dragLayout.setOnTouchListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.mediaPlayButton.setOnClickListener(this)
        binding.mediaPreviousButton.setOnClickListener(this)
        binding.mediaNextButton.setOnClickListener(this)
        statusBarHeight = WelderexAppUiApi.getStatusBarHeight(activity).toFloat()
        displayMetrics = resources.displayMetrics
        // Example: width 1080 px at density 3 gives gapHeight 192 and collapsedViewSize 144, so
        // maxX = 1080 - 144 - 192 = 744.
        maxX = (displayMetrics.widthPixels - collapsedViewSize - gapHeight).toFloat()
        maxY = (displayMetrics.heightPixels - collapsedViewSize - gapHeight).toFloat()

        setX(0.0f)
        setY(maxY)

        // menuState starts at 0, so this call is not skipped by the equality check and the strip
        // is collapsed from the start.
        setMenuState(2)
    }

    private lateinit var displayMetrics: DisplayMetrics
    /**
     * Recomputes the drag bounds from the current display metrics and puts the view back at the
     * bottom-left; menuState is left unchanged.
     */
    fun updateLayoutBounds() {
        displayMetrics = resources.displayMetrics
        maxX = (displayMetrics.widthPixels - collapsedViewSize - gapHeight).toFloat()
        maxY = (displayMetrics.heightPixels - collapsedViewSize - gapHeight).toFloat()
        setX(0.0f)
        setY(maxY)
    }

    /**
     * Shows the view first, then starts the playStateIcon background animation only if it is not
     * already running. If that background is not an AnimationDrawable, the cast yields null and
     * the calls do nothing.
     */
    fun startBackgroundAnimation() {
        if (!isVisibleState(this)) {
            setVisibleState(this, true)
        }
        if (animDrawable == null) {
            animDrawable = binding.playStateIcon.background as? AnimationDrawable
        }
        if (animDrawable?.isRunning == false) {
            animDrawable?.start()
        }
    }

    /**
     * Stops the animation but leaves visibility unchanged.
     */
    fun stopBackgroundAnimation() {
        if (animDrawable == null) {
            animDrawable = binding.playStateIcon.background as? AnimationDrawable
        }
        if (animDrawable?.isRunning == true) {
            animDrawable?.stop()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 多指操作时，不进行移动操作
        if (event.pointerCount > 1) {
            // Multi-finger events go to this view's own onTouchEvent and never reach
            // gestureDetector.
            return this@FloatingMediaPlayView.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // 菜单展开时横向位置固定在最左侧
                var moveX = 0f
                // 向左右移动
                if (menuState != 1) {
                    // event.x is relative to the drag layout, so its offset from the down point is
                    // added to the current X. Example: X 100, event.x 60, downX 20 gives 140,
                    // which is then clamped to [0, maxX]. While expanded (state 1) moveX stays 0.
                    val newX = getX() + event.x - downX
                    if (newX < 0) {
                        moveX = 0f
                    } else if (newX > maxX) {
                        moveX = maxX
                    } else {
                        moveX = newX
                    }
                }
                translationX = moveX
                // 向上下移动
                val moveY = getY() + event.y - downY
                // Example: status bar 72 and gapHeight 192 give a top limit of 456, and the bottom
                // limit is maxY.
                translationY =
                    if (moveY < ((gapHeight) * 2) + statusBarHeight) {
                        statusBarHeight + ((gapHeight) * 2)
                    } else if (moveY > maxY) {
                        maxY
                    } else {
                        moveY
                    }
            }
            MotionEvent.ACTION_DOWN -> {
                // isDragging makes setMenuState ignore requests until ACTION_UP or ACTION_CANCEL.
                removeCallbacks(hideRunnable)
                // 标记为正在拖拽
                isDragging = true
                //保存手点下去的位置
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 标记为结束拖拽
                isDragging = false
                // Snaps to the nearer edge. With maxX 744, X 372 goes left and 373 goes right; X
                // exactly 0 stays put.
                if (getX() > 0f && getX() <= maxX / 2) {
                    // 手点所在位置是否在左半边
                    translationX = 0.0f
                } else if (getX() > maxX / 2) {
                    // 手点所在位置是否在右半边
                    translationX = maxX
                }
                // 记录最后停留的位置
                MediaPlayState.instance.lastX = getX()
                // The resting position is saved in the shared MediaPlayState instance.
                MediaPlayState.instance.lastY = getY()
            }
        }

        // The detector sees every single-pointer event, including ACTION_DOWN. Returning true
        // keeps later moves coming to this listener.
        gestureDetector.onTouchEvent(event)
        return true
    }

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // This runs after the ACTION_UP branch above, so isDragging is already false and
        // setMenuState(1) is not blocked.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            WelderexLogApi.uLog("media floating view openMediaPlayPage()")
            if (menuState == 2) {
                setMenuState(1)
            } else {
                MediaPlaybackManager.getInstance()
            }
            return super.onSingleTapUp(e)
        }
    })

    /**
     * Stops the animation when this view or an ancestor becomes hidden; nothing restarts it when
     * the view becomes visible again.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        WelderexLogApi.debug(TAG, "context=$context onVisibilityAggregated() isVisible=$isVisible")
        if (!isVisible) {
            stopBackgroundAnimation()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_media_play -> {
                removeCallbacks(hideRunnable)
                // The play/pause broadcast is limited to this app's package and is sent only when
                // the manager holds a current item.
                if (MediaPlaybackManager.getInstance().currentMediaInfo != null) {
                    val intent = Intent("com.welderex.media.action.play_pause")
                    context.sendBroadcast(intent.setPackage(AppBaseApplication.getInstance().packageName))
                }
            }
            R.id.iv_media_previous -> {
                removeCallbacks(hideRunnable)
                MediaPlaybackManager.getInstance()
            }
            R.id.iv_media_next -> {
                removeCallbacks(hideRunnable)
                MediaPlaybackManager.getInstance()
            }
            R.id.iv_close -> {
                removeCallbacks(hideRunnable)
                // Collapses the strip, then calls onStop on whatever listener the manager
                // currently holds, if any.
                setMenuState(2)
                MediaPlaybackManager.getInstance().playbackListener?.onStop()
            }
        }
    }

    /**
     * Every callback with a body returns early once the activity is finishing. Animation and
     * progress changes also require isPlaying.
     */
    val mediaListener = object : MediaPlaybackManager.PlaybackListener {
        override fun onPlaying() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            if (isPlaying) {
                startBackgroundAnimation()
            }
            binding.mediaPlayButton.setImageResource(R.drawable.media_audio_tc_pause_black)
        }

        override fun onPause() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            if (isPlaying) {
                // On pause, the view is shown again only when a current media item exists.
                if (!isVisibleState(this@FloatingMediaPlayView)) {
                    if (MediaPlaybackManager.getInstance().currentMediaInfo != null) {
                        setVisibleState(this@FloatingMediaPlayView, true)
                    }
                }
                stopBackgroundAnimation()
            }
            binding.mediaPlayButton.setImageResource(R.drawable.media_audio_tc_play_black)

        }

        override fun onConnecting(duration: Long?, progress: Long?) {
            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            if (isPlaying) {
                startBackgroundAnimation()
                // A duration is stored only when positive, so a null or 0 keeps the previous one.
                duration?.let { du ->
                    if (du > 0) {
                        mediaDuration = du.toInt()
                    }
                }
                if (progress != null && progress >= 0 && mediaDuration > 0) {
                    // Percent of duration, e.g. progress 30000 with duration 120000 gives 25f.
                    binding.progressBar.setProgress(progress * 100f / mediaDuration)
                }
                binding.mediaPlayButton.setImageResource(R.drawable.media_audio_tc_pause_black)
            }
        }

        override fun onBuffering() {

        }

        override fun onStop() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            // Hides the view and cancels auto-hide; menuState is not reset.
            setVisibleState(this@FloatingMediaPlayView, false)
            removeCallbacks(hideRunnable)
            binding.mediaPlayButton.setImageResource(R.drawable.media_audio_tc_play_black)
        }

        override fun onError() {
            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            if (isPlaying) {
                stopBackgroundAnimation()
            }
        }

        override fun onCompletion() {

        }

        override fun onMediaChanged(mediaItem: AppMediaInfo) {

            if (activity.isFinishing) {
                WelderexLogApi.wLog("AppFloatingMediaPlayView()->onMediaChanged() activity isFinishing")
                return
            }
            // Previous and next icons turn grey when the manager reports no neighbouring item.
            if(MediaPlaybackManager.getInstance().getPreviousMediaInfo(false) == null){
                binding.mediaPreviousButton.setImageResource(R.drawable.media_study_backward_grey)
            }
            else{
                binding.mediaPreviousButton.setImageResource(R.drawable.media_audio_retreat_black)
            }
            if(MediaPlaybackManager.getInstance().getNextMediaInfo(false) == null){
                binding.mediaNextButton.setImageResource(R.drawable.media_study_forward_grey)
            }
            else{
                binding.mediaNextButton.setImageResource(R.drawable.media_audio_tc_advance_black)
            }
            // parentTitle is the fallback when mainTitle is null.
            binding.titleText.text = WelderexAppStringApi.text2Html(mediaItem.mainTitle ?: mediaItem.parentTitle)
            binding.subTitleText.text = WelderexAppStringApi.text2Html(mediaItem.title)
            val cover = mediaItem.cover
            // Covers with an http URL load from the network; all others load from the manager's
            // cover file path. Both use the same placeholder.
            if (cover != null && StringUtils.isHttpUrl(cover)) {
                WelderexAppUiApi.loadNetImage(binding.authorImage, mediaItem.cover, R.drawable.base_image_show_default)
            } else {
                WelderexAppUiApi.loadFileImage(binding.authorImage, MediaPlaybackManager.getInstance().getCoverFilePath(mediaItem), R.drawable.base_image_show_default)
            }
        }
    }

    /**
     * Collapses the strip when run. Taps on the controls and the start of a drag remove any
     * pending instance.
     */
    private val hideRunnable = object : Runnable {
        override fun run() {
            setMenuState(2)
        }
    }

    /**
     * 设置状态
     * @param state 1:展示 2：隐藏
     */
    fun setMenuState(state: Int) {
        // 不为拖拽的话，展示当前的样式逻辑
        if (menuState == state || isDragging) {
            // A repeated state, or a drag in progress, makes the call a no-op and leaves menuState
            // unchanged.
            return
        }
        when (state) {
            1 -> {
                val controlLayout = binding.controlLayout
                controlLayout.clearAnimation()
                val parent = (controlLayout.parent as View)
                // Measures at the parent's exact width with unconstrained height to get the
                // strip's full target width before it is shrunk.
                controlLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredWidth = controlLayout.measuredWidth

                val layoutParams: ViewGroup.LayoutParams = controlLayout.layoutParams
                // The width is cut to 1 px before the strip is shown, so the expansion starts from
                // an almost empty strip.
                layoutParams.width = 1
                controlLayout.visibility = View.VISIBLE

                //执行动画
                val animation: Animation = ExpandAnimation(measuredWidth, controlLayout)
                // 0.5dp/ms
                val durationMillis = (measuredWidth * 2 / controlLayout.context.getResources().getDisplayMetrics().density).toLong()
                // Example: 600 px at density 3 is 200 dp, which at 0.5 dp/ms gives 600 * 2 / 3 =
                // 400 ms.
                animation.duration = durationMillis
                controlLayout.startAnimation(animation)
                // Expanding pins the view to the left edge, matching onTouch holding X at 0 in
                // state 1.
                setX(0f)
            }
            2 -> {
                val controlLayout = binding.controlLayout
                controlLayout.clearAnimation()
                // Collapsing reuses the last measured width without measuring again.
                val measuredWidth = controlLayout.measuredWidth

                //执行动画
                val animation: Animation = CollapseAnimation(measuredWidth, controlLayout)
                // 1dp/ms
                val durationMillis = (measuredWidth / controlLayout.context.getResources().getDisplayMetrics().density).toLong()
                // Example: 600 px at density 3 gives 600 / 3 = 200 ms, i.e. 1 dp/ms.
                animation.duration = durationMillis
                controlLayout.requestLayout()
                controlLayout.startAnimation(animation)
            }
        }
        // The new state is stored after the animation starts; a value other than 1 or 2 skips both
        // branches but is still stored.
        menuState = state
    }
}
