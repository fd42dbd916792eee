/*
 * Acts as the process-wide Application: onCreate publishes the instance through the companion and
 * creates the ViewModelStore that backs application-scoped ViewModels such as SharedViewModel.
 * Those ViewModels are fetched through a provider built on a lazily cached
 * AndroidViewModelFactory. The class also answers tablet-orientation queries, opens the account
 * module with a landscape flag, starts a background sync when the app goes to the background, and
 * relaunches the main screen. The companion accessors, the ViewModel members and viewModelStore
 * depend on onCreate having run first.
 */
package cn.telleto.android.digitize.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.vm.SharedViewModel
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.repo.delegate.NotNullSingleTonValue
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.HashMap

class BaseApplication : AppBaseApplication(),ViewModelStoreOwner {

    companion object {
        /**
         * Every companion and holder accessor returns this one property, which onCreate assigns.
         */
        var application: BaseApplication by NotNullSingleTonValue<BaseApplication>()
        val instance: BaseApplication @JvmName("instance") get() = application

        @JvmStatic
        fun getInstance() = application

        @JvmName("requireApplication")
        fun getApplication() = application

        @JvmStatic
        fun getApplication2() = application

        fun openDatabase(writable: Boolean) = application.getDatabase(writable)

        /**
         * 打开账号中心
         * @param activity Activity?
         * @param errorMsg String?
         * @param extraMsg String?
         * @param intent Intent?
         */
        @JvmStatic
        fun openAccountModule(activity: Activity?, errorMsg: String?, extraMsg: String?, intent: Intent?) {
            val config = activity?.resources?.configuration
            // The last argument is true for any orientation other than portrait; it is also true
            // when activity or its configuration is null, since null != ORIENTATION_PORTRAIT.
            WelderexAccountModuleApi.openWelderexAccountModule(activity, errorMsg, extraMsg, intent, config?.orientation != Configuration.ORIENTATION_PORTRAIT)
        }
    }

    /** The same entry for callers that hold the application (or a plain Context) instead of the companion. */
    fun openAccountModule(activity: Context?, errorMsg: String? = null, extraMsg: String? = null, intent: Intent? = null) =
        Companion.openAccountModule(activity as? Activity, errorMsg, extraMsg, intent)

    object ApplicationHolder {
        @JvmStatic
        fun getInstance() = application
    }

    val TAG: String by lazy { "BaseApplication" }
    /**
     * The first read builds the provider and therefore reads viewModelStore, so it must not happen
     * before onCreate.
     */
    val sharedViewModel: Lazy<SharedViewModel> = lazy { getViewModelProvider().get(SharedViewModel::class.java) }
    var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null
    private var store: ViewModelStore? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun initializeModules(spareObj: HashMap<*, *>?) {
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is published before the store is created; both happen once per process in
        // onCreate.
        application = this
        store = ViewModelStore()
    }

    /**
     * store!! throws a NullPointerException if the store is requested before onCreate has set it.
     */
    override val viewModelStore get() = store!!

    fun isTabletDevice(): Boolean = WelderexAppUiApi.isTabletDevice()

    /**
     * 当前是否是pad横板启动模式
     * @return Boolean true 横板
     */
    fun isTabletLandscape(): Boolean {
        // Returns false on any non-tablet, whatever the orientation. On a tablet it returns true
        // only when the orientation is exactly landscape, so an undefined orientation gives false
        // here and in isTabletPortrait.
        var bo = false
        if (WelderexAppUiApi.isTabletDevice()){
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bo = true
            }
        }
        return bo
    }

    /**
     * 当前是否是竖版启动模式
     * @return Boolean
     */
    fun isTabletPortrait(): Boolean {
        var bo = false
        if (WelderexAppUiApi.isTabletDevice()){
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bo = true
            }
        }
        return bo
    }

    override fun openWelderexAccountModule2(activity: Activity?) {
        openAccountModule(activity, null, null, null)
    }

    override fun onAppBackground2() {
        super.onAppBackground2()
        WelderexLogApi.debug(TAG, "onAppBackground")
        // The sync is queued on a worker thread only when a writable database handle is non-null,
        // so onAppBackground2 itself does no network work.
        if (getInstance().getDatabase(true)!=null) {
            WelderexAppThreadApi.executeTask { RequestApi.syncIfLoggedIn() }//执行异步线程
        }
    }

    fun getDatabase(writable: Boolean) = getDatabase2(writable)

    fun openDatabase(writable: Boolean) = getDatabase2(writable)

    fun getViewModelProvider(): ViewModelProvider {
        // The factory is created once and reused. Each call builds a new provider over the same
        // store, so repeated get calls return the same ViewModel instance.
        if (viewModelFactory==null){
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return ViewModelProvider(this, viewModelFactory as ViewModelProvider.Factory)
    }

    /**
     * 重新启动主页面
     */
    fun restartMainActivity(activity: Activity?) {
        try {
            // The intent is read before finish so the new launch keeps its extras. With a null
            // activity, every step below does nothing.
            val mIntent = activity?.intent
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            activity?.finish()
            // Only a tablet whose environment type id equals 10035 is sent to MainPadActivity;
            // every other device goes to MainActivity.
            if (WelderexAppUiApi.isTabletDevice() && WelderexAppEnvApi.getGtypeId() == 10035){
                mIntent?.setClass(this, MainPadActivity::class.java)
            }else{
                mIntent?.setClass(this, MainActivity::class.java)
            }
            mIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity?.startActivity(mIntent)
        } catch (e: Exception) {
            // Any failure is logged and swallowed, and the restart is abandoned without reaching
            // the caller.
            WelderexLogApi.exception(TAG, e)
        }
    }

}
