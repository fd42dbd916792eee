/*
 * Shows a payment panel for one grant. onCreate reads prices, text and image resources from the
 * arguments. updateView then checks authorization on the IO dispatcher and shows or hides the
 * price, trial and login views to match. directPurchase either opens a purchase dialog for some
 * intro categories or starts a grant payment, and both paths call updateView again. hasVip and
 * hasGrant are written only inside updateView's coroutine, so isVip and isBought hold false until
 * it has run.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentStudyPaymentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import welderex.callback.StudyVipClickListener

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi

import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyVipPaymentFragment : BaseVmDbFragment<BaseViewModel, FragmentStudyPaymentBinding>() {

    companion object {
    }

    /**
     * Read from "bundle_grant"; updateView checks authorization against it, and it may be null.
     */
    var grant: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so these resource fields stay null only when
     * there were no arguments.
     */
    private var trialImageRes: Int? = null
    private var trialTextRes: Int? = null

    private var purchasedTextRes: Int? = null

    private var vipPrice: String? = null
    private var normalPrice: String? = null
    /**
     * When false, updateView hides cvBuyBottom once the grant is owned; it is also true when the
     * argument is missing.
     */
    private var showPurchasedView = true

    var returnTarget: OnCommitClickListener? = null
    private var hasVip = false
    val isVip: Boolean get() = hasVip
    private var hasGrant = false
    val isBought: Boolean get() = hasGrant

    /**
     * Compared with "5036" to choose the dialog code, the VIP price format and the login tip.
     */
    var dataType: String? = null

    interface OnCommitClickListener {
    }

    var paymentListener: OnPaymentListener? = null

    interface OnPaymentListener {
        fun onPaid()
    }

    override fun initData2() {

    }

    override fun initView() {
        dataBinding.llBookDetailLogin.setOnClickListener(StudyVipClickListener(this, 0))
        dataBinding.llPrice.setOnClickListener(ActionClickListener(this, 0))
        dataBinding.llVipPrice.setOnClickListener(ActionClickListener(this, 1))
        dataBinding.llDetailPlay.setOnClickListener(StudyVipClickListener(this, 1))
    }

    override fun initView2() {

    }

    /**
     * Categories "1", "2" and "7" open a dialog and return early; any other value, null included,
     * starts a grant payment. Example: "1" with dataType "5036" passes 5036, and with any other
     * dataType passes 101.
     */
    fun directPurchase(payType: String?, introType: String?) {
        when(introType) {
            "1" -> {
                // The safe call means that if the factory returns null, no dismissAction is set,
                // so closing gives no refresh.
                DialogFactory.showPurchaseDialogInFragment(if (dataType == "5036") 5036 else 101, this)?.
                        dismissAction = { updateView() }
                return
            }
            "2" -> {
                DialogFactory.showPurchaseDialogInFragment(101, this)?.
                        dismissAction = { updateView() }
                return
            }
            "7" -> {
                DialogFactory.showPurchaseDialogInFragment(102, this)?.
                        dismissAction = { updateView() }
                return
            }
        }
        // The activity cast yields null when the host is not a BaseActivity.
        BaseViewModel.startPayWithGrant(viewModel, activity as? BaseActivity, payType, PurchaseResultListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its initializer; showPurchasedView falls back to
        // true.
        arguments?.run {
            grant = getString("bundle_grant")
            trialTextRes = getInt("trial_text")
            trialImageRes = getInt("trial_img")
            purchasedTextRes = getInt("purchased_text")
            vipPrice = getString("vip_price")
            normalPrice = getString("normal_price")
            showPurchasedView = getBoolean("purchased_show_view", true)
            dataType = getString("dtype")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume shows authorization changes made while the fragment was
        // paused.
        updateView()
    }

    fun updateView() {
        launch {
            // Authorization checks run off the main thread; the view code after withContext runs
            // in the launching context.
            withContext(Dispatchers.IO) {
                // The VIP check uses a fixed id, while the purchase check uses grant.
                hasVip = WelderexAppAuthApi.isAuthorize("2562561", false)
                hasGrant = WelderexAppAuthApi.isAuthorize(grant, false)
                WelderexLogApi.error(logTag, "updateView() time=${System.currentTimeMillis()} grant=${grant} isVip=${hasVip} isBuy=${hasGrant}")
            }
            // Only when showPurchasedView is false does ownership hide cvBuyBottom; otherwise its
            // visibility is left unchanged.
            if (!showPurchasedView) {
                dataBinding.cvBuyBottom.visibility = if (hasGrant) View.GONE else View.VISIBLE
            }
            trialImageRes?.let {
                dataBinding.imgDetailPlay.visibility = View.VISIBLE
                dataBinding.imgDetailPlay.setImageResource(it)
            } ?: let {
                dataBinding.imgDetailPlay.visibility = View.GONE
            }
            // With the grant not owned, both price rows are first made visible, then each row
            // whose price string is null or empty is hidden again.
            if (!hasGrant) {
                dataBinding.llPrice.visibility = View.VISIBLE
                dataBinding.llVipPrice.visibility = View.VISIBLE

                trialTextRes?.let {
                    dataBinding.tvDetailPlay.visibility = View.VISIBLE
                    dataBinding.tvDetailPlay.setText(it)
                } ?: let {
                    dataBinding.tvDetailPlay.visibility = View.GONE
                }

                if(vipPrice.isNullOrEmpty()) {
                    dataBinding.llVipPrice.visibility = View.GONE
                }
                else {
                    dataBinding.llVipPrice.visibility = View.VISIBLE
                    // For dataType "5036" the raw vipPrice is shown without the price format or
                    // icon, and llDetailPlay gets another background.
                    if(dataType == "5036") {
                        dataBinding.tvVipPrice.text = vipPrice
                        dataBinding.tvVipPriceIcon.visibility = View.GONE
                        dataBinding.llDetailPlay.setBackgroundResource(R.color.collection_remark_word)
                    }
                    else {
                        dataBinding.tvVipPrice.text = getString(R.string.title_price_rmb, vipPrice)
                    }
                }

                if(normalPrice.isNullOrEmpty()) {
                    dataBinding.llPrice.visibility = View.GONE
                }
                else {
                    dataBinding.llPrice.visibility = View.VISIBLE
                    dataBinding.tvPrice.text = getString(R.string.title_price_rmb, normalPrice)
                }

                // For VIP users the normal price is greyed and struck through; otherwise
                // paintFlags is set to 0, which clears every paint flag, not only strike-through.
                if(hasVip) {
                    dataBinding.llPrice.setBackgroundColor(getColor(R.color.bg_color_787878))
                    dataBinding.tvPrice.paintFlags =
                        dataBinding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else {
                    dataBinding.llPrice.setBackgroundColor(getColor(R.color.bg_price_ebook))
                    dataBinding.tvPrice.paintFlags = 0
                }

            } else {
                // With the grant owned, both price rows are hidden and purchasedTextRes takes the
                // place of the trial text.
                dataBinding.llPrice.visibility = View.GONE
                dataBinding.llVipPrice.visibility = View.GONE

                purchasedTextRes?.let {
                    dataBinding.tvDetailPlay.visibility = View.VISIBLE
                    dataBinding.tvDetailPlay.setText(it)
                } ?: let {
                    dataBinding.tvDetailPlay.visibility = View.GONE
                }
            }

            // The login row depends only on login state, not on the grant.
            dataBinding.llBookDetailLogin.visibility = if (WelderexAppAccountApi.isLogin()) View.GONE else View.VISIBLE
            // An owned grant always gets the bind tip; otherwise dataType "5036" selects the
            // alternate member-right tip.
            val resId = when {
                hasGrant -> {
                    R.string.bind_purchase_info_with_login
                }
                else -> {
                    if(dataType == "5036")
                        R.string.get_member_right_info_with_login_another
                    else
                        R.string.get_member_right_info_with_login
                }

            }
            // The chosen string goes through text2Html before it is set.
            dataBinding.tvLoginTip.text = WelderexAppStringApi.text2Html(getString(resId))
        }
    }
}
