/*
 * Renders one dictionary word page as a custom View, and also drives the header widgets around it:
 * the title, recommendation list, part-of-speech list, participle lists, a full-sentence page and
 * audio playback. A host calls showWordByKey or showWordByUwid, and initRenderAndDraw then sets
 * the scale, starts or refreshes the DaoAppHdb renderer, picks which header views to show, and
 * sets currentUwid and loadSourceId before calling invalidate2. When no picture is cached, onDraw
 * opens a new Picture recording and asks DaoAppHdb to load that uwid. The public draw* methods
 * write into the shared recordingCanvas, and a later onDraw replays what they recorded, scaled to
 * pixels. Touches are converted back to render units and sent to DaoAppHdb, and releaseView frees
 * the player, fonts, bitmaps and cached audio files.
 */
package com.welderex.ciku.component

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.asr.impl.AppAudioPlayerImpl
import com.welderex.asr.impl.AppAudioTrackImpl
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.AppHdbGuShiWenSlice
import com.welderex.ciku.AppHdbPathPoint
import com.welderex.ciku.DaoAppHdb
import com.welderex.ciku.adapter.HaierParticipleWordsAdapter
import com.welderex.ciku.adapter.HaierParticipleWordsLayoutManager
import com.welderex.ciku.adapter.ParticipleWordShowMode
import com.welderex.ciku.extension.AppGradeInfo
import com.welderex.ciku.ui.AppStrokeShowHighApiActivity
import com.welderex.ciku.ui.AppStrokeShowLowApiActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.extension.setOnThrottledItemClickListener
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.hdb.R
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.abs

/**
 * Serves as its own gesture listener, where only single taps are used, and as the audio player's
 * listener, so playback events start and stop the speaker animation.
 */
class WordPageSliceView : View, GestureDetector.OnGestureListener, AppAudioPlayListener {

    private val tag = "WordPageSliceView"
    internal val logTag get() = tag
    private val viewPaint by lazy { Paint() }
    private val viewPath by lazy { Path() }
    private val viewRectF by lazy { RectF() }
    /**
     * Holds every bitmap that drawImage decodes, so releaseView can recycle them.
     * initRenderAndDraw only clears this list and does not recycle.
     */
    private val viewThumbnailList by lazy { arrayListOf<Bitmap>() }
    /**
     * Maps a font id ("0" to "7") to a font file path; registerFonts fills it. An id is absent
     * when saving its file failed.
     */
    private val viewFontIdPathMapping by lazy { hashMapOf<String, String>() }
    /**
     * Typefaces created from those files, keyed by the resolved font key, so each file is loaded
     * at most once until releaseView clears the map.
     */
    private val viewFontCacheMapping by lazy { hashMapOf<String, Typeface>() }
    /**
     * Width used by updateCanvas when the view has not been measured yet.
     */
    private val screenWidth by lazy { context.resources.displayMetrics.widthPixels }

    internal var scrollView: ViewGroup? = null
    private var recommendView: View? = null
    private var recommendAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null
    private var posView: View? = null
    private var posAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null
    private var participleRecyclerView : RecyclerView? = null
    private var secondaryParticipleView: View? = null
    private var secondaryParticipleAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null
    private var simpleParticipleView: View? = null
    private var simpleParticipleAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null
    var titleLabel: TextView? = null
    private var hintView: TextView? = null
    var fullSentencePageView: View? = null

    /**
     * Pixels per render unit: the view width divided by the scale passed to the show methods. It
     * stays null until the first initRenderAndDraw. While it is null, touches are ignored and the
     * show methods wait for a layout pass.
     */
    internal var scaleRatio: Float? = null
    /**
     * Canvas height in render units, as last given to resetCanvas. updateCanvas multiplies it by
     * scaleRatio to size the view.
     */
    private var canvasHeight: Int? = null
    /**
     * Raw scale argument of the last show call, kept so resumeAttachViewFullSentencePage can
     * rebuild the page with the same value.
     */
    private var pageScaleBase : Float = 0f

    /**
     * Target of every draw* method, belonging to the Picture being recorded. It is null before the
     * first onDraw and after releaseView, and then the draw calls record nothing.
     */
    private var recordingCanvas: Canvas? = null
    /**
     * Picture recorded so far. Null means the next onDraw must start a new recording and reload
     * the word (see invalidate2).
     */
    private var cachedPicture: Picture? = null
    /**
     * Save count returned by the last drawClip, or -1 when no clip is waiting for drawRestore.
     */
    private var clipSaveId = -1

    private var gestureDetector: GestureDetector? = null
    private var posChangedListener: OnPosChangedListener? = null
    private var favoriteStatusChangedListener : OnFavoriteStatusChangedListener? = null
    private var wordLoadChangedListener: OnWordLoadChangedListener? = null
    var fullSentenceViewShowListener: OnFullSentenceViewShowListener? = null
    private var gradeDataCallbackListener : OnGradeDataCallbackListener? = null

    /**
     * Language filter values from setBlendModeLanguageFilter and the dictionary list last given to
     * setNavHeader; getBlendModeLanguageFilterDictList combines them.
     */
    private var blendModeLang1  = 0
    private var blendModeLang2 = 0
    private var blendModeDictList : ArrayList<AppHdbDictWord>? = null
    private var schoolAgeCallbackListener : OnSchoolAgeCallbackListener? = null
    private var pinduCalledListener: OnPinduCalledListener? = null
    private var ttsAudioPlayListener : OnTtsAudioPlayListener? = null

    /**
     * Chosen once, on first use. For the four listed atype ids it is an AudioTrack player that
     * takes raw bytes; otherwise it is a player that plays a file path. Because the field is typed
     * Any, every use checks for AppAudioTrackImpl and otherwise casts to AppAudioPlayerImpl, so
     * that is the type this code expects from getAppAudioPlayer.
     */
    private val audioPlayer: Any by lazy {
        if(WelderexAppEnvApi.getAtypeId() == 6265 || WelderexAppEnvApi.getAtypeId() == 6281
                || WelderexAppEnvApi.getAtypeId() == 6328 || WelderexAppEnvApi.getAtypeId() == 6347) {
            WelderexAppSpeechApi.getAppAudioTrackPlayer(this)
        } else{
            WelderexAppSpeechApi.getAppAudioPlayer(this)
        }
    }
    /**
     * Speaker animation state sent to DaoAppHdb.drawAudio: 3 while playing, 4 while loading, 0
     * when idle; the stop methods also treat 1 as active. audioUwid and audioAnid name the
     * animated speaker, and the timers and onAudioStart read them.
     */
    var audioPlaybackState = 0
    var audioUwid = 0
    var audioAnid = 0
    /**
     * Only one animation timer runs at a time, because each start method cancels the previous one
     * before scheduling a new one.
     */
    private var audioTimer: Timer? = null
    /**
     * Runs DaoAppHdb drawing calls on the main thread when they come from timer and worker
     * threads.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * uwid opened through a "listenStory" click. For uwidType 72, setNavHeader shows the title
     * only when the current word has this uwid. initRenderAndDraw resets it to -1.
     */
    private var listenStoryUwid = -1

    /**
     * Word text used in titles and not-found messages. It comes from the search word and from
     * whichever list item was picked last.
     */
    private var currentKey: String? = null
    /**
     * Word loaded by the next onDraw; a value of 0 or less makes onDraw skip drawing entirely.
     */
    var currentUwid = 0
    private var selectedWordDictId = 0
    /**
     * Passed with the uwid to DaoAppHdb.loadWordByUwid. This class sets 1 for searches and
     * recommendation picks, 2 for part-of-speech picks and dictionary-with-uwid, 3 for dictionary
     * changes, 4 for sentence words and classical-text links, 5 for participle picks, 6 for
     * secondary participle loads and -1 for listen-story. showWordByUwid passes its own value.
     */
    var loadSourceId = 0
    /**
     * True once DaoAppHdb.initRender has succeeded; later pages call refreshRender instead, and
     * releaseView clears the flag.
     */
    private var renderInitialized = false
    /**
     * Set by the first onLayout. The show methods use it to decide whether a requestLayout is
     * needed for their pending layout listener to be called.
     */
    private var laidOut = false
    /**
     * Search word of the last showWordByKey, used to rebuild the full-sentence page when
     * participleShowText is null.
     */
    private var originalSearchWord: String? = null

    private var autoPlayAudioEnabled = false
    private var autoPlaySubLang = 1
    /**
     * Either 1 or 2, passed with the bytes to the AudioTrack player; enablePlayAudioTwice sets it.
     */
    private var playTwiceMode = 1
    private var audioPlayerSpeed = 1f

    /**
     * When false, items of wordType 7 are ignored and loadSecondaryParticipleWords does nothing.
     */
    private var supportSecondaryParticiple = false
    /**
     * Selects the full-sentence participle path in initRenderAndDraw and drops search results with
     * blank keys; enableSmartWordScan also forwards it to DaoAppHdb.
     */
    private var smartWordScanEnabled = false

    /**
     * Passed unchanged to each participle words adapter that initRenderAndDraw builds;
     * setParticipleTextViewStyle sets them.
     */
    private var participleFontColor: Int = 0
    private var participleAudioImages: IntArray? = null
    private var participleAutoPlayAudio: Boolean = false
    private var audioImageCallbacks: ((() -> Unit) -> Unit)? = null
    private var collectionStateCallback: ((Boolean) -> Int)? = null
    private var evaluationDrawable: Int? = null
    private var evaluationCallback: (() -> Unit)? = null
    private var feedbackDrawable: Int? = null
    private var feedbackCallback: (() -> Unit)? = null

    /**
     * Index of the highlighted item in the secondary participle list, or -1 for none.
     */
    private var selectedParticipleIndex = -1
    /**
     * True while a word page was opened from the full-sentence page, so goBack can return there
     * through resumeAttachViewFullSentencePage.
     */
    var fullSentencePageInBackStack = false

    /**
     * Timestamps for throttling in onTouchEvent and onSingleTapUp. Downs, ups and clicks are each
     * throttled separately, and one is sent only when userActionIntervalInMillis has passed since
     * the last accepted one of the same kind.
     */
    private var lastClickTime = 0L
    private var lastTapDownTime = 0L
    private var lastTapUpTime = 0L
    private var userActionIntervalInMillis = 300L
    /**
     * setNavHeader shows the part-of-speech list only when it has at least this many entries.
     */
    private var minimumNumberOfWordPos = 2
    /**
     * Search text that opened the participle view, reused when returning to the full-sentence
     * page.
     */
    private var participleShowText : String? = null

