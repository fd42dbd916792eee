/*
 * Purchase screen that sets up its toolbar with a title and a feedback icon, then places a VIP
 * info fragment that shows both the account and member sections into its container.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityProductPurchaseBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import com.welderex.framework.api.WelderexAppUiApi

class ProductPurchaseActivity : BaseVmDbActivity<BaseViewModel, ActivityProductPurchaseBinding>() {

  /**
   * Lazy, so the fragment is built once per activity instance, when initViews first adds it.
   */
  private val userVipInfoFragment by lazy {
    ModuleUserVipInfoFragment.newInstance(
      isShowAccount = true,
      isShowMember = true
    )
  }

  fun observeData() {

  }

  override fun initViews() {
    // The !! throws if the binding has not been created before initViews runs.
    val layoutToolbar = dataBinding!!.includeToolbarLayout
    layoutToolbar.run {
      tvToolbarTitle.text = getString(R.string.purchase_title)
      ivToolbarRight2.visibility = View.VISIBLE
      ivToolbarRight2.setImageResource(R.drawable.ic_feedback)
      // The icon is made visible and tappable, but a tap only shows the placeholder toast.
      ivToolbarRight2.setOnClickListener {
        notImplementedTodoToast()
      }
    }
    // R.id.fragment_container must exist in this screen's layout for the add to succeed.
    addFragment(R.id.fragment_container, userVipInfoFragment)
  }

  override fun initData3() {

  }

  /** The feedback entry of this page is not built yet; a tap only says so. */
  private fun notImplementedTodoToast() = WelderexAppUiApi.showToast("Not implemented")

  companion object {
  }
}
