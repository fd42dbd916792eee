/*
 * Routes the app's navigation and shared page setup. Word pages open WordPagesActivity, except on
 * MainPadActivity, where they become Event bundles posted to the pad home ViewModel. Home modules
 * are loaded from the database and turned into an intent for one of several screens. onCreate
 * styles the status bar before super.onCreate and any toolbar after it. For the two main
 * activities it also starts the socket connection. Three local broadcast receivers are each
 * registered at most once by their add methods and released in onDestroy, while resume listeners
 * run on every onResume.
 */
package cn.telleto.android.digitize.module.base

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.vm.SharedViewModel
import cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.BackHandlerHelper
import cn.telleto.android.digitize.utils.Event

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi

import welderex.callback.FinishOnClickListener

import unnamed.ComposeNodeHelpers

abstract class BaseActivity : AppBaseActivity() {

    companion object {
        /**
         * A null uwid is ignored; otherwise the word opens at location 0 without tracking, so on
         * the pad it is posted to errorMessage.
         */
        fun openWordPageAt(activity: BaseActivity, uwid: String?) {
            if (uwid == null) return
            activity.openWordPageByUwid(0, uwid, false)
        }

        /**
         * Passes uwid to openHomeModuleById as the module key. If bit value 2 is set in flags,
         * listOrDetail is null, otherwise "0" (flags=3 gives null, flags=1 gives "0"). Neither
         * value is "1", so a category "1" module always opens its list page from here.
         */
        fun openWordPageWithDefaults(activity: BaseActivity, uwid: String?, flags: Int) {
            activity.openHomeModuleById(uwid, if ((flags and 2) != 0) null else "0")
        }
    }

    /**
     * Comes from the application's ViewModelProvider, so every activity shares one instance;
     * reading it before onCreate throws.
     */
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Set to this in onCreate and cleared in onDestroy; the word-page methods use it as the Intent
     * context.
     */
    var currentActivity: BaseActivity? = null
    var favoriteDataReceiver: FavoriteDataChangeReceiver? = null
    var commonDataSyncReceiver: CommonDataSyncCompleteReceiver? = null
    private var queryStateReceiver: CommonDataSyncCompleteReceiver? = null
    /** Set by screens that colour the status bar themselves. */
    var isCustomStatusBar = false
    /**
     * True between onResume and onPause.
     */
    var resumed = false  //是否启动状态

    /** 创建ViewModel */
    private var viewModelProvider: ViewModelProvider? = null

    val activityContext: android.content.Context get() = this

    /**
     * Created on first use through getViewModel, so it is scoped to this activity and only built
     * when a pad path needs it.
     */
    private val padViewModel: MainPadHomeViewModel  by lazy {
        getViewModel(MainPadHomeViewModel::class.java) as MainPadHomeViewModel
    }

