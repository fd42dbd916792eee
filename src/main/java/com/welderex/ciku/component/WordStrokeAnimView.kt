/*
 * Draws a character's outline strokes and animates them in stroke order, one clip-rectangle sweep
 * at a time. Stroke data from DaoAppHdb is parsed into per-stroke point lists and per-stroke order
 * bytes. From these the view builds a full-character background bitmap and one bitmap per writing
 * step, then runs a frame loop driven by messages on a main-thread Handler. Each frame draws into
 * the canvas of a recording Picture, which onDraw replays to the screen and carries into the next
 * recording, so drawn strokes accumulate until the canvas is cleared. loadData must run first,
 * since it sets the scale, text and adapters that later calls read.
 */
package com.welderex.ciku.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.welderex.ciku.DaoAppHdb
import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.setVisible
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.hdb.R

class WordStrokeAnimView : View {

    val logTag = "WordStrokeAnimView"


    /**
     * Color of strokes being animated or already played; lazy, so the resource is read only on
     * first use.
     */
    val animatingColor by lazy { WelderexAppUiApi.getCompatColor(R.color.hdb_animating_color) }

    private val defaultColor by lazy { WelderexAppUiApi.getCompatColor(R.color.hdb_default_color) }
    private val transparentColor by lazy { WelderexAppUiApi.getCompatColor(R.color.hdb_color_paint_transparent) }

    /**
     * Recording canvas of the current Picture; all animation drawing goes here, and onDraw
     * replaces it with a new one each time it runs.
     */
    var canvas: Canvas? = null
    private var picture: Picture? = null
    val viewPaint = Paint()
    private val viewPath = Path()
    private val viewRectF = RectF()
    /**
     * Extent in pixels the clip rectangle grows per frame, and also the first frame's extent.
     */
    private val timeStep = 8

    /**
     * Holds the two tab-separated fields of the current character under the keys cvec and sorder.
     */
    private val strokeData = HashMap<String, String>()
    /**
     * One byte per stroke: the low two bits select the sweep direction, and bit 0x80 marks a
     * stroke that continues the one before it in the same step.
     */
    private val strokeInfo = ArrayList<Int>()
    /**
     * Per stroke, its outline points, each a map with x and y in view pixels and t set to 1 for a
     * line point or 0 for a curve control point.
     */
    private val charVector = ArrayList<ArrayList<HashMap<String, Float>>>()

    /**
     * Step bitmaps kept so releaseView2 can pass them to recycleBitmap.
     */
    private val strokeBitmapList = ArrayList<Bitmap>()

    var bitmapSize = 0
    /**
     * Multiplier from stroke coordinates to pixels, set in loadData; for example a size of 512
     * gives 0.5, so a coordinate of 1024 lands on pixel 512.
     */
    private var coordScale = 1.0f

    /**
     * Message codes for mainHandler: redraw, next animation frame, start the stroke at
     * currentStroke, and clear the canvas.
     */
    private val invalidateWhat = 101
    private val timerWhat = 102
    private val nextStrokeWhat = 103
    private val resetWhat = 104
    /**
     * Set by the first onLayout and never cleared; read through isLayoutComplete.
     */
    var onLayouted = false

