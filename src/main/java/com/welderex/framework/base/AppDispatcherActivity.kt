/*
 * Serves as a base activity that wires shared behaviour into the lifecycle. onCreate may attach a
 * hidden floating media view to the decor view, and it relaunches the app when a non-home activity
 * is recreated from saved state. onResume repositions and rebinds that view and, on the main
 * screen, adds the limited-time purchase view. onStop adds the time since the last onResume into a
 * per-user, per-day, per-page-type row and a statistic label. The activity is its own coroutine
 * scope, and callback fields let callers react to pause, activity results and permission outcomes.
 */
package com.welderex.framework.base

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.media.AudioManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import cn.telleto.android.digitize.module.home.ui.MainActivity
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.databinding.BaseLayoutPermissionDescBinding
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.AppMediaPlayMode
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.system.AppPermissionApi
import com.welderex.framework.ui.view.AppFloatingMediaPlayView
import com.welderex.framework.ui.view.AppLimitedTimePurchaseView
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * [AppDispatcherActivity] FragmentActivity 基类，用于定义初始化通用规则
 */
open class AppDispatcherActivity : AppCompatActivity(), CoroutineScope, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * @property[userLoginReceiver] 注册的广播对象，在页面生命周期中一直监听
     */
    private var userLoginReceiver: UserLoginReceiver? = null

    /**
     * @property[onPauseCallback] 页面生命周期 onPause() 回调
     */
    var onPauseCallback: (() -> Unit)? = null

    /**
     * @property[activityResultCallback] onActivityResult() 回调
     */
    var activityResultCallback: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * @property[secondActivityResultCallback] onActivityResult() 二次回调
     */
    var secondActivityResultCallback: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * @property[resumeTimeMillis] 页面生命周期 onResume() 时间记录
     */
    var resumeTimeMillis = 0L

    /**
     * @property[pageName] 页面名称，用于停留时长统计上报
     */
    var pageName: String? = null

    /**
     * @property[pageType] 页面自定义类型
     */
    var pageType: Int = 0

    /**
     * @property[permissionGrantedCallback] 获取权限后的回调
     */
    var permissionGrantedCallback: (() -> Unit)? = null

    /**
     * @property[permissionDeniedCallback] 拒绝权限后的回调
     */
    var permissionDeniedCallback: (() -> Unit)? = null

    /**
     * @property[TAG] 日志输出的标签
     */
    val TAG by lazy { this.javaClass.simpleName }
    /**
     * Returns the same lazily computed simple class name as TAG, for callers that use a lowercase
     * property name.
     */
    val tag: String get() = TAG

    /**
     * @property[floatingMediaPlayView] 媒体播放控制或进度悬浮视图对象
     */
    var floatingMediaPlayView: AppFloatingMediaPlayView? = null

    /**
     * @property[limitedTimePurchaseView] 限时购买弹窗悬浮视图对象
     */
    var limitedTimePurchaseView: AppLimitedTimePurchaseView? = null

    /**
     * @property[permissionDescBinding] 权限描述引导公共视图对象
     */
    var permissionDescBinding: BaseLayoutPermissionDescBinding? = null

    /**
     * @property[job] 协程作用域的 Job
     *
     * 实现 CoroutineScope 接口
     */
    val job by lazy { Job() }

    /**
     * Coroutines launched from this activity run on the main thread by default, with job as their
     * parent, so cancelling job in onDestroy cancels every one still running or pending, including
     * the IO work started in onStop.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Both callbacks receive every result in this order, first activityResultCallback then
     * secondActivityResultCallback; neither is cleared here, so they keep firing for later results
     * until reassigned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexLogApi.nLog("${javaClass.name}->onActivityResult() requestCode=$requestCode resultCode=$resultCode")
        activityResultCallback?.invoke(requestCode, resultCode, data)
        secondActivityResultCallback?.invoke(requestCode, resultCode, data)
    }

    /**
     * Only visible overlay views are re-laid out for the new configuration; hidden ones are left
     * untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (floatingMediaPlayView?.isVisible() == true) {
            floatingMediaPlayView?.updateLayoutBounds()
        }
        if (limitedTimePurchaseView?.isVisible() == true) {
            limitedTimePurchaseView?.updatePosition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置控制媒体音量的流类型 "音乐"
        volumeControlStream = AudioManager.STREAM_MUSIC
        // Three gates must pass before the floating view is built: protocol agreement, environment
        // support and background play mode; each failing gate only logs and skips the view.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            WelderexLogApi.dLog("$TAG->isAgreeWelderexProtocol(false)")
        } else if (!WelderexAppEnvApi.isSupportFloatingMediaPlayView()) {
            WelderexLogApi.dLog("$TAG->isSupportFloatingMediaPlayView(false)")
        } else {
            val appMediaPlayMode = AppMediaClient.getInstance().playMode
            if (appMediaPlayMode != AppMediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                WelderexLogApi.dLog("$TAG->showFloatingMediaPlayView() appMediaPlayMode not MEDIA_PLAY_MODE_BACKGROUND")
            } else if (intent.action == "action.dict.lesson.media.play") {
                //课程媒体播放页不添加该悬浮视图
            } else {
                if (floatingMediaPlayView == null) {
                    floatingMediaPlayView = AppFloatingMediaPlayView(this)
                }
                // The view is added to the window decor view, so it overlays the whole window
                // rather than the content layout, and starts hidden until onResume finds current
                // media.
                val contentView = window.decorView
                if (contentView is ViewGroup) {
                    //add root view
                    contentView.addView(floatingMediaPlayView)
                }
                //invisible state in default
                floatingMediaPlayView?.setVisible(false)
            }
        }
        WelderexLogApi.debug(TAG, "intent action=${intent?.action}")
        // A non-null savedInstanceState means the system recreated this activity; only the two
        // home actions continue normally.
        if (savedInstanceState != null) {
            WelderexLogApi.nLog("[LIFECYCLE]=${this.javaClass.simpleName} --> activity rebuild() action=${intent.action}")
            // 判断内存重建的Activity不是主界面，然后重启应用
            if (intent.action == "action.dict.home" || intent.action == "action.dict.home.pad") {
                // 如果是主界面，正常初始化，不需要任何操作
            } else {
                val restartIntent = packageManager.getLaunchIntentForPackage(packageName)
                // CLEAR_TOP together with NEW_TASK brings the launch activity to the front and
                // clears activities above it in its task before this one finishes.
                restartIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(restartIntent)
                finish() // 结束当前Activity
            }
        }

        // repeatOnLifecycle(STARTED) starts collecting window layout info each time the activity
        // reaches STARTED and cancels the collection when it drops below, so fold-state logging
        // follows visibility.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@AppDispatcherActivity)
                    .windowLayoutInfo(this@AppDispatcherActivity)
                    .collect { layoutInfo ->

                        val foldingFeature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                        // Only the first FoldingFeature in the layout is used; when there is none,
                        // the description falls back to the non-fold text.
                        val foldingState = foldingFeature?.state
                        val foldingOrientation = foldingFeature?.orientation
                        val currentConfig = resources.configuration

                        // 状态描述 ("折叠状态=... 折叠方向=...")
                        val stateDescription = if (foldingFeature != null) {
                            val state = when (foldingState) {
                                FoldingFeature.State.FLAT -> "完全展开"
                                FoldingFeature.State.HALF_OPENED -> "半折叠/悬停"
                                else -> "未知"
                            }
                            // Any orientation other than VERTICAL, including null, is described as
                            // horizontal.
                            val orientation = when (foldingOrientation) {
                                FoldingFeature.Orientation.VERTICAL -> "竖直"
                                else -> "水平"
                            }
                            "折叠状态=$state 折叠方向=$orientation"
                        } else {
                            "非折叠模式"
                        }

                        // 使用 WelderexLogApi 记录结果
                        WelderexLogApi.dLog("[screen] $stateDescription")
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope first stops pending coroutines before the receiver and floating
        // view are released.
        job.cancel()
        if (userLoginReceiver != null) {
            // Unregisters the receiver created by addUserLoginListener and clears the field, so a
            // later addUserLoginListener call could register again.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver!!)
            userLoginReceiver = null
        }
        floatingMediaPlayView?.let {
            it.setVisible(false)
            it.removeCallbacks(it.hideRunnable)
            // The media client listener is cleared only when it is still this view's listener, so
            // another activity that has already taken over playback callbacks keeps them.
            if (AppMediaClient.getInstance().listener === it.onAudioPlayListener) {
                AppMediaClient.getInstance().listener = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onPauseCallback runs after the superclass pause and before the keyboard is hidden; it is
        // not cleared, so it fires on every pause.
        onPauseCallback?.invoke()
        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
        floatingMediaPlayView?.let {
            // Marks the floating view inactive and drops its pending hide runnable; onResume sets
            // active back to true.
            it.active = false
            it.removeCallbacks(it.hideRunnable)
        }
    }

    /**
     * Final, so subclasses receive permission outcomes only through permissionGrantedCallback and
     * permissionDeniedCallback.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The description overlay shown by runOnUiThreadWithCode is hidden and its reference
        // dropped on the UI thread, whatever the outcome.
        runOnUiThread {
            this.permissionDescBinding?.root?.setVisible(false)
            this.permissionDescBinding = null
        }
        // Only grantResults[0] decides the outcome, and an empty result array counts as denied.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //权限授权拒绝时调用
            permissionDeniedCallback?.invoke()
            // Each callback is cleared after it runs, so it serves one request only; a later
            // request needs the callback set again.
            permissionDeniedCallback = null

            // 1001: 录音权限请求码，1003: 相机权限请求码
            when (requestCode) {
                1003 -> {
                    WelderexAppUiApi.showToast(R.string.need_camera_rule)
                }
                1001 -> {
                    WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                }
                else -> {
                    WelderexAppUiApi.showToast(R.string.permission_ask_message)
                }
            }

            // Without a permission name there is no rationale to check, so the settings dialog and
            // the refusal log are skipped.
            if (permissions.isEmpty()) {
                return
            }
            if (WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_PHONE.value ||
                WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_TABLET.value
            ) {
                // On phones and tablets, a false rationale after a denial typically means the
                // system will not prompt again, so the permission dialog is shown instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    AppPermissionApi.showPermissionDialog(this)
                }
            }

            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
            return
        }
        //权限授权允许时调用
        permissionGrantedCallback?.invoke()
        // Cleared after use, like the denied callback.
        permissionGrantedCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Starts the interval that onStop measures; it stays 0 until the first resume, which
        // onStop treats as invalid.
        resumeTimeMillis = System.currentTimeMillis()
        // relocation floatingMediaPlayView() position
        val appMediaPlayMode = AppMediaClient.getInstance().playMode
        if (appMediaPlayMode != AppMediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
            WelderexLogApi.dLog("$TAG->relocationFloatingMediaView() appMediaPlayMode not MEDIA_PLAY_MODE_BACKGROUND")
        } else {
            val view = floatingMediaPlayView
            if (view != null) {
                WelderexLogApi.error(TAG, "relocationFloatingMediaView()")
                // Any failure while restoring the floating view is logged and does not stop the
                // rest of onResume.
                runCatching {
                    // A stored position is applied only when at least one factor is positive; with
                    // both at 0 the view keeps its current x and y. Example: scaleFactor 120 and
                    // offsetFactor 0 move the view to x 120, y 0.
                    if (AppResourceBuilder.scaleFactor > 0f ||
                        AppResourceBuilder.offsetFactor > 0f
                    ) {
                        view.x = AppResourceBuilder.scaleFactor
                        view.y = AppResourceBuilder.offsetFactor
                    }
                    view.active = true
                    // Taking over the media client's listener routes playback events to this
                    // activity's view; onDestroy gives it up again.
                    AppMediaClient.getInstance().listener = view.onAudioPlayListener
                    val mediaInfo = AppMediaClient.getInstance().currentMediaInfo
                    // With no current media the view is hidden; otherwise a paused client first
                    // pushes onPause and then onMediaChanged2, so the view shows both the paused
                    // state and the current item.
                    if (mediaInfo == null) {
                        view.setVisible(false)
                        view.removeCallbacks(view.hideRunnable)
                    } else {
                        if (AppMediaClient.getInstance().paused) {
                            view.onAudioPlayListener.onPause()
                        }
                        view.onAudioPlayListener.onMediaChanged2(mediaInfo)
                    }
                }.onFailure {
                    WelderexLogApi.exception(TAG, it)
                }
            }
        }

        // for limit time purchase
        if (isMainActivity()) {
            // The local copy lets the null check smart-cast; the property is assigned at the end
            // of the branch, so later resumes call onViewResume instead of creating another view.
            val limitedTimePurchaseView = limitedTimePurchaseView
            if (limitedTimePurchaseView == null) {
                WelderexLogApi.nLog("[limit-time] showLimitedTimePurchaseView() activity=${this@AppDispatcherActivity}")
                val view = AppLimitedTimePurchaseView(this)
                val contentView = window.decorView
                (contentView as? ViewGroup)?.run {
                    // An addView failure is logged under the promotion tag, and the view is still
                    // stored in the property.
                    kotlin.runCatching {
                        addView(view)
                    }.onFailure {
                        WelderexLogApi.exception(AppPromotionApi.logTag, it)
                    }
                }
                this.limitedTimePurchaseView = view
            } else {
                limitedTimePurchaseView.onViewResume()
            }
        }
    }

    /**
     * 页面停止时，记录页面 [pageType] 的停留时长并上报统计
     */
    override fun onStop() {
        super.onStop()
        // Runs on the IO dispatcher, so the end time and duration are taken when the coroutine
        // starts, not at the exact moment of onStop.
        launch(Dispatchers.IO) {
            // record activity use Duration
            val curTimeMillis = System.currentTimeMillis()
            val duration = curTimeMillis - resumeTimeMillis
            // A missing resume timestamp (0) or a non-positive span is dropped. Example: resumed
            // at 1,000,000 ms and stopped at 1,012,300 ms gives a duration of 12,300 ms.
            if (duration <= 0L || resumeTimeMillis <= 0L) {
                // 时长无效，不记录
            } else {
                WelderexLogApi.debug(TAG, "addDailyPageDuration() duration=$duration time=${System.currentTimeMillis()}")
                val type = pageType
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // 按用户、当日零点时间和页面类型累加停留时长
                synchronized(AppDaoPageDuringImpl) {
                    if (duration > 0L) {
                        try {
                            // getZeroTime is divided by 1000 before use as the day key, while
                            // duration is stored unscaled.
                            val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000
                            val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                            val cursor: Cursor? = database?.rawQuery(
                                "select * from table_page_during_info where uid=? and zero_time=? and type=?;",
                                arrayOf(uid, zeroTime.toString(), type.toString())
                            )
                            // An existing row for this uid, day and type gets the duration added
                            // and state set to 2; otherwise a new row is written with replace. The
                            // cursor is closed in both branches before writing.
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                WelderexAppDBApi.closeCursor(cursor)
                                database?.execSQL(
                                    "update table_page_during_info set duration=duration+?, modify_time=?, state=? where uid=? and zero_time=? and type=?;",
                                    arrayOf<Any?>(duration, WelderexAppEnvApi.getTs(), 2, uid, zeroTime, type)
                                )
                            } else {
                                WelderexAppDBApi.closeCursor(cursor)
                                database?.execSQL(
                                    "replace into table_page_during_info(uid,zero_time,duration,state,modify_time,type) values (?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, zeroTime, duration, 2, WelderexAppEnvApi.getTs(), type)
                                )
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(AppDaoPageDuringImpl.TAG, e)
                        }
                    }
                }

                // A null pageName skips the label, and an empty one adds none.
                pageName?.run {
                    if (length != 0) {
                        // The label uses whole seconds rounded up: 12,300 ms gives 12.3 s, so the
                        // label is pageName_13.
                        val seconds = duration / 1000.0
                        val ceilSeconds = ceil(seconds).toInt()
                        AppStatisticBuilder.getInstance().addLabel2("${this}_$ceilSeconds")
                    }
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // 重置悬浮视图的隐藏计时
        floatingMediaPlayView?.run {
            val runnable = hideRunnable
            removeCallbacks(runnable)
            // Each touch or key event reposts the hide runnable 500 ms later, so it runs only
            // after 500 ms without interaction.
            postDelayed(runnable, 500)
        }
    }

    /**
     * 是否为主界面 activity，主界面中显示限时购买悬浮视图
     */
    open fun isMainActivity(): Boolean {
        // The default matches MainActivity and its subclasses; overriding it controls which
        // screens get the limited-time purchase view in onResume.
        return this is MainActivity
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Static form of the instance method that never adds to the back stack.
         */
        fun switchFragmentInActivity(activity: AppDispatcherActivity, layoutId: Int, fragment: Fragment, tag: String, callback: ((Any?) -> Unit)?) =
            activity.switchFragmentInActivity(layoutId, fragment, tag, false, callback)

        /**
         * Static form that passes shouldAddToBackStack through to the instance method.
         */
        fun replaceFragmentInActivity(activity: AppDispatcherActivity, layoutId: Int, fragment: Fragment, shouldAddToBackStack: Boolean) =
            activity.replaceFragmentInActivity(layoutId, fragment, shouldAddToBackStack)
    }

    fun switchFragmentInActivity(layoutId: Int, fragment: Fragment, tag: String, shouldAddToBackStack: Boolean = false, callback: ((Any?) -> Unit)? = null) {
        // The declared non-null ViewGroup makes a missing container id fail here, before
        // switchFragment is called.
        val viewGroup: ViewGroup = findViewById<ViewGroup>(layoutId)
        WelderexAppUiApi.switchFragment(
            supportFragmentManager,
            viewGroup,
            fragment,
            tag,
            shouldAddToBackStack,
            callback,
            false
        )
    }

    /**
     * Differs from switchFragmentInActivity by passing no tag or callback, and by adding to the
     * back stack unless told otherwise.
     */
    fun replaceFragmentInActivity(layoutId: Int, fragment: Fragment, shouldAddToBackStack: Boolean = true) {
        val viewGroup: ViewGroup = findViewById<ViewGroup>(layoutId)
        WelderexAppUiApi.switchFragment(
            supportFragmentManager,
            viewGroup,
            fragment,
            null,
            shouldAddToBackStack,
            null,
            false
        )
    }

    /**
     * @param layoutId 布局容器
     * @param fragment Add的Fragment
     * Activity 动态添加 Fragment
     */
    fun addFragment(layoutId: Int, fragment: Fragment) {
        // Delegates with a null tag.
        WelderexAppUiApi.addFragment(supportFragmentManager, layoutId, fragment, null)
    }

    /**
     * Like addFragment(layoutId, fragment), under [tag]; [setup] can add shared elements and such
     * to the transaction before it is committed.
     */
    fun addFragment(layoutId: Int, fragment: Fragment, tag: String?, setup: (FragmentTransaction?) -> Unit) {
        // An already added fragment is ignored, so repeated calls do not add it twice.
        if (fragment.isAdded) return
        supportFragmentManager.beginTransaction().apply {
            // setup runs before add, so anything it configures is part of the same transaction.
            // commitAllowingStateLoss lets the commit proceed after state has been saved, though
            // the transaction is then not kept in that saved state.
            setup(this)
            add(layoutId, fragment, tag)
        }.commitAllowingStateLoss()
    }

    /**
     * 注册用户登录状态监听（同 addUserLoginListener）
     */
    fun registerUserLoginListener(callback: ((Boolean) -> Unit)?) = addUserLoginListener(callback)

    /**
     * 操作用户登录与否状态监听
     */
    fun addUserLoginListener(callback: ((Boolean) -> Unit)?) {
        // Only the first call registers a receiver; later calls, even with a different callback,
        // are ignored until onDestroy unregisters it.
        if (userLoginReceiver == null) {
            userLoginReceiver = UserLoginReceiver(callback = callback)
            val intentFilter = IntentFilter()
            intentFilter.addAction(AppBaseConstant.getAccountStatusReceiver())
            // Registration through LocalBroadcastManager means only broadcasts sent in this
            // process through the same manager reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver!!, intentFilter)
        }
    }

    /**
     * @param requestCode 页面权限申请指定回调值
     * 在界面线程显示权限描述引导视图
     */
    fun runOnUiThreadWithCode(requestCode: Int) = runOnUiThread {
        // The overlay is inflated and attached once and then reused; onRequestPermissionsResult
        // hides it and drops the reference, so the next call inflates a fresh one.
        if (permissionDescBinding == null) {
            val binding = BaseLayoutPermissionDescBinding.inflate(layoutInflater)
            (window.decorView as? ViewGroup)?.addView(binding.root)
            permissionDescBinding = binding
        }
        permissionDescBinding?.root?.setVisible(true)
    }

}
