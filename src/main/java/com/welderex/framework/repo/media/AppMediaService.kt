/*
 * Runs the app's media playback as a MediaBrowserServiceCompat that owns a MediaSessionCompat, an
 * AppMediaPlayer wrapping the Aliyun VOD player, and a foreground notification. A client
 * subscribing through onLoadChildren with options hands over the current AppMediaInfo and its
 * playlist. The service then either plays a downloaded local file through a UrlSource, or fetches
 * AppVodInfo over the network and plays it through a VidAuth, and in background play mode fills
 * and posts the notification. Transport commands reach sessionCallback from the session, from
 * MediaPlayerReceiver broadcasts and from the player listener, and they end in
 * setMediaPlaybackState2. That method publishes the session state and syncs the notification
 * icons. mediaInfo, mediaInfoList and vodInfo are shared state: onLoadChildren sets them, and the
 * stop custom action clears them.
 */
package com.welderex.framework.repo.media

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.session.MediaButtonReceiver

import com.aliyun.downloader.AliDownloaderFactory
import com.aliyun.downloader.DownloaderConfig
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.extension.isFileExists
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.log.api.WelderexLogApi

import welderex.callback.AudioFocusListener
import welderex.callback.ForegroundCompat
import welderex.callback.MediaDownloadListener
import welderex.callback.NotificationChannelHelper
import welderex.callback.ParcelableBundleUtil

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle: onCreate builds the session, player, notification helpers and broadcast receiver.
 * onLoadChildren loads and starts an item. onDestroy releases the session and player, cancels
 * pending coroutines and gives up audio focus.
 */
class AppMediaService : MediaBrowserServiceCompat() {

    private val TAG by lazy {
        AppMediaService::class.java.simpleName
    }

    /**
     * Created in onCreate and released in onDestroy; its token also becomes the service's
     * sessionToken, which browser clients receive on connect.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Assigned only when sessionToken is non-null after onCreate. setMediaPlaybackState2 reads it
     * inside a try, so an access before assignment is logged rather than thrown.
     */
    private lateinit var mediaController: MediaControllerCompat

    /**
     * Builds the background notification: onLoadChildren rewrites its collapsed and expanded
     * remote views, and setMediaPlaybackState2 toggles its play and pause icons.
     */
    private lateinit var notificationBuilder: AppMediaNotificationBuilder
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Holds the notification passed to the first startForeground call, so later background loads
     * skip startForeground and only re-post notification 2561.
     */
    private var notification: Notification? = null
    private lateinit var mediaPlayerReceiver: MediaPlayerReceiver
    /**
     * May be null if the system service lookup fails. requestAudioFocus and onStop look it up
     * again before use.
     */
    private var audioManager: AudioManager? = null

    /**
     * With a SupervisorJob, a failure in one launched load or download request does not cancel the
     * others. onDestroy cancels the job, which also cancels any request still running.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var player: AppMediaPlayer? = null
    private var mediaInfo: AppMediaInfo? = null
    private var mediaInfoList: ArrayList<AppMediaInfo>? = null
    private var vodInfo: AppVodInfo? = null

    /**
     * Persisted through the preference delegate with a default of 1f. Every PlaybackState built in
     * setMediaPlaybackState2 reports it as the speed, and onSetPlaybackSpeed writes it.
     */
    private var playbackSpeed by AppSharedPreferenceApi("00676", 1f)

    /**
     * A single reused bundle. onPrepared stores the duration in seconds under
     * "extra_key_media_during" and sends it as the extras of the STATE_PLAYING update.
     */
    val audioPlayerExtras: Bundle by lazy {
        Bundle()
    }

    /**
     * Double-checked locking on the AppMediaDownloadManager class means the service uses the
     * shared singleton in AppMediaDownloadManager.instance, creating it with the application
     * context only if no one has yet.
     */
    private val downloadManager: AppMediaDownloadManager by lazy {
        val application = AppBaseApplication.application
        if (AppMediaDownloadManager.instance == null) {
            synchronized(AppMediaDownloadManager::class.java) {
                if (AppMediaDownloadManager.instance == null) {
                    AppMediaDownloadManager.instance = AppMediaDownloadManager(application)
                }
            }
        }
        AppMediaDownloadManager.instance!!
    }

    private var isServiceActive = false

    /** Set when focus is lost while playing, so that regaining focus resumes playback. */
    @JvmField
    var resumeOnFocusGain = false

