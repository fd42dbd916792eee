package cn.welderex.lib.welderex_lib_common_base.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.welderex.lib.welderex_lib_common_base.constant.CommonBaseConstants
import com.welderex.framework.base.AppBaseActivity

abstract class BaseComposeActivity : AppBaseActivity() {
    /**
     * The layout id is 0: the screen is the Compose content that subclasses supply in setComposeContent.
     */
    final override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
    }

    override fun initData3() {
        initData()
    }

    open fun initViews2() {
        readIntentExtras()
    }

    // Reads the starting intent's extras, before the Compose content is set.
    open fun readIntentExtras() {
    }

    // Loads the screen's data, after the Compose content is set.
    open fun initData() {
    }

    @Composable
    abstract fun setComposeContent()

    private var favoriteDataReceiver: FavoriteDataChangeReceiver? = null

    /**
     * Registers the favorite-data receiver once; callback gets the folder id and the type, null
     * when absent. onDestroy unregisters it.
     */
    fun addFavoriteDataChangeListener(callback: (Int?, Int?) -> Unit) {
        if (favoriteDataReceiver == null) {
            favoriteDataReceiver = FavoriteDataChangeReceiver(callback)
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteDataReceiver!!, IntentFilter(CommonBaseConstants.favoriteDataReceiver))
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Color(0xFFF1F1F1).toArgb(),
                darkScrim = Color.Transparent.toArgb()
            )
        )
        // Set before super.onCreate so the base class sees it during creation.
        themeStyle = ThemeStyle.STYLE_COMPOSE
        super.onCreate(savedInstanceState)
        // Runs after base creation but before the Compose content is attached.
        initViews2()
        val composeView = ComposeView(this)
        composeView.setContent {
            setComposeContent()
        }
        setContentView(composeView)
        initViews()
        initData3()
    }

    /**
     * Final so subclasses cannot hook teardown here.
     */
    final override fun onDestroy() {
        favoriteDataReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        favoriteDataReceiver = null
        super.onDestroy()
    }
}
