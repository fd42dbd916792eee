/*
 * Handles a tap on a promoted-app list item. It sets every positive downloadProgress back to zero
 * and refreshes those rows. Then, if the tapped item has a package name, it records a
 * 0053_<pkgname> event, refreshes that row, and asks the market API to open the app, with a
 * DownloadProgressHandler tracking that position. Errors such as a null list or an out-of-range p
 * are logged.
 */
package welderex.hub

import android.view.View
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

class SpreadingItemClickListener(private val list: List<AppSpreadingInfo>?,
                                 private val adapter: SpreadingAppAdapter,
                                 private val activity: AppDispatcherActivity): AppBaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(v: View, p: Int, extra: Any?) {
        (extra as AppSpreadingInfo?).run {
            try {
                list!!.forEachIndexed { index, appSpreadingInfo ->
                    if (appSpreadingInfo.downloadProgress > 0) {
                        appSpreadingInfo.downloadProgress = 0
                        adapter.notifyItemChanged(index)
                    }
                }
                // The item is taken from list at position p, not from extra.
                list[p].let {
                    if (!it.pkgname.isNullOrEmpty()) {
                        SettingDelegate.lazyInstance.instance.recordEvent("0053_" + it.pkgname, 2)
                        adapter.notifyItemChanged(p)
                        WelderexAppMarketApi.openPromotionApp(activity, it, DownloadProgressHandler(it, activity, adapter, p))
                    }
                }
            } catch (ignore: Throwable) {
                WelderexLogApi.exception(PromotionManager.tag, ignore)
            }
        }
    }
}
