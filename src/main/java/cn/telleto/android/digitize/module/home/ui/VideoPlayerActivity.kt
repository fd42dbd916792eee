/*
 * Plays one video at a time and, in course mode, shows the lesson's knowledge points and keywords
 * in tabs under the player. initViews reads the intent extra and attaches the player fragment and
 * its UI listener. initData3 then checks for a video id, loads the course data when needed and
 * starts playback. playVideo fetches playback info off the main thread and hands it to the player
 * fragment, while getModuleCourseData builds the timestamp maps that the listener callbacks read
 * to show popups and seek-bar titles. playNext moves to the next id in the list, or opens a
 * purchase flow when the next item is neither authorized nor free.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityHomeVideoPlayBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseContentInfo
import cn.telleto.android.digitize.pojo.CoursePopupInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.StudyNoteInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频播放器
 */
class VideoPlayerActivity : BaseVmDbActivity<HomeModelViewModel, ActivityHomeVideoPlayBinding>() {
    /**
     * Created once in initViews and shared by every path that loads, seeks, pauses or resumes
     * playback; it is null until initViews runs.
     */
    internal var videoPlayerFragment: WelderexVideoPlayerFragment? = null

    /**
     * 知识点 Fragment 实例引用。
     * 用于在数据重新加载时直接更新列表，而不必重新创建或添加 Fragment。
     */
    internal var knowledgePointFragment: CourseKnowledgePointFragment? = null

    /**
     * 关键词/难点 Fragment 实例引用。
     * 用于在数据重新加载时直接更新列表，而不必重新创建或添加 Fragment。
     */
    internal var keywordLearningFragment: CourseKeywordLearningFragment? = null

    /**
     * Popup entries keyed by their timestamp, filled by getModuleCourseData; while it is null,
     * onFullscreenChanged ignores every event, so popups only appear after course data has loaded.
     */
    private var popupInfoByTimestamp: LinkedHashMap<Long, CoursePopupInfo>? = null
    /**
     * Seek-bar titles keyed by timestamp, also set by getModuleCourseData; onSeekProgress does
     * nothing while it is null.
     */
    private var timeaxisTitleByTimestamp: LinkedHashMap<Long, String>? = null
    /**
     * Id of the video now playing; playNext advances it, and getModuleCourseData uses it to find
     * the item id that names the lesson data file.
     */
    private var currentVideoId: String? = null
    /**
     * Read from the intent in initViews, so everything that reads it, initData3 included, depends
     * on initViews having run first.
     */
    internal var extraData: VideoPlayExtraData? = null

    // 防止重复创建Adapter
    private var collectionPageAdapter: CollectionPageAdapter? = null

    /**
     * 标记视频播放器当前是否处于课程模式。
     */
    private var isCourseMode = false