    /**
     * Order matters here: the session and its token must exist before the MediaControllerCompat
     * can be built on that token, and the player listener must be set before any load prepares the
     * player.
     */
    override fun onCreate() {
        super.onCreate()

        // The session is created with MediaButtonReceiver as its media button component, so
        // hardware media keys routed to that receiver end up in sessionCallback.
        val name = ComponentName(applicationContext, MediaButtonReceiver::class.java)
        mediaSession = MediaSessionCompat(applicationContext, "WelderexMediaService", name, null)
        mediaSession?.setCallback(sessionCallback, null)
        mediaSession?.setActive(true)

        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setClass(this, MediaButtonReceiver::class.java)
        // The PendingIntent carries FLAG_IMMUTABLE because Android 12 and later require an
        // explicit mutability flag on PendingIntents.
        val mbrPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)
        mediaSession?.setMediaButtonReceiver(mbrPendingIntent)
        sessionToken = mediaSession?.sessionToken

        // Looping is switched on for every item. onCompletion in audioPlayListener forwards to
        // sessionCallback.onSkipToNext.
        player = AppMediaPlayer()
        player?.run {
            mediaPlayListener = audioPlayListener
            aliyunVodPlayer.isLoop = true
        }

        notificationBuilder = AppMediaNotificationBuilder(AppBaseApplication.application)
        notificationManager = NotificationManagerCompat.from(AppBaseApplication.application)
        // The controller is attached to this service's own session, so setMediaPlaybackState2 can
        // read back the state it has just published.
        sessionToken?.let {
            mediaController = MediaControllerCompat(this, it)
        }