    /**
     * When true, setNavHeader keeps the part-of-speech view hidden, but onWordLoadChanged still
     * syncs its selection.
     */
    private var extraPagePosViewShown = false
    /**
     * Forces bestLevel 11, hides the translation view, and with smart scan on always takes the
     * participle path.
     */
    private var participleShowMode = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Draws in two phases. With no cached picture, this pass only opens a new recording and asks
     * DaoAppHdb to load the word, so nothing reaches the screen; what the draw* methods record
     * afterwards is shown by a later pass. With a cached picture, it replays the picture scaled by
     * scaleRatio, then starts a fresh recording that begins with a copy of it, so later draw*
     * calls add to the current content.
     */
    override fun onDraw(canvas: Canvas) {
        val timeBefore = System.currentTimeMillis()
        // Nothing is drawn before initRender succeeds, or while the uwid is -1 or 0, which
        // initRenderAndDraw sets when no usable word exists.
        if (!renderInitialized || currentUwid <= 0) {
            WelderexLogApi.wLog(
                "$tag->onDraw() renderInitStatus=$renderInitialized uwid=$currentUwid " +
                        "selectWordDictId=$selectedWordDictId scaleRatio=$scaleRatio picture=$cachedPicture"
            )
            return
        }

        WelderexLogApi.debug(tag, "onDraw() start uwid=$currentUwid selectWordDictId=$selectedWordDictId picture=$cachedPicture")
        if (cachedPicture == null) {
            cachedPicture = Picture()
            recordingCanvas = cachedPicture?.beginRecording(width, height)
            WelderexLogApi.debug(tag, "loadWordByUwid() uwid=$currentUwid sourceId=$loadSourceId selectWordDictId=$selectedWordDictId")
            DaoAppHdb.loadWordByUwid(currentUwid, loadSourceId, selectedWordDictId)
        } else {
            // Render units are scaled to pixels: with a ratio of 2.0, a rect 100 units wide is
            // drawn 200 px wide.
            scaleRatio?.let { canvas.scale(it, it) }
            canvas.drawPicture(cachedPicture!!)

            val p = Picture()
            recordingCanvas = p.beginRecording(width, height)
            recordingCanvas?.drawPicture(cachedPicture!!)
            cachedPicture = p
        }
        WelderexLogApi.debug(tag, "onDraw() end uwid=$currentUwid scaleRatio=$scaleRatio time=${System.currentTimeMillis() - timeBefore}")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        WelderexLogApi.debug(tag, "onLayout() changed=$changed left=$left top=$top right=$right bottom=$bottom")
        laidOut = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        WelderexLogApi.debug(tag, "onMeasure() measureWidth=$measuredWidth measureHeight=$measuredHeight")
    }

    /**
     * Returns false while scaleRatio is null, so touches reach other views. After that every event
     * is consumed and is also fed to the gesture detector, which produces the click code in
     * onSingleTapUp.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleRatio == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down that comes within the interval of the last accepted down is dropped. With
                // 300 ms, downs at 0 ms and 200 ms send only the first.
                if (abs(System.currentTimeMillis() - lastTapDownTime) >= userActionIntervalInMillis) {
                    lastTapDownTime = System.currentTimeMillis()
                    // Clearing the last up time lets the up of this same gesture pass its throttle
                    // check, since now minus 0 is larger than any interval.
                    lastTapUpTime = 0

                    // Coordinates are divided by scaleRatio to turn view pixels into render units:
                    // x = 300 px with a ratio of 1.5 is sent as 200.
                    WelderexLogApi.debug(tag, "onTouchEvent() ACTION_DOWN")
                    // 16：按下
                    DaoAppHdb.dispatchTouchEvent(
                        (event.x / scaleRatio!!).toInt(),
                        (event.y / scaleRatio!!).toInt(),
                        16
                    )
                }
            }
            // A cancelled gesture is sent with the same code as a normal release, throttled by its
            // own timestamp.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (abs(System.currentTimeMillis() - lastTapUpTime) >= userActionIntervalInMillis) {
                    lastTapUpTime = System.currentTimeMillis()
                    WelderexLogApi.debug(tag, "onTouchEvent() ACTION_UP")
                    // 32：抬起
                    DaoAppHdb.dispatchTouchEvent(
                        (event.x / scaleRatio!!).toInt(),
                        (event.y / scaleRatio!!).toInt(),
                        32
                    )
                }
            }
        }
        gestureDetector?.onTouchEvent(event)
        return true
    }

    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(event: MotionEvent) {}

    override fun onLongPress(event: MotionEvent) {}

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    /**
     * Sends the click code to DaoAppHdb. The detector that calls this is created in
     * initRenderAndDraw only after scaleRatio has been set.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (abs(System.currentTimeMillis() - lastClickTime) >= userActionIntervalInMillis) {
            WelderexLogApi.debug(tag, "onTouchEvent() ACTION_CLICK")
            lastClickTime = System.currentTimeMillis()
            // 8：点击
            DaoAppHdb.dispatchTouchEvent(
                (event.x / scaleRatio!!).toInt(),
                (event.y / scaleRatio!!).toInt(),
                8
            )
        }
        return true
    }

    /**
     * Notifies the favorite listener. onWordLoadChanged later reads that listener's isFavorite
     * answer to draw the favorite mark.
     */
    fun onFavoriteWord(uwid: Int, action: String?) {
        WelderexLogApi.debug(tag, "onFavoriteWord() uwid=$uwid action=$action")
        favoriteStatusChangedListener?.onFavoriteStatusChanged()
    }

    /**
     * Stop, pause, end and error all end the speaker animation; onAudioStart begins it only when
     * playAudio has recorded a positive uwid.
     */
    override fun onAudioStop() {
        stopPlayingAudioAnimation2()
    }

    //开始播放音频
    override fun onAudioStart() {
        if (audioUwid > 0) startPlayingAudioAnimation2(audioUwid, audioAnid)
    }

    override fun onAudioPause() {
        stopPlayingAudioAnimation2()
    }

    override fun onAudioPrepare() {}

    fun onAudioRecord(text :String?) {
        WelderexLogApi.debug(tag, "onAudioRecord() text=$text")
    }

    override fun onAudioEnd() {
        stopPlayingAudioAnimation2()
    }

    override fun onAudioError() {
        stopPlayingAudioAnimation2()
    }

    fun onClickTextOrLink(level: Int, text: String?) {
        WelderexLogApi.debug(tag, "onClickTextOrLink() level=$level text=$text")
    }

