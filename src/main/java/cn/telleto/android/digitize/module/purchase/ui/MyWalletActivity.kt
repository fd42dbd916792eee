/*
 * Wallet screen backed by a UserVipViewModel: it posts its toolbar title through the view model
 * and binds a click proxy whose method opens the list detail screen, passing the chosen index and
 * action as intent extras.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityMyWalletBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

class MyWalletActivity : BaseBindingActivity<ActivityMyWalletBinding>() {

  /**
   * Lazy, so the view model is fetched on first use, which is getDataBindingConfig or initViews,
   * whichever the base class calls first.
   */
  private val viewModel by lazy { getViewModel(UserVipViewModel::class.java) }

  override fun getDataBindingConfig(): DataBindingConfig {
    return DataBindingConfig(R.layout.activity_my_wallet, viewModel).also { dataBindingConfig ->
      // 14 is the binding variable id of the click proxy
      dataBindingConfig.putBindingParam(14,
        ClickProxy()
      )
    }
  }

  override fun initViews() {
    val vipLevel = viewModel.vipLevel
    val title = BaseToolbarConfig()
    title.title.set(getString(R.string.menu_my_conpun))
    // postValue hands the title to observers on the main thread later, not during this call.
    vipLevel.postValue(title)
  }

  override fun initData3() {

  }

  inner class ClickProxy {
    /** Opens the coupon or red-packet list; action is "coupon_list" or "hongbao_list". */
    fun jumpCouponHongbaoPage(index: Int, action: String) {
      // The extra keys must match those MyWalletListDetailActivity reads.
      startActivity(Intent(this@MyWalletActivity, MyWalletListDetailActivity::class.java)
        .putExtra("extra_index", index).putExtra("extra_action", action))
    }
  }
}
