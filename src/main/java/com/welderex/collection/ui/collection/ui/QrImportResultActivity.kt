/*
 * Reads the QR code URL, fid and type from the launching intent and passes them to
 * WordInputViewModel.processQrCodeUrl. The Compose content shows QrImportNavigation, which shares
 * that same view model, and its onClose callback finishes the activity.
 */
package com.welderex.collection.ui.collection.ui

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import com.welderex.collection.ui.navigation.QrImportNavigation
import com.welderex.collection.vm.WordInputViewModel

/**
 * 二维码导入结果Activity
 */
class QrImportResultActivity : BaseComposeActivity() {

    private val viewModel: WordInputViewModel by viewModels()

    @Composable
    override fun setComposeContent() {
        QrImportNavigation(
            viewModel = viewModel,
            onClose = { finish() }
        )
    }

    override fun initData() {
        val qrCodeUrl = intent.getStringExtra("extra_qrcode")
        val fid = intent.getIntExtra("extra_fid", 0)
        // If the extras are missing, fid falls back to 0 and type to 1. The QR code URL may be
        // null.
        val type = intent.getIntExtra("extra_type", 1)

        viewModel.processQrCodeUrl(fid, type, qrCodeUrl)
    }

    companion object
}