    /**
     * Dispatches a renderer click by its text. Branches are tested in order, so a text ending in
     * .png or .webp counts as an image even if it also matches a later prefix. For most branches
     * the numeric flag carries the uwid or dictionary id to load.
     */
    fun onClickExt(
        text: String?,
        extraData: String?,
        flag: Int,
        pageIndex: Int
    ) {
        WelderexLogApi.debug(tag, "onClickExt() text=$text extraData=$extraData flag=$flag pageIndex=$pageIndex")
        // Null or empty text is ignored.
        if (text.isNullOrEmpty()) return

        when {
            text.endsWith(".png") || text.endsWith(".webp") -> {
                // Audio is stopped first. The image bytes are fetched on a worker thread, and here
                // only their size is logged.
                stopAllAudioPlay()
                WelderexAppThreadApi.executeTask {
                    val imageData = DaoAppHdb.getResourceData(text)
                    WelderexLogApi.debug(tag, "onClickExt() image=$text size=${imageData?.size}")
                }
            }
            "pos" == text -> {
                // For "pos", the flag is the uwid to load with source 2; a flag of 0 or less does
                // nothing.
                if (flag > 0) {
                    currentUwid = flag
                    loadSourceId = 2
                    invalidate2()
                }
            }
            "stroke" == text -> {
                if(extraData.isNullOrEmpty()) {
                    WelderexLogApi.eLog("$tag->onClickExt()->stroke extraData=null")
                }else {
                    // Devices below Android M get the low-API stroke activity; flag and pageIndex
                    // are passed as intent extras.
                    val clazz =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) AppStrokeShowLowApiActivity::class.java
                        else AppStrokeShowHighApiActivity::class.java

                    val intent = Intent(context, clazz)
                    intent.putExtra("extra_stroke_text", extraData)
                    intent.putExtra("extra_stroke_flag", flag)
                    intent.putExtra("extra_stroke_page_index", pageIndex)
                    context.startActivity(intent)
                }
            }
            text.startsWith("pindu:") -> {
                pinduCalledListener?.onPinduCalled()
            }
            text.startsWith("dict:") -> {
                // "dict:12" selects dictionary 12; a non-numeric id is ignored.
                text.replace("dict:", "").toIntOrNull()?.let {
                    setSelectedDictionary(it)
                }
            }
            text.startsWith("freq:") -> {
                // split always returns at least one element, even for "freq:" alone, so the
                // listener is called for every "freq:" text.
                val schoolAge = text.replace("freq:","").split(" ")
                if (schoolAge.isNotEmpty()) {
                    schoolAgeCallbackListener?.onSchoolAgeCalled()
                }
            }
            "listenStory" == text -> {
                if (flag > 0) {
                    // The uwid is kept so setNavHeader shows the title for this story, and the
                    // word is loaded with source -1.
                    listenStoryUwid = flag
                    loadSourceId = -1
                    currentUwid = flag
                    invalidate2()
                }
            }
            "dict" == text -> {
                if (flag > 0) {
                    // Plain "dict" carries the dictionary id in flag and reloads the current uwid
                    // with source 3.
                    selectedWordDictId = flag
                    loadSourceId = 3
                    invalidate2()
                }
            }
        }
    }

    /**
     * Resets per-page state, sets scaleRatio and starts or refreshes the renderer, then decides
     * how to present the search. With no search word or no usable result it loads showUwid
     * directly. Otherwise the first result's bestLevel picks the header views, and either the
     * full-sentence participle list is filled, or the recommendation and simple participle lists
     * are filled and the first result with a positive uwid is loaded. Every path that loads a word
     * ends in invalidate2, and the following onDraw performs the load.
     */
    private fun initRenderAndDraw(scaleRatio: Float, searchWord: String? = null, showUwid: Int? = null) {
        // Clears what a previous page left, so stale lists, selections and the hint are not shown
        // with the new word.
        participleRecyclerView = null
        posAdapter?.setNewData(null)
        recommendAdapter?.setNewData(null)
        secondaryParticipleAdapter?.setNewData(null)
        viewThumbnailList.clear()
        fullSentencePageView?.setVisible(false)
        secondaryParticipleView?.setVisible(false)
        secondaryParticipleView?.tag = null
        hintView?.setVisible(false)
        titleLabel?.maxLines = 3
        // A currentUwid of -1 keeps onDraw from drawing until a branch below sets a real uwid.
        currentUwid = -1
        selectedParticipleIndex = -1
        // A 1080 px wide view with a scale argument of 540 gives 2.0 pixels per render unit.
        this.scaleRatio = width / scaleRatio
        // Long press is disabled, so onLongPress is never reported.
        gestureDetector = GestureDetector(context, this).apply { setIsLongpressEnabled(false) }
        listenStoryUwid = -1
        // Runs on every page, but only writes font files that are missing.
        registerFonts()

        if (!renderInitialized) {
            // The height given to initRender excludes a 100 dp top area and is in render units.
            // With a height of 2000 px, 100 dp equal to 300 px and a ratio of 2.0, it is (2000 -
            // 300) / 2 = 850.
            val top = WelderexAppUiApi.dip2px(100f)
            WelderexLogApi.nLog("$tag uiInitRender() scrollView.height=${scrollView?.height} height=$height top=$top scaleRatio=${this.scaleRatio}")
            renderInitialized = DaoAppHdb.initRender(this, ((height - top).toFloat() / this.scaleRatio!!).toInt())
        } else {
            DaoAppHdb.refreshRender()
        }
        // If initRender failed, nothing else is set up, and the next call tries initRender again.
        if (!renderInitialized) return

        if (searchWord.isNullOrEmpty()) {
            currentUwid = showUwid ?: -1
            invalidate2()
            // Posted so the title changes after the current layout pass; a null word hides the
            // title.
            post { showSearchWordTitle(null) }
            return
        }

        // With smart scan on, results whose key is blank after trimming are dropped before the
        // checks below.
        val searchResult = if (smartWordScanEnabled) {
            DaoAppHdb.searchWords(searchWord)?.filter { !it.key?.trim().isNullOrEmpty() }
        } else {
            DaoAppHdb.searchWords(searchWord)
        }
        // 没有结果或全部为整句类型时按uwid显示
        if (searchResult.isNullOrEmpty() || searchResult.none { it.wordType <= 4 }) {
            currentUwid = showUwid ?: -1
            invalidate2()
            post { showSearchWordTitle(searchWord) }
            return
        }
        var wordList: List<AppHdbDictWord> = searchResult

        // The first result's bestLevel decides the layout. Level 14 needs classical-text slices
        // and falls back to 12 when there are none.
        var bestLevel = wordList[0].bestLevel
        var guShiWenList: List<AppHdbGuShiWenSlice>? = null
        if (bestLevel == 14) {
            guShiWenList = DaoAppHdb.getGuShiWenSlices()
            if (guShiWenList.isNullOrEmpty()) bestLevel = 12
        }

        WelderexLogApi.debug(tag, "sentenceLevel=$bestLevel")
        // Two overrides follow, applied after the search: for one atype id, level 16 is treated as
        // 26, and participle mode always uses 11.
        if (WelderexAppEnvApi.getAtypeId() == 6268 && bestLevel == 16) bestLevel = 26
        if (participleShowMode) bestLevel = 11

        // The adapter's item callback captures the wordList variable itself, so replacements made
        // below (first entry only, or secondary words) are what the callback indexes into.
        participleRecyclerView = fullSentencePageView?.findViewById<RecyclerView>(R.id.hdb_view_participle)
        val participleWordsAdapter = HaierParticipleWordsAdapter(
            bestLevel, participleAutoPlayAudio,
            { position: Int, _: String -> onParticipleItemSelected(wordList, position) },
            participleFontColor, participleAudioImages,
            audioImageCallbacks, collectionStateCallback,
            evaluationDrawable, evaluationCallback,
            feedbackDrawable, feedbackCallback
        )
        val participleWordsLayoutManager = HaierParticipleWordsLayoutManager(context, mainHandler, participleWordsAdapter)
        participleRecyclerView?.layoutManager = participleWordsLayoutManager

        val transView = fullSentencePageView?.findViewById<View>(R.id.hdb_view_trans)
        val gushiciView: ViewGroup? = fullSentencePageView?.findViewById<FrameLayout>(R.id.hdb_view_gushici)

        // Levels not handled here, such as 1, 2 or 10, leave the view visibility as
        // initRenderAndDraw reset it.
        when (bestLevel) {
            0 -> {
                // For target atypes, only the first result is kept.
                if (DaoAppHdb.isTargetAtype()) wordList = wordList.subList(0, 1)
            }
            in 3..7 -> {
                fullSentencePageView?.setVisible(false)
                transView?.setVisible(false)
                gushiciView?.setVisible(false)
            }
            11, 15 -> {
                fullSentencePageView?.setVisible(true)
                if (participleShowMode) transView?.setVisible(false)
                else transView?.setVisible(true)
                gushiciView?.setVisible(false)
            }
            12 -> {
                fullSentencePageView?.setVisible(true)
                transView?.setVisible(true)
                gushiciView?.setVisible(false)
            }
            16 -> {
                fullSentencePageView?.setVisible(true)
                transView?.setVisible(false)
                gushiciView?.setVisible(false)
            }
            22, 26 -> {
                fullSentencePageView?.setVisible(true)
                transView?.setVisible(true)
                gushiciView?.setVisible(false)
            }
            14 -> {
                fullSentencePageView?.setVisible(true)
                fullSentencePageInBackStack = false
                transView?.setVisible(false)
                gushiciView?.setVisible(true)

                var secondaryWords: List<AppHdbDictWord>? = null
                // The secondary words of the last result that has any replace wordList; results
                // without a positive uwid are skipped.
                for (word in wordList) {
                    val uwid = word.uwid
                    if (uwid > 0) {
                        val words = DaoAppHdb.getSecondaryParticiple(uwid)?.filter { !it.key?.trim().isNullOrEmpty() }
                        if (!words.isNullOrEmpty()) secondaryWords = words
                    }
                }
                if (!secondaryWords.isNullOrEmpty()) wordList = secondaryWords

                // A link whose text is not a positive number is ignored. A valid link hides the
                // sentence page, shows this view, marks the back stack and loads that uwid with
                // source 4.
                val onGushiwenLinkClicked: (String) -> Unit = { link ->
                    val uwid = link.toIntOrNull() ?: 0
                    if (uwid > 0) {
                        fullSentencePageInBackStack = true
                        fullSentencePageView?.setVisible(false)
                        setVisible(true)
                        currentUwid = uwid
                        loadSourceId = 4
                        invalidate2()
                    }
                }
                assembleGushiwenView(gushiciView, searchWord, guShiWenList, onGushiwenLinkClicked)
            }
            8 -> {
                // 只有一个结果且未找到该词
                if (wordList.size == 1) {
                    // Hides this view and shows the not-found text with the current key in the
                    // title label.
                    setVisible(false)
                    val notFindText = AppBaseApplication.application.getString(R.string.com_welderex_hdb_word_not_find, currentKey ?: "")
                    titleLabel?.text = WelderexAppStringApi.text2Html(notFindText)
                    titleLabel?.setVisible(true)
                    wordLoadChangedListener?.onWordLoadChanged()
                    return
                }
            }
        }

        // With smart scan on, a sentence-type first result (wordType 4 or above) or participle
        // mode shows the full-sentence participle list instead of loading a word. Prepare is
        // signalled before participleShowText is set, and show after it.
        if (smartWordScanEnabled && (wordList[0].wordType >= 4 || participleShowMode)) {
            fullSentenceViewShowListener?.onFullSentencePrepare()
            participleShowText = searchWord
            fullSentenceViewShowListener?.onFullSentenceShow()
            participleRecyclerView?.setVisible(true)
            participleRecyclerView?.adapter = participleWordsAdapter
            participleWordsAdapter.showWords(wordList, ParticipleWordShowMode.MODE_DEFAULT)
            secondaryParticipleAdapter?.setOnThrottledItemClickListener({ _, position, _ ->
                onSecondaryParticipleItemSelected2(position)
            }, userActionIntervalInMillis)
            secondaryParticipleView?.tag = bestLevel
            // For target atypes at levels 16, 0 or 10, the first participle is opened at once, but
            // the back stack flag is cleared so goBack does not return to the sentence page.
            if (DaoAppHdb.isTargetAtype() && (bestLevel == 16 || bestLevel == 0 || bestLevel == 10)) {
                onParticipleItemSelected(wordList, 0)
                fullSentencePageInBackStack = false
            }
            return
        }

        // Ordinary word page: recommendation list, optional simple participle list, then the first
        // word is loaded.
        val words = wordList
        setVisible(true)
        fullSentencePageView?.setVisible(false)
        fullSentenceViewShowListener?.onFullSentenceShow()
        if (words.isNotEmpty()) {
            recommendView?.setVisible(true)
            recommendAdapter?.setNewData(words)
        } else {
            recommendView?.setVisible(false)
            recommendAdapter?.setNewData(null)
        }
        // Picking a recommendation reloads only when it has a different uwid, and any audio is
        // stopped first.
        recommendAdapter?.setOnThrottledItemClickListener({ _, _, item ->
            if (currentUwid != item.uwid) {
                stopAllAudioPlay()
                currentKey = item.key
                currentUwid = item.uwid
                loadSourceId = 1
                invalidate2()
            }
        }, userActionIntervalInMillis)

        if (!smartWordScanEnabled) {
            // 按中英文边界与空白拆分搜索词
            val simpleParticipleWords: ArrayList<AppHdbDictWord>? = if (searchWord.isEmpty()) null else {
                val list = ArrayList<AppHdbDictWord>()
                // Parts are cut at letter/Han boundaries and at whitespace, and blank parts are
                // dropped; "ab cd" gives "ab" and "cd". Each part becomes a word with uwid 0 and
                // wordType 6 for punctuation or 4 otherwise.
                val parts = Regex("(?<=\\p{L})(?=\\p{Han})|(?<=\\p{Han})(?=\\p{L})|\\s")
                    .split(searchWord, 0)
                    .filter { it.trim().isNotEmpty() }
                for (part in parts) {
                    list.add(AppHdbDictWord(0, part, null, null, -1, -1,
                        if (WelderexAppStringApi.isPunctuation(part)) 6 else 4))
                }
                list
            }
            // The simple participle list is shown only when there are two or more parts.
            simpleParticipleView?.setVisible((simpleParticipleWords?.size ?: 0) > 1)
            simpleParticipleAdapter?.setNewData(simpleParticipleWords)
            simpleParticipleAdapter?.setOnThrottledItemClickListener({ _, position, _ ->
                onSimpleParticipleItemSelected(position)
            }, userActionIntervalInMillis)
        }

        // Loads the first result with a positive uwid, or uwid 0, which onDraw skips, when none
        // has one.
        val firstWord = words.firstOrNull { it.uwid > 0 }
        currentUwid = firstWord?.uwid ?: 0
        loadSourceId = 1
        invalidate2()
    }

    /**
     * Makes sure each font file exists in the hdb/ storage folder, writing it from DaoAppHdb data
     * when missing, and records its path by font id. Ids 0 and 1 share one file. A failure for one
     * font is logged and leaves only that id without a path.
     */
    private fun registerFonts() {
        val fontMapping = hashMapOf(
            "0" to "welderex", "1" to "welderex", "2" to "hdserif",
            "3" to "hdserifi", "4" to "hdserifb", "5" to "hdserifbi",
            "6" to "hdsans", "7" to "hdfont"
        )
        WelderexLogApi.nLog("$tag->registerFonts()")
        for (fontId in fontMapping.keys) {
            val fontName = fontMapping[fontId]
            runCatching {
                val fontPath = WelderexAppFileApi.getFileStoragePath("hdb/") + fontName
                if (!WelderexAppFileApi.isFileExist(fontPath)) {
                    WelderexAppFileApi.saveFile(fontPath, DaoAppHdb.getFontData(fontName))
                }
                viewFontIdPathMapping[fontId] = fontPath
            }.onFailure {
                WelderexLogApi.exception(tag, it)
            }
        }
    }

    private fun showSearchWordTitle(searchWord: String?) {
        titleLabel?.text = WelderexAppStringApi.text2Html(searchWord)
        titleLabel?.setVisible(!searchWord.isNullOrEmpty())
    }

    private fun assembleGushiwenView(
        gushiciView: ViewGroup?,
        searchWord: String,
        guShiWenList: List<AppHdbGuShiWenSlice>?,
        onLinkClicked: (String) -> Unit
    ) {
        if (gushiciView == null) {
            WelderexLogApi.eLog("${getTAG()}->assembleGushiwenView() searchWord=$searchWord gushiciView is null")
            return
        }
        gushiciView.removeAllViews()
        val webView = WebView(context)
        webView.layoutParams = FrameLayout.LayoutParams(-1, -2)
        gushiciView.addView(webView)
        webView.setBackgroundColor(Color.BLACK)
        // Long clicks are consumed, so no long-press action runs inside the panel.
        webView.setOnLongClickListener { true }
        // Text is drawn at 240 percent of normal size.
        webView.settings.textZoom = 240
        webView.settings.setGeolocationEnabled(false)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                onLinkClicked(url?.substringAfterLast("/") ?: "")
                return true
            }
        }
        // With no slices the panel keeps an empty WebView, which replaces any earlier content.
        if (guShiWenList.isNullOrEmpty()) return

        val linkStyle = "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/"
        val builder = StringBuilder()
        val size = guShiWenList.size
        for (index in 0 until size) {
            if (index != 0) {
                builder.append("<span style='color:#888888;'>")
                for (i in 0 until 40) builder.append("-")
                builder.append("</span>")
            }
            builder.append("<p style='line-height:180%, overflow: scroll'>")
            val guShiWenSlice = guShiWenList[index]
            val content = String(guShiWenSlice.data, Charsets.UTF_8)
            var author: String? = guShiWenSlice.author

            // 数据为 \t 分隔的 name=value 对
            var workTitleValue: String? = null
            var translationValue: String? = null
            var sourceValue: String? = null
            var dynastyValue: String? = null
            var authorIdValue: String? = null
            var workTypeValue: String? = null
            // Items with no '=' or more than one '=' are skipped, and unknown names are ignored. A
            // repeated name keeps its last value.
            for (item in content.split("\t")) {
                val pair = item.split("=")
                if (pair.size == 2) {
                    val name = pair[0]
                    val value = pair[1]
                    if (name == "key") workTitleValue = value
                    if (name == "yw") translationValue = value
                    if (name == "cc") sourceValue = value
                    if (name == "nd") dynastyValue = value
                    if (name == "zw") authorIdValue = value
                    if (name == "type") workTypeValue = value
                }
            }
            var workTitle: String? = workTitleValue ?: ""
            val translation = translationValue ?: ""
            val source = sourceValue ?: ""
            val dynasty = dynastyValue ?: ""
            val authorId = authorIdValue ?: ""
            val workType = workTypeValue ?: ""

            val highlightEnd = guShiWenSlice.highlightEnd
            val highlightStart = guShiWenSlice.highlightStart
            val klen = guShiWenSlice.klen
            // The precomputed highlight parts are used only when start < end, end <= klen and
            // start < klen; start 2, end 4, klen 10 qualifies. Otherwise every case-sensitive
            // occurrence of the search word in wordstr is wrapped in the highlight span.
            val originalText = if (highlightEnd > highlightStart && klen > highlightStart && klen >= highlightEnd) {
                (guShiWenSlice.startStr ?: "") + "<span style='color:#5ADB00;'>" + guShiWenSlice.highlightStr + "</span>" +
                        (guShiWenSlice.endStr ?: "")
            } else {
                guShiWenSlice.wordstr.replace(searchWord, "<span style='color:#5ADB00;'>$searchWord</span>", false)
            }
            builder.append("<p style='color:#FFFFFF;line-height:120%'>" +
                    "<span style='color:#888888;'>\u539f\u6587\uff1a</span>" + originalText + "</p>")
            if (translation.isNotEmpty()) {
                builder.append("<p style='color:#FFFFFF;line-height:120%'>" +
                        "<span style='color:#888888;'>\u8bd1\u6587\uff1a</span>" + translation + "</p>")
            }
            if (!workTitle.isNullOrEmpty()) {
                // The title links to the slice's uwid for one atype id, or when the work type is
                // "ts" or "sc"; otherwise it is plain text in brackets.
                val titleHtml = if (WelderexAppEnvApi.getAtypeId() == 6246 || workType == "ts" || workType == "sc") {
                    linkStyle + guShiWenSlice.uwid + ">\u300a" + workTitle + "\u300b</a>"
                } else {
                    "\u300a" + workTitle + '\u300b'
                }
                // The author links to authorId when one exists; a fixed suffix follows the author
                // either way.
                if (!author.isNullOrEmpty()) {
                    author = if (authorId.isNotEmpty()) linkStyle + authorId + ">" + author + "</a>\u7684" else author + "\u7684"
                }
                builder.append("<p style='color:#FFFFFF;line-height:120%'>" +
                        "<span style='color:#888888;'>\u51fa\u5904\uff1a</span>" + dynasty + author + titleHtml + "</p>")
            } else if (source.isNotEmpty()) {
                if (!author.isNullOrEmpty()) {
                    author = if (authorId.isNotEmpty()) linkStyle + authorId + ">" + author + "</a>\u7684" else author + "\u7684"
                }
                builder.append("<p style='color:#FFFFFF;line-height:100%'>" +
                        "<span style='color:#888888;line-height:100%';>\u51fa\u5904\uff1a" + dynasty + author + source + "</span>" + "</p>")
            } else {
                // With neither a title nor a source value, the slice's own title field is used.
                if (workTitle.isNullOrEmpty()) workTitle = guShiWenSlice.title
                if (!author.isNullOrEmpty()) {
                    author = if (authorId.isNotEmpty()) linkStyle + authorId + ">" + author + "</a>\u7684" else author + "\u7684"
                }
                val titleHtml = if (WelderexAppEnvApi.getAtypeId() == 6246 || workType == "ts" || workType == "sc") {
                    linkStyle + guShiWenSlice.uwid + ">\u300a" + workTitle + "\u300b</a>"
                } else {
                    "\u300a" + workTitle + '\u300b'
                }
                builder.append("<p style='color:#FFFFFF;line-height:100%'>" +
                        "<span style='color:#888888;line-height:100%';>\u51fa\u5904\uff1a</span>" + dynasty + author + titleHtml + "</p>")
            }
            builder.append("</p>")
        }
        // Loaded with a null base URL; clicks on the localhost links still go through
        // shouldOverrideUrlLoading.
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html; charset=utf-8", "utf-8", null)
        WelderexLogApi.error(getTAG(), "assembleGushiwenView() content=$builder")
    }

    /**
     * Opens a participle from the full-sentence list. It clears every selection, ignores
     * punctuation and type 7 items when that feature is off, and hides the sentence page. It marks
     * the back stack and fills the secondary list with the same words.
     */
    internal fun onParticipleItemSelected(list: List<AppHdbDictWord>, index: Int) {
        list.forEach {
            if (it.isSelect) {
                it.isSelect = false
            }
        }

        val item = list[index]
        WelderexLogApi.error(tag, "onParticipleItemSelected() item=$item")
        // 6：标点，7：可二次分词
        if (item.wordType == 6 || (item.wordType == 7 && !supportSecondaryParticiple)) return

        fullSentencePageView?.setVisible(false)
        fullSentenceViewShowListener?.onFullSentenceShow()
        secondaryParticipleView?.setVisible(true)

        setVisible(true)
        // Lets goBack return to the sentence page.
        fullSentencePageInBackStack = true
        selectedParticipleIndex = index
        item.isSelect = true

        // The secondary list is a new ArrayList holding the same word objects, so the isSelect
        // flags set here are seen by both lists.
        secondaryParticipleAdapter?.setNewData(ArrayList(list))
        (secondaryParticipleView as? RecyclerView)?.scrollToPosition(index)

        // For a type 7 item, selectedParticipleIndex already equals index, so
        // onSecondaryParticipleItemSelected2 goes straight to loadSecondaryParticipleWords.
        if (item.wordType == 7) {
            onSecondaryParticipleItemSelected2(index)
        } else {
            currentKey = item.key
            currentUwid = item.uwid
            loadSourceId = 5
            invalidate2()
        }
    }

    /**
     * Handles taps in the secondary participle list. Tapping the highlighted item again loads its
     * sub-words. Tapping another item moves the highlight, redrawing both rows, and then either
     * loads the item's sub-words (type 7) or loads the word itself with source 6 or 5.
     */
    fun onSecondaryParticipleItemSelected2(index: Int) {
        val list = secondaryParticipleAdapter?.data
        if (list.isNullOrEmpty()) return

        val item = list[index]
        WelderexLogApi.error(tag, "onSecondaryParticipleItemSelected() item=$item")
        if (item.wordType == 6 || (item.wordType == 7 && !supportSecondaryParticiple)) return

        setVisible(true)
        currentKey = item.key

        if (selectedParticipleIndex == index) {
            loadSecondaryParticipleWords(index, item.uwid)
        } else {
            if (selectedParticipleIndex >= 0) {
                list[selectedParticipleIndex].isSelect = false
                secondaryParticipleAdapter?.notifyItemChanged(selectedParticipleIndex)
            }

            selectedParticipleIndex = index
            list[index].isSelect = true
            secondaryParticipleAdapter?.notifyItemChanged(index)

            if (item.wordType == 7) {
                loadSecondaryParticipleWords(index, item.uwid)
            } else {
                currentUwid = item.uwid
                loadSourceId = 5
                invalidate2()
            }
        }
    }

    /**
     * Replaces the secondary list with the sub-words of uwid, dropping blank keys, and loads the
     * selected one with source 6. Nothing changes when the feature is off or no sub-words come
     * back.
     */
    private fun loadSecondaryParticipleWords(index: Int, uwid : Int) {
        if (!supportSecondaryParticiple) return
        val list = DaoAppHdb.getSecondaryParticiple(uwid)?.filter {
            !it.key?.trim().isNullOrEmpty()
        }?.toCollection(ArrayList())

        if (!list.isNullOrEmpty()) {
            // index is reused as a position in the newly loaded list, or the first word is taken
            // when the new list is shorter.
            val position = if (index < list.size) index else 0
            selectedParticipleIndex = position
            list[position].isSelect = true
            secondaryParticipleAdapter?.setNewData(list)

            currentUwid = list[position].uwid
            currentKey = list[position].key
            loadSourceId = 6
            invalidate2()
        }
    }

    /**
     * Simple participle parts carry uwid 0, so the word is looked up by its text through
     * showSentenceClickWord, and punctuation parts are ignored. The back stack flag is cleared
     * afterwards, overriding the true value showSentenceClickWord sets.
     */
    fun onSimpleParticipleItemSelected(index: Int) {
        val list = simpleParticipleAdapter?.data
        if (list.isNullOrEmpty()) return

        val item = list[index]
        WelderexLogApi.error(tag, "onSimpleParticipleItemSelected() item=$item")
        if (item.wordType != 6) {
            showSentenceClickWord(item.key, 0)
            fullSentencePageInBackStack = false
        }
    }

    /**
     * Plays the bytes for one speaker icon. Null or empty data only shows a toast and leaves the
     * animation state as it is.
     */
    fun playAudio(audioData: ByteArray?, uwid: Int, anid: Int, audioName: String) {
        if (audioData == null || audioData.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.com_welderex_hdb_play_audio_failed)
            return
        }
        // The AudioTrack player takes the bytes directly. The file player needs them written to
        // hdb/<audioName> first, and releaseView deletes that file if it ends in .wav or .mp3.
        if (audioPlayer is AppAudioTrackImpl) {
            (audioPlayer as AppAudioTrackImpl).playData(playTwiceMode, audioData)
        } else {
            val audioPath = WelderexAppFileApi.getFileStoragePath("hdb/") + audioName
            WelderexAppFileApi.saveFile(audioPath, audioData)
            (audioPlayer as AppAudioPlayerImpl).play(audioPath)
        }
        // Recorded after playback starts; onAudioStart reads them to start the animation.
        audioUwid = uwid
        audioAnid = anid
    }

    /**
     * Called from timer and worker threads; posting keeps DaoAppHdb.drawAudio on the main thread.
     */
    internal fun drawAudio(uwid: Int, anid: Int, state: Int) {
        mainHandler.post { DaoAppHdb.drawAudio(uwid, anid, state) }
    }

    /**
     * Starts a 500 ms fixed-rate timer, first run immediately, that redraws the speaker in state
     * 3. The timer thread is not a daemon and runs until a stop method cancels it.
     */
    private fun startPlayingAudioAnimation2(uwid: Int, anid: Int) {
        WelderexLogApi.debug(tag, "startPlayingAudioAnimation() uwid=$uwid")
        stopLoadingAudio()
        audioUwid = uwid
        audioAnid = anid
        audioPlaybackState = 3
        audioTimer?.cancel()
        audioTimer = fixedRateTimer("audio_timer", false, 0L, 500L) {
            drawAudio(audioUwid, audioAnid, audioPlaybackState)
        }
    }

    /**
     * Same pattern with state 4, with the first frame after 300 ms and then one every 300 ms. If
     * the timer is cancelled sooner, no loading frame is drawn.
     */
    private fun startLoadingAudio(uwid: Int, anid: Int) {
        WelderexLogApi.debug(tag, "startLoadingAudio() uwid=$uwid")
        stopLoadingAudio()
        audioUwid = uwid
        audioAnid = anid
        audioPlaybackState = 4
        audioTimer?.cancel()
        audioTimer = fixedRateTimer("audio_timer", false, 300L, 300L) {
            drawAudio(audioUwid, audioAnid, audioPlaybackState)
        }
    }

    /**
     * Resets and redraws only when the state is 1; in any other state, including 3 and 4, it only
     * logs.
     */
    fun stopLoadingAudio() {
        WelderexLogApi.debug(tag, "stopLoadingAudio()")
        if (audioPlaybackState == 1) {
            audioPlaybackState = 0
            drawAudio(audioUwid, audioAnid, 0)
        }
    }

    /**
     * Draws the idle state once if the state is 1 or 3, then sets state 0 and cancels the timer in
     * every case.
     */
    private fun stopPlayingAudioAnimation2() {
        WelderexLogApi.debug(tag, "stopPlayingAudioAnimation()")
        if (audioPlaybackState == 1 || audioPlaybackState == 3) {
            audioPlaybackState = 0
            drawAudio(audioUwid, audioAnid, 0)
        } else {
            audioPlaybackState = 0
        }
        audioTimer?.cancel()
    }

    /**
     * Answers 1 or 0 rather than a Boolean, as isForceSecondaryParticipleMode and
     * isInFullSentencePage also do.
     */
    fun canAutoPlay(): Int {
        return if (autoPlayAudioEnabled) 1 else 0
    }

    fun changeNavi() {

    }

    fun drawNavi() {

    }

    fun getWordDictId(): Int {
        return selectedWordDictId
    }

    fun getTAG(): String {
        return tag
    }

    fun getAutoPlaySubLang(): Int {
        return autoPlaySubLang
    }

    fun getParticipleShowText(): String? {
        return participleShowText
    }

    /**
     * The sublang value, 1 by default, is returned later by getAutoPlaySubLang.
     */
    fun enableAutoPlayAudio(supportAutoPlayAudio: Boolean, sublang: Int = 1) {
        autoPlayAudioEnabled = supportAutoPlayAudio
        autoPlaySubLang = sublang
    }

    fun enablePlayAudioTwice(supportPlayAudioTwice: Boolean) {
        playTwiceMode = if (supportPlayAudioTwice) 2 else 1
    }

    fun enableSecondaryParticiple(supportSecondaryParticiple: Boolean) {
        this.supportSecondaryParticiple = supportSecondaryParticiple
    }

    /**
     * Only stores the new height in render units; updateCanvas applies it to the layout.
     */
    fun resetCanvas(canvasWidth: Float, canvasHeight: Float) {
        this.canvasHeight = canvasHeight.toInt()
        WelderexLogApi.debug(tag, "resetCanvas() scaleRatio=$scaleRatio height=$height canvasWidth=$canvasWidth canvasHeight=$canvasHeight")
    }

    /**
     * Moves part of the recorded content. It records the current picture clipped to the old
     * rectangle into a picture the size of that rectangle. It then replaces cachedPicture with a
     * new recording of the view size, and draws the clip shifted by newX and newY.
     */
    fun resizeCanvas(
        canvasWidth: Float,
        canvasHeight: Float,
        oldX: Float,
        oldY: Float,
        oldWidth: Float,
        oldHeight: Float,
        newX: Float,
        newY: Float
    ) {
        WelderexLogApi.debug(tag, "resizeCanvas()")
        // Returns before any recording exists. When recordingCanvas is set, cachedPicture must be
        // non-null too.
        recordingCanvas ?: return
        resetCanvas(canvasWidth, canvasHeight)

        val clipPicture = Picture()
        val clipCanvas = clipPicture.beginRecording(oldWidth.toInt(), oldHeight.toInt())
        viewRectF.set(oldX, oldY, oldWidth + oldX, oldHeight + oldY)
        clipCanvas.clipRect(viewRectF)
        clipCanvas.drawPicture(cachedPicture!!)

        cachedPicture = Picture()
        recordingCanvas = cachedPicture!!.beginRecording(width, height)
        recordingCanvas!!.save()
        recordingCanvas!!.translate(newX, newY)
        recordingCanvas!!.drawPicture(clipPicture)
        recordingCanvas!!.restore()
    }

    /**
     * drawRect and drawRectStroke reset the shared paint first, so no alpha, style or typeface
     * from an earlier call carries over.
     */
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, fillColor: Int) {
        viewPaint.reset()
        viewPaint.style = Paint.Style.FILL
        viewPaint.color = fillColor
        recordingCanvas?.drawRect(left, top, right, bottom, viewPaint)
    }

    fun drawRectStroke(left: Float, top: Float, right: Float, bottom: Float, strokeColor: Int) {
        viewPaint.reset()
        viewPaint.style = Paint.Style.STROKE
        viewPaint.color = strokeColor
        recordingCanvas?.drawRect(left, top, right, bottom, viewPaint)
    }

    /**
     * Records one text run using a font chosen by id and a Typeface style.
     */
    fun drawText(
        x: Float,
        y: Float,
        color: Int,
        fontId: Int,
        fontStyle: Int,
        fontSize: Float,
        text: String?
    ) {
        viewPaint.reset()
        viewPaint.color = color
        viewPaint.textSize = fontSize
        viewPaint.isAntiAlias = true

        // Font ids 3 to 5 use key "2", and ids at or above the number of registered fonts use "6".
        // With all eight fonts registered, fontId 9 gives "6" and fontId 7 gives "7".
        val fontKey = if (fontId == 3 || fontId == 4 || fontId == 5) "2"
        else if (fontId > viewFontIdPathMapping.size - 1) "6"
        else "$fontId"

        // A typeface is created from its file only on first use for a key and cached after that; a
        // missing file gives no font.
        val font = if (viewFontCacheMapping.containsKey(fontKey)) viewFontCacheMapping[fontKey] else {
            val fontPath = viewFontIdPathMapping[fontKey]
            if (WelderexAppFileApi.isFileExist(fontPath)) {
                Typeface.createFromFile(fontPath)?.also {
                    viewFontCacheMapping[fontKey] = it
                }
            } else null
        }
        // The style is applied on top of the file's typeface; without a font, the paint uses the
        // default typeface.
        viewPaint.typeface = if (font != null) Typeface.create(font, fontStyle) else font
        // A null text leaves the paint configured but records nothing.
        text ?: return
        recordingCanvas?.drawText(text, x, y, viewPaint)
    }

    /**
     * Records an image scaled into the given rectangle, with the given alpha.
     */
    fun drawImage(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        imageData: ByteArray?,
        size: Int,
        transparency: Int
    ) {
        viewPaint.reset()
        viewPaint.alpha = transparency
        viewRectF.set(left, top, right, bottom)

        if (imageData == null || size <= 0) return

        // 按绘制区域两倍大小解码，失败时直接解码原图
        var bitmap: Bitmap? = WelderexAppUiApi.decodeBitmapFromBuffer(
            imageData,
            (right - left).toInt() * 2,
            (bottom - top).toInt() * 2
        )
        if (bitmap == null) bitmap = BitmapFactory.decodeByteArray(imageData, 0, size)
        // Every decoded bitmap is kept so releaseView can recycle it.
        if (bitmap != null) viewThumbnailList.add(bitmap)
        if (bitmap != null) recordingCanvas?.drawBitmap(bitmap, null, viewRectF, viewPaint)
    }

    /**
     * Builds one filled path from outline points. A point with on=0 followed by another 0 and then
     * an on point makes a cubic curve; a 0 followed by an on point makes a quadratic curve. For
     * points A(2), B(0), C(0), D(1): moveTo A, then cubicTo through B and C to D, with C skipped.
     * D is visited again as a lineTo to the same spot.
     */
    fun drawPath(paths: ArrayList<AppHdbPathPoint>?, bgColor: Int) {
        viewPath.reset()
        if (paths.isNullOrEmpty()) return

        // on：0 控制点，1 线段点，2 起点，3 闭合点
        var nextIndex = 0
        for (index in 0 until paths.size) {
            // Indices consumed as curve control points are skipped through nextIndex.
            if (index < nextIndex) continue
            val x = paths[index].x
            val y = paths[index].y
            val on = paths[index].on
            if (index == 0 || on == 2) {
                viewPath.moveTo(x, y)
            } else if (on >= 1) {
                viewPath.lineTo(x, y)
                if (on == 3) viewPath.close()
            } else if (index + 2 < paths.size && paths[index + 1].on == 0 && paths[index + 2].on >= 1 && on == 0) {
                viewPath.cubicTo(x, y, paths[index + 1].x, paths[index + 1].y, paths[index + 2].x, paths[index + 2].y)
                nextIndex = index + 2
            } else if (index + 1 < paths.size && paths[index + 1].on >= 1 && on == 0) {
                viewPath.quadTo(x, y, paths[index + 1].x, paths[index + 1].y)
                nextIndex = index + 1
            } else {
                viewPath.lineTo(x, y)
            }
        }

        // A contour that does not end with an on=3 point is closed here.
        if (paths.isNotEmpty() && paths[paths.size - 1].on != 3) viewPath.close()

        viewPaint.style = Paint.Style.FILL
        viewPaint.isAntiAlias = true
        viewPaint.color = bgColor
        recordingCanvas?.drawPath(viewPath, viewPaint)
    }

    /**
     * Saves the canvas and clips it to a rounded rectangle. Each drawClip needs one drawRestore; a
     * second drawClip first overwrites clipSaveId, so one drawRestore undoes only the latest save.
     */
    fun drawClip(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float) {
        viewPath.reset()

        clipSaveId = recordingCanvas?.save() ?: -1
        viewRectF.set(left, top, right, bottom)
        viewPath.addRoundRect(viewRectF, rx, ry, Path.Direction.CW)
        recordingCanvas?.clipPath(viewPath)
    }

    /**
     * Restores once, only if a drawClip save is pending.
     */
    fun drawRestore() {
        if (clipSaveId >= 0) recordingCanvas?.restore()

        clipSaveId = -1
    }

    fun isShowExtraPagePosView(isExtraPagePosView: Boolean) {
        this.extraPagePosViewShown = isExtraPagePosView
    }

    /**
     * Switches recording to an empty picture, so later draw calls start from blank. The screen
     * keeps its current content until the next onDraw.
     */
    fun clearCanvasAndInvalidate() {
        WelderexLogApi.error(tag, "clearCanvasAndInvalidate()")

        val tmp = Picture()
        recordingCanvas?.drawPicture(tmp)
        recordingCanvas = tmp.beginRecording(width, height)
        cachedPicture = tmp
    }

    /**
     * Dropping the cached picture makes the next onDraw start a new recording and reload
     * currentUwid with loadSourceId.
     */
    fun invalidate2() {
        cachedPicture = null
        WelderexLogApi.debug(tag, "uiInvalidate()")
        invalidate()
    }

    /**
     * Converts render coordinates to pixels with scaleRatio, using 1.0 before it is set. The
     * scroll is posted so it runs after pending layout changes, such as those from updateCanvas.
     */
    fun scrollCanvas(left: Float, top: Float) {
        WelderexLogApi.debug(tag, "scrollCanvas() left=$left top=$top")
        post {
            val ratio = scaleRatio ?: 1.0f
            scrollView?.scrollTo((left * ratio).toInt(), (top * ratio).toInt())
        }
    }

    fun isForceSecondaryParticipleMode(): Int {
        return if (DaoAppHdb.isTargetAtype()) 1 else 0
    }

    /**
     * Blocks the calling thread for half the delay before running the event; a delay of 400 sleeps
     * 200 ms. Calling it on the main thread would freeze the UI for that time.
     */
    @Throws(InterruptedException::class)
    fun timerExec(uwid: Int, anid: Int, mode: Int, delay: Int) {
        WelderexLogApi.debug(tag, "timerExec() uwid=$uwid anid=$anid mode=$mode delay=$delay thread=${Thread.currentThread().name}")
        Thread.sleep(delay.toLong().div(2))
        DaoAppHdb.execEvent(uwid, anid, mode)
    }

    /**
     * Packs the scroll position into one Int: X in pixels in the high bits, Y converted back to
     * render units in the low 17 bits. With scrollX 2 and scrollY 300, the result is 2 * 131072 +
     * 300 = 262444. Y values above 131071 are cut to 17 bits.
     */
    fun getCanvasOffset(): Int {
        val scrollX = scrollView?.scrollX ?: 0
        val scrollY = ((scrollView?.scrollY ?: 0) / (scaleRatio ?: 1.0f)).toInt()

        WelderexLogApi.debug(tag, "getCanvasOffset() scrollX=$scrollX scrollY=$scrollY")
        // 高位存scrollX，低17位存scrollY
        return scrollX shl 17 or (scrollY and 0x1ffff)
    }

    fun getRecommandOffset(): Int {
        return 0
    }

    /**
     * For three atype ids, a word's language is its uwid shifted right by 18: uwid (3 shl 18) + 5
     * gives 3, which is kept when either filter language is 3. For other atypes the language is
     * -1, so a word is kept only when a filter value is -1.
     */
    fun getBlendModeLanguageFilterDictList(): List<AppHdbDictWord>? {
        return blendModeDictList?.filter {
            val atypeId = WelderexAppEnvApi.getAtypeId()
            val language = if (atypeId != 6305 && atypeId != 6311 && atypeId != 6309) -1 else it.uwid shr 18
            language == blendModeLang1 || language == blendModeLang2
        }
    }

    /**
     * Picks a dictionary id. The stored priority string "a|b|c" is parsed once into the list
     * cached on DaoAppHdb; entries that are not numbers are logged and skipped. The first priority
     * id found in enableDictArray wins, otherwise the first positive enabled id, otherwise 0. With
     * priority "5|3" and enabled [0, 3, 7], 5 is missing, so 3 is returned. An empty stored string
     * leaves the cache null, so it is read again next time.
     */
    fun getPreferenceDictList(uwid: Int, enableDictArray: IntArray): Int {
        val dictPriorityList: IntArray? = if (AppHdbDictWord.isEnKey(uwid)) {
            if (DaoAppHdb.enDictPriorityList == null) {
                val enDictPriority: String by AppSharedPreferenceApi("00641", "")
                if (enDictPriority.length > 0) {
                    val list = ArrayList<Int>()
                    for (item in enDictPriority.split("|")) {
                        runCatching { list.add(item.toInt()) }.onFailure {
                            WelderexLogApi.exception(DaoAppHdb.TAG, it)
                        }
                    }
                    DaoAppHdb.enDictPriorityList = list
                }
            }
            DaoAppHdb.enDictPriorityList?.toIntArray()
        } else {
            if (DaoAppHdb.zhDictPriorityList == null) {
                val zhDictPriority: String by AppSharedPreferenceApi("00640", "")
                if (zhDictPriority.length > 0) {
                    val list = ArrayList<Int>()
                    for (item in zhDictPriority.split("|")) {
                        runCatching { list.add(item.toInt()) }.onFailure {
                            WelderexLogApi.exception(DaoAppHdb.TAG, it)
                        }
                    }
                    DaoAppHdb.zhDictPriorityList = list
                }
            }
            DaoAppHdb.zhDictPriorityList?.toIntArray()
        }

        val firstEnabledDict = enableDictArray.firstOrNull { it > 0 } ?: 0
        if (dictPriorityList != null) {
            for (dictId in dictPriorityList) {
                if (enableDictArray.contains(dictId)) return dictId
            }
            return firstEnabledDict
        }
        return firstEnabledDict
    }

    /**
     * Returns true when the renderer's own history handled the back step. Returns false when the
     * sentence page is already visible, so the host handles it. Otherwise it tries to return to
     * the full-sentence page.
     */
    fun goBack(): Boolean {
        WelderexLogApi.nLog("$tag->goBack()")
        if (DaoAppHdb.goBack() >= 0) return true
        if (fullSentencePageView?.visibility == View.VISIBLE) return false
        return resumeAttachViewFullSentencePage()
    }

    /**
     * Syncs the header with the loaded word. It moves the recommendation highlight by key and the
     * part-of-speech highlight by uwid, notifies the listeners, and posts the favorite mark draw.
     * A null word changes nothing.
     */
    private fun onWordLoadChanged(hdbDictWord: AppHdbDictWord?) {
        WelderexLogApi.debug(tag, "onWordLoadChanged() hdbDictWord=$hdbDictWord")
        if (hdbDictWord == null) return

        currentUwid = hdbDictWord.uwid

        // Runs only when the recommendation view is visible; a row is redrawn both when its
        // highlight is cleared and when it is set.
        recommendView
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.let {
                recommendAdapter?.data?.forEachIndexed { index, folder ->
                    if (folder.isSelect) {
                        folder.isSelect = false
                        recommendAdapter?.notifyItemChanged(index)
                    }
                    if (folder.key == hdbDictWord.key) {
                        folder.isSelect = true
                        recommendAdapter?.notifyItemChanged(index)
                    }
                }
            }

        // Runs when the part-of-speech view is visible or shown on an extra page; the pos listener
        // is called for each row whose uwid matches.
        if ((posView?.visibility == View.VISIBLE || extraPagePosViewShown)) {
            posAdapter?.data?.forEachIndexed { index, folder ->
                if (folder.isSelect) {
                    folder.isSelect = false
                    posAdapter?.notifyItemChanged(index)
                }
                if (folder.uwid == currentUwid) {
                    posChangedListener?.onPosChanged()
                    folder.isSelect = true
                    posAdapter?.notifyItemChanged(index)
                }
            }
        }

        wordLoadChangedListener?.onWordLoadChanged()

        val uwid = currentUwid
        val anid = 0
        // The favorite flag, 1 or 0, comes from the listener; without a listener it is 0.
        val isFavorite = favoriteStatusChangedListener?.isFavorite() == true
        val flag = if (isFavorite) 1 else 0
        WelderexLogApi.debug(tag, "drawFavorite() uwid=$uwid anid=$anid state=$flag")
        mainHandler.post { DaoAppHdb.drawFavorite(uwid, anid, flag) }
    }

    /**
     * Must be called before showWordByKey to take effect in the first search. If the render is
     * already initialized it logs an error, but still stores and forwards the value.
     */
    fun enableSmartWordScan(enableSmartWordScan: Boolean) {
        WelderexLogApi.nLog("${tag}->enableSentenceScan() supportSmartWordScan=$enableSmartWordScan")
        smartWordScanEnabled = enableSmartWordScan
        if (renderInitialized) WelderexLogApi.eLog("${tag}->enableWordClick() must call before showWordByKey() maybe failed!")
        DaoAppHdb.setSmartWordScan(smartWordScanEnabled)
    }

    /**
     * Entry point for a text search. It stores the header views, adapters and options for this
     * page, then runs initRenderAndDraw at once, or after the next layout when scaleRatio is still
     * unknown, since the ratio needs the view width.
     */
    fun showWordByKey(
        scaleRatio: Float,
        searchWord: String?,
        titleLabelText: TextView?,
        scrollView: ViewGroup?,
        recommendView: View? = null,
        recommendAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null,
        posView: View? = null,
        posAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null,
        hintView: TextView? = null,
        secondaryParticipleView: View? = null,
        secondaryParticipleAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null,
        simpleParticipleView: View? = null,
        simpleParticipleAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null,
        fullSentencePageView : View? = null,
        wordDictId: Int = 0,
        participleShowMode: Boolean = false
    ) {
        WelderexLogApi.nLog("$tag->showWordByKey() context=$context searchWord=$searchWord wordDictId=$wordDictId")

        pageScaleBase = scaleRatio
        DaoAppHdb.setJapaneseDict(WelderexAppEnvApi.getAtypeId() == 6268)
        originalSearchWord = searchWord
        currentKey = searchWord
        this.scrollView = scrollView

        this.recommendView = recommendView
        this.recommendAdapter = recommendAdapter

        this.posView = posView
        this.posAdapter = posAdapter

        this.titleLabel = titleLabelText
        this.hintView = hintView
        hintView?.setOnClickListener(null)

        this.secondaryParticipleView = secondaryParticipleView
        this.secondaryParticipleAdapter = secondaryParticipleAdapter
        this.simpleParticipleView = simpleParticipleView
        this.simpleParticipleAdapter = simpleParticipleAdapter
        loadSourceId = 1

        this.fullSentencePageView = fullSentencePageView
        this.selectedWordDictId = wordDictId
        this.participleShowMode = participleShowMode
        fullSentencePageInBackStack = false
        // scaleRatio is null only before the first initRenderAndDraw, when the width may still be
        // 0, so a one-shot layout listener defers the work.
        if (this.scaleRatio == null) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs once even if layout repeats.
                    this@WordPageSliceView.removeOnLayoutChangeListener(this)
                    initRenderAndDraw(scaleRatio, searchWord)
                }
            })

            // An already laid-out view may get no further layout by itself, so requestLayout asks
            // for another pass so that the listener gets called.
            if (laidOut) requestLayout()
        } else {
            initRenderAndDraw(scaleRatio, searchWord)
        }
    }

    /**
     * Same flow as showWordByKey without a search word, so initRenderAndDraw loads showUwid
     * directly. Recommendation, participle and full-sentence references and currentKey keep their
     * earlier values.
     */
    fun showWordByUwid(
        scaleRatio: Float,
        showUwid: Int,
        titleLabelText: TextView?,
        scrollView: ViewGroup,
        posView: View? = null,
        posAdapter: AppBaseBindingAdapter<AppHdbDictWord,*>? = null,
        hintView: TextView? = null,
        sourceId: Int = -1,
        wordDictId: Int = 0
    ) {
        WelderexLogApi.nLog("${tag}->showWordByUwid() context=$context showUwid=$showUwid sourceId=$sourceId wordDictId=$wordDictId")
        pageScaleBase = scaleRatio
        this.scrollView = scrollView
        this.posView = posView
        this.posAdapter = posAdapter
        this.titleLabel = titleLabelText
        this.hintView = hintView
        hintView?.setOnClickListener(null)
        this.loadSourceId = sourceId
        this.selectedWordDictId = wordDictId
        if (this.scaleRatio == null) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    this@WordPageSliceView.removeOnLayoutChangeListener(this)
                    initRenderAndDraw(scaleRatio, showUwid = showUwid)
                }
            })

            if (laidOut) requestLayout()
        } else {
            initRenderAndDraw(scaleRatio, showUwid = showUwid)
        }
    }

    /**
     * Plays the audio named by a resource uri. TTS uris, and missing resources when a TTS listener
     * exists, go to that listener. Other audio comes from DaoAppHdb resources, a cached file, or a
     * download. When none of these gives bytes, all audio is stopped.
     */
    fun playHdbAudio(uwid: Int, anid: Int, audioUri: String?, wordKey: String?) {
        if (audioUri.isNullOrEmpty()) return
        WelderexLogApi.nLog("$tag->playHdbAudio() uwid=$uwid anid=$anid audioUri=$audioUri wordKey=$wordKey")

        // A uri ending in "tts" or containing ".tts_" is treated as TTS; "a/b/c.mp3" is a resource
        // named "c.mp3".
        if (!audioUri.endsWith("tts") && !audioUri.contains(".tts_")) {
            val audioName = audioUri.substring(audioUri.lastIndexOf("/") + 1)
            var audioData: ByteArray? = DaoAppHdb.getResourceData(audioName)
            if (audioData == null) {
                if (ttsAudioPlayListener != null) {
                    try {
                        // These substrings throw when the uri has no '.', so the listener is then
                        // not called and the exception is logged.
                        audioUri.substring(0, audioUri.lastIndexOf("."))
                        audioUri.substring(audioUri.lastIndexOf("."))
                        ttsAudioPlayListener?.onTtsAudioPlay()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(tag, e)
                    }
                    return
                }

                // The cache name is the first 8 characters of the resource name's MD5 plus ".wav",
                // whatever the original format.
                val audioEncodeName = "${WelderexAppStringApi.getMD5String(audioName)?.substring(0, 8)}.wav"
                val audioEncodePath = WelderexAppFileApi.getFileStoragePath("hdb/") + audioEncodeName
                // The download runs on a worker thread. When it finishes, playback is posted to
                // the main thread with the downloaded bytes. This call returns at once and does
                // not wait for the download.
                if (!WelderexAppFileApi.isFileExist(audioEncodePath) && audioUri.startsWith("https://")) {
                    if (uwid > 0) startLoadingAudio(uwid, anid)
                    WelderexAppThreadApi.executeTask {
                        WelderexAppRequestApi.downloadFileRequest(audioUri, audioEncodePath)
                        val downloadedData = WelderexAppFileApi.getFileBuffer(audioEncodePath)
                        drawAudio(uwid, anid, 0)
                        post { playAudio(downloadedData, uwid, anid, audioName) }
                    }
                    return
                }
                // Reached when the file is already cached, or when the uri is not https and
                // nothing can be downloaded.
                if (WelderexAppFileApi.isFileExist(audioEncodePath)) {
                    audioData = WelderexAppFileApi.getFileBuffer(audioEncodePath)
                } else {
                    WelderexLogApi.eLog("$tag->playHdbAudio() uwid=$uwid audioEncodePath=$audioEncodePath file not exist!")
                }
            }
            val playData = audioData
            if (playData == null) {
                stopAllAudioPlay()
                return
            }
            WelderexLogApi.nLog("$tag->playHdbAudio() uwid=$uwid audioData=${playData.size}")
            playAudio(playData, uwid, anid, audioName)
            return
        }

        try {
            audioUri.substring(0, audioUri.lastIndexOf("."))
            audioUri.substring(audioUri.lastIndexOf("."))
            ttsAudioPlayListener?.onTtsAudioPlay()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Stops the animation, releases the player, clears the paint, path, fonts and bitmaps, deletes
     * cached .wav and .mp3 files in hdb/, and resets the renderer. Any exception is logged, so the
     * steps after a failing one are skipped.
     */
    fun releaseView() {
        try {
            val timeBefore = System.currentTimeMillis()

            stopPlayingAudioAnimation2()
            if (audioPlayer is AppAudioTrackImpl) {
                (audioPlayer as AppAudioTrackImpl).release()
            }else {
                (audioPlayer as AppAudioPlayerImpl).release()
            }
            viewPaint.reset()
            viewPath.reset()
            recordingCanvas = null

            renderInitialized = false
            viewFontIdPathMapping.clear()
            viewFontCacheMapping.clear()

            if (viewThumbnailList.size > 0) {
                viewThumbnailList.forEach {
                    WelderexAppUiApi.recycleBitmap(it)
                }
            }
            viewThumbnailList.clear()

            // 清除音频缓存
            WelderexAppFileApi.clearFileDirWithSpecifiedFileSuffix(WelderexAppFileApi.getFileStoragePath("hdb/"), ".wav")
            WelderexAppFileApi.clearFileDirWithSpecifiedFileSuffix(WelderexAppFileApi.getFileStoragePath("hdb/"), ".mp3")
            WelderexLogApi.nLog("$tag->unbindView() time=${System.currentTimeMillis() - timeBefore}")

            // Because renderInitialized is now false, the next show call runs initRender again.
            DaoAppHdb.resetRender()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    fun resumeAttachView() {
        WelderexLogApi.nLog("$tag->resumeAttachView()")
        // Hands this view back to DaoAppHdb.
        DaoAppHdb.resumeAttachView(this)
    }

    /**
     * Rebuilds the full-sentence page when a word page was opened from it, using the same scale
     * argument and the participle text or original search word. This view is hidden first.
     */
    fun resumeAttachViewFullSentencePage(): Boolean {
        WelderexLogApi.error(tag, "resumeAttachViewFullSentencePage() fullSentencePageIsInBackStack=$fullSentencePageInBackStack")
        var resumed = false
        if (fullSentencePageInBackStack) {
            setVisible(false)
            initRenderAndDraw(pageScaleBase, participleShowText ?: originalSearchWord)
            resumed = true
            fullSentenceViewShowListener?.onFullSentenceShow()
        }
        return resumed
    }

    fun isInFullSentencePage(): Int {
        return if (fullSentencePageInBackStack) 1 else 0
    }

    /**
     * Hides the secondary participle list, the sentence page, the title, the recommendation list
     * and the part-of-speech list; this view itself stays as it is.
     */
    fun hideNavHeader() {
        WelderexLogApi.debug(tag, "hideNavHeader()")
        secondaryParticipleView?.setVisible(false)
        fullSentencePageView?.setVisible(false)
        titleLabel?.setVisible(false)
        recommendView?.setVisible(false)
        posView?.setVisible(false)
    }

    /**
     * Updates the header after the renderer loads a word. It shows or hides lists by record queue
     * length, builds the title from the level and channel, fills the part-of-speech list, stores
     * the dictionary list, and then syncs selections through onWordLoadChanged. Level 8 hides this
     * view and shows only the search word.
     */
    fun setNavHeader(
        bestLevel: Int,
        hideRecommendView: Boolean,
        recordQueueLen: Int,
        wordDictId: Int,
        uwidType: Int,
        posList: ArrayList<AppHdbDictWord>?,
        dictList: ArrayList<AppHdbDictWord>?,
        currentWord: AppHdbDictWord?
    ) {
        this.selectedWordDictId = wordDictId

        WelderexLogApi.nLog("$tag->setNavHeader() showKey=$currentKey bestLevel=$bestLevel hideRecommendView=$hideRecommendView " +
                        "recordQueueLen=$recordQueueLen wordDictId=$wordDictId selectWordDictId=$selectedWordDictId uwidType=$uwidType " +
                        "posList=${posList?.size} currentWord=$currentWord")

        // The secondary participle list is shown only at the first page of the record queue
        // (length 1), and only when it has data.
        if (!secondaryParticipleAdapter?.data.isNullOrEmpty()) {
            secondaryParticipleView?.setVisible(recordQueueLen == 1)
        }

        recommendView?.setVisible(!hideRecommendView && (recommendAdapter?.itemCount ?: 0) > 0)

        // The simple participle list shows only with two or more parts and at the first page of
        // the queue.
        simpleParticipleView?.setVisible((simpleParticipleAdapter?.data?.size ?: 0) > 1 && recordQueueLen == 1)

        // The text shown for the word prefers realKey, then ws, then key.
        var showKeyDesc = currentWord?.realKey ?: currentWord?.ws ?: currentWord?.key
        var level = bestLevel
        var baseFormKey: String? = null
        // 当前词的原形与词本身不同时按原形显示
        if (level == 0 && !currentWord?.ws.isNullOrEmpty() && currentWord?.ws != currentWord?.key) {
            baseFormKey = currentWord?.ws
            level = 1
        }

        when {
            // Level 0 shows no description while the secondary list or the sentence page is
            // visible.
            level == 0 -> {
                if (!secondaryParticipleAdapter?.data.isNullOrEmpty() && secondaryParticipleView?.isVisible() == true) {
                    showKeyDesc = null
                } else if (fullSentencePageInBackStack && fullSentencePageView?.isVisible() == true) {
                    showKeyDesc = null
                }
            }
            // Levels 1 and 2 show the searched key next to the shown word; two channels use green
            // spans, a third channel uses cyan, and the rest use a grey label.
            level in 1..2 -> {
                showKeyDesc = when (WelderexAppEnvApi.getChannel()) {
                    "ipendhaier", "ipendbeibo" -> String.format(
                        "<span style=\"color: #5adb00\">%s</span> <span style=\"color: #DCDCDC\">\uf001</span> <span style=\"color: #5adb00\">%s</span>",
                        currentKey ?: "",
                        showKeyDesc ?: ""
                    )
                    "ipendjinshang" -> {
                        val key = if (baseFormKey.isNullOrEmpty()) currentKey else (currentWord?.key ?: currentKey ?: "")
                        String.format(
                            "<span style=\"color: #00ECFA\">%s</span> <span style=\"color: #DCDCDC\">\uf001</span> <span style=\"color: #00ECFA\">%s</span>",
                            key,
                            showKeyDesc ?: ""
                        )
                    }
                    else -> String.format(
                        " %s <span style=\"color: #888888\">" +
                                (if (level == 1) "\u7684\u539f\u5f62\u8bcd" else "\u7684\u5355\u8bcd") + "\uff1a</span>%s",
                        currentKey ?: "",
                        showKeyDesc ?: ""
                    )
                }
            }
            // Levels 3 to 7 show a channel-specific not-found text, with the word text appended
            // when the secondary list is visible.
            level in 3..7 -> {
                val notFindText = when (WelderexAppEnvApi.getChannel()) {
                    "ipendhaier", "ipendbeibo" -> AppBaseApplication.application.getString(
                        R.string.com_welderex_hdb_word_not_find_and_recommend_haier, currentKey ?: "")
                    "ipendjinshang" -> AppBaseApplication.application.getString(
                        R.string.com_welderex_hdb_word_not_find_and_recommend_jsyy, currentKey ?: "")
                    else -> AppBaseApplication.application.getString(
                        R.string.com_welderex_hdb_word_not_find_and_recommend, currentKey ?: "")
                }
                showKeyDesc = if (secondaryParticipleView?.isVisible() == true) notFindText + showKeyDesc else notFindText
            }
            // Level 8 hides this view, marks no word with uwid -1, and shows only the search word;
            // the part-of-speech list and selection sync are skipped.
            level == 8 -> {
                setVisible(false)
                currentUwid = -1
                val searchWord = currentKey
                post { showSearchWordTitle(searchWord) }
                return
            }
            // Level 10 lists the recommendation keys, grey for invalid words and green for others,
            // then hides the recommendation view.
            level == 10 -> {
                val recommendWords = recommendAdapter?.data
                val builder = if (recommendWords != null) {
                    StringBuilder().apply {
                        for (word in recommendWords) {
                            if (word.isInvalidWord()) {
                                append("<span style=\"color: #888888\">" + word.key + "</span>")
                            } else {
                                append("<span style=\"color: #5adb00\">" + word.key + "</span>")
                            }
                        }
                    }
                } else null
                showKeyDesc = builder?.toString() ?: currentKey
                recommendView?.setVisible(false)
            }
            else -> showKeyDesc = null
        }

        // 72：听故事类型，仅在对应uwid时显示标题
        if ((uwidType != 72 || currentWord?.uwid == listenStoryUwid) && simpleParticipleView?.visibility != View.VISIBLE) {
            // Also reached when the simple participle list is hidden; otherwise the title is
            // hidden.
            titleLabel?.text = WelderexAppStringApi.text2Html(showKeyDesc)
            titleLabel?.setVisible(!showKeyDesc.isNullOrEmpty())
        } else {
            titleLabel?.setVisible(false)
        }

        // With fewer entries than minimumNumberOfWordPos the list is cleared and hidden; two is
        // the default.
        if ((posList?.size ?: 0) >= minimumNumberOfWordPos) {
            posView?.setVisible(!extraPagePosViewShown)
            posAdapter?.setNewData(posList)
            // Picking a part of speech reloads only when its uwid differs, and stops audio first.
            posAdapter?.setOnThrottledItemClickListener({ _, _, appHdbDictWord ->
                if (currentUwid != appHdbDictWord.uwid) {
                    stopAllAudioPlay()
                    currentUwid = appHdbDictWord.uwid
                    loadSourceId = 2
                    invalidate2()
                }
            }, userActionIntervalInMillis)
        } else {
            posView?.setVisible(false)
            posAdapter?.setNewData(null)
        }

        blendModeDictList = dictList
        onWordLoadChanged(currentWord)
    }

    fun scrollCanvasOffsetReset() = Unit

    /**
     * The speed is kept in a field and passed at once to whichever player type is in use.
     */
    fun setAudioPlayerSpeed(speed: Float) {
        audioPlayerSpeed = speed
        if (audioPlayer is AppAudioTrackImpl) {
            (audioPlayer as AppAudioTrackImpl).setSpeed(audioPlayerSpeed)
            return
        }
        (audioPlayer as AppAudioPlayerImpl).setSpeed(audioPlayerSpeed)
    }

    /**
     * Forwarded to DaoAppHdb and kept for getBlendModeLanguageFilterDictList.
     */
    fun setBlendModeLanguageFilter(lang1: Int = 0, lang2: Int = 0) {
        WelderexLogApi.nLog("$tag->setBlendModeLanguageFilter() lang1=$lang1 lang2=$lang2")
        blendModeLang1 = lang1
        blendModeLang2 = lang2
        DaoAppHdb.setBlendModeLanguageFilter(lang1, lang2)
    }

    fun setMinimumNumberOfWordPos(minimumNumberOfWordPos: Int) {
        this.minimumNumberOfWordPos = minimumNumberOfWordPos
    }

    fun setOnFavoriteStatusChangedListener(favoriteStatusChangedListener: OnFavoriteStatusChangedListener?) {
        this.favoriteStatusChangedListener = favoriteStatusChangedListener
    }

    fun setOnFullSentenceViewShowListener(fullSentenceViewShowListener: OnFullSentenceViewShowListener) {
        this.fullSentenceViewShowListener = fullSentenceViewShowListener
    }

    fun setOnGradeDataCallbackListener(gradeDataCallbackListener: OnGradeDataCallbackListener?) {
        this.gradeDataCallbackListener = gradeDataCallbackListener
    }

    fun setOnPinduCalledListener(pinduCalledListener: OnPinduCalledListener?) {
        this.pinduCalledListener = pinduCalledListener
    }

    fun setOnPosChangedListener(posChangedListener: OnPosChangedListener?) {
        this.posChangedListener = posChangedListener
    }

    fun setOnSchoolAgeCallbackListener(schoolAgeCallbackListener: OnSchoolAgeCallbackListener) {
        this.schoolAgeCallbackListener = schoolAgeCallbackListener
    }

    fun setOnTtsAudioPlayListener(ttsAudioPlayListener: OnTtsAudioPlayListener) {
        this.ttsAudioPlayListener = ttsAudioPlayListener
    }

    fun setOnWordChangedListener(wordChangedListener: OnWordLoadChangedListener?) {
        this.wordLoadChangedListener = wordChangedListener
    }

    /**
     * These values take effect the next time initRenderAndDraw builds the participle adapter.
     */
    fun setParticipleTextViewStyle(
        @ColorRes fontColor: Int = android.R.color.white,
        @DrawableRes audioImages: IntArray? = null,
        autoPlayAudio: Boolean = false,
        audioImageCallbacks: ((() -> Unit) -> Unit)?,
        collectionStateCallback: ((Boolean) -> Int)?,
        @DrawableRes evaluationDrawable: Int?,
        evaluationCallback: (() -> Unit)?,
        @DrawableRes feedbackDrawable: Int?,
        feedbackCallback: (() -> Unit)?
    ) {
        participleFontColor = fontColor
        participleAudioImages = audioImages
        participleAutoPlayAudio = autoPlayAudio
        this.audioImageCallbacks = audioImageCallbacks
        this.collectionStateCallback = collectionStateCallback
        this.evaluationDrawable = evaluationDrawable
        this.evaluationCallback = evaluationCallback
        this.feedbackDrawable = feedbackDrawable
        this.feedbackCallback = feedbackCallback
    }

    /**
     * Reloads the current uwid in another dictionary with source 3.
     */
    fun setSelectedDictionary(dictId: Int) {
        selectedWordDictId = dictId
        loadSourceId = 3
        invalidate2()
    }

    /**
     * Loads the given uwid in the given dictionary with source 2.
     */
    fun setSelectedDictionary(dictId: Int, dictUwid: Int) {
        selectedWordDictId = dictId
        currentUwid = dictUwid
        loadSourceId = 2
        invalidate2()
    }

    /**
     * Throttle interval for touch codes and list clicks, used when lists next get their click
     * listeners.
     */
    fun setUserActionIntervalInMillis(userActionIntervalInMillis: Long = 300L) {
        this.userActionIntervalInMillis = userActionIntervalInMillis
    }

    /**
     * Loads the word the renderer finds at a sentence position. Nothing happens unless a word with
     * a positive uwid comes back. Otherwise the sentence page is hidden, the back stack is marked,
     * and the word is loaded with source 4.
     */
    fun showSentenceClickWord(sentence: String?, position: Int) {
        val word = DaoAppHdb.getSentenceClickWord(position, sentence)
        if ((word?.uwid ?: 0) > 0) {
            fullSentencePageInBackStack = true
            fullSentencePageView?.setVisible(false)
            setVisible(true)
            currentKey = word?.key
            loadSourceId = 4
            currentUwid = word!!.uwid
            invalidate2()
        }
    }

    /**
     * Stops the TTS listener and the player, then clears both the loading and playing animation
     * states.
     */
    fun stopAllAudioPlay() {
        WelderexLogApi.debug(tag, "stopAllAudioPlay()")
        ttsAudioPlayListener?.onTtsAudioStop()
        if (audioPlayer is AppAudioTrackImpl) {
            (audioPlayer as AppAudioTrackImpl).stop()
        } else {
            (audioPlayer as AppAudioPlayerImpl).stop()
        }
        stopLoadingAudio()
        stopPlayingAudioAnimation2()
    }

    /**
     * Stops the player and TTS only, leaving the animation state and timer as they are.
     */
    fun stopAudioPlay() {
        WelderexLogApi.debug(tag, "stopAudioPlay()")
        if (audioPlayer is AppAudioTrackImpl) {
            (audioPlayer as AppAudioTrackImpl).stop()
        } else {
            (audioPlayer as AppAudioPlayerImpl).stop()
        }
        ttsAudioPlayListener?.onTtsAudioStop()
    }

    fun strBase64Encoding(text: String?): String {
        return WelderexAppStringApi.getEncodeString(text)
    }

    /**
     * Returns the text before the first delimiter: "a,b" with "," gives "a", text without the
     * delimiter comes back whole, and null gives null.
     */
    fun strSplitToFirst(text: String?, delimiter: String): String? {
        return text?.split(delimiter)?.firstOrNull()
    }

    /**
     * Sizes the view to the canvas height in pixels. A canvas height of 2000 units with a ratio of
     * 0.5 gives 1000 px. If the size is unchanged it only redraws; otherwise new layout params
     * cause a relayout. Nothing happens until resetCanvas has given a positive height.
     */
    fun updateCanvas() {
        if ((canvasHeight ?: 0) <= 0) return

        val params = layoutParams as ViewGroup.LayoutParams
        val canvasViewHeight = (canvasHeight!!.toFloat() * (scaleRatio ?: 1.0f)).toInt()
        val canvasViewWidth = if (width <= 0) screenWidth else width
        if (params.width == canvasViewWidth && params.height == canvasViewHeight) {
            invalidate()
            return
        }
        params.width = canvasViewWidth
        params.height = canvasViewHeight
        WelderexLogApi.nLog("$tag updateCanvas() width=$canvasViewWidth height=$canvasViewHeight")
        setLayoutParams(params)
    }

    /**
     * Reads available grades from a bitmask over GRADE_IDS indices: 0b101 marks indices 0 and 2.
     * An entry is selected when its id equals the stored grade id. If none matches, the last entry
     * is selected before the listener is notified; with no grades the listener is still notified.
     */
    fun updateGradeList(gradleData: Int) {
        val listener = gradeDataCallbackListener ?: return
        var gradeList: ArrayList<AppGradeInfo>? = null
        var hasSelectedGrade = false
        if (gradleData > 0) {
            val selectedGradeId: Int by AppSharedPreferenceApi("0057", 65)
            val gradeId = selectedGradeId
            // gradleData 按位标记可用的年级
            for (index in AppHdbDictWord.GRADE_IDS.indices) {
                if ((1 shl index and gradleData) > 0) {
                    val list = gradeList ?: ArrayList<AppGradeInfo>().also { gradeList = it }
                    val selected = gradeId == AppHdbDictWord.GRADE_IDS[index]
                    if (selected) hasSelectedGrade = true
                    list.add(AppGradeInfo(index, selected))
                }
            }
        }
        val grades = gradeList
        if (!hasSelectedGrade && !grades.isNullOrEmpty()) {
            grades.lastOrNull()?.isSelected = true
        }
        listener.onGradeDataUpdated()
    }

    interface OnWordLoadChangedListener {
        fun onWordLoadChanged()
    }
    interface OnPosChangedListener {
        fun onPosChanged()
    }
    interface OnSchoolAgeCallbackListener {
        fun onSchoolAgeCalled()
    }
    interface OnPinduCalledListener {
        fun onPinduCalled()
    }
    /**
     * isFavorite is asked every time onWordLoadChanged draws the favorite mark.
     */
    interface OnFavoriteStatusChangedListener {
        fun onFavoriteStatusChanged()
        fun isFavorite() : Boolean
    }
    /**
     * In the participle path, onFullSentencePrepare comes before onFullSentenceShow; the other
     * paths call only onFullSentenceShow.
     */
    interface OnFullSentenceViewShowListener {
        fun onFullSentencePrepare()
        fun onFullSentenceShow()
    }
    interface OnGradeDataCallbackListener {
        fun onGradeDataUpdated()
    }
    /**
     * onTtsAudioPlay is called for TTS uris and for missing resources; onTtsAudioStop is called by
     * both stop methods.
     */
    interface OnTtsAudioPlayListener {
        fun onTtsAudioStop()
        fun onTtsAudioPlay()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
