/*
 * Handles taps on a promotion app list. It clears any download progress shown on rows, records the
 * tapped app in shared preferences and asks the app market API to open it with a download callback
 * built for that row. Each changed row is refreshed through the adapter, and any throwable is
 * logged instead of propagated.
 */
package com.welderex.framework.repo.operation.api

import android.view.View
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.operation.widget.AppSpreadingAppAdapter
import com.welderex.log.api.WelderexLogApi

class AppBannerPromotionItemClickListener(
    private val spreadingInfos: List<AppSpreadingInfo>?,
    private val adapter: AppSpreadingAppAdapter,
    private val activity: AppDispatcherActivity
) : AppBaseBindingAdapter.OnItemClickListener<AppSpreadingInfo?> {

    override fun onItemClick2(view: View, position: Int, item: AppSpreadingInfo?) {
        try {
            // 重置所有已有下载进度的条目
            var i = 0
            // A null list throws here and is caught and logged below.
            val count = spreadingInfos!!.size
            while (i < count) {
                // Only rows with progress above zero are reset and redrawn.
                if (spreadingInfos[i].downloadProgress > 0) {
                    spreadingInfos[i].downloadProgress = 0
                    adapter.notifyItemChanged(i)
                }
                i++
            }

            val momentAppSPreadingInfo = spreadingInfos[position]
            val pkgName = momentAppSPreadingInfo.pkgname
            // A null or empty package name stops after the reset, so nothing is saved or opened.
            if (pkgName?.isEmpty() != false) return
            // 保存当前应用的状态
            AppSharedPreferenceApi.putValue("0053_" + momentAppSPreadingInfo.pkgname, 2)
            adapter.notifyItemChanged(position)
            WelderexAppMarketApi.openPromotionApp(
                activity,
                momentAppSPreadingInfo,
                AppSpreadingDownloadCallback(
                    momentAppSPreadingInfo,
                    activity,
                    adapter,
                    position
                )::invoke
            )
        } catch (t: Throwable) {
            WelderexLogApi.exception(AppPromotionApi.logTag, t)
        }
    }
}
