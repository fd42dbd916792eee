/*
 * Runs the tablet home screen, which has a navigation host and a left content pane whose fragment
 * is swapped by tab index. Selecting the collection tab (index 4), or switching the left pane to
 * it, starts a collection-word sync. Its callbacks are sent to onSyncResult on the UI thread,
 * which shows or dismisses a loading dialog. initData3 registers login, data-sync and favorite
 * listeners that post Event values into MainPadHomeViewModel. It also handles the
 * "extra_auto_page" launch extra and then adds the search fragment to the left pane. initViews
 * does its setup only when no forced upgrade task is pending: it starts server-data loading, wires
 * the tab listener and attaches the view-model observers.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.index.ui.IndexPadHomeFragment
import cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBUserApi
import cn.telleto.android.digitize.repo.impl.OcrPhotoListenerImpl
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.pay.api.WelderexAppPayApi
import welderex.callback.MainPadEventObserver
import welderex.callback.TaskRunnable
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as the left tab layout's listener in initViews; only a selection, never a
 * reselection, has an effect.
 */
class MainPadActivity : BaseBindingActivity<ActivityPadMainHomeBinding>(), OnTabSelectListener {
    
    companion object {}
    
    /**
     * Holds the raw "extra_auto_page" value captured in initData3.
     */
    private var autoPage: String? = null
    
    /**
     * The lazy delegate caches its first result, so if binding is still null on first read this
     * stays null for the activity's life; every use below null-checks it.
     */
    val mainLeftTabLayout: SegmentTabLayout? by lazy {
        binding?.tabMainLeft
    }
    
    /**
     * The unchecked cast throws if no NavHostFragment is attached under nav_home_host.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment
    }
    
    /**
     * Resolved on every access rather than cached.
     */
    val navController: NavController
        get() = NavHostFragment.findNavController(navHostFragment)
    
    private val mainLeftContent: FrameLayout? by lazy {
        binding?.flMainLeftContent
    }
    
    /**
     * Also handed to DataBindingConfig, so getDataBindingConfig may be what first creates it.
     */
    val mainPadHomeViewModel: MainPadHomeViewModel by lazy {
        getViewModel(MainPadHomeViewModel::class.java)
    }
    
    private val collectionWordsViewModel: CollectionWordsViewModel by lazy {
        getViewModel(CollectionWordsViewModel::class.java)
    }
    
