/*
 * Hosts the home screen: it picks a home fragment by the cached app type id, requests server data
 * when views are set up and again on every resume, and can jump straight to a feature page named
 * by the extra_auto_page intent extra. Login and data-sync listeners registered in initData3 post
 * to LiveData held in sharedViewModel (homeRefreshEvent, homeDataLoaded, serverDataReady). Several
 * paths end in restartApp, which passes this activity to BaseApplication.restartMainActivity: a
 * server callback reporting true, a new intent carrying extra_restart, or a logged-out user with
 * app type 10010, whose type is switched to 10035 first.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityHomeMainLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.DBUserApi
import cn.telleto.android.digitize.repo.impl.OcrPhotoListenerImpl
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.pay.api.WelderexAppPayApi
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页Activity入口
 */
class MainActivity : BaseVmDbActivity<BaseViewModel, ActivityHomeMainLayoutBinding>() {

    /**
     * Holds the extra_auto_page value only while initData3 dispatches on it and is reset to null
     * once that is done.
     */
    private var autoPage: String? = null

    /**
     * Caches gtypeId on first read; a later change to WelderexAppEnvApi.gtypeId only takes effect
     * once the page is restarted.
     */
    private val appTypeLazy: Lazy<Int> = lazy {
        WelderexAppEnvApi.gtypeId
    }