        mediaPlayerReceiver = MediaPlayerReceiver()
        // The receiver takes the system's becoming-noisy broadcast (for example, headphones
        // unplugged) plus the notification's custom actions. A registration failure is only
        // logged, so the service still runs without these controls.
        try {
            val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            filter.addAction("com.welderex.media.action.previous")
            filter.addAction("com.welderex.media.action.next")
            filter.addAction("com.welderex.media.action.play_pause")
            filter.addAction("com.welderex.media.action.pause")
            filter.addAction("com.welderex.media.action.stop")
            filter.addAction("com.welderex.media.action.open")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.registerReceiver(this@AppMediaService, mediaPlayerReceiver, filter)
            } else {
                //noinspection WrongConstant
                registerReceiver(mediaPlayerReceiver, filter)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }
        // A safe cast leaves audioManager null rather than throwing if the service lookup returns
        // something else.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Custom actions sent to the browser service only log. The transport custom actions go through
     * sessionCallback.onCustomAction instead.
     */
    override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
        WelderexLogApi.info(TAG, "onCustomAction() action=$action")
    }

    /**
     * Teardown releases the session first, then cancels pending coroutines so no load touches the
     * player after it is released, then stops and releases the player and abandons audio focus.
     */
    override fun onDestroy() {
        super.onDestroy()

        mediaSession?.release()

        job.cancel()

        //Unregister BroadcastReceiver.
        try {
            // The unregister call is wrapped because unregistering a receiver that never
            // registered, as happens when onCreate's registration failed, throws
            // IllegalArgumentException.
            unregisterReceiver(mediaPlayerReceiver)
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }

        player?.run {
            aliyunVodPlayer.stop()
            aliyunVodPlayer.release()
        }

        audioManager?.run {
            abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * The same listener instance must be passed to both requestAudioFocus and abandonAudioFocus,
     * because the AudioManager matches the focus request by listener when abandoning it.
     */
    private val audioFocusListener = AudioFocusListener(this, 0)

    override fun onGetRoot(
        clientPackageName: String, clientUid: Int, rootHints: Bundle?
    ): BrowserRoot? {
        WelderexLogApi.info(TAG, "onGetRoot() clientPackageName=$clientPackageName clientUid=$clientUid")
        // Only a client from this app's own package gets a root, whose id is the app's atypeId.
        // Any other package gets null, which refuses the connection.
        if (packageName == clientPackageName) {
            // Enforce the service will only respond interactively to the current application.
            return BrowserRoot(WelderexAppEnvApi.atypeId.toString(), null)
        }
        return null
    }

    /**
     * Subscriptions without options only log; all playback setup happens in the overload that
     * takes options.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaItem>>) {
        WelderexLogApi.info(TAG, "onLoadChildren() parentId=$parentId no options")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Media button intents delivered to the service are handed to the session, which
        // dispatches them to sessionCallback.
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Reads the item and playlist from options, prepares the player from a local file or an
     * authorized VOD source, answers the subscription with one MediaItem, and in background mode
     * builds the notification.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaItem>>, options: Bundle) {
        WelderexLogApi.info(TAG, "onLoadChildren() parentId=$parentId has options")
        // detach() is needed because the result is sent later from a coroutine.
        // MediaBrowserServiceCompat rejects a return that neither sends nor detaches the result.
        result.detach()
        // vodInfo is cleared so a value from a previous item cannot drive the post-load step or
        // the validity check in setMediaPlaybackState2 when the new item plays from a local file.
        vodInfo = null

        scope.launch(Dispatchers.Main) {
            // Parsing the options, the download lookup and the network request for the VOD info
            // all run on the IO dispatcher. The final player setup for a streamed item runs back
            // on Main.
            withContext(Dispatchers.IO) {
                // On Android 13 (TIRAMISU) and later the helper reads the parcelable in the typed
                // form; older versions use the deprecated untyped getter under the same key.
                mediaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ParcelableBundleUtil.getMediaInfo(options) as AppMediaInfo?
                } else {
                    @Suppress("DEPRECATION")
                    options.getParcelable<Parcelable>("extra_key_media_info") as? AppMediaInfo
                }
                mediaInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ParcelableBundleUtil.getMediaInfoList(options)
                } else {
                    @Suppress("DEPRECATION")
                    options.getParcelableArrayList("extra_key_media_list_info")
                }
                mediaInfo?.run {
                    // A downloaded item plays straight from its saved file, with no network
                    // request. In this case vodInfo stays null and the post-load block below skips
                    // it.
                    if (downloadManager.isMediaDownloaded2(mediaId)) {
                        requestAudioFocus()
                        player?.let {
                            val manager = downloadManager
                            val downloadedMediaId = mediaId!!
                            // Local file path stored when the download finished
                            val mediaFilePath: String by AppDBPreferenceApi(1, "1205_$downloadedMediaId", "")
                            WelderexLogApi.debug(manager.tag, "isMediaDownloaded() mediaId=$downloadedMediaId mediaFilePath=$mediaFilePath")
                            val videoUrl = mediaFilePath

                            // Audio items start as soon as they are prepared; video items are only
                            // prepared, and wait for an explicit play.
                            val isAudio = this@AppMediaService.mediaInfo?.isAudio == true
                            WelderexLogApi.debug(it.tag, "bindDataSourceWithUrlSource() videoUrl=$videoUrl")
                            val source = UrlSource()
                            source.setUri(videoUrl)
                            // The player is re-initialised, given the source and config, and only
                            // then prepared. prepare must come last so it uses this source and
                            // config.
                            it.initPlayer(it.aliyunVodPlayer)
                            it.aliyunVodPlayer.setDataSource(source)
                            it.aliyunVodPlayer.setAutoPlay(isAudio)
                            it.applyPlayerConfig()
                            it.aliyunVodPlayer.prepare()
                        }
                    } else {
                        // A media item that has not been downloaded needs fresh VOD info, which
                        // supplies the play auth, region and validity used to start streaming.
                        vodInfo = WelderexAppRequestApi.vodInfo(dtype, grant, kcId, mediaId)
                        // Loading stops here only when the VOD info is invalid and the item is not
                        // a video. For example, an audio item with invalid info shows its message
                        // and returns. A video with invalid info goes on to publish metadata, and
                        // the post-load step then reports STATE_ERROR.
                        if (vodInfo?.isVideoValid() != true && !this@run.isVideo) {
                            WelderexAppUiApi.showToast(vodInfo!!.msg)
                            // This returns only from the withContext block, so the post-load
                            // vodInfo step below still runs on Main.
                            return@withContext
                        }
                    }
                    // The whole AppMediaInfo is sent to clients as JSON; if serialization fails,
                    // the failure is logged and an empty string is stored instead.
                    val mediaJson = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AppMediaInfo::class.java).nullSafe().toJson(this@run)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }.getOrNull()
                    // The same metadata, holding the JSON under "extra_key_media_data" and kcId as
                    // the media id, is set on the session and wrapped as the single playable
                    // MediaItem returned to the subscriber.
                    val metadata = MediaMetadataCompat.Builder()
                        .putString("extra_key_media_data", mediaJson ?: "")
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, kcId)
                        .build()
                    val mediaItem = MediaItem(metadata.description, MediaItem.FLAG_PLAYABLE)
                    val mediaItems = ArrayList<MediaItem>()
                    mediaItems.add(mediaItem)
                    mediaSession?.setMetadata(metadata)
                    result.sendResult(mediaItems)
                    // The notification is built only when the client's play mode is background
                    // play.
                    if (AppMediaClient.getInstance().playMode == AppMediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                        val notificationBuilder = this@AppMediaService.notificationBuilder
                        // startForeground runs only on the first background load. After that, a
                        // non-null notification means the service is already in the foreground.
                        if (notification == null) {
                            startForeground(2561, notificationBuilder.buildNotification().also { notification = it })
                        }
                        WelderexLogApi.error(TAG, "getPreviousMediaInfo() showPrompts=false")
                        // Neighbours come from the playlist by mediaIndex, with a null index
                        // treated as 0. For example, index 0 gives previous index -1, which
                        // getOrNull turns into null, and next index 1, which exists only if the
                        // list holds at least two items.
                        val previousMediaInfo =
                            mediaInfoList?.getOrNull((this@AppMediaService.mediaInfo?.mediaIndex ?: 0) - 1)
                        previousMediaInfo?.let {
                            WelderexLogApi.debug(TAG, "getPreviousMediaInfo() mediaInfo=$it")
                        }
                        WelderexLogApi.error(TAG, "getNextMediaInfo() showPrompts=false")
                        val nextMediaInfo =
                            mediaInfoList?.getOrNull((this@AppMediaService.mediaInfo?.mediaIndex ?: 0) + 1)
                        nextMediaInfo?.let {
                            WelderexLogApi.debug(TAG, "onSkipNextVideo() mediaInfo=$it")
                        }
                        // The posted notification 2561 is cancelled and rebuilt before its remote
                        // views are filled; it is posted again with notify at the end.
                        notificationBuilder.notificationManager?.cancel(2561)
                        notificationBuilder.buildNotification()
                        // On Android N and later the cover is exposed through this app's
                        // FileProvider (authority packageName.provider), because the system UI
                        // draws the remote views and file URIs shared outside the app are rejected
                        // there. A missing file or any failure leaves uri null, which selects the
                        // default cover.
                        val coverPath = AppMediaClient.getMediaCoverPath(this@run)
                        notificationBuilder.uri = try {
                            if (coverPath?.isFileExists() == true) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val context = AppBaseApplication.application
                                    FileProvider.getUriForFile(
                                        context,
                                        "${context.packageName}.provider",
                                        File(coverPath)
                                    )
                                } else {
                                    Uri.fromFile(File(coverPath))
                                }
                            } else {
                                null
                            }
                        } catch (_: Exception) {
                            null
                        }
                        // The collapsed view shows title, subtitle and cover, with the cover
                        // falling back to the built-in image when no URI was resolved.
                        notificationBuilder.collapseContentView.setTextViewText(R.id.tv_lesson_title, title)
                        notificationBuilder.collapseContentView.setTextViewText(R.id.tv_lesson_sub_title, subTitle)
                        notificationBuilder.uri?.let {
                            notificationBuilder.collapseContentView.setImageViewUri(R.id.iv_author, it)
                        } ?: also {
                            notificationBuilder.collapseContentView.setImageViewResource(R.id.iv_author, R.drawable.base_img_media_cover)
                        }
                        // The previous button is drawn enabled when a previous playlist item
                        // exists, and with the disabled drawable otherwise.
                        previousMediaInfo?.let {
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_previous,
                                R.drawable.base_ic_media_notify_play_preview
                            )
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_previous,
                                R.drawable.base_ic_media_notify_play_preview
                            )
                        } ?: also {
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_previous,
                                R.drawable.base_ic_media_notify_play_preview_disable
                            )
                        }
                        // Likewise, the next button is drawn enabled only when a next item exists.
                        nextMediaInfo?.let {
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_next,
                                R.drawable.base_ic_media_notify_play_next
                            )
                        } ?: also {
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_next,
                                R.drawable.base_ic_media_notify_play_next_disable
                            )
                        }
                        // The expanded view repeats the same title, subtitle, cover and neighbour
                        // icons under its own view ids.
                        notificationBuilder.expandContentView.setTextViewText(R.id.tv_lesson_title_expand, title)
                        notificationBuilder.expandContentView.setTextViewText(R.id.tv_lesson_sub_title_expand, subTitle)
                        notificationBuilder.uri?.let {
                            notificationBuilder.expandContentView.setImageViewUri(R.id.iv_author_expand, it)
                        } ?: also {
                            notificationBuilder.expandContentView.setImageViewResource(R.id.iv_author_expand, R.drawable.base_img_media_cover)
                        }
                        previousMediaInfo?.let {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_previous_expand,
                                R.drawable.base_ic_media_notify_play_preview
                            )
                        } ?: also {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_previous_expand,
                                R.drawable.base_ic_media_notify_play_preview_disable
                            )
                        }
                        nextMediaInfo?.let {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_next_expand,
                                R.drawable.base_ic_media_notify_play_next
                            )
                        } ?: also {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_next_expand,
                                R.drawable.base_ic_media_notify_play_next_disable
                            )
                        }
                        // Video items get the disabled play icon in both views; audio items get
                        // the normal play icon.
                        if (isVideo) {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_play_expand,
                                R.drawable.base_ic_media_notify_play_disable
                            )
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_play,
                                R.drawable.base_ic_media_notify_play_disable
                            )
                        } else {
                            notificationBuilder.expandContentView.setImageViewResource(
                                R.id.iv_media_play_expand,
                                R.drawable.base_ic_media_notify_play
                            )
                            notificationBuilder.collapseContentView.setImageViewResource(
                                R.id.iv_media_play,
                                R.drawable.base_ic_media_notify_play
                            )
                        }
                        // After posting, notificationShown is reset so the next STATE_CONNECTING
                        // in setMediaPlaybackState2 switches to the pause icon exactly once.
                        notificationBuilder.notificationManager?.notify(2561, notificationBuilder.notification)
                        notificationBuilder.notificationShown = false
                    }
                }
            }
            // This runs on Main after the IO block. vodInfo is non-null only when it was fetched
            // in this call, and the repeated download check keeps a downloaded item from being
            // prepared twice.
            vodInfo?.run {
                if (!downloadManager.isMediaDownloaded2(mediaInfo?.mediaId)) {
                    if (isVideoValid()) {
                        requestAudioFocus()
                        val androidActivity = AppBaseApplication.application.currentActivity
                        // The lesson play page is recognised by its activity's intent action.
                        val isMediaPlayPage = androidActivity?.intent?.action == "action.dict.lesson.media.play"
                        WelderexLogApi.iLog("onLoadChildren() currentActivity=${androidActivity?.javaClass?.simpleName} isMediaPlayPage=$isMediaPlayPage")
                        player?.let {
                            val vodId = videometa!!.VideoId!!
                            val playAuth = playauth!!
                            // Playback starts automatically unless a video is opened on the play
                            // page. For example, a video on that page gives false, the same video
                            // elsewhere gives true, and any audio item gives true.
                            val autoPlay = !isMediaPlayPage || mediaInfo?.isAudio == true
                            WelderexLogApi.debug(it.tag, "bindDataSourceWithAuthSource() aliyunVodPlayer=${it.aliyunVodPlayer}")
                            it.initPlayer(it.aliyunVodPlayer)
                            val auth = VidAuth()
                            auth.setVid(vodId)
                            auth.setPlayAuth(playAuth)
                            auth.setRegion(region)
                            it.aliyunVodPlayer.setDataSource(auth)
                            it.aliyunVodPlayer.setAutoPlay(autoPlay)
                            it.applyPlayerConfig()
                            it.aliyunVodPlayer.prepare()
                        }
                    } else {
                        // Invalid VOD info reaches here only for video items. The session reports
                        // STATE_ERROR, using the info's state as the error code and its msg as the
                        // message.
                        setMediaPlaybackState2(
                            state = PlaybackStateCompat.STATE_ERROR,
                            errorCode = state,
                            errorMessage = msg
                        )
                    }
                }
            }
        }
    }

    /**
     * Bridges player events back into the session: a prepared item is published as playing, and a
     * finished item is treated as a skip to the next one.
     */
    private val audioPlayListener = object : AppMediaPlayer.OnMediaPlayListener {

        override fun getService() = this@AppMediaService

        override fun onPrepared() {
            // When a video is on the lesson play page, that page manages its own state, so nothing
            // is published.
            if (isLessonPlayPage()) return
            // The player duration is in milliseconds and is divided by 1000 into seconds. For
            // example, 125400 ms becomes 125; with no player the value is 0.
            audioPlayerExtras.putLong("extra_key_media_during", (player?.aliyunVodPlayer?.duration?.div(1000))?.toInt()?.toLong() ?: 0)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null, audioPlayerExtras)
        }

        override fun onCompletion() {
            AppMediaClient.getInstance()
            // Completion reuses the skip-to-next path, which only publishes STATE_SKIPPING_TO_NEXT
            // for the client to act on.
            sessionCallback.onSkipToNext()
        }
    }

    /**
     * Central state publisher. An item counts as valid when its VOD info is valid or it is
     * downloaded. Valid items publish the requested state with mapped actions. Invalid items pass
     * through only the skip and error states; every other state becomes STATE_PAUSED. Afterwards
     * the notification icons are synced, or the notification is cancelled for an invalid item.
     */
    private fun setMediaPlaybackState2(
        state: Int, position: Long? = null, extras: Bundle? = null, errorCode: Int? = null, errorMessage: String? = null
    ) {
        WelderexLogApi.info(TAG, "setMediaPlaybackState() state=$state")
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        if (vodInfo?.isVideoValid() == true || downloadManager.isMediaDownloaded2(mediaInfo?.mediaId)) {
            // For a valid item, STATE_NONE, which the open action sends, opens the play page and
            // publishes nothing.
            if (state == PlaybackStateCompat.STATE_NONE) {
                openMediaPlayPage()
                return
            }
            // States without a case here, such as STATE_STOPPED, are published with no actions
            // set.
            when (state) {
                PlaybackStateCompat.STATE_PAUSED -> {
                    playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PAUSE)
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY)
                }
                PlaybackStateCompat.STATE_ERROR -> {
                    playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PAUSE)
                }
                PlaybackStateCompat.STATE_CONNECTING -> {
                    playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY)
                }
            }
            // The position defaults to 0, the speed comes from the persisted preference, and
            // elapsedRealtime stamps the update time.
            playbackStateBuilder.setState(state, position ?: 0L, playbackSpeed, SystemClock.elapsedRealtime())
        } else if (state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS || state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT || state == PlaybackStateCompat.STATE_ERROR) {
            playbackStateBuilder.setState(state, position ?: 0L, playbackSpeed, SystemClock.elapsedRealtime())
        } else {
            // For example, STATE_PLAYING sent while there is no valid VOD info and no download is
            // published as STATE_PAUSED with only the pause action.
            playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, position ?: 0L, playbackSpeed, SystemClock.elapsedRealtime())
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PAUSE)
        }
        extras?.let { playbackStateBuilder.setExtras(it) }
        errorCode?.let {
            // The error code and message are attached only when a code is given, as in the
            // invalid-VOD branch of onLoadChildren.
            playbackStateBuilder.setErrorMessage(it, errorMessage)
        }
        mediaSession?.setPlaybackState(playbackStateBuilder.build())

        if (vodInfo?.isVideoValid() == true || downloadManager.isMediaDownloaded2(mediaInfo?.mediaId)) {
            if (AppMediaClient.getInstance().playMode == AppMediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                try {
                    // This reads back the state just set on the session to choose the notification
                    // icon. Any failure, including use of the controller before it is assigned, is
                    // caught and logged below.
                    val playbackState = mediaController.playbackState
                    WelderexLogApi.info(TAG, "updateNotification() state=${playbackState?.state}")
                    when (playbackState?.state) {
                        PlaybackStateCompat.STATE_CONNECTING -> {
                            playbackState?.extras?.let {
                                val duration = it.getLong("extra_key_media_during")
                            }
                            // For STATE_CONNECTING, the pause icon is shown only once per freshly
                            // posted notification, guarded by the flag that onLoadChildren resets.
                            if (!notificationBuilder.notificationShown) {
                                notificationBuilder.showPauseIcon()
                                notificationBuilder.notificationShown = true
                            }
                        }
                        PlaybackStateCompat.STATE_PLAYING -> {
                            notificationBuilder.showPauseIcon()
                        }
                        PlaybackStateCompat.STATE_PAUSED -> {
                            notificationBuilder.showPlayIcon()
                        }
                        PlaybackStateCompat.STATE_ERROR -> {
                            notificationBuilder.showPlayIcon()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        } else {
            // Without valid media, the notification is removed so it cannot offer controls for an
            // item that cannot play.
            notificationManager.cancel(2561)
        }
    }

    /**
     * Tries three targets in order: the lesson play page when the item has a kcId, otherwise a
     * fresh start of the current live activity's class, otherwise the app's launch intent. Each
     * uses FLAG_ACTIVITY_NEW_TASK because it starts from a non-activity context.
     */
    private fun openMediaPlayPage() {
        WelderexLogApi.uLog("openMediaPlayPage() kcId=${mediaInfo?.kcId}")
        val kcId = mediaInfo?.kcId
        if (!kcId.isNullOrEmpty()) {
            val context = AppBaseApplication.application
            val intent = Intent()
            intent.setPackage(AppBaseApplication.application.packageName)
            intent.action = "action.dict.lesson.media.play"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The extra marks the play page as opened from the media notification.
            intent.putExtra("extra_from_media_notify", true)
            context.startActivity(intent)
            return
        }
        val currentActivity = AppBaseApplication.application.currentActivity
        if (currentActivity != null && !currentActivity.isFinishing) {
            val intent = Intent(
                AppBaseApplication.application,
                AppBaseApplication.application.currentActivity!!.javaClass
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppBaseApplication.application.startActivity(intent)
            return
        }
        val launchIntent = AppBaseApplication.application.packageManager
            .getLaunchIntentForPackage(AppBaseApplication.application.packageName)
        if (launchIntent != null) {
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppBaseApplication.application.startActivity(launchIntent)
        }
    }

    /**
     * Maps the noisy-audio broadcast and the notification's custom actions onto sessionCallback,
     * so these broadcasts and session commands take the same path.
     */
    inner class MediaPlayerReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            val sessionCallback = sessionCallback
            WelderexLogApi.error("MediaPlayerReceiver", "onReceive() action=${intent?.action}")
            when (intent?.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY, "com.welderex.media.action.pause" -> {
                    sessionCallback.onPause()
                }
                "com.welderex.media.action.stop" -> {
                    sessionCallback.onCustomAction("com.welderex.media.action.stop", null)
                }
                "com.welderex.media.action.previous" -> {
                    sessionCallback.onSkipToPrevious()
                }
                "com.welderex.media.action.play_pause" -> {
                    // Play/pause is ignored while a video is shown on the lesson play page.
                    // Otherwise player state 3 pauses, and any other state plays.
                    if (!isLessonPlayPage()) {
                        if (player?.playbackState == 3) {
                            sessionCallback.onPause()
                        } else {
                            sessionCallback.onPlay()
                        }
                    }
                }
                "com.welderex.media.action.next" -> {
                    sessionCallback.onSkipToNext()
                }
                "com.welderex.media.action.open" -> {
                    sessionCallback.onCustomAction("com.welderex.media.action.open", null)
                }
            }
        }
    }

    /**
     * Shared by the media session, MediaPlayerReceiver and audioPlayListener. Each command changes
     * the player where its state allows, then publishes through updatePlaybackState.
     */
    val sessionCallback = object : MediaSessionCompat.Callback() {

        override fun onPause() {
            WelderexLogApi.dLog("$TAG->sessionCallback onPause()")
            player?.let {
                val playbackState = it.playbackState
                // The player is paused only in states 3 or 2, but STATE_PAUSED is published in
                // every case.
                if (((playbackState == 3) || (playbackState == 2))) {
                    it.aliyunVodPlayer.pause()
                }
            }

            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        }

        override fun onPlay() {
            WelderexLogApi.dLog("$TAG->sessionCallback onPlay()")
            player?.let {
                val playbackState = it.playbackState
                // The player is started only in states 4 or 2. STATE_PLAYING is then published and
                // audio focus requested.
                if (((playbackState == 4) || (playbackState == 2))) {
                    it.aliyunVodPlayer.start()
                }
            }

            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            requestAudioFocus()
        }

        override fun onSeekTo(pos: Long) {
            WelderexLogApi.info(TAG, "sessionCallback onSeekTo() pos=$pos")
            player?.let {
                val currentPos = (it.aliyunVodPlayer.duration / 1000).toInt()
                // Callers pass the position in seconds, and it is multiplied by 1000 for the
                // player's millisecond seek: for example, 30 becomes 30000. No new state is
                // published here.
                it.aliyunVodPlayer.seekTo(pos.times(1000), IPlayer.SeekMode.Accurate)
                val playbackState = it.playbackState
                if (((playbackState == 4) || (playbackState == 2))) {
                    it.aliyunVodPlayer.start()
                }
            }
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            WelderexLogApi.dLog("$TAG->sessionCallback onSetPlaybackSpeed()")
            // The new speed is persisted and applied to the player, and every later published
            // state reports it.
            playbackSpeed = speed
            player?.aliyunVodPlayer?.setSpeed(speed)
        }

        override fun onSkipToNext() {
            WelderexLogApi.dLog("$TAG->sessionCallback onSkipToNext()")
            // Skipping only publishes the skip state; no item is loaded here. Because
            // setMediaPlaybackState2 passes skip states through, they are published even without
            // valid media.
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        }

        override fun onSkipToPrevious() {
            WelderexLogApi.dLog("$TAG->sessionCallback onSkipToPrevious()")
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS)
        }

        override fun onStop() {
            WelderexLogApi.dLog("$TAG->sessionCallback onStop()")

            // STOPPED is published before anything is cleared, while mediaInfo and vodInfo still
            // make the item valid, so it is not rewritten as PAUSED.
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)

            // The player is stopped first and then reset.
            player?.let {
                it.aliyunVodPlayer.stop()
            }
            player?.let {
                it.aliyunVodPlayer.reset()
            }

            try {

                // The audio manager is looked up again if needed, so focus can still be abandoned.
                // A lookup or abandon failure is only logged.
                audioManager ?: kotlin.run {
                    audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }

                //Abandon audio focus
                audioManager?.run {
                    abandonAudioFocus(audioFocusListener)
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            WelderexLogApi.dLog("$TAG->sessionCallback onCustomAction() action=$action")
            when (action) {
                "com.welderex.media.action.stop" -> {
                    onStop()
                    notificationManager.cancel(2561)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On N and later the helper leaves the foreground; older versions call the
                        // deprecated stopForeground(true), which also removes the notification.
                        ForegroundCompat.stopForeground(this@AppMediaService)
                    } else {
                        @Suppress("DEPRECATION")
                        stopForeground(true)
                    }
                    mediaInfo = null
                    vodInfo = null
                    mediaInfoList = null
                    AppMediaClient.getInstance().currentPosition = null
                    AppMediaClient.getInstance().currentMediaInfo = null
                }
                "com.welderex.media.action.open" -> {
                    // STATE_NONE is turned into openMediaPlayPage by setMediaPlaybackState2, but
                    // only while the current item is valid.
                    updatePlaybackState(PlaybackStateCompat.STATE_NONE)
                }
                "com.welderex.media.action.download" -> {
                    val mediaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras?.let { ParcelableBundleUtil.getMediaInfo(it) as AppMediaInfo? }
                    } else {
                        @Suppress("DEPRECATION")
                        extras?.getParcelable<AppMediaInfo>("extra_key_media_info")
                    }
                    mediaInfo?.run {
                        // The loaded VOD info is reused when it belongs to the same video.
                        // Otherwise fresh info is fetched on IO, and the download is queued only
                        // if that info is valid.
                        if (mediaId == vodInfo?.videometa?.VideoId) {
                            addDownloadTask2(this, vodInfo!!)
                        } else {
                            val mediaInfo = this
                            scope.launch(Dispatchers.Main) {
                                val newVodInfo = withContext(Dispatchers.IO) {
                                    WelderexAppRequestApi.vodInfo(
                                        dtype = mediaInfo.dtype, grant = mediaInfo.grant, kc = mediaInfo.kcId, videoid = mediaInfo.mediaId
                                    )
                                }
                                if (newVodInfo.isVideoValid()) {
                                    addDownloadTask2(mediaInfo, newVodInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues at most one download per media id. Empty ids and ids already in downloadQueue are
     * ignored. The downloader is stored in the queue before prepare, so a second request for the
     * same id is rejected while this one runs.
     */
    private fun addDownloadTask2(mediaInfo: AppMediaInfo?, vodInfo: AppVodInfo) {
        mediaInfo?.run {
            val manager = downloadManager
            val mediaId = this@run.mediaId
            WelderexLogApi.nLog("${manager.tag}->addDownloadTask() mediaId=$mediaId")
            if (mediaId.isNullOrEmpty()) return
            if (manager.downloadQueue.containsKey(mediaId)) {
                WelderexLogApi.debug(manager.tag, "addDownloadTask() mediaId=$mediaId is in the download queue")
                return
            }
            val downloader = AliDownloaderFactory.create(manager.application)
            downloader.setSaveDir(manager.downloadDir)
            // Preparation, progress, error and completion callbacks all receive the downloader,
            // the manager and this media info. The error and completion callbacks share one
            // listener type.
            downloader.setOnPreparedListener(AppMediaDownloadManager.PreparedListener(downloader, manager, this))
            downloader.setOnProgressListener(AppMediaDownloadManager.ProgressListener(manager, this))
            downloader.setOnErrorListener(MediaDownloadListener(downloader, manager, this))
            downloader.setOnCompletionListener(MediaDownloadListener(downloader, manager, this))
            val config = DownloaderConfig()
            // The connect timeout is set in seconds and the network timeout in milliseconds, as
            // the field names state.
            config.mConnectTimeoutS = 3
            config.mNetworkTimeoutMs = 5000L
            downloader.setDownloaderConfig(config)
            manager.downloadQueue[mediaId] = downloader
            // Like streaming, the download is authorized by VidAuth, using the media id as vid
            // plus the play auth and region from the VOD info.
            val auth = VidAuth()
            auth.setVid(mediaId)
            auth.setPlayAuth(vodInfo.playauth)
            auth.setRegion(vodInfo.region)
            downloader.prepare(auth)
        }
    }

    /**
     * True only when the current item is a video and the foreground activity's intent action is
     * the lesson play page action.
     */
    private fun isLessonPlayPage(): Boolean {
        return if (mediaInfo?.isVideo == true) {
            val androidActivity = AppBaseApplication.application.currentActivity
            val isMediaPlayPage = androidActivity?.intent?.action == "action.dict.lesson.media.play"
            isMediaPlayPage
        } else {
            false
        }
    }

    /**
     * Requests transient focus on the music stream through the listener shared with every abandon
     * call. Lookup and request failures are logged, not thrown.
     */
    private fun requestAudioFocus() {
        try {

            audioManager ?: kotlin.run {
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }

            //Request audio focus
            audioManager?.run {
                requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }

        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Public entry point used by sessionCallback and the player listener. The second parameter is
     * passed through as the position of the published state.
     */
    fun updatePlaybackState(state: Int, bufferedPosition: Long? = null, extras: Bundle? = null, errorCode: Int? = null, errorMessage: String? = null) =
        setMediaPlaybackState2(state, bufferedPosition, extras, errorCode, errorMessage)

    companion object {
        val mediaTag = "media_${WelderexAppEnvApi.atypeId}"
    }
}