    /**
     * 监听数据变化
     */
    fun addFavoriteDataChangeListener(callback: (Int?, Int?) -> Unit) {
        // Only the first callback is registered; later calls are ignored until onDestroy clears
        // the receiver.
        if (favoriteDataReceiver == null) {
            favoriteDataReceiver = FavoriteDataChangeReceiver(callback)
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.digitize.10010.favorite.data.receiver")
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteDataReceiver!!, filter)
        }
    }

    /**
     * Query (sync) state of the common data: false when a sync starts, true when it is complete.
     * Kept apart from addCommonDataSyncCompleteListener so both can be registered.
     */
    fun addQueryStateCallback(callback: (Boolean) -> Unit) {
        if (queryStateReceiver == null) {
            queryStateReceiver = CommonDataSyncCompleteReceiver(callback)
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.digitize.10010.sync.common.data.receiver")
            filter.addAction("cn.dict.android.digitize.10010.sync.start.data.receiver")
            LocalBroadcastManager.getInstance(this).registerReceiver(queryStateReceiver!!, filter)
        }
    }

    /**
     * Uses the same two actions as addQueryStateCallback, so with both registered each sync
     * broadcast reaches both callbacks.
     */
    fun addCommonDataSyncCompleteListener(callback: (Boolean) -> Unit) {
        if (commonDataSyncReceiver == null) {
            commonDataSyncReceiver = CommonDataSyncCompleteReceiver(callback)
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.digitize.10010.sync.common.data.receiver")
            filter.addAction("cn.dict.android.digitize.10010.sync.start.data.receiver")
            LocalBroadcastManager.getInstance(this).registerReceiver(commonDataSyncReceiver!!, filter)
        }
    }

    /**
     * A negative location is clamped to 0 only in WordExtraInfo; the pad bundle keeps the raw
     * value (-3 gives uwidIndex 0 but extra_uwid_location -3). Off the pad, a non-null uwid is
     * pushed to the front of the shared uwid queue before WordPagesActivity starts.
     */
    fun openWordPageByUwid(uwid_location: Int, extra_uwid: String?, isTrackingAuthor: Boolean) {
        val data = WordExtraInfo(extra_uwid)
        data.auto_uwid = null
        data.uwidIndex = if (uwid_location < 0) 0 else uwid_location
        data.gtype = "10035"
        if (this is MainPadActivity) {
            val bundle = bundleOf("extra_uwid" to extra_uwid, "auto_uwid" to null, "extra_uwid_location" to uwid_location)
            if (isTrackingAuthor) {
                padViewModel.wordCount.postValue(Event(bundle))
            } else {
                padViewModel.errorMessage.postValue(Event(bundle))
            }
        } else {
            if (extra_uwid != null) WelderexAppResApi.getUwidQueue().add(0, extra_uwid)
            startActivity(Intent(currentActivity, WordPagesActivity::class.java).putExtra("extra_data", data))
        }
    }

    fun openWordPageWithInfo(info: WordExtraInfo) {
        if (this is MainPadActivity) {
            // Chooses the LiveData from the current wordDetail event: content equal to 4 posts to
            // wordCount; a null event or any other number posts to errorMessage.
            val event = padViewModel.wordDetail.value as Event<*>?
            val trackType = if (event != null && (event.content as Number).toInt() == 4) padViewModel.wordCount else padViewModel.errorMessage
            val bundle = bundleOf("extra_uwid" to info.word_uwid, "auto_uwid" to info.auto_uwid, "extra_uwid_location" to info.uwidIndex)
            trackType.postValue(Event(bundle))
        } else {
            startActivity(Intent(currentActivity, WordPagesActivity::class.java).putExtra("extra_data", info))
        }
    }

    /**
     * On the pad only the uwid travels, as both extra_uwid and auto_uwid; active_dtype is used
     * only for WordPagesActivity.
     */
    fun openWordPageWithActives(word_uwid: String?, active_dtype: String?) {
        if (this is MainPadActivity) {
            val bundle = bundleOf("extra_uwid" to word_uwid, "auto_uwid" to word_uwid)
            padViewModel.errorMessage.postValue(Event(bundle))
        } else {
            val data = WordExtraInfo(word_uwid)
            data.auto_uwid = word_uwid
            data.needActives = null
            data.activeDtype = active_dtype
            data.uwidIndex = 0
            data.hasTabs = "0"
            startActivity(Intent(currentActivity, WordPagesActivity::class.java).putExtra("extra_data", data))
        }
    }

    /**
     * The provider is built on first call and reused, so the same class always returns the same
     * activity-scoped instance.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) viewModelProvider = ViewModelProvider(this)
        return viewModelProvider!![modelClass]
    }

    fun getPadHomeViewModel() = padViewModel

    /**
     * 首页跳转
     */
    fun openHomeModuleIntro(info: HomeModuleInfo.HomeModuleIntroInfo?, listOrDetail: String? = null, contentId: String? = null, jumpOn: Boolean = false): Intent? {
        // With jumpOn the intent is returned unstarted; otherwise it is started and null is
        // returned. Category "7" does nothing and returns null. A null info has a null category,
        // so it falls to the last branch and opens the purchase page.
        when (info?.category) {
            "1" -> {
                val gson: Gson = ComposeNodeHelpers.getGson()
                // Category "1" requires a non-null dtype. If the module has no parent, its own
                // dtype and id are used; otherwise the parent's id becomes the label and the
                // parent's dtype decides the screen.
                var par: String? = DBHomeModuleApi.loadIntroInfo(info.dtype!!, gson)?.parent
                val introLabel: String?
                if (par.isNullOrEmpty()) {
                    par = info.dtype
                    introLabel = info.id
                } else {
                    introLabel = DBHomeModuleApi.loadIntroInfo(par, gson)?.id
                }
                if (par == "5017" || par == "5018") {
                    val intent = Intent(this, HomeModuleWanXianChuActivity::class.java)
                    intent.putExtra("extra_dtype", info.dtype)
                    intent.putExtra("extra_id", info.id)
                    if (jumpOn) {
                        return intent
                    } else {
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(this, HomeModuleIdiomStoryWebActivity::class.java)
                    intent.putExtra("extra_data", info.dtype)
                    intent.putExtra("extra_id", introLabel)
                    // "1" opens the detail page for contentId using recommend_path; any other
                    // value, including null, opens the list page from list_path.
                    if (listOrDetail == "1") {
                        intent.putExtra("extra_content_id", contentId) //特定文章页面
                        intent.putExtra("extra_html", info.recommend_path)
                        intent.putExtra("extra_page", "go_to_detail_page")
                    } else {
                        intent.putExtra("extra_page", "go_to_list_page") //默认文章列表
                        intent.putExtra("extra_html", info.list_path)
                    }
                    if (jumpOn) {
                        return intent
                    } else {
                        startActivity(intent)
                    }
                }
            }
            "2" -> {
                val intent = Intent(this, LessonIntroductionActivity::class.java)
                intent.putExtra("product_dtype", info.dtype)
                if (jumpOn) {
                    return intent
                } else {
                    startActivity(intent)
                }
            }
            "4" -> {//购买进入的地址
                val intent = Intent(this, ProductPurchaseActivity::class.java)
                if (jumpOn) {
                    return intent
                } else {
                    startActivity(intent)
                }
            }
            "7" -> {
            }
            else -> {
                val intent = Intent(this, ProductPurchaseActivity::class.java)
                WelderexLogApi.nLog("openHomeModule() dtype=" + info?.dtype + " category=" + info?.category + " not support！")
                if (jumpOn) {
                    return intent
                } else {
                    startActivity(intent)
                }
            }
        }
        return null
    }

    /**
     * 首页跳转
     */
    fun openHomeModuleById(extra_title: String?, listOrDetail: String? = null, contentId: String? = null, jumpOn: Boolean = false): Intent? {
        // Null or empty keys return null without navigating. A key that loads no info reaches
        // openHomeModuleIntro as null and so opens the purchase page.
        if (extra_title.isNullOrEmpty()) return null
        val info = DBHomeModuleApi.loadIntroInfo(extra_title, Gson())
        return openHomeModuleIntro(info, listOrDetail, contentId, jumpOn)
    }

    fun showSnackbar(resMsg: String?) {
        // Empty messages show nothing; any exception while building or showing the snackbar is
        // logged, not thrown.
        try {
            if (resMsg.isNullOrEmpty()) return
            Snackbar.make(this.window.decorView, resMsg, Snackbar.LENGTH_SHORT).show()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    fun showToast(resMsg: String?) {
        WelderexAppUiApi.showToast(resMsg)
    }

    fun openWordSearch(keyword:String?=null) {
        startActivity(Intent(this, WordSearchActivity::class.java).putExtra("extra_search_key", keyword))
    }

    /**
     * Every finish() call, including the one in BaseBindingActivity.initDataBinding, goes through
     * finishActivity() rather than straight to the platform finish.
     */
    override fun finish() {
        finishActivity()
    }

    /**
     * Applies the same tinting onCreate gives layout-id pages, but finds the toolbar through its
     * data binding; an existing back click listener is kept.
     */
    fun modifyCommonPageToolbarStyle(bindingView: View) {
        val titleFontColor = ContextCompat.getColor(this, R.color.color_font_toolbar_selector)
        val rightFontColor = ContextCompat.getColor(this, R.color.color_font_toolbar_selector)
        val bindingToolbar = DataBindingUtil.findBinding<LayoutToolbarBdBinding>(bindingView)
        if (bindingToolbar != null) {
            WelderexAppUiApi.setTint(bindingToolbar.ivBack, rightFontColor)
            WelderexAppUiApi.setTint(bindingToolbar.ivToolbarRight1, rightFontColor)
            WelderexAppUiApi.setTint(bindingToolbar.ivToolbarRight2, rightFontColor)
            bindingToolbar.tvToolbarTitle.setTextColor(titleFontColor)
            bindingToolbar.tvToolbarRight1.setTextColor(rightFontColor)
            bindingToolbar.tvToolbarRight2.setTextColor(rightFontColor)
            if (!bindingToolbar.ivBack.hasOnClickListeners()) bindingToolbar.ivBack.setOnClickListener(FinishOnClickListener(this, 1)) //绑定标题返回
        }
    }

    override fun onBackPressed() {
        // Fragments get the back event first; the activity handles it only if none consumed it.
        if (!BackHandlerHelper.handleBack(supportFragmentManager)) {
            super.onBackPressed() // 如果Fragment没有处理事件，则自己处理它自己的逻辑
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        currentActivity = this
        sharedViewModel = (applicationContext as BaseApplication).getViewModelProvider()[SharedViewModel::class.java]
        val statusColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // Perceived brightness of the status bar colour: white gives 255, so the dark theme is
        // used; black gives 0, so the light theme is used. The threshold is 100.
        val brightness = (0.299 * Color.red(statusColor) + 0.587 * Color.green(statusColor) + 0.114 * Color.blue(statusColor)).toInt() //color 是你设置的状态栏颜色
        setThemeStyle(if (brightness >= 100) ThemeStyle.STYLE_DARK_THEME else ThemeStyle.STYLE_LIGHT_THEME)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ScreenApi.setStatusBarColor2(this, statusColor)
        }
        super.onCreate(savedInstanceState)
        val titleFontColor = ContextCompat.getColor(this, R.color.color_font_toolbar_selector)
        val rightFontColor = ContextCompat.getColor(this, R.color.color_font_toolbar_selector)//字体颜色
        // Toolbar views are looked up only for pages with a positive layout id; any of them may be
        // missing, so each use tolerates null.
        if (getLayoutId() > 0) {
            val ivBack = findViewById<View>(R.id.iv_back) as ImageView?
            val fontRight1 = findViewById<View>(R.id.iv_toolbar_right1) as ImageView?
            val fontRight2 = findViewById<View>(R.id.iv_toolbar_right2) as ImageView?
            val tvTitle = findViewById<View>(R.id.tv_toolbar_title) as TextView?
            val tvRight1 = findViewById<View>(R.id.tv_toolbar_right1) as TextView?
            val tvRight2 = findViewById<View>(R.id.tv_toolbar_right2) as TextView?
            WelderexAppUiApi.setTint(ivBack, rightFontColor)
            WelderexAppUiApi.setTint(fontRight1, rightFontColor)
            WelderexAppUiApi.setTint(fontRight2, rightFontColor)
            tvTitle?.setTextColor(titleFontColor)
            tvRight1?.setTextColor(rightFontColor)
            tvRight2?.setTextColor(rightFontColor)
            if (ivBack != null && !ivBack.hasOnClickListeners()) ivBack.setOnClickListener(FinishOnClickListener(this, 0))
        }
        // Only the two main activities start the socket connection, check network observation and
        // set the page name. Failures while reading the network callback or receiver are logged
        // under the application tag.
        if (this is MainActivity || this is MainPadActivity) {
            WelderexAppSocketApi.startConnecting()
            val application: AppBaseApplication = BaseApplication.getApplication2()
            try {
                if (!application.enableObserveNetworkChanged) {
                    WelderexLogApi.wLog(application.tag + "->registerNetChangeReceiver() failed enableObserveNetworkChanged=false!")
                } else if (Build.VERSION.SDK_INT >= 24) {
                    application.networkChangeCallback
                } else {
                    application.networkChangeReceiver
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(application.tag, e)
            }
            pageName = "app_46"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (favoriteDataReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteDataReceiver!!)
            favoriteDataReceiver = null
        }
        // All three receivers are unregistered and nulled here, so a recreated activity can
        // register them again.
        queryStateReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            queryStateReceiver = null
        }
        if (commonDataSyncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commonDataSyncReceiver!!)
            commonDataSyncReceiver = null
        }
        currentActivity = null
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        resumed = true
        if (this is MainActivity || this is MainPadActivity) {
            AppStatisticBuilder.getInstance().addLabel2("app_00")
        }
        // Listeners run in the order they were added, on every resume; nothing here removes them.
        resumeListeners.forEach { it.invoke() }
    }

    private val resumeListeners = ArrayList<() -> Unit>()

    /**
     * The listener runs on every later onResume of this activity.
     */
    fun addResumeListener(listener: () -> Unit) {
        resumeListeners.add(listener)
    }

    /**
     * Final, so every single-argument start in subclasses goes through the two-argument overload
     * with an empty options bundle.
     */
    final override fun startActivity(intent: Intent?) {
        startActivity(intent, bundleOf())
    }

}

/**
 * Runs block with this activity only while it is neither finishing nor destroyed.
 */
fun <T : BaseActivity> T.isActivityAlive(block: (T) -> Unit) {
    // Lets delayed callbacks touch the activity only while it is still usable.
    if (!isFinishing && !isDestroyed) block(this)
}