    /**
     * Runs every animation step on the main thread. Callers that start a new playback first call
     * removeCallbacksAndMessages(null), so an earlier frame loop cannot keep drawing. The frame
     * message reads its arguments from timerInfo rather than from the message.
     */
    @SuppressLint("HandlerLeak")
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                invalidateWhat -> invalidate()
                timerWhat -> {
                    timerInfo?.let {
                        animateStrokeDrawing(it.strokeMode, it.startX, it.startY, it.endFrame.toFloat(), it.widthRef, it.strokeIndex, it.widthScale, it.heightScale)
                    }
                }
                nextStrokeWhat -> drawStrokeOrderAnimate2()
                resetWhat -> {
                    clearCanvasAndInvalidate2()
                    sendEmptyMessage(invalidateWhat)
                }
            }
        }
    }
    /**
     * Index of the stroke being animated; advanced when a stroke finishes and reset to 0 after the
     * last one.
     */
    var currentStroke = 0

    /**
     * Reused holder for the next frame's arguments, created on the first frame that needs a
     * successor.
     */
    private var timerInfo: AppStrokeTimerInfo? = null

    var text: String? = null
    /**
     * Adapter position of the selected character, whose flag is cleared when another is selected.
     */
    var wordIndex = 0
    var imageView: ImageView? = null
    var wordAdapter: AppStrokeShowActivity.StrokeWordAdapter? = null
    var stepAdapter: AppStrokeShowActivity.StrokeStepAdapter? = null
    var bitmap: Bitmap? = null
    var hintView: View? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        WelderexLogApi.debug(logTag, "onLayout() changed=$changed left=$left top=$top right=$right bottom=$bottom")
        onLayouted = true
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    init {
        setBackgroundColor(WelderexAppUiApi.getCompatColor(android.R.color.transparent))
        viewPaint.style = Paint.Style.FILL
        viewPaint.isAntiAlias = true
        viewPaint.isFilterBitmap = true
    }

    /**
     * The first call only starts a recording, so nothing appears until the next invalidate. Later
     * calls show what was recorded since the previous frame. They then start a new recording that
     * replays the old picture first, which is how strokes drawn in earlier frames stay on screen.
     */
    override fun onDraw(canvas: Canvas) {
        val startTime = System.currentTimeMillis()
        if (picture == null) {
            val p = Picture()
            picture = p
            this.canvas = p.beginRecording(width, height)
        } else {
            canvas.drawPicture(picture!!)
            val newPicture = Picture()
            this.canvas = newPicture.beginRecording(width, height)
            this.canvas?.drawPicture(picture!!)
            picture = newPicture
        }
        WelderexLogApi.debug(logTag, "onDraw() time=${System.currentTimeMillis() - startTime}")
    }

    /**
     * Skips the first two characters, then reads strokes back to back. Each stroke is a
     * three-digit decimal point count followed by nine characters per point: four hex digits of x
     * and four of y, each XORed with a fixed constant and scaled by coordScale, then one flag
     * character where 1 marks a line point. A count of 003 thus takes 3 + 27 = 30 characters.
     * Unparseable x or y become 0; a non-numeric count or a short string throws. Points are
     * appended to charVector, so it must be cleared first.
     */
    fun parseCharVector2(text: String?) {
        WelderexLogApi.debug(logTag, "parseCharVector() char_vectors=$text")
        if (text.isNullOrEmpty()) {
            return
        }
        var offset  = 2
        var startIndex = 0
        var endIndex = 0
        var tempStr = ""
        while(offset < text.length) {
            // read point count of the stroke
            startIndex = offset
            endIndex = offset + 3
            tempStr = text.substring(startIndex, endIndex)
            val sc = tempStr.toInt()
            // read key points
            val keyPoints = ArrayList<HashMap<String, Float>>()
            for (j in 0 until sc) {
                startIndex = endIndex
                endIndex = endIndex + 4
                tempStr = text.substring(startIndex, endIndex)
                val x = tempStr.toIntOrNull(16)?.xor(0xF5E9)
                startIndex = endIndex
                endIndex = endIndex + 4
                tempStr = text.substring(startIndex, endIndex)
                val y = tempStr.toIntOrNull(16)?.xor(0x2AB7)
                startIndex = endIndex
                endIndex = endIndex + 1
                tempStr = text.substring(startIndex, endIndex)
                keyPoints.add(
                    hashMapOf(
                        "x" to (x?:0)*coordScale,
                        "y" to (y?:0)*coordScale,
                        "t" to if (tempStr == "1") 1.0F else 0.0F))
            }
            charVector.add(keyPoints)
            offset = endIndex
        }
    }

    /**
     * Reads two hex digits per stroke and appends the byte to strokeInfo; pairs that do not parse
     * are skipped, and an odd length throws on the last substring.
     */
    fun parseStrokeInfo2(a: String?) {
        WelderexLogApi.debug(logTag, "parseStrokeInfo() a=$a")
        if (a.isNullOrEmpty()) return
        for (i in a.indices step 2) {
            val str = a.substring(i, i + 2)
            str.toIntOrNull(16)?.let {
                strokeInfo.add(it)
            }
        }
    }

    /**
     * Saves the canvas, runs the drawing block and restores it, so a clipRect set inside applies
     * only to that block; with a null canvas the block is not run.
     */
    @Synchronized
    fun canvasExecutor2(canvas: Canvas?, function: () -> Unit) {
        canvas?.let {
            val saveCount = it.save()
            WelderexLogApi.debug(logTag, "canvasExecutor() saveCount=$saveCount")

            function()

            it.restore()
        }
    }

    /**
     * Scans stroke a's points for the smallest and largest x and y. The rect stores the minima as
     * left and top, and the minima plus the maxima as right and bottom. So width() minus left
     * gives the stroke's horizontal extent: x from 100 to 300 gives left 100, right 400, width()
     * 300, and 300 minus 100 is 200.
     */
    fun strokeMinRect2(a: Int) {
        WelderexLogApi.debug(logTag, "strokeMinRect() c=$a")
        var x = 1e4F
        var y = 1e4F
        var w = 0.0F
        var h = 0.0F
        charVector[a]?.let {
            for (ite in it) {
                if (x > (ite["x"]?:0.0F)) {
                    x = ite["x"]?:0.0F
                }
                if (y > (ite["y"]?:0.0F)) {
                    y = ite["y"]?:0.0F
                }
                if (w < (ite["x"]?:0.0F)) {
                    w = ite["x"]?:0.0F
                }
                if (h < (ite["y"]?:0.0F)) {
                    h = ite["y"]?:0.0F
                }
            }
            viewRectF.set(x, y, w + x, h + y)
        }
    }

    /**
     * Counts how many strokes directly after stroke c have bit 0x80 set, stopping at the first
     * that does not; 0 means stroke c ends a step.
     */
    fun getContinualStrokeNum2(c: Int): Int {
        WelderexLogApi.debug(logTag, "getContinualStrokeNum() a=$c")
        var result = 0
        for (a in c + 1 until strokeInfo.size) {
            WelderexLogApi.debug(logTag, "isContinual() strokeId=$a")
            if ((strokeInfo[a] and 0x80) > 0) {
                result++
            } else
                break
        }
        return result
    }

    /**
     * Discards everything recorded so far by replacing both the picture and its recording canvas
     * with empty ones, and resets the shared path. It does not invalidate; the screen changes on
     * the next onDraw, which callers trigger through invalidateWhat or the next frame.
     */
    fun clearCanvasAndInvalidate2() {
        WelderexLogApi.error(logTag, "clearCanvasAndInvalidate()")
        viewPath.reset()
        val p = Picture()
        this.canvas?.drawPicture(p)
        canvas = p.beginRecording(width, height)
        picture = p
    }

    /**
     * Appends stroke b's closed outline to the shared viewPath and fills the whole path. The path
     * is not reset here, so contours added since the last reset are drawn again with it;
     * generateWordStrokeSteps2 relies on this to put linked strokes into one step bitmap.
     */
    fun createStrokePath2(canvas: Canvas?, b: Int) {
        WelderexLogApi.debug(logTag, "createStrokePath() b=$b")
        charVector[b]?.let { charVector ->
            val keyPoint0 = charVector[0]
            viewPath.moveTo(keyPoint0["x"]!!, keyPoint0["y"]!!)
            // the end point of a quad curve is not visited again
            var skipIndex = 0
            // j runs one past the last point and wraps to point 0, closing the outline. With t
            // flags 1,1,0,1 the path makes a line to p1, a curve through p2 to p3 (j 3 is then
            // skipped), and a line back to p0.
            for (j in 1..charVector.size) {
                if (skipIndex > 0 && j == skipIndex) continue
                val keyPoint1 = charVector[j % charVector.size]
                if ((keyPoint1["t"]?.toInt() ?: 0) > 0) {
                    viewPath.lineTo(keyPoint1["x"]!!, keyPoint1["y"]!!)
                } else {
                    skipIndex = j + 1
                    val keyPoint2 = charVector[skipIndex % charVector.size]
                    viewPath.quadTo(keyPoint1["x"]!!, keyPoint1["y"]!!, keyPoint2["x"]!!, keyPoint2["y"]!!)
                }
            }
            canvas?.drawPath(viewPath, viewPaint)
        }
    }

    /**
     * Draws one frame of stroke f1: it clips to the part of the stroke's box reached by extent f
     * and fills the stroke inside. b and c are the box's left and top, e its height, g its width,
     * and h the extent at which the sweep is complete. While f is below h, it stores f plus
     * timeStep in timerInfo and posts the next frame after 30 ms; for mode 0 and a width of 200
     * that is 25 frames.
     */
    fun animateStrokeDrawing(a: Int, b: Float, c: Float, f: Float, e: Float, f1: Int, g: Float, h: Float) {
        WelderexLogApi.debug(logTag, "animateStrokeDrawing() strokeId=$f1 stroke_mode=$a m=$f c=$h")
        viewPaint.color = animatingColor
        // the clip grows with f: 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top
        when(a) {
            0 -> {
                canvasExecutor2(canvas) {
                    canvas?.clipRect(b, c, b + f, c + e)
                    createStrokePath2(canvas, f1)
                }
            }
            1 -> {
                canvasExecutor2(canvas) {
                    canvas?.clipRect(b, c, b + g, c + f)
                    createStrokePath2(canvas, f1)
                }
            }
            2 -> {
                canvasExecutor2(canvas) {
                    canvas?.clipRect(b + g - f, c, b + f + g - f, c + e)
                    createStrokePath2(canvas, f1)
                }
            }
            3 -> {
                canvasExecutor2(canvas) {
                    canvas?.clipRect(b, c + e - f, b + g, c + f + e - f)
                    createStrokePath2(canvas, f1)
                }
            }
        }
        mainHandler.sendEmptyMessage(invalidateWhat)
        if (f < h) {
            if (timerInfo == null)
                timerInfo = AppStrokeTimerInfo()
            timerInfo?.let {
                it.strokeMode = a
                it.startX = b
                it.startY = c
                it.endFrame = (f + timeStep).toInt()
                it.widthRef = e
                it.strokeIndex = f1
                it.widthScale = g
                it.heightScale = h
            }
            mainHandler.sendEmptyMessageDelayed(timerWhat, 30)
        } else {
            // Passes the finished stroke's index and then advances currentStroke. If the following
            // strokes are linked to it, the next one starts at once. Otherwise the canvas is
            // rebuilt with every stroke played so far, and the next stroke starts after a 350 ms
            // pause.
            val continualStrokeNum: Int = getContinualStrokeNum2(currentStroke++)
            if (continualStrokeNum > 0) {
                mainHandler.sendEmptyMessage(nextStrokeWhat)
            } else if (currentStroke > 0) {
                clearCanvasAndInvalidate2()
                viewPaint.color = animatingColor
                for (b in 0 until currentStroke) {
                    createStrokePath2(canvas, b)
                }
                WelderexLogApi.error(logTag, "sendEmptyMessageDelayed() $f1 一笔结束 time=${System.currentTimeMillis()}")
                mainHandler.sendEmptyMessageDelayed(nextStrokeWhat, 350)
            }
        }
    }

    /**
     * Starts the stroke at currentStroke after calling setVisible(false) on hintView. Its order
     * byte picks the sweep mode, and its box gives the start point and size. The end extent is the
     * width for modes 0 and 2 and the height for modes 1 and 3. Past the last stroke, it resets
     * currentStroke to 0 and makes hintView visible.
     */
    fun drawStrokeOrderAnimate2() {
        WelderexLogApi.debug(logTag, "drawStrokeOrderAnimate() stroke_id=$currentStroke")
        hintView?.let {
            it.setVisible(false)
        }
        if (currentStroke < charVector.size) {
            val f = (strokeInfo[currentStroke] and 3).toFloat()
            strokeMinRect2(currentStroke)
            val strokeOrderMode = f.toInt()

            val left: Float = viewRectF.left
            val top: Float = viewRectF.top
            val width: Float = viewRectF.width() - viewRectF.left
            val height: Float = viewRectF.height() - viewRectF.top
            val contentWidth = if (strokeOrderMode == 0 || strokeOrderMode == 2) width else height
            animateStrokeDrawing(strokeOrderMode, left, top, timeStep.toFloat(), height, currentStroke, width, contentWidth)
        } else {
            currentStroke = 0
            hintView?.let {
                it.setVisible(true)
            }
        }
    }


    /**
     * Binds the views and adapters, sizes the stroke bitmaps to [size] pixels, lists the characters
     * of [text] (each marked with whether it has stroke data) and plays the first one that has.
     */
    fun loadData(
        size: Int, text: String?, flag: Int, imageView: ImageView?, hintView: View?,
        wordAdapter: AppStrokeShowActivity.StrokeWordAdapter?, stepAdapter: AppStrokeShowActivity.StrokeStepAdapter?
    ) {
        WelderexLogApi.debug(logTag, "loadData() size=$size text=$text flag=$flag")
        this.text = text
        this.imageView = imageView
        this.hintView = hintView
        this.wordAdapter = wordAdapter
        this.stepAdapter = stepAdapter
        bitmapSize = size
        // The stroke coordinates are taken to span a 1024-unit square.
        coordScale = size / 1024f
        if (text.isNullOrEmpty()) return
        // One entry per character of text, flagged by whether stroke data exists for it; the first
        // flagged one is played, and if none is, nothing plays.
        val words = text.map { AppStrokeWordInfo(it.toString(), !DaoAppHdb.getStrokeData(it.toString()).isNullOrEmpty(), false) }
        wordAdapter?.setNewData(words)
        wordIndex = INITIAL_INDEX
        val first = words.indexOfFirst { it.hasBishun }
        if (first >= 0) playWordListStroke2(first)
    }

    fun isLayoutComplete(): Boolean = onLayouted

    /**
     * Selects the character at adapter position a and plays it. An unsupported character only
     * shows a toast and leaves the selection unchanged. The stroke record must have exactly two
     * tab-separated fields; otherwise the selection still moves but nothing is parsed or drawn.
     * resetBiHua2 runs before parsing because both parsers append to their lists.
     */
    fun playWordListStroke2(a: Int) {
        WelderexLogApi.uLog("$logTag->playWordListStroke() index=$a")
        wordAdapter?.let {
            (it.data?.get(a) as AppStrokeWordInfo?)?.let {
                if (!it.hasBishun) {
                    WelderexAppUiApi.showToast(R.string.com_welderex_hdb_word_not_support_stroke)
                    return
                }
            }

        }
        (wordAdapter?.data?.get(wordIndex) as AppStrokeWordInfo?)?.let {
            it.isSelect = false
        }
        wordAdapter?.notifyItemChanged(wordIndex)

        (wordAdapter?.data?.get(a) as AppStrokeWordInfo?)?.let {
            it.isSelect = true
        }
        wordAdapter?.notifyItemChanged(a)

        wordIndex = a
        setVisible(true)

        // The adapter was built with one entry per character of text, so position a picks the same
        // character here.
        val s = text!!.substring(a, a + 1)
        val strokeText = DaoAppHdb.getStrokeData(s)
        if (!strokeText.isNullOrEmpty()) {
            WelderexLogApi.debug(logTag, "on_word_item_clicked() strokeText=$strokeText")
            val strSplit = strokeText.split("\t")
            if (strSplit.size == 2) {
                strokeData["cvec"] = strSplit[0]
                strokeData["sorder"] = strSplit[1]
                resetBiHua2()
                parseCharVector2(strokeData["cvec"])
                parseStrokeInfo2(strokeData["sorder"])
                generateWordStrokeSteps2()
                drawStrokeOrderAnimate2()
            }

        } else {
            WelderexLogApi.error(logTag, "get bishun data error!")
        }
    }

    /**
     * Empties both adapters, drops the recording canvas, passes the step bitmaps and the
     * background bitmap to recycleBitmap, and cancels pending animation through resetBiHua2.
     */
    fun releaseView2() {
        WelderexLogApi.debug(logTag, "releaseView()")
        stepAdapter?.setNewData(null)
        wordAdapter?.setNewData(null)
        canvas = null
        if (strokeBitmapList.isNullOrEmpty().not())
            strokeBitmapList.forEach {
                WelderexAppUiApi.recycleBitmap(it)
            }
        resetBiHua2()
        WelderexAppUiApi.recycleBitmap(bitmap)
    }

    /**
     * Cancels every pending message, then queues a clear, so the canvas is cleared after the
     * current call chain returns rather than at once. It also clears the image, path, stroke index
     * and parsed data.
     */
    public fun resetBiHua2() {
        WelderexLogApi.debug(logTag, "resetBiHua()")
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessage(resetWhat)
        imageView?.setImageBitmap(null)
        viewPath.reset()
        currentStroke = 0
        strokeInfo.clear()
        charVector.clear()
    }

    /**
     * Draws the whole character in defaultColor into a new bitmap that serves as the step list
     * background and is shown in imageView. It then draws each stroke on a fresh bitmap. Because
     * the path is reset only when a step ends, the bitmap at a step's last stroke holds all of
     * that step's strokes, and only that bitmap is listed.
     */
    private fun generateWordStrokeSteps2() {
        WelderexLogApi.debug(logTag, "generateWordStrokeSteps()")
        viewPath.reset()
        bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(bitmap!!)
        for (i in charVector.indices) {
            viewPaint.color = defaultColor
            createStrokePath2(tempCanvas, i)
        }
        stepAdapter?.setNewData(null)
        stepAdapter?.strokeBgBitmap = bitmap
        imageView?.setImageBitmap(bitmap)


        viewPath.reset()
        viewRectF.set(0f, 0f, bitmapSize.toFloat(), bitmapSize.toFloat())
        strokeBitmapList.clear()
        var strokeId = 0
        var stepNum = 0
        for (j in strokeInfo.indices) {
            viewPaint.color = transparentColor
            val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            canvas.drawRect(viewRectF, viewPaint)
            viewPaint.color = animatingColor
            createStrokePath2(canvas, j)

            // Step ends here. strokeId counts the linked strokes seen so far, so j - strokeId is
            // the step's first stroke: with strokes 3 and 4 linked to 2, j 4 gives 4 - 2 = 2.
            // Steps are numbered from 1.
            if (getContinualStrokeNum2(j) <= 0) {
                val strokeStepInfo = AppStrokeStepInfo(
                    j - strokeId,
                    WelderexAppStringApi.text2Html(context.getString(R.string.com_welderex_hdb_stroke_step_name, ++stepNum)),
                    bitmap)
                strokeBitmapList.add(bitmap)
                stepAdapter?.addData(strokeStepInfo)
                WelderexLogApi.debug(logTag, "generateWordStrokeSteps() strokeStepInfo=$strokeStepInfo")
                viewPath.reset()
                strokeId = 0
            } else {
                strokeId++
            }
        }
    }


    /**
     * One writing step: the index of its first stroke, its numbered label and its bitmap.
     */
    data class AppStrokeStepInfo(val strokeId: Int?, val word: Spanned?, val image: Bitmap?) {
        override fun toString(): String =
            "AppStrokeStepInfo(stroke_id=$strokeId, word=$word, image=$image)"
    }
    data class AppStrokeWordInfo(val word: String, val hasBishun: Boolean, var isSelect: Boolean)
    /**
     * Arguments for the next animation frame, matching animateStrokeDrawing's parameters in order;
     * endFrame is the next extent.
     */
    data class AppStrokeTimerInfo(
        var strokeMode: Int = 0,
        var startX: Float = 0f,
        var startY: Float = 0f,
        var endFrame: Int = 0,
        var widthRef: Float = 0f,
        var strokeIndex: Int = 0,
        var widthScale: Float = 0f,
        var heightScale: Float = 0f) {
        override fun toString(): String =
            "AppStrokeTimerInfo(stroke_mode=$strokeMode, g=$startX, d=$startY, m=$endFrame, a=$widthRef, b=$strokeIndex, k=$widthScale, c=$heightScale)"
    }
    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Cancels pending frames, clears the canvas and plays from currentStroke, which is 0 once
         * a full playback has ended.
         */
        fun replayStroke(strokeView: WordStrokeAnimView) {
            WelderexLogApi.nLog("${strokeView.logTag}->onClick() play stroke()")
            strokeView.mainHandler.removeCallbacksAndMessages(null)
            strokeView.clearCanvasAndInvalidate2()
            strokeView.drawStrokeOrderAnimate2()
        }
    }

}