    /**
     * Created lazily through the provider, so every access within this activity gets the same
     * instance; getModuleCourseData uses its gson and stores the lesson typeface on it.
     */
    internal val lessonViewModel: LessonViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory()
        ).get(LessonViewModel::class.java)
    }
    /**
     * Used only for its gson instance when playNext loads module info to check free courses.
     */
    private val homeStructViewModel: HomeStructViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory()
        ).get(HomeStructViewModel::class.java)
    }

    /**
     * Backing list for the tab pager; each course fragment is appended only when it is first
     * created, so later reloads never add duplicate tabs.
     */
    private val fragmentList = ArrayList<Fragment>()

    fun initVariables() {
    }

    /**
     * 播放视频
     */
    private fun playVideo(videoId: String) {
        // The network check runs before any coroutine starts; without a connection only the error
        // dialog is shown and the player is left as it was.
        if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
            // The loading indicator is shown on entry, and dismissLoadingDialog runs after the
            // valid check whether or not the video turned out to be valid.
            launch {
                // 显示加载动画
                showLoading(R.string.video_loading)

                // 在IO线程获取视频点播信息
                val playingObject = async(Dispatchers.IO) {
                    // The item id is looked up from itemIdHash by videoId; if the video has no
                    // entry there, null is passed for that argument.
                    WelderexAppRequestApi.vodInfo(
                        extraData?.dtype,
                        extraData?.grant,
                        extraData?.itemIdHash?.get(videoId)?.id,
                        videoId
                    )
                }.await()

                // The study record, the course start state and the player setup all happen only
                // for a valid playback object; an invalid one just closes the loading dialog.
                if (playingObject.isVideoValid()) {
                    // 学习模块记录
                    val id = extraData?.itemIdHash?.get(videoId)?.id
                    // The learning record is written only for lessons, and only when the video
                    // maps to a non-empty item id.
                    if (!id.isNullOrEmpty() && extraData?.isLesson == "1") {
                        // 保存上次学习记录
                        viewModel.apply {
                            val dtypeId = extraData?.dtype
                            val vodId = extraData?.itemIdHash?.get(videoId)?.id
                            if (dtypeId != null && vodId != null) {
                                DBCommonStudyApi.saveLearningInfo(dtypeId, vodId)
                            }
                        }

                        // 保存课程开始状态
                        if (extraData?.isSubscription == "1") {
                            // The start state is written once per product: if the current user
                            // already has a record for this dtype, nothing is saved again.
                            extraData?.dtype?.let { dtypeId ->
                                val hasStarted = DBStudyBookApi.hasUserProduct(
                                    WelderexAppAccountApi.getCurrentLoginUserUid(),
                                    dtypeId
                                )
                                if (!hasStarted) {
                                    DBStudyBookApi.saveUserProductState(
                                        WelderexAppEnvApi.getServertime(),
                                        dtypeId
                                    )
                                }
                            }
                        }
                    }

                    // The cover is loaded before setupVideo so the player shows a frame while the
                    // stream prepares.
                    videoPlayerFragment?.loadCoverImage(playingObject.videometa?.CoverURL)
                    videoPlayerFragment?.setupVideo(
                        playingObject.videometa?.VideoId,
                        playingObject.videometa?.Title,
                        playingObject.playauth,
                        playingObject.region
                    )
                }
                dismissLoadingDialog()
            }
        } else {
            DialogFactory.showNetworkErrorDialog(this)
        }
    }

    /**
     * Runs after initViews has filled extraData; a missing extra or missing videoId finishes the
     * activity before any loading starts.
     */
    override fun initData3() {
        if (extraData?.videoId == null) {
            WelderexLogApi.nLog("VideoPlayerActivity videoid=${extraData?.videoId} is null!")
            finishActivity()
            return
        }

        currentVideoId = extraData?.videoId
        // A value of "2" means course mode: the content panel is shown and the lesson data and
        // tabs are loaded alongside playback.
        if (extraData?.isShowInfo == "2") {
            dataBinding!!.llContent.visibility = View.VISIBLE // 课程信息布局可视
            // 为选项卡初始化字体，加载课次详情信息
            getModuleCourseData()
        } else {
            dataBinding!!.llContent.visibility = View.GONE // 课程信息布局不可视
        }
        // 播放视频
        playVideo(currentVideoId!!)

        // 保存课程开始状态
        if (extraData?.isSubscription == "1") {
            // Same once-only start-state rule as in playVideo, applied here when the activity
            // opens for a subscription.
            extraData?.dtype?.let { dtypeId ->
                val hasStarted = DBStudyBookApi.hasUserProduct(
                    WelderexAppAccountApi.getCurrentLoginUserUid(),
                    dtypeId
                )
                if (!hasStarted) {
                    DBStudyBookApi.saveUserProductState(
                        WelderexAppEnvApi.getServertime(),
                        dtypeId
                    )
                }
            }
        }
    }

    override fun initViews() {
        // 绑定关闭事件
        dataBinding!!.includeVideoPlate.ivClose.setOnClickListener {
            dataBinding!!.includeVideoPlate.rlVideoPlate.visibility = View.GONE
            handler.removeCallbacks(popupHideTask)
        }
        // Raises the plate icon by 6 dp, converted to pixels for the current screen density.
        ViewCompat.setElevation(
            dataBinding!!.includeVideoPlate.ivPlateIcon,
            ScreenApi.dpToPx(
                currentActivity,
                6f
            ).toFloat()
        )
        WelderexAppUiApi.loadResImage(dataBinding!!.ivVideoPlate, R.drawable.video_shutong, true)

        // extraData is read before the fragment is built, because course mode, orientation and the
        // fragment's constructor argument all depend on it.
        extraData = intent.getParcelableExtra("extra_data")
        // 创建播放器Fragment
        isCourseMode = (extraData?.isShowInfo == "2")
        // Outside course mode the activity locks to landscape and hides the status bar, because
        // there is no content panel to show in portrait.
        if (!isCourseMode) {
            // 非课程模式时，强制横屏全屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenApi.hideStatusBar(this)
        }
        videoPlayerFragment = WelderexVideoPlayerFragment(isCourseMode)
        // The fragment is added before uiListener is set; the listener is then set on the same
        // instance.
        addFragment(R.id.fragment_container, videoPlayerFragment!!)
        // 设置UI监听器
        videoPlayerFragment?.uiListener = object : WelderexVideoPlayerFragment.OnVideoPlayerUiListener {
            // Flips between landscape and portrait based on the current configuration; any other
            // orientation value leaves the request unchanged.
            override fun onFullscreenClick() {
                // 横竖屏切换
                if (this@VideoPlayerActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this@VideoPlayerActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (this@VideoPlayerActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this@VideoPlayerActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            // The incoming value is converted to Long and used as a key into the popup map; only
            // an exact key match shows a popup.
            override fun onFullscreenChanged(isFullscreen: Int) {
                // 弹窗数据尚未加载时不处理
                if (popupInfoByTimestamp == null) return
                dataBinding!!.apply {
                    // The plate text gets its typeface from the shared ResourceBuilder by asset
                    // name each time a popup is shown.
                    tvVideoPlate.typeface = ResourceBuilder.getInstance()
                        .getTypefaceByName("font/sw_gjxhdzd.ttf")
                    val currentPopupInfo =
                        popupInfoByTimestamp!![isFullscreen.toLong()]
                    currentPopupInfo?.let { popupInfo ->
                        ivVideoPlate.visibility = View.VISIBLE
                        tvVideoPlate.visibility = View.VISIBLE
                        tvVideoPlate.text = popupInfo.title
                        tvVideoPlate.isSelected = true
                        handler.removeCallbacks(popupHideTask)
                        // Any earlier hide task is removed first, so each new popup stays up a
                        // full 8000 ms instead of being cut short by a previous timer.
                        handler.postDelayed(popupHideTask, 8000)
                        // The click listener captures this popup's entry, so the dialog shows the
                        // detail of the popup that was on screen when it was tapped.
                        ivVideoPlate.setOnClickListener {
                            //进入知识点模式
                            ivVideoPlate.visibility = View.GONE
                            val notationInfo = StudyNoteInfo()
                            notationInfo.detail = popupInfo.detail
                            notationInfo.dicText = popupInfo.dicText
                            // The current position is read with a force-unwrap, so this assumes
                            // the player fragment still exists when the plate is tapped.
                            DialogFactory.showKnowledgePointDialog(
                                this@VideoPlayerActivity,
                                notationInfo,
                                videoPlayerFragment?.getCurrentPosition()!!,
                                needSaveNote = false
                            )
                            // Cancelled because the plate is already hidden and the dialog now
                            // owns the screen.
                            handler.removeCallbacks(popupHideTask)
                        }
                    }
                }
            }

            // The progress is used as an exact Long key into the titles map: for example, progress
            // 12 shows the title stored under timestamp 12, and progress 13 with no entry hides
            // the tag.
            override fun onSeekProgress(progress: Int, isFrested: Boolean) {
                val timeaxisTitles = timeaxisTitleByTimestamp ?: return
                val popupInfo = timeaxisTitles[progress.toLong()]
                dataBinding!!.apply {
                    // The tag appears only when a non-empty title exists and isFrested is true;
                    // every other case hides it.
                    if (!popupInfo.isNullOrEmpty() && isFrested) {
                        tvVideoTag.visibility = View.VISIBLE
                        tvVideoTag.text = popupInfo
                    } else {
                        tvVideoTag.visibility = View.GONE
                    }
                }
            }

            // Continues to the following video when isContinuousPlay is "1"; otherwise it calls
            // the fragment's onStop.
            override fun onPreviewClick() {
                if (extraData?.isContinuousPlay == "1") {
                    playNext(this@VideoPlayerActivity, currentVideoId)
                } else {
                    videoPlayerFragment?.onStop()
                }
            }

            override fun onNextClick() {
                playNext(this@VideoPlayerActivity, currentVideoId)
            }

            // Playback is paused while the share dialog is up and resumed from the dialog's
            // dismiss callback.
            override fun onSnapshotTaken(bitmap: Bitmap) {
                // 在处理截图时暂停播放
                videoPlayerFragment?.pause()

                bitmap?.let {
                    // Captures the content panel so the shared image holds both the video frame
                    // and the lesson content.
                    val viewShot = WelderexAppUiApi.getViewScreenShot(dataBinding!!.llContent)
                    val finalBitmap = if (viewShot != null) {
                        // Joins the video frame and the panel capture through stitchingAnyBitmap.
                        WelderexAppUiApi.stitchingAnyBitmap(it, viewShot)

                    } else {
                        // 如果视图截图失败，只使用视频截图
                        it
                    }

                    // 弹出截图分享对话框
                    val dialog = DialogFactory.showBitmapShareDialog(
                        this@VideoPlayerActivity,
                        "d",
                        finalBitmap
                    )

                    // The resume is tied to this dialog's dismissal; if showBitmapShareDialog
                    // returns null, no callback is attached.
                    dialog?.onDismissCallback = {
                        //截屏分享结束后恢复播放
                        videoPlayerFragment?.play()
                    }
                }
            }
        }
    }

    /**
     * 播放下一个视频
     */
    private fun playNext(activity: VideoPlayerActivity, videoId: String?) {
        // Does nothing when there is no id list.
        val ids = activity.extraData?.videoIdList ?: return
        // Scans for the position of videoId: with ids [a, b, c] and videoId b, i is 1 and c is
        // played next; when videoId is the last id or not in the list, nothing happens.
        for (i in 0 until ids.size)
            if (videoId == ids[i]) {
                // The loop only breaks after handling a match that has a following id, so a match
                // on the last index simply ends the scan.
                if (i < ids.size - 1) {
                    // 已授权时直接播放下一个
                    var isAuth4Play = activity.extraData?.grant?.let {
                        // A null grant makes the result null and an empty grant makes it false;
                        // both fall through to the free-course check below.
                        if (it.isNotEmpty()) WelderexAppAuthApi.isAuthorize(it, true)
                        else false
                    }
                    if (isAuth4Play != true) {
                        //未购买或未全部解锁的情况:判断是否免费课,免费课直接播放等于ids[i+1],非免费课触发购买回调弹出弹窗
                        val module = activity.homeStructViewModel.let {
                            // Module info is loaded by dtype, and the next item counts as playable
                            // if its item id appears in the module's free list.
                            DBHomeModuleApi.loadModuleInfo(
                                activity.extraData?.dtype,
                                it.gson
                            )
                        }
                        val freeCoursesList = module?.introInfo?.free
                        // A missing free list leaves this null, which is treated the same as
                        // false.
                        isAuth4Play =
                            freeCoursesList?.contains(activity.extraData?.itemIdHash?.get(ids[i + 1])?.id)
                    }
                    if (isAuth4Play == true) {
                        //购买或者已免费
                        activity.currentVideoId = ids[i + 1]
                        // currentVideoId is updated before playVideo so later next clicks and
                        // getModuleCourseData refer to the new video.
                        activity.playVideo(activity.currentVideoId!!)
                        if (activity.extraData?.isShowInfo == "2") {
                            // 为选项卡初始化字体，加载课次详情信息
                            activity.getModuleCourseData()
                        }
                    } else {
                        // Without a grant there is nothing to purchase, so the method returns
                        // without pausing or showing any dialog.
                        val grant = activity.extraData?.grant ?: return
                        // 弹出购买弹窗前先暂停播放器
                        activity.videoPlayerFragment?.pause()
                        val module = activity.viewModel.let {
                            // The purchase path loads module info by grant id, whereas the
                            // free-course check above loads it by dtype.
                            DBHomeModuleApi.loadModuleInfoById(
                                grant,
                                it.gson
                            )
                        }
                        activity.apply {
                            // With no confirmation text the purchase dialog opens directly;
                            // otherwise a broadcast dialog with that text is shown first, and its
                            // callback opens the purchase dialog.
                            if (module?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                                val dialog = DialogFactory.showReadPurchaseDialog(
                                    currentActivity,
                                    grant,
                                    101
                                ) ?: return@apply
                                // After a successful payment for a lesson, the course start state
                                // is written once per product for the current user.
                                dialog.purchaseCallback = { purchaseResultInfo ->
                                    if (purchaseResultInfo.payStatus) {
                                        // 支付成功后保存课程开始状态
                                        extraData?.let { extraData ->
                                            if (extraData.isLesson == "1") {
                                                extraData.dtype?.let { dtypeId ->
                                                    val hasStarted = DBStudyBookApi.hasUserProduct(
                                                        WelderexAppAccountApi.getCurrentLoginUserUid(),
                                                        dtypeId
                                                    )
                                                    if (!hasStarted) {
                                                        DBStudyBookApi.saveUserProductState(
                                                            WelderexAppEnvApi.getServertime(),
                                                            dtypeId
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The buyConfirmText is known to be non-empty here, so the
                                // empty-string fallback only satisfies the nullable type.
                                DialogFactory.showBroadcastDialog(
                                    activity,
                                    module?.introInfo?.buyConfirmText ?: "",
                                    1
                                ) {
                                    // Returns from the callback alone, not from playNext, when no
                                    // purchase dialog can be shown.
                                    val dialog = DialogFactory.showReadPurchaseDialog(
                                        currentActivity,
                                        grant,
                                        101
                                    ) ?: return@showBroadcastDialog

                                    // Same post-payment start-state handling as in the direct
                                    // purchase branch.
                                    dialog.purchaseCallback = { purchaseResultInfo ->
                                        if (purchaseResultInfo.payStatus) {
                                            // 支付成功后保存课程开始状态
                                            extraData?.let { extraData ->
                                                if (extraData.isLesson == "1") {
                                                    extraData.dtype?.let { dtypeId ->
                                                        val hasStarted = DBStudyBookApi.hasUserProduct(
                                                            WelderexAppAccountApi.getCurrentLoginUserUid(),
                                                            dtypeId
                                                        )
                                                        if (!hasStarted) {
                                                            DBStudyBookApi.saveUserProductState(
                                                                WelderexAppEnvApi.getServertime(),
                                                                dtypeId
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stops after the first matching position with a following id, so later
                    // duplicates of the same id are not examined.
                    break
                }
            }
    }

    /**
     * 自动隐藏弹窗任务
     */
    private val handler = Handler()
    /**
     * Hides both the plate image and its text; it is posted by onFullscreenChanged and cancelled
     * by the close button, a plate tap and onDestroy.
     */
    private val popupHideTask = Runnable {
        dataBinding!!.ivVideoPlate.visibility = View.GONE
        dataBinding!!.tvVideoPlate.visibility = View.GONE
    }

    /**
     * Loads one lesson's content and font on the IO dispatcher, then builds or refreshes the two
     * tabs on the main thread.
     */
    private fun getModuleCourseData() {
        launch(Dispatchers.Main) {
            // The lesson data file is named after the item id of currentVideoId, for example
            // "data/42.bin" when that video maps to id 42; if there is no mapping, "null" ends up
            // in the path.
            val homeCalligraphyContentInfo = async(Dispatchers.IO) {
                //从json文件中获取课程数据
                val dataJson =
                    lessonViewModel.fetchLessonIndexJson(
                        extraData?.dtype,
                        extraData?.moduleId,
                        "data/${currentVideoId?.let { extraData?.itemIdHash?.get(it)?.id }}.bin"
                    )
                WelderexLogApi.info(BaseViewModel.TAG, "getHomeCalligraphyContentInfoByJson() dataJson=$dataJson")
                val homeCalligraphyContentInfo: CourseContentInfo? =
                    if (!dataJson.isNullOrEmpty())
                        // An empty or missing JSON string gives null content, which leaves both
                        // timestamp maps null and passes null data to the tabs.
                        lessonViewModel.gson.fromJson(dataJson, object : TypeToken<CourseContentInfo>() {}.type)
                    else null

                // The maps are built locally and published together on the main thread, so the
                // listener callbacks never see a half-filled map.
                var newPopupInfoByTimestamp: LinkedHashMap<Long, CoursePopupInfo>? = null
                var newTimeaxisTitleByTimestamp: LinkedHashMap<Long, String>? = null
                homeCalligraphyContentInfo?.also { contentInfo ->
                    contentInfo.shutong?.let { shutongArray ->
                        newPopupInfoByTimestamp = LinkedHashMap()
                        for (info in shutongArray) {
                            // Entries are stored by timestamp in list order; a later entry with
                            // the same timestamp replaces the earlier one.
                            newPopupInfoByTimestamp!![info.timestamp] = info
                        }
                    }
                    contentInfo.timeaxis?.let { timeaxisArray ->
                        newTimeaxisTitleByTimestamp = LinkedHashMap()
                        for (info in timeaxisArray) {
                            // A missing title is stored as an empty string, which onSeekProgress
                            // treats as no title.
                            newTimeaxisTitleByTimestamp!![info.timestamp] = info.title ?: ""
                        }
                    }
                }
                // Assigned on Main because the fields are read by the player's UI callbacks on the
                // main thread.
                withContext(Dispatchers.Main) {
                    popupInfoByTimestamp = newPopupInfoByTimestamp
                    timeaxisTitleByTimestamp = newTimeaxisTitleByTimestamp
                }

                // The font setup needs both dtype and moduleId; if either is empty it only logs an
                // error, and the content is still returned.
                lessonViewModel.run {
                    val dtypeId = extraData?.dtype
                    val id = extraData?.moduleId
                    if (!dtypeId.isNullOrEmpty() && !id.isNullOrEmpty()) {
                        // 获取课程词典
                        val dtypeDict = WelderexAppLexiconApi.getADict("$id.lesson")
                        // Reads the cached lesson index from preferences under a key built from
                        // dtype, using the dictionary's index.json as the default value.
                        val lessonIndexData: String? by DBOpenPreferenceApi(
                            String.format(
                                "data_home_lesson_resource_list_%s",
                                dtypeId
                            ), dtypeDict?.searchByKey2("index.json") ?: ""
                        )
                        var lessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo? = null
                        if (!lessonIndexData.isNullOrEmpty()) {
                            lessonIndexInfo = gson.fromJson(
                                lessonIndexData,
                                HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                            )
                            // 以文件名为键映射资源路径
                            if (lessonIndexInfo?.file_list != null && lessonIndexInfo!!.file_list!!.isNotEmpty()) {
                                val pathMap = HashMap<String, String>()
                                for (value in lessonIndexInfo!!.file_list!!) {
                                    // Keys each file by the part after its first slash:
                                    // "res/fonts/a.ttf" becomes "fonts/a.ttf"; a path without a
                                    // slash gives indexOf -1 and keeps the whole string.
                                    val key = value.substring(value.indexOf("/") + 1)
                                    pathMap[key] = value
                                }
                                lessonIndexInfo!!.pathMap = pathMap
                            }
                        }
                        // The index bundled in the dictionary is parsed separately, and both
                        // indexes are handed to readLessonResource.
                        val buildInLessonIndexData = dtypeDict?.searchByKey2("index.json")
                        val buildInLessonIndexInfo: HomeModuleInfo.HomeModuleLessonIndexInfo? =
                            if (!buildInLessonIndexData.isNullOrEmpty())
                                gson.fromJson(
                                    buildInLessonIndexData,
                                    HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                                )
                            else
                                null
                        // 内置资源路径映射到自身
                        if (buildInLessonIndexInfo?.file_list != null && buildInLessonIndexInfo.file_list!!.isNotEmpty()) {
                            // Bundled files are already addressed by their own names, so each path
                            // maps to itself.
                            val pathMap = HashMap<String, String>()
                            for (value in buildInLessonIndexInfo.file_list!!) {
                                pathMap[value] = value
                            }
                            buildInLessonIndexInfo.pathMap = pathMap
                        }

                        WelderexLogApi.nLog("getLessonTypeface() finish dtypeId=$dtypeId id=$id lessonIndexInfo=$lessonIndexData buildInLessonIndexData=$buildInLessonIndexData")

                        // The font is cached per dtype under the app's files directory, so later
                        // loads of the same product skip reading the lesson resource.
                        val cacheTypefacePath =
                            BaseApplication.getApplication2().filesDir.absolutePath + "/cache/" + dtypeId + "_ziti.ttf"
                        var cacheTypefacePathFinal: String? = cacheTypefacePath

                        // On a cache miss the font is read from "fonts/<dtype>.ttf" in the lesson
                        // resources; if nothing is found, an empty byte array is written.
                        if (!FileStorageApi.exists2(cacheTypefacePath)) {
                            // 缓存中没有字体时从课程资源中读取并写入缓存
                            val downloadFont =
                                LessonViewModel.readLessonResource(
                                    dtypeId,
                                    dtypeDict,
                                    lessonIndexInfo,
                                    buildInLessonIndexInfo,
                                    "fonts/$dtypeId.ttf"
                                )
                            // The path variable is replaced by the value writeBytes returns, and
                            // the typeface is only set when that value is non-null.
                            cacheTypefacePathFinal = FileStorageApi.writeBytes(
                                cacheTypefacePath,
                                downloadFont ?: ByteArray(0)
                            )
                        }

                        if (cacheTypefacePathFinal != null)
                            // Sets the typeface on lessonViewModel, since this runs inside
                            // lessonViewModel.run.
                            this.typeface = Typeface.createFromFile(cacheTypefacePathFinal)

                        if (!cacheTypefacePathFinal.isNullOrEmpty())
                            Typeface.createFromFile(cacheTypefacePathFinal)
                    } else {
                        WelderexLogApi.eLog("getLessonTypeface() failed dtype=${dtypeId} id=${id}")
                    }
                }
                return@async homeCalligraphyContentInfo
            }.await()

            // The first load creates each fragment with its data as arguments; later loads pass
            // the new data to the existing instance, because the pager already holds it.
            val data = homeCalligraphyContentInfo?.point
            if (knowledgePointFragment == null) {
                val fragment = CourseKnowledgePointFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("extra_data", data)
                fragment.arguments = bundle
                knowledgePointFragment = fragment
                fragmentList.add(fragment)
            } else {
                knowledgePointFragment?.showKnowledgePoints(data)
            }
            // Reassigned on every load so a tapped knowledge point seeks the player to that item's
            // timestamp.
            knowledgePointFragment?.onItemClickCallback = { timestamp: Long ->
                videoPlayerFragment?.seekTo(timestamp)
            }

            val difficultInfo = homeCalligraphyContentInfo?.difficult
            if (keywordLearningFragment == null) {
                val fragment = CourseKeywordLearningFragment()
                val bundle = Bundle()
                bundle.putParcelable("extra_data", difficultInfo)
                fragment.arguments = bundle
                keywordLearningFragment = fragment
                fragmentList.add(fragment)
            } else {
                keywordLearningFragment?.populateList(difficultInfo)

            }
            // Keyword items also seek the player to their timestamp; the listener is set again on
            // each load.
            keywordLearningFragment?.timestampListener = { timestamp: Long ->
                videoPlayerFragment?.seekTo(timestamp)
            }

            // 检查并创建Adapter
            if (collectionPageAdapter == null) {
                // Built only once, with tab titles taken from the string array in fragmentList
                // order: knowledge points first, then keywords.
                collectionPageAdapter =
                    CollectionPageAdapter(
                        supportFragmentManager,
                        fragmentList,
                        resources.getStringArray(R.array.course_content_show)
                    )
                dataBinding!!.apply {
                    viewPager.adapter = collectionPageAdapter
                    tabLayout.setViewPager(viewPager)
                }
            }
        }
    }

    /**
     * Keeps the window flags in step with orientation changes triggered by onFullscreenClick or by
     * the fixed landscape request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        WelderexLogApi.info(TAG, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        // 根据屏幕方向设置全屏模式
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏隐藏状态栏
            ScreenApi.hideStatusBar(this)
        } else {
            // 竖屏恢复状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // 切换屏幕方向时隐藏门牌图
        if (dataBinding!!.includeVideoPlate.rlVideoPlate.isVisible) {
            // The plate is hidden on rotation, and the auto-hide task may still be pending; when
            // it later runs it just sets the views to GONE again.
            dataBinding!!.includeVideoPlate.rlVideoPlate.visibility = View.GONE
        }
    }

    /**
     * All callbacks and messages on the handler are removed, so a pending popupHideTask cannot
     * touch the binding after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 清理Handler延迟任务
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()

        // The plate is hidden whenever the activity leaves the foreground, so it is not still
        // showing when the user returns.
        dataBinding!!.includeVideoPlate.rlVideoPlate.visibility = View.GONE
    }

    companion object
}
