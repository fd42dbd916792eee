/*
 * Plays a sequence of lessons in an embedded video player fragment. initViews reads the intent
 * extras and wires the fragment's UI callbacks. initData3 loads the lesson list, either from a
 * cached JSON row in the local database or through the view model, and its lessonListData observer
 * starts the first playback. playVideo picks a list entry relative to currentVideoId, checks the
 * network and permission, fetches the playback info on the IO dispatcher and hands it to the
 * fragment. currentVideoId stays empty until the first load completes, so later list emissions do
 * not start playback again.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.database.impl.DaoVideoInfoImpl
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayerActivity1 : BaseActivity() {

    companion object {
        /**
         * Index used when currentVideoId is null or not in the list, so playback then starts at
         * the first entry.
         */
        private const val startIndex = 0
    }

    private val gson by lazy { Gson() }
    private val viewModel by lazy { ViewModelProvider(this, BaseViewModelFactory()).get(LessonViewModel::class.java) }
    /**
     * Always true here, so the landscape-forcing branch in initViews is not taken; the same flag
     * is passed to the fragment's constructor.
     */
    private val allowPortrait = true

    internal var videoFragment: WelderexVideoPlayerFragment? = null

    internal var extraData: VideoPlayExtraData? = null
    /**
     * Id of the entry most recently loaded by playVideo. The observer in initData3 starts playback
     * only while this is null or empty.
     */
    internal var currentVideoId: String? = null
    internal var contentList: List<VideoMicrolessonContentInfo>? = null
    private var pageSource: String? = null
    private var freeLessonIds: List<String>? = null

    override fun getLayoutId() = R.layout.activity_video_player_layout

    override fun initViews() {
        extraData = intent?.getParcelableExtra("extra_data")
        pageSource = intent?.getStringExtra("EXTRA_PAGE")
        // The free ids arrive as one string split on comma-plus-space, e.g. "a, b" gives [a, b],
        // while "a,b" stays a single element.
        freeLessonIds = intent?.getStringExtra("extra_free")?.split(", ")

        if (!allowPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            hideStatusBar()
        }

        // The new fragment is stored through also so the listener below can be attached right
        // after it is added.
        addFragment(R.id.fragment_container, WelderexVideoPlayerFragment(allowPortrait).also { videoFragment = it })
        videoFragment?.uiListener = object : WelderexVideoPlayerFragment.OnVideoPlayerUiListener {
            override fun onFullscreenClick() {
                this@VideoPlayerActivity1.apply {
                    // Requests the opposite of the current orientation; any orientation other than
                    // landscape or portrait leaves the request unchanged.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }

            override fun onFullscreenChanged(state: Int) {}

            override fun onNextClick() {
                // Moves to the entry after currentVideoId; playVideo returns without action past
                // the end of the list.
                playVideo(true)
            }

            override fun onPreviewClick() {}

            override fun onSeekProgress(progress: Int, fromUser: Boolean) {}

            override fun onSnapshotTaken(bitmap: Bitmap) {
                // Playback stays paused while the share dialog is open and resumes in its dismiss
                // callback.
                videoFragment?.pause()
                if (bitmap == null) return
                val container: View? = this@VideoPlayerActivity1.findViewById(R.id.ll_content)
                // If the ll_content view exists, its screenshot is stitched with the video frame
                // into one image; otherwise only the frame is shared.
                val subviewBitmap = container?.let { WelderexAppUiApi.getViewScreenShot(it) }
                val combinedBitmap = if (subviewBitmap != null) {
                    WelderexAppUiApi.stitchingAnyBitmap(bitmap, subviewBitmap)
                } else {
                    bitmap
                }
                DialogFactory.showBitmapShareDialog(this@VideoPlayerActivity1, "d", combinedBitmap)?.onDismissCallback = {
                    videoFragment?.play()
                }
            }
        }
    }

    override fun initData3() {
        // With no video id there is nothing to play, so the activity closes before any loading
        // starts.
        if (extraData?.videoId == null) {
            WelderexLogApi.nLog("VideoPlayerActivity1 videoid=${extraData?.videoId} is null!")
            finishActivity()
            return
        }

        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The detail page reads the list from table_video_info, matched by dtype as source
                // and uwid as key. Every other source goes through the view model.
                if (pageSource == "extra_page_detail") {
                    val dtype = extraData?.dtype
                    val uwid = extraData?.uwid
                    var db: String? = null
                    if (!dtype.isNullOrEmpty() && !uwid.isNullOrEmpty()) {
                        // Cached lesson list json for this source/key
                        var cursor: Cursor? = null
                        try {
                            val database = AppDBApi.getDatabase(false)
                            cursor = database?.rawQuery(
                                "select value from table_video_info where source=? and key=?;",
                                arrayOf(dtype, uwid)
                            )
                            // Only the value column of the first matching row is read.
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                db = cursor.getString(0)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DaoVideoInfoImpl.TAG, e)
                        } finally {
                            // Runs on success and on exception, so the cursor is closed in both
                            // cases.
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                    }
                    // If no row was found, db stays null, Gson returns null for null input, and an
                    // empty list is posted.
                    val temp = gson.fromJson<List<VideoMicrolessonContentInfo>>(db, object : TypeToken<List<VideoMicrolessonContentInfo>>() {}.type)
                    val newList = ArrayList<VideoMicrolessonContentInfo>()
                    temp?.forEach {
                        if (!it.id.isNullOrEmpty()) {
                            // Entries without an id are dropped. Entries whose display_time is
                            // later than the current timestamp are hidden, e.g. display_time 2000
                            // against ts 1500.
                            val isDisplay = it.display_time == null || it.display_time!! <= WelderexAppEnvApi.getTs().toLong()
                            if (isDisplay) {
                                newList.add(it)
                            }
                        }
                    }
                    // postValue is used because this code runs on the IO dispatcher, not the main
                    // thread.
                    viewModel.lessonListData.postValue(newList)
                } else {
                    val introData = DBHomeModuleApi.loadIntroInfo(extraData?.dtype, Gson())
                    viewModel.loadMicrolessons(extraData?.dtype, introData?.id)
                }

            }
        }
        // Fires on each emission while the activity is active; contentList is always refreshed,
        // but playback starts only before the first video is loaded.
        viewModel.lessonListData.observe(this) {
            contentList = it
            if (currentVideoId.isNullOrEmpty()) {
                playVideo(false)
            }
        }
    }

    private fun hideStatusBar() {
        ScreenApi.hideStatusBar(this)

    }

    internal fun playVideo(isNextSection: Boolean) {
        // Nothing happens until the lesson list has arrived.
        val list = contentList ?: return

        var index = startIndex
        // Example with ids [a, b, c] and currentVideoId b: next gives index 2 (c), otherwise 1.
        // With currentVideoId c, next gives 3 and the guard below returns.
        for (i in 0 until list.size) {
            if (currentVideoId == list[i].id) {
                index = if (isNextSection) {
                    i + 1
                } else {
                    i
                }
                break
            }
        }

        if (index >= list.size) return
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
            DialogFactory.showNetworkErrorDialog(this)
            return
        }
        val temp = contentList?.get(index)
        // Falls back to the intent's dtype and lessonId when the entry lacks its own values.
        val dtype = temp?.dtype ?: extraData?.dtype
        val id = temp?.id ?: extraData?.lessonId
        WelderexLogApi.info(tag, "id = $id  videoid = ${temp?.videoid}  index = $index")
        // Access is granted for ids in the free list and for the detail page; every other case
        // asks the authorization check.
        val hasPermission = if (freeLessonIds?.contains(id) == true) {
            true
        } else if (pageSource == "extra_page_detail") {
            true
        } else {
            WelderexAppAuthApi.isAuthorize("2562561", true)
        }

        if (hasPermission != true) {
            videoFragment?.pause()
            // When the purchase dialog closes, selection runs again relative to currentVideoId,
            // which a refused entry does not change.
            viewModel.showPurchaseDialog(this, 5036)?.dismissAction = {
                playVideo(true)
            }
            return
        }

        launch(Dispatchers.Main) {
            // The coroutine suspends on the main thread until the request finishes on IO.
            val vodData = async(Dispatchers.IO) {
                WelderexAppRequestApi.vodInfo(dtype, "2562561", id, temp?.videoid)
            }.await()
            // The learning record and player setup happen only for valid playback data; the
            // loading dialog closes either way.
            if (vodData.isVideoValid()) {

                if (!dtype.isNullOrEmpty() && !id.isNullOrEmpty()) {
                    DBCommonStudyApi.saveLearningInfo(dtype, id)
                }

                videoFragment?.let { f ->
                    f.loadCoverImage(vodData.videometa?.CoverURL)
                }
                videoFragment?.setupVideo(
                    videoId = vodData.videometa?.VideoId,
                    title = vodData.videometa?.Title,
                    playAuth = vodData.playauth,
                    region = vodData.region
                )
            }
            dismissLoadingDialog()
            // Updated even when the data was invalid, so a later Next moves past this entry.
            currentVideoId = id
            sharedViewModel?.videoLoaded?.value = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.info(tag, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        // Landscape hides the status bar; any other orientation clears the fullscreen flag so the
        // status bar shows again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideStatusBar()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