    /**
     * ViewModelProvider scoped to this activity returns the same instance for repeated gets while
     * the activity's store lives.
     */
    private val homeModelViewModel: HomeModelViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(HomeModelViewModel::class.java)
    }
    
    private val userInfoCollectViewModel: UserInfoCollectViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(UserInfoCollectViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_pad_main_home, mainPadHomeViewModel)
    }
    
    /**
     * Wraps the info in a bundle under "extra_data" and posts it to errorMessage, which initViews
     * observes with MainPadEventObserver code 0.
     */
    fun sendWordExtraInfo(wordExtraInfo: WordExtraInfo) {
        mainPadHomeViewModel.errorMessage.postValue(Event(bundleOf("extra_data" to wordExtraInfo)))
    }

    override fun onTabReselect(position: Int) {
    }

    /**
     * Index 4 is the same index that switchLeftFragment maps to the collection fragment. The sync
     * callback is marshalled with runOnUiThread because onSyncResult touches dialogs.
     */
    override fun onTabSelect(index: Int) {
        if (index == 4) {
            mainPadHomeViewModel.syncCollectionWords { state ->
                runOnUiThread { onSyncResult(state, this) }
            }
        }
    }

    override fun onBackPressed() {
        // Back first unwinds the navigation stack; the default activity behavior runs only when
        // navigateUp has nothing left to pop.
        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val intentData = intent ?: return
        // When restart is requested, the auto page in the stored intent is blanked first, so a
        // later read of it is skipped by the isNullOrEmpty check in initData3.
        val booleanExtra = intentData.getBooleanExtra("extra_restart", false)
        if (booleanExtra) {
            getIntent().putExtra("extra_auto_page", "")
            BaseApplication.getApplication2().restartMainActivity(this)
        }
    }
    
    override fun onResume() {
        super.onResume()

        // Runs on every resume; only the second callback is used, and it marks server data as
        // ready in the shared view model.
        homeModelViewModel.updateServerData(this, {}, {
            sharedViewModel?.serverDataReady?.postValue(true)
        })
        launch(Dispatchers.Main) {
            // Waits 300 ms on the main dispatcher before hiding the keyboard for the left pane and
            // handling maintenance info.
            delay(300)
            WelderexAppKeyboardApi.hideKeyboard(mainLeftContent)

            RequestParser.handlerUpdateMaintainInfo(this@MainPadActivity)
        }
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Runs on every focus change, gained or lost, re-applying the light theme and the
        // toolbar-colored status bar.
        lightStatusBar = true
        super.onWindowFocusChanged(hasFocus)
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        val color = ContextCompat.getColor(this, R.color.theme_detail_toolbar_color)
        ScreenApi.setStatusBarColor2(this, color)
    }
    
    override fun isMainActivity(): Boolean {
        return true
    }
    
    fun switchLeftFragment(childIndex: Int) {
        WelderexAppKeyboardApi.hideKeyboard(mainLeftContent)
        // Pops at most one destination, so the nav host returns to homeMainPadFragment only when
        // it is one level deep.
        if (navController.currentDestination?.id != R.id.homeMainPadFragment) {
            navController.popBackStack()
        }

        // Out-of-range indexes fall back to the search fragment. Each lazy fragment is created
        // once and then reused on later switches.
        val baseFragment: BaseFragment = when(childIndex) {
            0 -> searchPadFragment
            1 -> indexPyFragment
            2 -> indexBsFragment
            3 -> indexBhFragment
            4 -> collectFragment
            else -> searchPadFragment
        }
        
        if (baseFragment is IndexPadHomeFragment) {
            // Index fragments get a per-index tag, so childIndex 2 uses "2_" followed by the class
            // name, and the three index fragments stay distinct. All other fragments are replaced
            // without that tag.
            AppDispatcherActivity.switchFragmentInActivity(this, R.id.fl_main_left_content, baseFragment, "${childIndex}_${IndexPadHomeFragment::class.java.name}", null)
        } else {
            AppDispatcherActivity.replaceFragmentInActivity(this, R.id.fl_main_left_content, baseFragment, false)
        }
        
        if (childIndex == 4) {
            mainPadHomeViewModel.syncCollectionWords { state ->
                runOnUiThread { onSyncResult(state, this) }
            }
        }
        
        // Every switch, including the fallback case, posts the requested childIndex as given.
        getPadHomeViewModel().wordDetail.postValue(Event(childIndex))
    }

    private val collectFragment: CollectionScbTabPadFragment by lazy {
        CollectionScbTabPadFragment()
    }
    
    val searchPadFragment: WordSearchPadFragment by lazy {
        WordSearchPadFragment()
    }
    
    val lookUpHistoryFragment: LookupHistoryPadFragment by lazy {
        LookupHistoryPadFragment()
    }

    /**
     * Needs at least three entries, since the index fragments read positions 0 to 2.
     */
    private val indexTypeArray: Array<String> by lazy {
        resources.getStringArray(R.array.array_index_type)
    }

    private val indexPyFragment: IndexPadHomeFragment by lazy {
        IndexPadHomeFragment.newInstance(indexTypeArray[0])
    }

    private val indexBsFragment: IndexPadHomeFragment by lazy {
        IndexPadHomeFragment.newInstance(indexTypeArray[1])
    }

    private val indexBhFragment: IndexPadHomeFragment by lazy {
        IndexPadHomeFragment.newInstance(indexTypeArray[2])
    }
    
    override fun initData3() {
        // Receives a flag called logout. After 600 ms it posts selectedWord 1 unless the
        // collection tab (4) is showing, so a missing tab layout also posts it. It then always
        // posts the flag to historyList.
        addUserLoginListener { logout ->
            mainPadHomeViewModel.viewModelScope.launch {
                delay(600)
                if (mainLeftTabLayout == null || mainLeftTabLayout?.currentTab != 4) {
                    mainPadHomeViewModel.selectedWord.postValue(Event(1))
                }
                mainPadHomeViewModel.historyList.postValue(Event(logout))
            }
            
            if (logout) {
                // When the flag is true, user data is cleared and synced on the IO dispatcher. A
                // collection resync follows only if tab 4 is current.
                mainPadHomeViewModel.viewModelScope.launch(Dispatchers.IO) {
                    DBUserApi.clearUserData()
                    RequestApi.syncIfLoggedIn()
                    if (mainLeftTabLayout != null && mainLeftTabLayout?.currentTab == 4) {
                        mainPadHomeViewModel.syncCollectionWords { state ->
                            runOnUiThread { onSyncResult(state, this@MainPadActivity) }
                        }
                    }
                }
            } else {
                // When the flag is false, the main activity is restarted instead.
                BaseApplication.getApplication2().restartMainActivity(this)
            }
        }
        
        addCommonDataSyncCompleteListener { 
            if (it) {
                // Posts accountLoggedIn true only when it is not already true, which avoids a
                // redundant emission.
                val sDismiss = sharedViewModel?.accountLoggedIn?.value == true
                if (!sDismiss) {
                    sharedViewModel?.accountLoggedIn?.postValue(true)
                }
                sharedViewModel?.activityStates?.postValue(hashMapOf<String, Boolean>().apply { this["home_main_activity"] = true })
                userInfoCollectViewModel.uploadUserInfoCollection()
                mainPadHomeViewModel.collectionWords.postValue(Event(1))
            }
        }
        
        addFavoriteDataChangeListener { count, _ ->
            mainPadHomeViewModel.collectionWords.postValue(Event(count ?: 0))
        }
        
        // A SoftReference lets the push module reach this activity without preventing its
        // collection under memory pressure.
        PushApi.bindActivity(SoftReference(this))

        val action = intent.getStringExtra("extra_auto_page")
        autoPage = action
        if (!action.isNullOrEmpty()) {
            // This local intent shadows the activity's intent. "index" schedules TaskRunnable code
            // 9 after 1000 ms and "camera" opens the OCR photo editor; neither returns an Intent.
            // "review" goes to MemorizeSelectionActivity when no review plan exists and to
            // UserReviewIndexActivity otherwise. "search" and unknown values do nothing.
            val intent = when(action) {
                "index" -> {
                    mainLeftTabLayout?.postDelayed(TaskRunnable(this, 9), 1000)
                    null
                }
                "review" -> {
                    if (DBReviewApi.getReviewPlanList().isEmpty()) {
                        Intent(currentActivity, MemorizeSelectionActivity::class.java)
                    } else {
                        Intent(currentActivity, UserReviewIndexActivity::class.java)
                    }
                }
                "search" -> {
                    null
                }
                "book" -> {
                    Intent(currentActivity, NativeBookActivity::class.java)
                }
                "camera" -> {
                    WelderexOcrPpModule.openPhotoEditor(this, OcrPhotoListenerImpl())
                    null
                }
                else -> null
            }
            intent?.let {
                startActivity(it)
            }
        }

        // Added after the auto-page handling, so the search fragment is the initial left pane
        // content.
        addFragment(R.id.fl_main_left_content, searchPadFragment)
    }
    
    override fun initViews() {
        WelderexAppPayApi.startPayService(this)
        // When a forced upgrade task is pending, none of the setup below runs: no server data, no
        // tab listener and no observers.
        val hasUnDoneForcedUpgradeAppTask = InitApi.hasUnDoneForcedUpgradeAppTask2(this)
        if (!hasUnDoneForcedUpgradeAppTask) {
            launch {
                // After one second, shows the purchase-success dialog when the user is not logged
                // in but order grants exist.
                delay(1000)
                val userOrderGrants = WelderexAppAuthApi.getUserOrderGrants(false)
                if (!WelderexAppAccountApi.isLogin() && userOrderGrants.isNotEmpty()) {
                    DialogFactory.showPurchaseSuccessDialog(currentActivity, null)
                }
            }
            homeModelViewModel.initServerData(this, {
                // A true result stores false under "need_restart_main_page". The second callback
                // checks account status and marks server data ready.
                if (it) {
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(false, "need_restart_main_page")
                }
            }, {
                WelderexAccountModuleApi.checkAccountStatus(currentActivity)
                sharedViewModel?.serverDataReady?.postValue(true)
            })

            mainLeftTabLayout?.setOnTabSelectListener(this)
            
            // Each observer gets a distinct code from 0 to 5 to identify its source. searchResult
            // is nullable, so its observer is attached only when it exists.
            mainPadHomeViewModel.errorMessage.observe(this, MainPadEventObserver(0, this))
            mainPadHomeViewModel.selectedFavorite.observe(this, MainPadEventObserver(1, this))
            mainPadHomeViewModel.pageIndex.observe(this, MainPadEventObserver(2, this))
            mainPadHomeViewModel.wordCount.observe(this, MainPadEventObserver(3, this))
            mainPadHomeViewModel.refreshState.observe(this, MainPadEventObserver(4, this))
            mainPadHomeViewModel.searchResult?.observe(this, MainPadEventObserver(5, this))
        }
    }
    
    /**
     * A state of -1 shows a loading dialog with the syncing text. Any other state dismisses the
     * dialog and posts collectionWords 1 to refresh the collection views.
     */
    fun onSyncResult(it: Int, context: MainPadActivity) {
        if (it == -1) {
            val tip = context.getString(R.string.collect_syncing)
            context.showLoadingDialog(tip, true)
        } else {
            context.dismissLoadingDialog()
            context.mainPadHomeViewModel.collectionWords.postValue(Event(1))
        }
    }
}
