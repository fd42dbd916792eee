/*
 * Builds the "mine" tab: a member-centre row styled by whether product "2562561" is authorized,
 * plus rows that open purchase, share, feedback, settings, about and the app market. initData2
 * draws the member row from cached order info and loads a promotion into its container off the
 * main thread. Each onResume shows or hides the upgrade hint by app type id, re-runs authorization
 * before redrawing the member row, and sets the feedback badge from the new-feedback count. All
 * taps go through one onClick keyed on view id; the upgrade icon switches the type id to 10035 and
 * restarts the main screen.
 */
package cn.telleto.android.digitize.module.home.fragment

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentTabMineBinding
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.push.api.WelderexPushModuleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabMineFragment : BaseVmDbFragment<BaseViewModel, FragmentTabMineBinding>(), View.OnClickListener {

    /**
     * Lazy, so the type id is read on first use and kept for this fragment's life; a later
     * setGtypeId call does not change it here.
     */
    private val appTypeDtype by lazy { WelderexAppEnvApi.gtypeId }

    override fun initView2() {}

    /**
     * Called once from initData2 and again in onResume after authorization finishes, so the row
     * always reflects the latest order info.
     */
    fun refreshMemberCentre() {
        this.dataBinding.memberCentreLl.visibility = if (appTypeDtype==10010) View.GONE else View.VISIBLE
        var infoData = WelderexAppAuthApi.getOrderInfo("2562561")
        // ettl is multiplied by 1000, so it is taken as seconds and formatted as milliseconds;
        // null order info or ettl of zero or less gives an empty string.
        var timeOut = if ((infoData?.ettl ?: 0L) > 0L) WelderexAppEnvApi.getDateFormat(infoData!!.ettl * 1000, "yyyy-MM-dd") else ""
        if (WelderexAppAuthApi.isAuthorize("2562561",false)) {
            dataBinding.tvMemberCentre.setTextColor(getColor(R.color.color_member))
            dataBinding.tvMemberCentreHint.setTextColor(getColor(R.color.color_member))
            dataBinding.buyHintImage.setImageResource(R.drawable.personal_member)
            dataBinding.tvMemberCentre.text = getString(R.string.vip_purchased)
            // Only an ettl of exactly 0 shows the full-authority hint; null order info makes this
            // comparison false, so the deadline hint is shown with the empty date.
            if (infoData?.ettl==0L) {
                dataBinding.tvMemberCentreHint.text = getString(R.string.had_all_authority)
            } else {
                dataBinding.tvMemberCentreHint.text = getString(R.string.vip_dead_line, timeOut)
            }
        } else {
            // When not authorized, the hint text is the full-authority string rather than a
            // deadline, whatever the order info holds.
            dataBinding.tvMemberCentre.setTextColor(getColor(R.color.color_member_unbuy))
            dataBinding.tvMemberCentreHint.setTextColor(getColor(R.color.color_member_unbuy))
            dataBinding.buyHintImage.setImageResource(R.drawable.personal_member)
            dataBinding.tvMemberCentre.text = getString(R.string.vip_purchase_now)
            dataBinding.tvMemberCentreHint.text = getString(R.string.had_all_authority)
        }
    }


    override fun initData2() {
        refreshMemberCentre()
        val mActivity = activity
        // The promotion is requested only when the host is a BaseActivity; any other host skips
        // it.
        if (mActivity is BaseActivity) {
            launch(Dispatchers.IO) {
                WelderexPushModuleApi.showPromotion(mActivity, dataBinding.ivAppPromotionContainer)
            }
        }
    }

    /**
     * The upgrade hint text and upgrade icon get their listeners in onResume instead of here.
     */
    override fun initView() {
        dataBinding.memberCentreLl.setOnClickListener(this)
        dataBinding.tvShareToOther.setOnClickListener(this)
        dataBinding.tvGrade.setOnClickListener(this)
        dataBinding.tvSetting.setOnClickListener(this)
        dataBinding.tvFeedback.setOnClickListener(this)
        dataBinding.tvAbout.setOnClickListener(this)
        dataBinding.copyright.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.member_centre_ll -> {
                startActivity(Intent(context, ProductPurchaseActivity::class.java))

            }
            R.id.tv_share_to_other -> {
                DialogFactory.showImageShareDialog(activity)
            }
            R.id.tv_feedback -> {
                activity?.let {

                    WelderexUserPolicyApi.showUserHelpAndFeedbackPage(it, "10010")
                }
            }

            R.id.tv_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.tv_about, R.id.copyright -> {
                WelderexUserPolicyApi.showAppAboutPage(activity)
            }
            R.id.tv_grade -> {
                WelderexAppMarketApi.openMarket()
            }
            // Opens the detail screen with the "detail_page_v6" page extra.
            R.id.tv_upgrade_six -> {
                startActivity(
                    Intent(context, AppDetailActivity::class.java).putExtra(
                        "extra_page",
                        "detail_page_v6"
                    )
                )
            }

            R.id.upgrade_icon -> {
                // The type id changes before the restart, so the new main screen starts with
                // 10035; the tablet check picks the pad or phone main activity.
                WelderexAppEnvApi.setGtypeId(10035)
                BaseApplication.getApplication()
                startActivity(
                    Intent(
                        context, if (WelderexAppUiApi.isTabletDevice()) MainPadActivity::class.java else MainActivity::class.java
                    )
                        .putExtra("extra_restart",true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                // Ends the current host so only the restarted main activity remains.
                finishHostActivity()
            }
        }
    }



    override fun onResume() {
        super.onResume()
        WelderexLogApi.info(getLogTag(),  "showUpgradeHint() appTypeDtype = ${appTypeDtype}")
        // Hint shows only for type id 10010, the same value that hides the member row in
        // refreshMemberCentre.
        if (appTypeDtype==10010) {
            this.dataBinding.clUpgradeHint.visibility = View.VISIBLE
            this.dataBinding.tvUpgradeSix.text = WelderexAppStringApi.text2Html(getString(R.string.upgrade_setting_hint))
        } else {
            this.dataBinding.clUpgradeHint.visibility = View.GONE
        }
        this.dataBinding.tvUpgradeSix.setOnClickListener(this)
        this.dataBinding.upgradeIcon.setOnClickListener(this)
        launch {
            // Awaiting the authorization call keeps refreshMemberCentre from running before the
            // new order state is stored.
            async(Dispatchers.IO) { WelderexAppRequestApi.auth("2562561") }.await()
            refreshMemberCentre()
        }
        launch {
            // The count is fetched on the IO dispatcher, then visibility is set on Main; any count
            // above zero shows the badge, zero or less hides it.
            withContext(Dispatchers.IO) {
                WelderexUserPolicyApi.getNewFeedbackCount()
            }.let {
                withContext(Dispatchers.Main) {
                    dataBinding.icFeedbackAlert.visibility =
                        if (it > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        }
    }
}
