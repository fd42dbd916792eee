/*
 * Opens a QR scanning screen after asking for the camera permission. If the permission is granted,
 * a QrCodeXFragment is shown in R.id.content; if it is denied, the activity finishes. The intent's
 * fav type and fid are copied into the TextScanViewModel before the request. On a configuration
 * change, the fragment that is showing is removed and a new instance is added under the tag
 * "QrCodeScanFragment". The qrCodeFragment field connects these two paths.
 */
package com.welderex.collection.ui.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.R
import com.welderex.collection.databinding.ActivityQrcodeBinding
import com.welderex.collection.vm.TextScanViewModel
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.system.AppPermissionApi

class QrScanActivity : BaseViewBindingActivity<ActivityQrcodeBinding>() {

    private val textScanViewModel: TextScanViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.activity_qrcode

    override fun initViews() {

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The fragment is rebuilt only if one was already created in the grant callback. While it
        // is null, nothing is added, so the scanner never appears before permission is granted.
        qrCodeFragment?.let {
            WelderexAppUiApi.removeFragment(supportFragmentManager, it)
            val newFragment = QrCodeXFragment()
            WelderexAppUiApi.addFragment(
                supportFragmentManager,
                R.id.content,
                newFragment,
                "QrCodeScanFragment"
            )
            // The field must point at the new instance so the next configuration change removes
            // the fragment that is actually attached.
            qrCodeFragment = newFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    override fun initData() {
        val favType = intent.getIntExtra("extra_fav_type", 1)
        // When the extra is absent the value is 1, and it is stored unchanged in currentPage.
        textScanViewModel.currentPage = favType
        val fid = intent.getIntExtra("extra_fid", 0)
        // The fid (0 when absent) is stored unchanged in the retryCount field.
        textScanViewModel.retryCount = fid
        AppPermissionApi.requestPermission(
            activity = this,
            permission = android.Manifest.permission.CAMERA,
            requestCode = 1004,
            onPermissionGranted = {
                val addInt = R.id.content
                (qrCodeFragment ?: QrCodeXFragment().also { qrCodeFragment = it }).run {
                    showFragment(addInt, this)
                }
            },
            onPermissionDenied = {
                finish()
            }
        )
    }


    /**
     * Stays null until permission is granted.
     */
    private var qrCodeFragment: QrCodeXFragment? = null

    override fun initListener() {

    }

    companion object
}
