/*
 * Hosts a single QrCodeXFragment in R.id.content beneath a hidden toolbar, drawing edge to edge
 * behind a translucent status bar. initViews creates and adds the fragment. A configuration change
 * swaps it for a fresh instance, and qrCodeFragment always points at whichever instance is
 * attached.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityScanningBookQrcodeBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.welderex.framework.api.WelderexAppUiApi

class BookScanPageActivity :
    BaseVmDbActivity<BaseViewModel, ActivityScanningBookQrcodeBinding>() {
    private var qrCodeFragment: QrCodeXFragment? = null
    /**
     * Built on first access in onCreate, by which point the window and its decor view exist.
     */
    private val windowInsetsControllerLazy = lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }

    fun initData2() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs only once a fragment is held. The old instance is removed and a new one is added
        // under the same container and tag, so the new instance builds its views for the new
        // configuration.
        qrCodeFragment?.let {
            WelderexAppUiApi.removeFragment(supportFragmentManager, it)
            val f = QrCodeXFragment()
            WelderexAppUiApi.addFragment(
                supportFragmentManager,
                R.id.content,
                f,
                "QrCodeXFragment"
            )
            qrCodeFragment = f
        }
    }

    override fun initData3() {
    }

    override fun initViews() {
        //隐藏toolbar
        val layout = dataBinding.includeToolbarLayout
        layout.toolBar.visibility = View.GONE

        if (qrCodeFragment == null) {
            qrCodeFragment = QrCodeXFragment()
        }
        addFragment(R.id.content, qrCodeFragment!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏使用浅色文本
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ScreenApi.setStatusBarTranslucent(this)
        // False gives light status bar icons and text, which stay readable over content drawn
        // beneath the bar now that decor no longer fits system windows.
        windowInsetsControllerLazy.value.isAppearanceLightStatusBars = false
    }
}
