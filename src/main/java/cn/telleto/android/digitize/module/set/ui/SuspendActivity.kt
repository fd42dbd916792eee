/*
 * Settings screen with two switches, for quick search and copy search, each bound to a
 * SharedPreferenceApi boolean that defaults to false. Turning quick search off also turns copy
 * search off, and copy-search changes go through OverlayPermissionListener. A ClipboardReceiver
 * registered on the local broadcast manager can set the copy switch from outside until onDestroy
 * unregisters it.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityLayoutSuspendBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import welderex.hub.OverlayPermissionListener

class SuspendActivity : BaseVmDbActivity<BaseViewModel, ActivityLayoutSuspendBinding>() {

    private val quickSearchEnablePref = SharedPreferenceApi("074", false)

    private val copySearchEnablePref = SharedPreferenceApi("075", false)

    internal var quickSearchStatus: Boolean by quickSearchEnablePref

    var copySearchStatus: Boolean by copySearchEnablePref

    private var clipboardReceiver: ClipboardReceiver? = null

    override fun createObserver() {

    }

    override fun initData3() {
        clipboardReceiver = ClipboardReceiver(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(clipboardReceiver!!, IntentFilter().apply {
            addAction("cn.dict.android.digitize.10010.login.clipboard")
        })
    }

    override fun initViews() {
        dataBinding!!.let {
            it.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.suspend_query)
            // Initial states are set before the listeners are attached, so loading them writes
            // nothing back.
            it.scOverappStatusSwitch.isChecked = quickSearchStatus
            it.scOverappCopySwitch.isChecked = copySearchStatus
            it.scOverappStatusSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                quickSearchStatus = isChecked
                if (!isChecked) {
                    // When the copy switch was checked, unchecking it here fires its own listener,
                    // just as a user change would.
                    it.scOverappCopySwitch.isChecked = false
                }
            }

            it.scOverappCopySwitch.setOnCheckedChangeListener(OverlayPermissionListener(this, it))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (clipboardReceiver != null) {
            // Paired with the registration in initData3. Nulling the field keeps a second call
            // from unregistering twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clipboardReceiver!!)
            clipboardReceiver = null
        }
    }
}
