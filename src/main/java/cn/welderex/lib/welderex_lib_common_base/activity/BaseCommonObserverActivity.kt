package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.IntentFilter
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welderex.framework.base.AppBaseActivity
import cn.welderex.lib.welderex_lib_common_base.constant.CommonBaseConstants

/**
 * Activity base of the common library: favorite-data and screen-change observers and the view
 * set-up hooks its subclasses override.
 */
abstract class BaseCommonObserverActivity : AppBaseActivity() {
    private var favoriteDataReceiver: FavoriteDataChangeReceiver? = null
    private var screenChangeCallback: ((Int?, Int?) -> Unit)? = null

    /**
     * True when the subclass binds its own layout, so AppBaseActivity sets no content view.
     */
    var isWrapByDataBindingUtil: Boolean
        get() = supportViewBinding
        set(value) { supportViewBinding = value }

    open fun getToolbarLayoutId(): Int = -1

    override fun getLayoutId(): Int = 0

    override fun initData3() {}

    open fun initToolbar() {}
    open fun initView() {}
    open fun initViews2() {}
    open fun initRecyclerView() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun createObserver() {}
    open fun initObserver() { createObserver() }
    open fun initData() {}
    open fun afterViewCreated() {}
    open fun updateGuideline() {}

    /**
     * The view hooks, in order, once the layout is set.
     */
    protected fun initCommonViews() {
        initToolbar()
        initView()
        initViews2()
        initRecyclerView()
        initListener()
        initListeners()
    }

    fun showFragment(layoutId: Int, fragment: Fragment) = addFragment(layoutId, fragment)

    fun showLoadingDialog(@StringRes messageId: Int) = showLoading(messageId)

    /**
     * Registers the favorite-data receiver once; callback gets the folder id and the type, null
     * when absent.
     */
    fun registerFavoriteDataChange(callback: (Int?, Int?) -> Unit) {
        if (favoriteDataReceiver == null) {
            favoriteDataReceiver = FavoriteDataChangeReceiver(callback)
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteDataReceiver!!, IntentFilter(CommonBaseConstants.favoriteDataReceiver))
        }
    }

    fun observeFavoriteChange(callback: (Int?, Int?) -> Unit) = registerFavoriteDataChange(callback)

    /**
     * callback gets the new screen width and height (dp) on each configuration change.
     */
    fun observeScreenChange(callback: (Int?, Int?) -> Unit) {
        screenChangeCallback = callback
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGuideline()
        screenChangeCallback?.invoke(newConfig.screenWidthDp, newConfig.screenHeightDp)
    }

    override fun onDestroy() {
        favoriteDataReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        favoriteDataReceiver = null
        super.onDestroy()
    }
}
