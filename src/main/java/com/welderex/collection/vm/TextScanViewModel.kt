/*
 * Drives a share-QR screen. getShareQrCodeInfo marks syncState as Syncing, then syncs the
 * collection data of one type on the IO dispatcher. Only if that sync succeeds does it resolve the
 * id to share, fetch the share pair and render the pair's first element into qrCodeBitmap. A false
 * sync result or a thrown exception ends in SyncState.Error, so each call moves observers from
 * Syncing to Success or Error.
 */
package com.welderex.collection.vm

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TextScanViewModel : BaseLibViewModel() {
    // 同步重试次数
    internal var retryCount = 0

    // 当前页码
    internal var currentPage = 1

    // 分享二维码内容
    val shareInfo = mutableStateOf(Pair("", ""))

    // 二维码Bitmap
    val qrCodeBitmap = mutableStateOf<Bitmap?>(null)

    // 同步状态
    sealed class SyncState {
        object Idle : SyncState()
        object Syncing : SyncState()
        object Success : SyncState()
        // Holds either a fixed text for a failed sync or the exception's message, which falls back
        // to a fixed text when it is null.
        data class Error(val message: String) : SyncState()
    }

    // 同步状态流
    val syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    /**
     * 按需同步指定类型的收藏数据，并获取分享二维码信息
     */
    fun getShareQrCodeInfo(fid: Int, type: Int) {
        // Set on the caller's thread before the coroutine starts, so observers see Syncing even
        // before the IO work begins.
        syncState.value = SyncState.Syncing
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val success = CollectionRequestApi.syncCollectionDataWithTypes(
                    intArrayOf(type),
                )
                if (success) {
                    // Success is published before the share info is fetched, so it means the sync
                    // finished, not that the QR bitmap is ready.
                    syncState.value = SyncState.Success
                    var fid2Share = fid
                    // A negative fid is looked up in CollectionSyncFidCache; with no entry the
                    // negative value itself is shared, e.g. -3 with no cache entry is sent as -3.
                    if (fid2Share < 0) {
                        val fid2Cache = CollectionSyncFidCache.getFid(fid)
                        if (fid2Cache != null) {
                            fid2Share = fid2Cache
                        }
                    }
                    // A null response becomes a pair of empty strings, so shareInfo is never null
                    // and the bitmap is still built from its first element.
                    shareInfo.value = CollectionRequestApi.requestCollectShareInfo(fid2Share, type) ?: Pair("", "")
                    qrCodeBitmap.value = AppBitmapApi.createAutoSizedQrBitmap(shareInfo.value.first)
                } else {
                    syncState.value = SyncState.Error("同步失败，请稍后重试")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                syncState.value = SyncState.Error(e.message ?: "同步异常")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "TextScanViewModel cache onCleared()")
    }

    companion object {
        private val TAG by lazy { "TextScanViewModel" }
    }
}
