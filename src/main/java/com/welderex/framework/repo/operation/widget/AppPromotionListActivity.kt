/*
 * Shows promotion banners, newest date_from first, and passes a tapped banner to
 * AppPromotionApi.handlePromotionClick. initData3 loads and sorts the list in the background,
 * records a show for each promotion, then fills the adapter. The adapter reads its own list to
 * print a date only where it differs from the row above, so it relies on that sort keeping equal
 * dates together.
 */
package com.welderex.framework.repo.operation.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.databinding.BaseLayoutActivityPromotionListBinding
import com.welderex.framework.databinding.BaseLayoutItemBannerPromotionBinding
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.operation.api.AppPromotionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppPromotionListActivity :
    AppBaseViewBindingActivity<BaseLayoutActivityPromotionListBinding>() {

    /**
     * Created on first access with no initial list; rows arrive later through setNewData in
     * initData3.
     */
    private val bannerAdapter: AppBannerPromotionAdapter by lazy {
        AppBannerPromotionAdapter(
            BaseLayoutItemBannerPromotionBinding::inflate,
            null
        )
    }

    private inner class AppBannerPromotionAdapter(
        inflateMethod: (LayoutInflater, ViewGroup?, Boolean) -> BaseLayoutItemBannerPromotionBinding,
        data: MutableList<AppPromotionInfo>?,
    ) : AppBaseBindingAdapter<AppPromotionInfo, BaseLayoutItemBannerPromotionBinding>(
        inflateMethod,
        data
    ) {
        override fun bindItem(
            bindingHolder: AppBaseBindingViewHolder<AppPromotionInfo, BaseLayoutItemBannerPromotionBinding>,
            item: AppPromotionInfo?
        ) = with(bindingHolder.binding as BaseLayoutItemBannerPromotionBinding) {
            // the date is shown only on the first item of each date group
            val lastDateFrom = data?.getOrNull(bindingHolder.bindingAdapterPosition - 1)?.condition?.date_from
            // Both dates are read from the adapter's list by bindingAdapterPosition. At position
            // 0, getOrNull(-1) yields null, so the first row shows its date unless its own
            // date_from is also null.
            val currentDateFrom = data?.getOrNull(bindingHolder.bindingAdapterPosition)?.condition?.date_from
            promotionTime.text = if (lastDateFrom == currentDateFrom) {
                ""
            } else {
                currentDateFrom
            }
            promotionTime.setVisible(lastDateFrom != currentDateFrom)
            WelderexAppUiApi.loadNetImage(bannerImage, item?.banner_img, 0)
        }
    }

    override fun initData3() {
        launch {
            val promotions = withContext(Dispatchers.IO) {
                // Kotlin orders null below any value, so promotions without a date_from sort to
                // the end, and equal dates end up next to each other.
                AppPromotionApi.getAppShowPromotions2().sortedByDescending { it.condition?.date_from }
                    .onEach { promotion ->
                        AppDBPromotionApi.increaseShowCount(promotion.nid)
                        AppStatisticBuilder.getInstance()
                            .addPrefixedLabel(promotion.nid ?: "", "app_02_")
                    }
            }
            // Back from the IO context, the list is copied into a mutable list for the adapter;
            // the empty view is shown only when nothing came back.
            bannerAdapter.setNewData(promotions.toMutableList())
            binding.emptyView.setVisible(promotions.isEmpty())
        }
    }

    override fun initViews() {
        with(binding) {
            ivBack.setOnThrottledClickListener {
                finish()
            }
            rvPromotion.adapter = bannerAdapter
            bannerAdapter.onItemClickListener = object :
                AppBaseBindingAdapter.OnItemClickListener<AppPromotionInfo?> {
                override fun onItemClick2(
                    view: View, position: Int,
                    item: AppPromotionInfo?
                ) {
                    // Only the tapped item, which may be null, and this activity are passed; the
                    // other two arguments are null.
                    AppPromotionApi.handlePromotionClick(this@AppPromotionListActivity, null, item, null)
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
