/*
 * Shows a no-network screen titled from not_attach_network, whose right toolbar button sends the
 * user to the system Wi-Fi settings; it loads no data and observes nothing.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.provider.Settings
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySettingNetworkBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity

class NetworkSettingActivity : BaseVmDbActivity<BaseViewModel, ActivitySettingNetworkBinding>() {

    override fun createObserver() {

    }

    override fun initData3() {

    }

    override fun initViews() {
        with(dataBinding!!.includeToolbarLayout) {
            tvToolbarTitle.setText(R.string.not_attach_network)
            tvToolbarRight1.setText(R.string.title_setting)
            tvToolbarRight1.setOnClickListener {
                // Started for a result with request code 1, which leaves the user in the system
                // Wi-Fi settings until they come back.
                startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 0x01)
            }
        }
    }

    companion object {
        const val defaultMode = 0
    }
}
