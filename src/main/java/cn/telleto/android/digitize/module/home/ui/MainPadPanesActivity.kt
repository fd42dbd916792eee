/*
 * Hosts the tablet home screen: a data-bound activity whose layout embeds a
 * HomePadNavigationFragment holding a sliding pane layout, with toolbar icons and a right-side tab
 * strip that drive detail navigation in that fragment. initViews starts the pay service and stops
 * early if a forced upgrade is pending; otherwise it locates the navigation fragment and wires the
 * click and tab handlers. initData3 registers login, common-data-sync and favorite listeners that
 * feed the shared and home view models, mostly by posting Event values to collectionWords. View
 * models are created lazily on first access.
 */
package cn.telleto.android.digitize.module.home.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityPadPanesMainHomeBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel
import cn.telleto.android.digitize.module.pad.HomePadNavigationFragment
import cn.telleto.android.digitize.repo.database.api.DBUserApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.pay.api.WelderexAppPayApi
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainPadPanesActivity :
    BaseBindingActivity<ActivityPadPanesMainHomeBinding>(), OnTabSelectListener {

    /**
     * Set in initViews from the layout; stays null until then or if the lookup fails, and every
     * navigation call goes through safe calls, so taps before it is set do nothing.
     */
    internal var homeNavigationFragment: HomePadNavigationFragment? = null

    /**
     * Created on first access, which includes getDataBindingConfig handing it to the layout
     * binding.
     */
    private val viewModel: MainPadHomeViewModel by lazy {
        getViewModel<MainPadHomeViewModel>(MainPadHomeViewModel::class.java)
    }

    private val collectViewModel: CollectionWordsViewModel by lazy {
        getViewModel<CollectionWordsViewModel>(CollectionWordsViewModel::class.java)
    }
    private val homeModelViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory()
        ).get(HomeModelViewModel::class.java)
    }

    /**
     * Used only after common data has synced, to upload the user info collection.
     */
    private val userInfoCollectViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory()
        ).get(UserInfoCollectViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {

        return DataBindingConfig(R.layout.activity_pad_panes_main_home, viewModel)

    }

    /**
     * Reselecting tab 4 starts a collection sync. A callback result of -1 means the sync is still
     * running, so a loading dialog is shown. Any other value dismisses the dialog and posts
     * Event(1) so collectionWords observers refresh. The work is wrapped in runOnUiThread because
     * dialogs must be touched on the main thread.
     */
    override fun onTabReselect(position: Int) {
        if (position == 4) {
            //同步本地用户收藏夹
            viewModel.syncCollectionWords { result ->
                runOnUiThread {
                    if (result == -1) {
                        showLoadingDialog(getString(R.string.collect_syncing), true)
                    } else {
                        dismissLoadingDialog()
                        viewModel.collectionWords.postValue(Event(1))
                    }
                }
            }


        }

    }


    /**
     * 屏蔽返回键
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }

    /**
     * On a restart request, extra_auto_page is blanked on the activity's current intent, not the
     * incoming one, before the application restarts the main activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("extra_restart", false) == true) {
            this.intent.putExtra("extra_auto_page", "")
            BaseApplication.application.restartMainActivity(this)
        }
    }

    /**
     * lightStatusBar is set before the super call so the base handling sees it. The theme and
     * status bar colour are then reapplied on every focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        lightStatusBar = true
        super.onWindowFocusChanged(hasFocus)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_DARK_THEME)
        ScreenApi.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.theme_color))
    }

    override fun onTabSelect(position: Int) {

    }

    override fun initData3() {

        // On login, stored user data is cleared before the sync runs; both steps run in order on
        // the IO dispatcher. On logout, the main activity is restarted instead.
        addUserLoginListener { loggedIn: Boolean ->
            if (loggedIn) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DBUserApi.clearUserData()
                    RequestApi.syncIfLoggedIn()
                }
            } else {
                BaseApplication.application.restartMainActivity(this)
            }
        }

        addCommonDataSyncCompleteListener {
            if (it) {
                // Posts true only when commonDataReady is not already true, so observers are not
                // re-notified each time a sync completes.
                if (sharedViewModel?.commonDataReady?.value != true) {
                    sharedViewModel?.commonDataReady?.postValue(true)
                }
                val params = hashMapOf<String, Any>(
                    "home_main_activity" to true,
                )
                sharedViewModel?.activityStates?.postValue(params)

                //上报当前用户数据
                userInfoCollectViewModel.uploadUserInfoCollection()

                viewModel.collectionWords.postValue(Event(1))
            }
        }

        // A null count is posted as Event(0).
        addFavoriteDataChangeListener { collectCount, _ ->
            viewModel.collectionWords.postValue(Event(collectCount ?: 0))
        }


        // Wrapped in a SoftReference so the push layer holds the activity only softly.
        PushApi.bindActivity(SoftReference(this))

        intent.getStringExtra("extra_auto_page")

        viewModel.errorMessage.observe(this) {
        }
    }




    @SuppressLint("WrongViewCast")
    override fun initViews() {
        WelderexAppPayApi.startPayService(this)

        // Returning here leaves the navigation fragment unset and no click or tab handlers
        // attached. The pay service has already been started above.
        if (InitApi.hasUnDoneForcedUpgradeAppTask2(this)) {
            return
        }

        // After a one-second delay, a purchase success dialog is shown only when the user is not
        // logged in but order grants exist.
        launch {
            delay(1000)
            val orders = WelderexAppAuthApi.getUserOrderGrants(false)
            if (!WelderexAppAccountApi.isLogin && orders.isNotEmpty()) {
                DialogFactory.showPurchaseSuccessDialog(currentActivity, null)
            }
        }

        // 获取承载导航的 Fragment
        val binding = binding
        val navHostFragment = binding?.llMainRootFragment
            ?.getFragment<HomePadNavigationFragment>()

        this.homeNavigationFragment = navHostFragment





        binding?.let {


            it.ivRightIcon1.setClickAction {
                // isFirstLoad acts as the collapse flag, with null read as false, and each click
                // flips it. Example with a 1600 px screen: false animates alpha to 1, giving a 0.5
                // scale, so left is 800 and right is 800. True animates alpha to 0, so left is 0
                // and right is 1600.
                val needScaleDown = viewModel.isFirstLoad.value ?: false
                // 点击一次代表着 操作的翻转
                viewModel.isFirstLoad.postValue(needScaleDown.not())

                val screenWidth = ScreenUtils.getScreenWidth(this)
                // The sliding pane's first child is treated as the left panel and its second as
                // the right panel.
                val leftPanel = homeNavigationFragment?.slidingPaneLayout?.get(0)
                val rightPanel = homeNavigationFragment?.slidingPaneLayout?.get(1)

                if (leftPanel != null && rightPanel != null) {
                    // 左侧面板宽度随透明度变化（最多占一半屏宽），右侧面板占据剩余宽度
                    ViewCompat.animate(leftPanel)
                        .alpha(if (!needScaleDown) 1f else 0f)
                        .setUpdateListener { animator ->

                            val fraction = animator.alpha
                            // Caps the left panel at half the screen width.
                            val scale = (0.5f * fraction).coerceAtMost(0.5f)

                            val leftParams2 = animator.layoutParams

                            leftParams2?.width = (screenWidth.times(scale)).toInt()

                            animator.layoutParams = leftParams2


                            val rightParams = rightPanel.layoutParams
                            // Right width is the screen width minus the truncated left width, so
                            // the two panels always sum to the full screen width.
                            rightParams?.width = (screenWidth).minus(screenWidth.times(scale).toInt())

                            rightPanel.layoutParams = rightParams
                        }.start()
                }


            }

            // Opens the menu destination in the detail pane.
            it.ivRightIcon3.setClickAction {
                homeNavigationFragment?.navigateToDetail(R.id.menuFragment, null)
            }

            it.tabMainRight.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {

                }

                // Tab 0 opens the study page. Any other tab opens the word page, passing as
                // arguments the Bundle held by the current errorMessage event, or null if there is
                // none.
                override fun onTabSelect(position: Int) {
                    if (position == 0) {
                        homeNavigationFragment?.navigateToDetail(R.id.homeMainStudyPadFragment, null)
                    } else {
                        homeNavigationFragment?.navigateToDetail(
                            R.id.wordPagePadFragment,
                            viewModel.errorMessage.value?.content as Bundle?
                        )
                    }
                }

            })

        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
