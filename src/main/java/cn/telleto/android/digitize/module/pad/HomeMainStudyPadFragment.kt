/*
 * Builds the pad home screen: initView hands a HomeColumnFragment to
 * switchChildFragmentInContainer for fl_home_content and fills a Compose view with a fixed list of
 * RobotTypeInfo entries, each pairing a number with a localized string. Each onResume shows the
 * probation layout, places a new ExperiencePeriodFragment there whose dismissal opens
 * ProductPurchaseActivity, and then asks the push module to show a promotion in the banner
 * include, but only when the host is a BaseActivity.
 */
package cn.telleto.android.digitize.module.pad

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.PadHomeMainFrgamentLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.components.ListRobotChatPages
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.RobotTypeInfo
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.push.api.WelderexPushModuleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeMainStudyPadFragment: BaseVmDbFragment<BaseViewModel, PadHomeMainFrgamentLayoutBinding>() {

    override fun initView2() {

    }

    override fun initData2() {

    }

    override fun initView() {
        switchChildFragmentInContainer(R.id.fl_home_content, HomeColumnFragment())
        dataBinding.apply {
            compostRobotList.setContent {
                // Entries reach ListRobotChatPages in the order written here; they are not sorted
                // by their numbers.
                ListRobotChatPages(
                    listOf(
                        RobotTypeInfo(3, getString(R.string.robot_type_cz)),
                        RobotTypeInfo(5, getString(R.string.robot_type_zaoju)),
                        RobotTypeInfo(10, getString(R.string.match)),
                        RobotTypeInfo(6, getString(R.string.robot_type_synon)),
                        RobotTypeInfo(9, getString(R.string.robot_type_bianxi)),
                        RobotTypeInfo(8, getString(R.string.robot_type_solit_commit)),
                        RobotTypeInfo(7, getString(R.string.robot_type_format)),
                        RobotTypeInfo(2, getString(R.string.robot_type_bs)),
                        RobotTypeInfo(11, getString(R.string.robot_type_shufa_sep))
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.debug(logTag, "onResume() mDatabind=$dataBinding bannerPromotionContainer=${dataBinding.includeHomeBanner.flHomeBanner}")
        dataBinding.layoutProbation.isVisible = true

        // A new instance is built on every resume, so its dismissCallback is set again each time.
        ExperiencePeriodFragment().also {
            // The purchase screen is started from the child fragment's own activity, so the child
            // must still be attached when it is dismissed.
            it.dismissCallback = {
                it.startActivity(Intent(it.activity, ProductPurchaseActivity::class.java))
            }
            switchChildFragmentInContainer(R.id.layout_probation, it)
        }
        // Copying activity into a local value lets the is-check below smart cast it, which the
        // Fragment property itself does not allow.
        val activity = activity
        // A host that is not a BaseActivity skips only the promotion; the probation panel is
        // already shown by then.
        if (activity !is BaseActivity) return
        // The launch is tied to the view model's scope, so it is cancelled only when that view
        // model is cleared, not when this view goes away.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WelderexPushModuleApi.showPromotion(activity, dataBinding.includeHomeBanner.flHomeBanner, null, dataBinding.includeHomeBanner.ivCloseHomeBanner)
        }
    }
}
