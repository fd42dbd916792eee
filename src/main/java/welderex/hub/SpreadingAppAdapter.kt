/*
 * Fills each promoted-app row with its title, summary, network icon and download progress, plus a
 * new-app tag read from preferences. SpreadingItemBindingInflater creates the row bindings for the
 * base adapter.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.databinding.BaseLayoutItemSpreadingAppBinding
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

class SpreadingAppAdapter(list: List<AppSpreadingInfo>?) :
    AppBaseBindingAdapter<BaseLayoutItemSpreadingAppBinding, AppSpreadingInfo>(
        SpreadingItemBindingInflater,
        list
    ) {

    override fun convert(bindingHolder: BindingViewHolder, item: AppSpreadingInfo) {
        val group = bindingHolder.itemView as ViewGroup
        // Binds to the existing item view rather than inflating a new one, and does so lazily on
        // first access within this call.
        val binding by lazy { BaseLayoutItemSpreadingAppBinding.bind(group) }

        binding.title.text = item.title
        binding.summary.text = item.summary

        WelderexAppUiApi.loadNetImage(binding.icon, "${item.icon}", R.drawable.base_cover_default)

        // 按应用包名保存的新应用推广标记
        val newAppPromotion by PrefDelegate("0053_${item.pkgname}", 0)
        // The flag is read once per bind, so a changed preference shows up the next time the row
        // is bound.
        WelderexLogApi.debug(tag, "newAppPromotion=$newAppPromotion")
        // Only a stored value of exactly 1 shows the tag. The default 0 and any other value hide
        // it.
        binding.newTag.visibility = if (newAppPromotion != 1) View.GONE else View.VISIBLE

        binding.progress.setCurrentProgress(item.downloadProgress)
    }
}
