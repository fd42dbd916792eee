/*
 * Shows the account's devices in a vertical list and lets the user remove devices other than the
 * one running this app. The device list is fetched on the IO dispatcher and handed to the inner
 * adapter. The toolbar's right text and the empty view are then sized to the result. Tapping the
 * right text flips the shared editMode flag and rebinds every row, so delete buttons appear or
 * disappear. A delete tap sends the row's cid to the server and, on success, removes that row
 * locally and re-evaluates the same toolbar and empty-view rules.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welderex.account.R
import com.welderex.account.databinding.ActivityDevicesCenterBinding
import com.welderex.account.databinding.ItemLayoutDevicesManagerBinding
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.network.pojo.DevicesRequestBean.WelderexDeviceInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WelderexDevicesActivity : AppBaseViewBindingActivity<ActivityDevicesCenterBinding>(), View.OnClickListener {
    /**
     * Shared with the inner adapter, which reads it on every bind to decide whether a row's delete
     * button shows; changing it has no visible effect until rows are rebound.
     */
    private var editMode = false

    private var adapter: DevicesAdapter? = null

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_toolbar_right1) {
            if (editMode) {
                // The label names the action the next tap performs, so while editing it reads
                // "finish" and after leaving edit mode it reads "edit" again.
                binding.toolbarBinding.rightText1.text = getString(R.string.title_edit)
            } else {
                binding.toolbarBinding.rightText1.text = getString(R.string.title_finish)
            }
            editMode = !editMode
            // Rebinds all rows so each delete button is shown or hidden for the new editMode
            // value.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only pad builds let the orientation follow the sensor; on other devices the requested
        // orientation is left unchanged.
        if (WelderexAppEnvApi.isSupportPad) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData3() {
        // When offline, no request is made and the list keeps whatever it already shows.
        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexDevicesActivity)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
        } else {
            launch {
                showLoading(R.string.loading)
                // The request runs off the main thread, and awaiting it keeps the loading dialog
                // up until the result arrives.
                val result = async(Dispatchers.IO) {
                    WelderexAppRequestApi.devices()
                }.await()
                dismissLoadingDialog()

                WelderexLogApi.uLog("devices manager getDevices devices count=${result.devices?.size ?: 0}")

                // State 1 means success; any other state shows the server message and clears the
                // list by passing null.
                val devices = if (result.state == 1) {
                    result.devices
                } else {
                    WelderexAppUiApi.showSnackbar(window, result.msg)
                    null
                }
                adapter?.setNewData(devices)
                // The edit toggle appears only with two or more devices: 0 or 1 hides it, 2 shows
                // it; the empty view appears only at zero.
                binding.toolbarBinding.rightText1.visibility = if ((devices?.size ?: 0) > 1) View.VISIBLE else View.GONE
                binding.emptyView.visibility = if ((devices?.size ?: 0) > 0) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initViews() {
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        binding.toolbarBinding.title.text = getString(R.string.welderex_account_devices_setting)
        binding.toolbarBinding.rightText1.text = getString(R.string.title_edit)
        binding.toolbarBinding.rightText1.setOnClickListener(this)

        binding.toolbarBinding.backIcon.setOnClickListener {
            finish()
        }

        binding.recycleView.layoutManager = LinearLayoutManager(this@WelderexDevicesActivity, RecyclerView.VERTICAL, false)

        adapter = DevicesAdapter()
        binding.recycleView.adapter = adapter
        adapter?.onItemChildClickListener = object : AppBaseBindingAdapter.OnItemChildClickListener<WelderexDeviceInfo?> {
            override fun onItemChildClick(position: Int, item: WelderexDeviceInfo?) {
                WelderexLogApi.error(getLogTag(), "position=$position")
                // The cid is read before the request so the call and the log use the tapped row's
                // value.
                val deleteCid = item?.cid
                if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexDevicesActivity)) {
                    WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                } else {
                    launch {
                        showLoading(R.string.loading)

                        val result = async(Dispatchers.IO) {
                            // Passing a cid makes this a removal request whose state is checked
                            // like the list call.
                            WelderexAppRequestApi.devices(deleteCid)
                        }.await()

                        dismissLoadingDialog()

                        WelderexLogApi.uLog("devices manager removeDevice cid=$deleteCid result=${result.state}")

                        if (result.state == 1) {
                            adapter?.let {
                                try {
                                    // Remove the entry from the mutable list backing the adapter
                                    if (it.data is MutableList<*>) {
                                        (it.data as MutableList<WelderexDeviceInfo>).removeAt(position)
                                    } else if (it.data is ArrayList<*>) {
                                        (it.data as ArrayList<WelderexDeviceInfo>).removeAt(position)
                                    } else {
                                        // Caught just below and only logged, so the row stays on
                                        // screen even though the server removed it.
                                        throw IllegalArgumentException("${it.getLogTag()}->remove($position) failed data=${it.data}")
                                    }
                                    it.notifyItemRemoved(position)
                                } catch (throwable: Throwable) {
                                    WelderexLogApi.exception(it.getLogTag(), throwable)
                                }
                            }
                            // Re-applies the list-load thresholds to the shrunk list, e.g. going
                            // from 2 devices to 1 hides the edit toggle while editMode stays on.
                            binding.toolbarBinding.rightText1.visibility = if ((adapter?.itemCount ?: 0) > 1) View.VISIBLE else View.GONE
                            binding.emptyView.visibility = if ((adapter?.data?.size ?: 0) > 0) View.GONE else View.VISIBLE
                        } else {
                            WelderexAppUiApi.showSnackbar(window, result.msg)
                        }
                    }
                }
            }
        }
    }

    private inner class DevicesAdapter : AppBaseBindingAdapter<WelderexDeviceInfo, ItemLayoutDevicesManagerBinding>(ItemLayoutDevicesManagerBinding::inflate, null) {
        /**
         * Read once per adapter on first bind; it identifies the device running this app.
         */
        private val clientId: String? by lazy {
            WelderexAppEnvApi.clientId
        }

        override fun bindItem(bindingHolder: AppBaseBindingViewHolder<WelderexDeviceInfo, ItemLayoutDevicesManagerBinding>, item: WelderexDeviceInfo?) {
            val deviceInfo = item!!
            val binding = bindingHolder.binding as ItemLayoutDevicesManagerBinding

            binding.tvDevicesName.text = if (deviceInfo.mod?.isNotEmpty() == true) {
                deviceInfo.mod
            } else {
                getString(R.string.welderex_devices_unknow)
            }
            val btnDelete = binding.btnDelete

            // Cleared first because recycled rows would otherwise keep the previous item's time
            // when visit_at is null or cannot be parsed.
            binding.tvDevicesTime.text = ""
            try {
                deviceInfo.visit_at?.let {
                    // visit_at holds seconds and is scaled to milliseconds, e.g. "1700000000"
                    // becomes 1700000000000; a non-numeric value throws and is caught below.
                    binding.tvDevicesTime.text = WelderexAppEnvApi.getDateFormat(it.toLong() * 1000, "yyyy-MM-dd HH:mm:ss")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }

            // Delete appears only in edit mode and never on the row whose cid equals this app's
            // client id.
            btnDelete.setVisible(editMode && clientId != deviceInfo.cid)
            // Routes taps on this button to the activity's onItemChildClickListener with the row's
            // position and item.
            bindingHolder.addOnClickListener(btnDelete)
        }
    }
}
