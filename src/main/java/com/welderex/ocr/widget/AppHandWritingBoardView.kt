/*
 * Collects handwritten strokes on a gesture overlay, encodes their coordinates as text and sends
 * them to one of three recognizers: a socket request, an HTTP-style request call, or the local
 * HcrApi. Which one is used depends on the mode list. setHandwritingRecognizerListerner hooks the
 * gesture callbacks. Each performed gesture copies its strokes into a hold list and posts that
 * copy to a background HandlerThread, which runs strokesRecognition and posts results back through
 * the main-looper handler. Whether fading is on picks between sending only the latest strokes at
 * once, or accumulating strokes and sending them after a debounce delay. clearView and releaseView
 * reset the board, and releaseView also stops the thread and detaches the callbacks.
 */
package com.welderex.ocr.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.gesture.Gesture
import android.gesture.GestureOverlayView
import android.gesture.GestureStroke
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.ocr.R
import com.welderex.ocr.api.HcrApi
import com.welderex.ocr.constant.WelderexAppOcrConstant
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner
import welderex.callback.RecognitionResultTask
import welderex.callback.HandwritingCallbackRunnable

/**
 * 手写识别板控件
 *
 */
class AppHandWritingBoardView : GestureOverlayView,
    GestureOverlayView.OnGesturePerformedListener,
    GestureOverlayView.OnGestureListener {

    private val tag = "AppHandWritingBoardView"

    /**
     * Every recognition request uses this message code, so removeMessages with it drops any queued
     * request and only the newest snapshot waits.
     */
    private val recognizeMessageWhat = 102

    /**
     * 默认识别模式
     */
    private var modes = intArrayOf(8)

    /**
     * Recognition runs on the background thread, so results are handed to listener code by posting
     * through this handler onto the UI thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Assigning this directly does not register the gesture callbacks; only
     * setHandwritingRecognizerListerner does.
     */
    var listener: AppHandwritingRecognizerListerner? = null

    companion object {
        const val defaultFlag = 0
    }

    /**
     * 一笔结束的标记点
     */
    private val endPointStr: String? by lazy { HcrApi.encodeStroke(-1, -1) }
    /**
     * Used while fading is on: it is cleared and refilled on every performed gesture, so it holds
     * only the latest gesture's strokes.
     */
    private val nonChineseHoldStrokes: ArrayList<GestureStroke> by lazy { arrayListOf() }
    /**
     * Used while fading is off: strokes are added and never removed until clearView, so each
     * request carries everything written so far.
     */
    private val chineseHoldStrokes: ArrayList<GestureStroke> by lazy { arrayListOf() }

    /**
     * 书写一画允许的最大坐标点个数，超过时取消本次书写
     */
    private var singleStrokePointLimit = 300

    /**
     * 构造函数
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Secondary constructor bodies run after all property initializers, so fadeTimeoutMillis
        // and the hint fields below already have their values here.
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * 设置画板参数
     */
    private fun initView() {
        orientation = GestureOverlayView.ORIENTATION_HORIZONTAL
        setGestureColor(WelderexAppUiApi.getCompatColor(android.R.color.black))
        setUncertainGestureColor(WelderexAppUiApi.getCompatColor(android.R.color.darker_gray))
        // Multiple-stroke type lets several strokes make up one gesture before onGesturePerformed
        // fires.
        setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE)
        setGestureStrokeWidth(10f)
        setGestureStrokeAngleThreshold(0f)
        setGestureStrokeLengthThreshold(10f)
        setFadeEnabled(true)
        setFadeOffset(fadeTimeoutMillis)
        hintText = context.getString(R.string.ocr_hand_writing_hint)
        // This is a color resource id; showHint resolves it through getCompatColor.
        hintColor = android.R.color.darker_gray
        hintTextSize = 16f
    }

    /**
     * 在识别线程中执行笔画识别
     */
    private val recognizeHandler by lazy {
        // HandlerThread.getLooper returns null unless the thread is alive, so this lazy handler
        // must first be touched after recognizeHandlerThread.start(); onGesturePerformed keeps
        // that order.
        object : Handler(recognizeHandlerThread.looper) {
            @Suppress("UNCHECKED_CAST")
            override fun handleMessage(msg: Message) {
                if (msg.what == recognizeMessageWhat) {
                    // Anything other than a stroke list in obj ends handling without recognition.
                    val strokelist = (msg.obj as? ArrayList<GestureStroke>) ?: return
                    if (strokelist.isNotEmpty()) {
                        try {
                            // The list in obj is a copy of the hold list taken on the main thread
                            // when the message was sent, so later clearing or refilling there
                            // does not touch it.
                            strokesRecognition(strokelist)
                        } catch (e: Throwable) {
                            // Every throwable is logged here so one failed recognition, such as a
                            // bad HCR_MODES index, does not kill the recognition thread.
                            WelderexLogApi.exception(tag, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created lazily and started on the first performed gesture; releaseView quits it.
     */
    private val recognizeHandlerThread by lazy { HandlerThread(tag) }

    /**
     * 触发识别
     */
    private fun strokesRecognition(strokes: ArrayList<GestureStroke>) {
        // Shared output buffer for whichever encoding branch below runs.
        val pointsStr = StringBuilder()
        // 网络识别
        if (modes.contains(1)) {
            // 检查网络是否可用
            if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
                // Without network the result is HandwritingCallbackRunnable with 1 and the method
                // returns without recognizing anything.
                mainHandler.post(HandwritingCallbackRunnable(this, 1))
                return
            }
            // 检查socket是否可用
            if (WelderexAppSocketApi.isConnectingEnable) {
                strokes.forEach { s ->
                    val maxIndex = ((0..s.points.lastIndex).filter { it % 2 == 0 }).lastOrNull() ?: -1
                    // points holds x,y pairs, so maxIndex is the last even index. With 6 values it
                    // is 4 and the loop reads pairs at 0, 2 and 4; with 5 values points[5] throws
                    // and is caught per point; with none maxIndex is -1.
                    if (maxIndex >= 0) {
                        for (i in 0..maxIndex step 2) {
                            try {
                                pointsStr.append(HcrApi.encodeStroke(s.points[i].toInt(), s.points[i + 1].toInt()))
                            } catch (e: Exception) {
                                WelderexLogApi.exception(tag, e)
                            }
                        }
                    }
                    // Appended even for a stroke with no points; the marker separates strokes in
                    // the encoded string.
                    pointsStr.append(endPointStr)
                }
                // The request body is "hcr=" plus the mode name chosen by the last mode, followed
                // by the encoded points, sent as UTF-8.
                val hcrModeStr = "hcr=" + WelderexAppOcrConstant.HCR_MODES[modes.last()]
                val byteArray = (hcrModeStr + pointsStr).toByteArray(Charsets.UTF_8)
                WelderexAppSocketApi.request(byteArray) { response, exception ->
                    if (exception != null) {
                        WelderexLogApi.eLog("$tag->strokesRecognition() socket request() failed code=${exception.code} msg=${exception.msg}")
                        // onError is called directly inside the socket callback, while a
                        // successful result is posted to the main handler.
                        listener?.onError(exception.msg)
                    } else {
                        // Response bytes are split on spaces with empty pieces dropped, so "a  b"
                        // gives [a, b]. Null data or a decoding failure leaves tagCloud null, and
                        // null is still delivered to onHcrResult.
                        var tagCloud: ArrayList<String>? = null
                        try {
                            response?.data?.also { tagCloudStr ->
                                tagCloud = ArrayList(String(tagCloudStr, Charsets.UTF_8).split(" ").filter { it.isNotEmpty() })
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(tag, e)
                        }
                        mainHandler.post { listener?.onHcrResult(tagCloud) }
                    }
                }
            } else {
                // 非socket接口下的正常逻辑
                strokes.forEach { s ->
                    val maxIndex = ((0..s.points.lastIndex).filter { it % 2 == 0 }).lastOrNull() ?: -1
                    if (maxIndex >= 0) {
                        for (i in 0..maxIndex step 2) {
                            try {
                                val x = s.points[i]
                                val y = s.points[i + 1]
                                // Each coordinate is truncated to an int and followed by "a", so
                                // (12.7, 30.2) becomes "12a30a"; this format has no stroke
                                // separator.
                                pointsStr.append(x.toInt())
                                pointsStr.append("a")
                                pointsStr.append(y.toInt())
                                pointsStr.append("a")
                            } catch (e: Exception) {
                                WelderexLogApi.exception(tag, e)
                            }
                        }
                    }
                }
                // Called synchronously on the recognition thread; its result is posted wrapped in
                // RecognitionResultTask with 0.
                val net = WelderexAppRequestApi.getWordByStrokes(pointsStr.toString())
                mainHandler.post(RecognitionResultTask(0, this, net))
            }
        } else {// 本地识别
            strokes.forEach { s ->
                val maxIndex = ((0..s.points.lastIndex).filter { it % 2 == 0 }).lastOrNull() ?: -1
                if (maxIndex >= 0) {
                    for (i in 0..maxIndex step 2) {
                        try {
                            pointsStr.append(HcrApi.encodeStroke(s.points[i].toInt(), s.points[i + 1].toInt()))
                        } catch (e: Exception) {
                            WelderexLogApi.exception(tag, e)
                        }
                    }
                }
                pointsStr.append(endPointStr)
            }
            // Local recognition receives the encoded strokes and every mode in the array.
            val recognizeResultList = HcrApi.recognize(pointsStr.toString(), *modes)
            // A null or empty result list posts HandwritingCallbackRunnable with 2 instead of a
            // result task.
            if (recognizeResultList.isNullOrEmpty()) {
                mainHandler.post(HandwritingCallbackRunnable(this, 2))
            } else {
                mainHandler.post(RecognitionResultTask(this, recognizeResultList))
            }
        }
    }

    /**
     * 保留笔画的截图及其显示控件
     */
    private var canvasBitmap: Bitmap? = null
    /**
     * Used only while fading is off. canvasBitmap keeps the current snapshot so it can be recycled
     * when replaced.
     */
    private var strokeImageView: ImageView? = null

    /**
     * Runs at each gesture end to keep the written strokes visible after the overlay fades or
     * clears them.
     */
    private fun addRemainStrokeView() {
        WelderexLogApi.info(tag, "addRemainStrokeView()")
        // With fading on, each stroke end adds its own screenshot overlay. Its alpha goes 1 to 0.5
        // to 0 over 2000 ms, then the bitmap is recycled and the view removed.
        if (isFadeEnabled) {
            val b: Bitmap? = WelderexAppUiApi.getViewScreenShot(this@AppHandWritingBoardView)
            val iv = ImageView(context)
            iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            iv.scaleType = ImageView.ScaleType.FIT_XY
            iv.setImageBitmap(b)
            val objectAnim = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0.5f, 0f)
            objectAnim.interpolator = DecelerateInterpolator()
            objectAnim.duration = 2000
            objectAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The image is detached before recycling so the ImageView cannot draw a
                    // recycled bitmap.
                    iv.setImageBitmap(null)
                    WelderexAppUiApi.recycleBitmap(b)
                    this@AppHandWritingBoardView.removeView(iv)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            addView(iv)
            objectAnim.start()
        } else {
            // One persistent ImageView is created on first use and reused for later strokes.
            if (strokeImageView == null) {
                strokeImageView = ImageView(context)
                strokeImageView!!.also {
                    it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    it.scaleType = ImageView.ScaleType.FIT_XY
                }
                addView(strokeImageView)
            }
            try {
                // draw includes the child showing the previous snapshot plus the current gesture,
                // so snapshots accumulate. A zero measured size makes createBitmap throw, which is
                // caught below.
                val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                draw(canvas)
                strokeImageView?.setImageBitmap(bitmap)
                // The old bitmap is recycled only after the ImageView has switched to the new one.
                WelderexAppUiApi.recycleBitmap(canvasBitmap)
                canvasBitmap = bitmap
                canvas.setBitmap(null)
            } catch (e: Throwable) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

    /**
     * 开始书写
     */
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.info(tag, "onGestureStarted()")
        // Keeps parent views from intercepting touches mid-stroke; both the end and cancel
        // callbacks release it.
        requestDisallowInterceptTouchEvent(true)
        listener?.onStrokeStart()//当笔画开始时通知
        // The hint disappears as soon as writing starts.
        hintView?.also {
            removeView(it)
        }
    }

    /**
     * 正在书写中
     */
    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.debug(tag, "onGesture() currentStroke.size=${overlay?.currentStroke?.size}")
        // A limit of zero or less disables the check. With 300, the 301st point of the current
        // stroke cancels the gesture, which leads to onGestureCancelled.
        if (singleStrokePointLimit > 0) {
            val strokePointCount = overlay?.currentStroke?.size ?: 0
            if (strokePointCount > singleStrokePointLimit) {
                cancelGesture()
            }
        }
    }

    /**
     * 结束书写
     */
    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.info(tag, "onGestureEnded()")
        requestDisallowInterceptTouchEvent(false)
        // The snapshot is taken at each stroke end, not only when the whole gesture is performed.
        addRemainStrokeView()
    }

    /**
     * 取消书写
     */
    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent?) {
        WelderexLogApi.info(tag, "onGestureCancelled()")
        requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Debounce delay for the accumulating path; setChineseContinuousRecognitionDelayTime changes
     * it.
     */
    private var chineseDelayMillis: Long = 800
    private val fadeTimeoutMillis: Long = 420

    override fun onGesturePerformed(overlay: GestureOverlayView?, gesture: Gesture?) {
        WelderexLogApi.info(tag, "onGesturePerformed()")
        // HandwritingCallbackRunnable with 0 is posted on every performed gesture, before
        // recognition is queued.
        mainHandler.post(HandwritingCallbackRunnable(this, 0))
        // Fading is on unless setMode included 1, so this flag chooses between the immediate and
        // the accumulating path.
        if (isFadeEnabled) {//非中文
            gesture?.also { g ->
                val strokeList = g.strokes
                if (strokeList != null) {
                    if (!recognizeHandlerThread.isAlive) recognizeHandlerThread.start()
                    recognizeHandler.removeMessages(recognizeMessageWhat)
                    nonChineseHoldStrokes.clear()
                    nonChineseHoldStrokes.addAll(strokeList)
                    // A copy is sent so later clearing or refilling of the hold list on the main
                    // thread does not change the list being recognized.
                    recognizeHandler.sendMessage(Message.obtain(recognizeHandler, recognizeMessageWhat, ArrayList(nonChineseHoldStrokes)))
                }
            }
        } else {//中文
            gesture?.also { g ->
                val strokeList = g.strokes
                if (strokeList != null) {
                    chineseHoldStrokes.addAll(strokeList)
                    if (!recognizeHandlerThread.isAlive) recognizeHandlerThread.start()
                    recognizeHandler.removeMessages(recognizeMessageWhat)
                    // Each new gesture cancels the pending request and reschedules it. With 800
                    // ms, gestures at 0 and 500 ms give one request at about 1300 ms carrying both
                    // gestures' strokes.
                    recognizeHandler.sendMessageDelayed(Message.obtain(recognizeHandler, recognizeMessageWhat, ArrayList(chineseHoldStrokes)), chineseDelayMillis)
                }
            }
        }
    }

    /**
     * 设置书写的笔画颜色
     *
     * @param color 颜色id
     */
    fun setStrokeColor(@ColorRes color: Int) {
        setGestureColor(WelderexAppUiApi.getCompatColor(color))
    }

    /**
     * 设置识别后还在显示着的笔画颜色
     *
     * @param color 颜色id
     */
    fun setRetainStrokeColor(@ColorRes color: Int) {
        setUncertainGestureColor(WelderexAppUiApi.getCompatColor(color))
    }

    /**
     * 设置书写的笔画宽度
     *
     * @param width 宽度
     */
    fun setStrokeWidth(width: Float) {
        setGestureStrokeWidth(width)
    }

    /**
     * 设置书写一画允许的最大坐标点个数
     */
    fun setSingleStrokePointLimit(singleStrokePointLimit: Int) {
        this.singleStrokePointLimit = singleStrokePointLimit
    }

    /**
     * 设置回调
     */
    fun setHandwritingRecognizerListerner(listener: AppHandwritingRecognizerListerner) {
        // On a repeat call, all gesture listeners on the overlay are removed, including any
        // others, so this view is not registered twice.
        if (this.listener != null) {
            removeAllOnGesturePerformedListeners()
            removeAllOnGestureListeners()
        }
        this.listener = listener
        addOnGesturePerformedListener(this)
        addOnGestureListener(this)
    }

    /**
     * 设置识别模式
     */
    fun setMode(vararg modes: Int) {
        // An empty argument list leaves modes and fade settings unchanged.
        if (modes.isNotEmpty()) {
            this.modes = modes
            // Mode 1 turns fading off with zero offset and starts the socket connection; any other
            // set restores fading with fadeTimeoutMillis. Hold lists are not cleared here.
            if (modes.contains(1)) {
                setFadeEnabled(false)
                setFadeOffset(0)
                WelderexAppSocketApi.startConnecting()// 网络请求连接socket端口
            } else {
                setFadeEnabled(true)
                setFadeOffset(fadeTimeoutMillis)
            }
        }
    }

    /**
     * 设置自动清除时间
     *
     * @param autoFadeTime 自动清除时间 单位为ms
     */
    fun setAutoFadeTime(autoFadeTime: Long) {
        // Changes only the fade offset; a later setMode call overwrites it.
        setFadeOffset(autoFadeTime)
    }

    /**
     * 设置中文识别时候，隔多少毫秒自动请求一次接口，默认800ms
     *
     * @param delay 延迟时间 单位为ms
     */
    fun setChineseContinuousRecognitionDelayTime(delay: Long) {
        // Takes effect for the next performed gesture; an already scheduled request keeps its old
        // delay.
        chineseDelayMillis = delay
    }

    private var hintView: TextView? = null
    private var hintText = ""
    private var hintColor = android.R.color.darker_gray
    private var hintTextSize = 16f

    /**
     * 显示提示文案
     */
    fun showHint(hintStr: String?) {
        // A null or empty argument falls back to the default hint string resource.
        hintText = if (hintStr.isNullOrEmpty()) {
            context.getString(R.string.ocr_hand_writing_hint)
        } else {
            hintStr ?: ""
        }
        // Color and size are reset to their defaults on every call.
        hintColor = android.R.color.darker_gray
        hintTextSize = 16f
        if (hintView == null) {
            hintView = TextView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.gravity = Gravity.CENTER
            }
        }
        // Clears strokes, snapshots and hold lists before re-adding the single reused hint view.
        clearView()
        addView(hintView)
        hintView?.text = hintText
        hintView?.setTextColor(WelderexAppUiApi.getCompatColor(hintColor))
        hintView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize)
    }

    /**
     * 清除画布和已保留的笔画
     */
    fun clearView() {
        // Requests already queued on the recognition thread still run, since each carries its own
        // copy of the strokes.
        WelderexLogApi.dLog("$tag->clearView()")
        chineseHoldStrokes.clear()
        nonChineseHoldStrokes.clear()
        removeAllViews()
        // Nulled so the next stroke end creates and adds a fresh ImageView, since removeAllViews
        // detached the old one.
        strokeImageView = null
        if (canvasBitmap != null) {
            WelderexAppUiApi.recycleBitmap(canvasBitmap)
            canvasBitmap = null
        }
    }

    /**
     * 释放
     */
    fun releaseView() {
        clearView()
        WelderexLogApi.nLog("$tag->releaseView()")
        // Only a started thread has a looper to clear; all pending requests are dropped before it
        // quits.
        if (recognizeHandlerThread.isAlive) {
            recognizeHandler.removeCallbacksAndMessages(null)
            recognizeHandlerThread.quit()
        }
        removeOnGesturePerformedListener(this)
        removeOnGestureListener(this)
        // After release, gestures are no longer handled until setHandwritingRecognizerListerner is
        // called again.
        listener = null
    }
}