    /**
     * Created on first access through this activity's ViewModelStore, so later reads return the
     * same HomeModelViewModel instance.
     */
    private val homeModelViewModelLazy: Lazy<HomeModelViewModel> = lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(HomeModelViewModel::class.java)
    }

    /**
     * Only read when a data sync completes, so this ViewModel is not created until that listener
     * fires with true.
     */
    private val userInfoCollectViewModelLazy: Lazy<UserInfoCollectViewModel> = lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(UserInfoCollectViewModel::class.java)
    }

    private val homeModelViewModel: HomeModelViewModel get() = homeModelViewModelLazy.value

    companion object {}

    fun initBinding() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra reads as false, so only an explicit true triggers the restart.
        if (intent?.getBooleanExtra("extra_restart", false) == true) {
            // 清除自动跳转页面
            this.intent.putExtra("extra_auto_page", "")
            // The blank value makes the isNullOrEmpty check in initData3 skip automatic navigation
            // whenever this intent's extras are read again.
            restartApp()
        }
    }

    fun restartApp() {
        BaseApplication.getInstance().restartMainActivity(this)
    }

    override fun onResume() {
        super.onResume()
        //更新服务器数据
        homeModelViewModel.updateServerData(this, {
            if (it) {
                // 需要重启主页面
                DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                    false,
                    "need_restart_main_page"
                )
                restartApp()
            }
        }, {
            sharedViewModel?.serverDataReady?.postValue(true)
        })

        // 隐藏键盘
        launch(Dispatchers.Main) {
            // Suspends for 300 ms without blocking the main thread. dataBinding!! throws if the
            // binding is still null when the delay ends.
            delay(300)
            WelderexAppKeyboardApi.hideKeyboard(dataBinding!!.flHomeContent)
            RequestParser.handlerUpdateMaintainInfo(this@MainActivity)
        }
    }

    override fun initData3() {
        // 注册登陆监听
        addUserLoginListener {
            if (it) {
                // Clearing user data and then syncing run in this order on the IO dispatcher, so
                // the sync starts only after the clear has returned.
                launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        DBUserApi.clearUserData()
                        RequestApi.syncIfLoggedIn()
                    }
                }
            } else {
                // 未登陆
                if (appTypeLazy.value == 10010) {
                    DBStudyBookApi.initStudyHomeData(homeModelViewModel)
                    WelderexAppEnvApi.gtypeId = 10035
                    restartApp()
                } else {
                    // The single key home_main_activity set to true forms the refresh payload, the
                    // same map that the sync listener posts.
                    val data = hashMapOf<String, Boolean>()
                    data["home_main_activity"] = true
                    DBPreferenceApi.putPreference(false, "init_home_pupil_struct")
                    DBStudyBookApi.initStudyHomeData(homeModelViewModel)
                    sharedViewModel?.homeRefreshEvent?.postValue(data)
                    sharedViewModel?.homeDataLoaded?.postValue(true)
                }
            }
        }

        // 注册数据同步完成监听
        addCommonDataSyncCompleteListener {
            if (it) {
                // 标记首页数据已加载
                if (sharedViewModel?.homeDataLoaded?.value != true) {
                    sharedViewModel?.homeDataLoaded?.postValue(true)
                }
                val data = hashMapOf<String, Boolean>()
                data["home_main_activity"] = true
                sharedViewModel?.homeRefreshEvent?.postValue(data)
                // 数据更新后主动上传用户信息
                userInfoCollectViewModelLazy.value.uploadUserInfoCollection()
            }
        }
        SoftReference(this)

        autoPage = intent.getStringExtra("extra_auto_page")
        // Null or empty skips the whole block; a value matching none of the four cases is cleared
        // without navigating.
        if (!autoPage.isNullOrEmpty()) {
            when (autoPage) {
                "camera" -> {
                    // 拍照
                    val listener = OcrPhotoListenerImpl()
                    WelderexOcrPpModule.openPhotoEditor(this, listener)
                }
                "review" -> {
                    // 复习
                    val planList = DBReviewApi.getReviewPlanList()
                    // Example: an empty review plan list opens MemorizeSelectionActivity, and one
                    // or more plans open UserReviewIndexActivity.
                    val intent = if (planList.isEmpty()) {
                        Intent(currentActivity, MemorizeSelectionActivity::class.java)
                    } else {
                        Intent(currentActivity, UserReviewIndexActivity::class.java)
                    }
                    startActivity(intent)
                }
                "index" -> {
                    // 进入检索页的索引标签
                    val intent = Intent(currentActivity, WordSearchActivity::class.java)
                    // Tab index 1 selects the index tab, as the comment above notes.
                    intent.putExtra("extra_default_tab", 1)
                    startActivity(intent)
                }
                "search" -> {
                    // 词典
                    if (WelderexAppEnvApi.gtypeId == 10010) {
                        val intent = Intent(currentActivity, WordSearchV5Activity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(currentActivity, WordSearchActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            autoPage = null
        }

    }

    override fun initViews() {
        // The pay service starts before the upgrade check, so it runs even when the method returns
        // early.
        WelderexAppPayApi.startPayService(this)

        // Returning here skips the purchase dialog, the server data request and the fragment
        // setup.
        if (InitApi.hasUnDoneForcedUpgradeAppTask2(this)) {
            // 存在需要强制升级的任务
            return
        }

        // 检测是否需要显示充值成功弹窗
        val orderGrantList = WelderexAppAuthApi.getUserOrderGrants(false)
        // The dialog is shown only when nobody is logged in and at least one order grant exists.
        if (!WelderexAppAccountApi.isLogin() && orderGrantList.isNotEmpty()) {
            DialogFactory.showPurchaseSuccessDialog(currentActivity, null)
        }

        // Same callback pattern as in onResume, except that the completion callback also checks
        // the account status before posting serverDataReady.
        homeModelViewModel.initServerData(this, {
            if (it) {
                // 需要重启主页面
                DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                    false,
                    "need_restart_main_page"
                )
                restartApp()
            }
        }, {
            // 检查账号状态
            WelderexAccountModuleApi.checkAccountStatus(currentActivity)
            sharedViewModel?.serverDataReady?.postValue(true)
        })


        // Any value other than 10010 or 10035 adds no fragment and leaves the status bar and theme
        // unchanged.
        when (appTypeLazy.value) {
            10010 -> {
                addFragment(R.id.fl_home_content, HomeMainFragmentV5())
                ScreenApi.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.theme_toolbar_color_v5))
            }
            10035 -> {
                addFragment(R.id.fl_home_content, HomeMainFragmentV6())
                setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_COMPOSE)
            }
        }
    }

}
