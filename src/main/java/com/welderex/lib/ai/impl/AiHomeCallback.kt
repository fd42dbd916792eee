package com.welderex.lib.ai.impl

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.welderex.lib.ocr.bean.AiMallStructInfo

interface AiHomeCallback {
    fun onRefresh()
    fun onBackPressed()
    fun onItemClick()
    fun onCameraOpen()
    fun onHistoryOpen()
    fun onShowLoading()
    fun onHideLoading()
    fun onVipDismissed()
    fun getMallInfo(): AiMallStructInfo?
    fun getTitleText(): String
    fun getSubtitleText(): String
    fun getImageUrl(): String?
    fun getLanguagePair(): Pair<String, String>?

    val capturedBitmap: Bitmap?
    val pageCount: Int
    fun showVipDialog()

    // activity 与 limit 目前未参与弹窗逻辑
    fun showVipDialog(
        activity: FragmentActivity,
        limit: VipEventLimit,
    ) {
        val onDismiss: () -> Unit = {}
        // Delegates to the no-argument overload, so implementers only have to provide that one.
        showVipDialog()
    }
}
