package com.welderex.lib.ai.impl

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.bean.AiMallStructInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

interface AiHomeCallback {
    fun onRefresh()
    fun onBackPressed()
    fun onItemClick()
    // Opens the host's word search for a keyword the AI pages show.
    fun onWordSearch(uwid: String?, dtypeId: String?)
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
    // The split words (first) and the graded words (second) of a sentence's split, with its translation.
    fun convertToShowing(splitInfos: List<AppTranslationInfo.SplitInfo>, translation: String): Pair<List<TranslateWordDefInfo>, List<TranslateWordDefInfo>>
    // The host's key-value cache: null when the key is absent or its timeout (seconds) has passed.
    fun getKeyValueCache(key: String): String?
    fun setKeyValueCache(key: String, value: String, timeout: Int)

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
