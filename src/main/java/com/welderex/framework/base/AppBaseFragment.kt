/*
 * Base fragment for screens that inflate a subclass-chosen layout, run initView for every new view
 * and initData2 once per instance, and launch coroutines on the main dispatcher under a Job whose
 * children stop when the view is destroyed. Runtime permission results go to one-shot granted or
 * denied callbacks, and the time between onResume and onStop is reported in whole seconds under
 * pageName. Promotions are wired by bindAppPromotionView2, which stores the callback and
 * containers and shows cached data; each onResume then calls showAppPromotionView(true), which
 * refetches at most once per interval. Loading dialogs and finishing are delegated to the host
 * activity, and child fragments are switched into a container looked up in this view first, then
 * in the activity.
 */
package com.welderex.framework.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.system.AppPermissionApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ActivityRunnable
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("unused")
abstract class AppBaseFragment : Fragment(), CoroutineScope, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Run when the first permission in a result is granted, then cleared so a later result cannot
     * fire it again.
     */
    @JvmField
    internal var onPermissionGrantedCallback: (() -> Unit)? = null

    /**
     * Run when the result is empty or its first entry is not granted, then cleared.
     */
    @JvmField
    internal var onPermissionDeniedCallback: (() -> Unit)? = null

    /**
     * Lazy, so the class name is computed once, on the first logTag read.
     */
    private val logTagLazy = lazy { this.javaClass.simpleName }

    /**
     * Set after the first initData2 call and kept across view recreation, so later views only get
     * initView.
     */
    @JvmField
    var initialized = false

    /**
     * Set in onCreateView; when false, onViewCreated skips both initView and initData2.
     */
    @JvmField
    var hasLayout = false

    /**
     * 生命周期管理器
     */
    private val jobLazy = lazy {
        Job()
    }

    /**
     * The fragment's whole life shares one Job, created on first use. Its children are cancelled in
     * onDestroyView, and the Job stays active so coroutines launched later from this scope still run.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + jobLazy.value

    /**
     * Starting at 0 puts the first showAppPromotionView call on the refetch path, since now minus
     * 0 exceeds the interval.
     */
    @JvmField
    var lastPromotionShowTime: Long = 0

    /**
     * 促销页面连续显示的时间间隔(单位: 毫秒) 默认 1800000
     */
    private val promotionIntervalMillis = 30 * 60 * 1000L


    /**
     * Set by bindAppPromotionView2; if this and both containers are null, showAppPromotionView
     * returns at once. The banner view is not part of that check.
     */
    @JvmField
    var promotionCallback: ((View?, AppPromotionInfo) -> Unit)? = null

    @JvmField
    var promotionContainer: ViewGroup? = null

    @JvmField
    var promotionSecondaryContainer: ViewGroup? = null

    @JvmField
    var promotionBannerView: View? = null

    /**
     * Account uid recorded at bind time or when a resume detects a change; a different uid on
     * resume forces a refetch even inside the interval.
     */
    @JvmField
    var loginUserUid: String? = null

    /**
     * 页面统计名称，onStop 时用于上报页面停留时长
     */
    var pageName: String? = null

    /**
     * Stays 0 until the first onResume, and onStop reports nothing while it is 0.
     */
    @JvmField
    var resumeTimeMillis = 0L

    /**
     * onAttach 完成
     */
    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onAttach(${this.activity?.javaClass?.simpleName})")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onCreateView()")
        val layoutResId = getLayoutId()
        // A value of 0 or less falls back to the default Fragment view and leaves hasLayout false,
        // so no init hooks run.
        if (layoutResId > 0) {
            hasLayout = true
            return inflater.inflate(layoutResId, container, false)
        } else {
            hasLayout = false
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both hooks run only when this class inflated the layout itself.
        if (hasLayout) {
            initView()
            if (!initialized) {
                initData2()
                initialized = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.debug(logTag, "onResume()")
        resumeTimeMillis = System.currentTimeMillis()
        // Passing true makes the red-dot refresh and the account check run on every resume.
        showAppPromotionView(true)
    }

    override fun onPause() {
        super.onPause()
        WelderexLogApi.debug(logTag, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        // Reports only a non-empty name that differs from the host dispatcher activity's pageName.
        // Example: resume at 10000 ms, stop at 12500 ms gives 2500 ms, ceil(2.5) = 3, label
        // "<pageName>_3".
        if (!pageName.isNullOrEmpty() && pageName != (activity as? AppDispatcherActivity)?.pageName) {
            // 上报页面停留时长（秒，向上取整）
            launch(Dispatchers.IO) {
                // Read when the IO coroutine runs, not when onStop was called.
                val resumeTime = resumeTimeMillis
                val stayMillis = System.currentTimeMillis() - resumeTime
                // Skips pages that never resumed and clocks that moved backwards.
                if (stayMillis > 0L && resumeTime > 0L) {
                    AppStatisticBuilder.getInstance()
                        .addLabel2("${pageName}_${ceil(stayMillis / 1000.0).toInt()}")
                }
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onDestroyView()")
        // The Job's children are cancelled before super, so coroutines tied to this view stop before it is
        // torn down.
        jobLazy.value.cancelChildren()
        super.onDestroyView()
    }

    /**
     * Fragment 已从 Activity 脱离(不再引用 Activity)
     */
    @CallSuper
    final override fun onDetach() {
        super.onDetach()
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onDetach(${this.activity?.javaClass?.simpleName})")
    }

    protected abstract fun getLayoutId(): Int

    /**
     * 初始化视图，在这里获取视图，做视图的初始化设置
     */
    protected abstract fun initView()

    /**
     * 初始化数据，初始化只会进行一次
     */
    abstract fun initData2()

    @CallSuper
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Any AppDispatcherActivity host gets the runnable posted to its UI thread for every
        // result, before either callback runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (activity as? AppDispatcherActivity)?.let { dispatcherActivity ->
            dispatcherActivity.runOnUiThread(ActivityRunnable(dispatcherActivity, 5))
        }
        // Only the first entry decides; an empty grant array, as from an interrupted request,
        // counts as denied.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            onPermissionDeniedCallback?.invoke()
            onPermissionDeniedCallback = null
            // 提示用户
            when (requestCode) {
                // Request code 1001 shows the audio string and 1003 the camera string; any other
                // code shows the generic message.
                1001 -> WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                1003 -> WelderexAppUiApi.showToast(R.string.need_camera_rule)
                else -> WelderexAppUiApi.showToast(R.string.permission_ask_message)
            }
            // With no permission names, the toast is still shown, but the settings dialog check
            // and the refusal log are skipped.
            if (permissions.isEmpty()) {
                return
            }
            // Only phone and tablet device types can get the settings dialog.
            if (WelderexAppUiApi.getDeviceType().let { type ->
                    type == AppDeviceType.DEVICE_TYPE_PHONE.value ||
                        type == AppDeviceType.DEVICE_TYPE_TABLET.value
                }) {
                // 用户已选择不再询问
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // A context is passed even while detached, since the fragment's context may be
                    // null.
                    AppPermissionApi.showPermissionDialog(context)
                }
            }
            // Logs every requested permission, not only the first.
            WelderexLogApi.uLog("onRefuse permission: ${Arrays.toString(permissions)}")
        } else {
            onPermissionGrantedCallback?.invoke()
            onPermissionGrantedCallback = null
        }
    }

    /**
     * 检测促销页面是否应该显示，并显示促销页面
     * 如果超过半个小时，会发送请求获取最新的促销信息
     *
     * @param isResume 是否由 onResume 触发
     */
    fun showAppPromotionView(isResume: Boolean) {
        if (promotionCallback == null && promotionContainer == null && promotionSecondaryContainer == null) {
            WelderexLogApi.debug(logTag, "current page bindAppPromotionView() not called!")
            return
        }
        // 1.检测右下角的图标是否需要显示
        if (isResume) {
            // 2.检测右下角图标的小红点是否存在，存在则显示小红点，不存在则隐藏小红点
            launch {
                val hasNewAppMultiBannerPromotion = withContext(Dispatchers.IO) {
                    AppPromotionApi.hasUnreadPromotions()
                }
                promotionBannerView?.setVisible(hasNewAppMultiBannerPromotion)
            }
        }
        // 3.显示页面促销
        if (abs(System.currentTimeMillis() - lastPromotionShowTime) >= promotionIntervalMillis) {
            // Stamped before the fetch, so a failed fetch still waits a full interval.
            lastPromotionShowTime = System.currentTimeMillis()
            (activity as? AppDispatcherActivity)?.let { dispatcherActivity ->
                dispatcherActivity.launch(Dispatchers.IO) {
                    // Fields are captured before the network fetch, so rebinding during the fetch
                    // does not change this run.
                    val callback = promotionCallback
                    val container = promotionContainer
                    val secondaryContainer = promotionSecondaryContainer
                    val bannerView = promotionBannerView
                    // 重新拉取促销数据
                    AppPromotionApi.requestPromotions2()
                    // 1.检查首页的促销项
                    AppPromotionApi.showAppHomePagePromotions(dispatcherActivity, callback)
                    // 2.检测非首页的促销项（带窗口）
                    if (container != null) {
                        AppPromotionApi.showSecondaryPromotions(dispatcherActivity, container, callback)
                    }
                    // 3.检测職能课促销项（带窗口）
                    if (secondaryContainer != null) {
                        AppPromotionApi.showHanfenDiversionPromotions(dispatcherActivity, secondaryContainer, callback)
                    }
                    // 4.初始化Fragment长期存在的Banner广告
                    if (bannerView != null) {
                        val hasUnreadPromotions = AppPromotionApi.hasUnreadPromotions()
                        // The coroutine runs on IO, so the visibility change is posted to the UI
                        // thread.
                        dispatcherActivity.runOnUiThread { bannerView.setVisible(hasUnreadPromotions) }
                    }
                }
            }
        } else {
            (activity as? AppDispatcherActivity)?.let { dispatcherActivity ->
                dispatcherActivity.launch(Dispatchers.IO) {
                    // 若没有触发规则拉取数据，则直接显示本地缓存的运营数据
                    if (isResume) {
                        // 如果账号不一样，应该强制加载一次
                        val loginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        // A change from null to a uid, or back, also counts as a different
                        // account.
                        if (this@AppBaseFragment.loginUserUid != loginUserUid) {
                            AppPromotionApi.requestPromotions2()
                            this@AppBaseFragment.loginUserUid = loginUserUid
                        }
                        AppPromotionApi.showAppHomePagePromotions(dispatcherActivity, promotionCallback)
                    } else {
                        // The bind path inside the interval shows cached secondary,
                        // second-container and banner items, reading the fields live rather than
                        // from a snapshot.
                        AppPromotionApi.showSecondaryPromotions(dispatcherActivity, promotionContainer, promotionCallback)
                        AppPromotionApi.showHanfenDiversionPromotions(dispatcherActivity, promotionSecondaryContainer, promotionCallback)
                        AppPromotionApi.showAppBannerPromotions2(dispatcherActivity, null, promotionCallback, null, null)
                    }
                }
            }
        }
    }

    /**
     * 获取 Log Tag
     */
    val logTag: String
        get() = logTagLazy.value

    /**
     * Same value as logTag.
     */
    val TAG: String
        get() = logTag

    /**
     * Fragment中加载进度弹窗
     */
    fun showLoadingDialog(@StringRes strResId: Int): BaseLoadingDialog? {
        // Returns null when the host is not an AppBaseActivity.
        return (activity as? AppBaseActivity)?.run {
            showLoading(strResId)
        }
    }

    /**
     * Fragment中加载进度弹窗(字符串)
     */
    fun showLoadingDialogWithText(text: String?, cancelable: Boolean): BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.run {
            // A null text is shown as an empty string.
            showLoadingDialog(text ?: "", cancelable)
        }
    }

    /**
     * 关闭加载进度弹窗
     * 其实就是通知宿主Activity关闭加载进度弹窗
     */
    fun notifyHostActivity() {
        (activity as? AppBaseActivity)?.dismissLoadingDialog()
    }

    fun showLoading(@StringRes strResId: Int): BaseLoadingDialog? = showLoadingDialog(strResId)

    /**
     * Open, so subclasses can override it; hideLoadingDialog cannot be overridden and always calls
     * notifyHostActivity.
     */
    open fun hideLoading() = notifyHostActivity()

    fun hideLoadingDialog() = notifyHostActivity()

    /**
     * 关闭宿主页面
     */
    fun finishHostActivity() {
        activity?.finish()
    }

    /**
     * 添加一个Fragment到指定容器
     */
    fun addChildFragment(@IdRes containerResId: Int, fragment: Fragment) {
        WelderexAppUiApi.addFragment(childFragmentManager, containerResId, fragment, null)
    }

    companion object {
        /**
         * 在 content_fl 容器中切换子 Fragment
         */
        @JvmStatic
        fun AppBaseFragment.switchChildFragmentInContentArea(
            fragment: Fragment,
            backStackTag: String?,
        ) {
            // The container is looked up in this fragment's view first, then in the activity.
            // Failures such as requireActivity while detached are logged and give a null
            // container, which is still passed to switchFragment.
            val containerViewGroup = try {
                val fragmentRootView = view
                if (fragmentRootView != null) {
                    fragmentRootView.findViewById<ViewGroup>(cn.telleto.android.digitize.R.id.content_fl)
                        ?: requireActivity().findViewById<ViewGroup>(cn.telleto.android.digitize.R.id.content_fl)
                } else {
                    requireActivity().findViewById<ViewGroup>(cn.telleto.android.digitize.R.id.content_fl)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(this.logTag, e)
                null
            }
            // Passes the caller's back stack tag, with the enter transition off.
            WelderexAppUiApi.switchFragment(this.childFragmentManager,
                containerViewGroup, fragment, backStackTag, false, null, false)
        }

        /**
         * 在指定容器中切换子 Fragment
         */
        @JvmStatic
        fun AppBaseFragment.switchChildFragmentInContainer(
            @IdRes containerResId: Int,
            fragment: Fragment,
            pageEnterTransition: Boolean = false
        ) {
            // Same lookup order and error handling as switchChildFragmentInContentArea, but for
            // the given container id.
            val containerViewGroup = try {
                val fragmentRootView = view
                if (fragmentRootView != null) {
                    fragmentRootView.findViewById<ViewGroup>(containerResId)
                        ?: requireActivity().findViewById<ViewGroup>(containerResId)
                } else {
                    requireActivity().findViewById<ViewGroup>(containerResId)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(this.logTag, e)
                null
            }
            WelderexAppUiApi.switchFragment(this.childFragmentManager,
                containerViewGroup, fragment, null,
                pageEnterTransition, null, false)
        }

        @JvmStatic
        fun AppBaseFragment.bindAppPromotionView2(callback: ((View?, AppPromotionInfo) -> Unit)?,
                                                  actAdContainer: FrameLayout,
                                                  ivFloatContainer: FrameLayout,
                                                  bannerView: ImageView? = null) {
            // All fields are assigned before showAppPromotionView, so its early-return check sees
            // them.
            promotionCallback = callback
            this.promotionContainer = actAdContainer
            this.promotionSecondaryContainer = ivFloatContainer
            this.promotionBannerView = bannerView
            // Records the current account, so the next resume inside the interval refetches only
            // if the user has changed.
            loginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // 页面启动的
            showAppPromotionView(false)
        }
    }

}
