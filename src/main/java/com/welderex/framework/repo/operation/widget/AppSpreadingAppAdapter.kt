/*
 * Binds one promotional app row per AppSpreadingInfo: title, summary, network icon with a default
 * cover, a "new" badge and download progress.
 */
package com.welderex.framework.repo.operation.widget

import android.view.View
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.databinding.BaseLayoutItemSpreadingAppBinding
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

class AppSpreadingAppAdapter(
    data: MutableList<AppSpreadingInfo>?
) : AppBaseBindingAdapter<AppSpreadingInfo, BaseLayoutItemSpreadingAppBinding>(
    BaseLayoutItemSpreadingAppBinding::inflate, data
) {

    override fun bindItem(
        bindingHolder: AppBaseBindingViewHolder<AppSpreadingInfo, BaseLayoutItemSpreadingAppBinding>,
        item: AppSpreadingInfo?
    ) {
        // A null item returns before any view is touched.
        item ?: return
        val binding = bindingHolder.binding
        // bind view data
        with(binding) {
            title.text = item.title
            subTitle.text = item.summary
            WelderexAppUiApi.loadNetImage(
                appIcon,
                item.icon.toString(),
                R.drawable.base_cover_default
            )
            // Read from shared preferences under a fixed prefix plus the package name, defaulting
            // to 0. The badge shows only for exactly 1, so an unset key or any other value hides
            // it.
            val newAppPromotion by AppSharedPreferenceApi("0053_" + item.pkgname, 0)
            WelderexLogApi.debug(getLogTag(), "newAppPromotion=$newAppPromotion")
            newIcon.visibility = if (newAppPromotion == 1) View.VISIBLE else View.GONE
            // Progress is set on every bind, so the row reflects this item's current
            // downloadProgress.
            progressLayout.setCurrentProgress(item.downloadProgress)
        }

    }
}
