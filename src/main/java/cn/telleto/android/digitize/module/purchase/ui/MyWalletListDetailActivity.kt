/*
 * Detail list screen for coupons or red packets: reads the action extra, posts it to the view
 * model as the list name and picks the toolbar title from it.
 */
package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityMywalletListDetailBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class MyWalletListDetailActivity : BaseBindingActivity<ActivityMywalletListDetailBinding>() {

  private val viewModel by lazy { getViewModel(UserVipViewModel::class.java) }

  override fun getDataBindingConfig(): DataBindingConfig {
    return DataBindingConfig(R.layout.activity_mywallet_list_detail, viewModel)
  }

  override fun initViews() {

  }

  override fun initData3() {
    // Null when the launching intent has no such extra; the null is still posted as the list name.
    val stringExtra = intent.getStringExtra("extra_action")
    viewModel.couponListName.postValue(stringExtra)
    val purchaseStatus = viewModel.purchaseStatus
    val title = BaseToolbarConfig()
    // Only the exact value "coupon_list" gives the coupon title; "hongbao_list", any other value,
    // or a missing extra gives the pocket title.
    title.title.set(if (stringExtra == "coupon_list") getString(R.string.wallet_user_coupon) else getString(R.string.wallet_user_pocket))
    purchaseStatus.postValue(title)
  }

  companion object {
    /** The list page shown first. */
    const val defaultIndex = 0
  }
}
