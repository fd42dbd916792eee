/*
 * Asks the user to buy a book grant when reading or lessons are limited. onCreate reads the grant
 * and limit type before the base setup runs. initObserver then computes whether the user is
 * authorized for a fixed grant and fills the price, limit text, buttons and login hint. onClick
 * either starts a grant payment through the view model, opens the product purchase screen or opens
 * login. Every handled action except the close button hands off to one of these, and every handled
 * action dismisses the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBookBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBOrderApi
import cn.telleto.android.digitize.repo.user.UserAuthApi

import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

/**
 * 在线阅读购买弹出框
 **/
class DialogReadPurchase :
        BaseVmDbDialogFragment<HomeStructViewModel, LayoutDialogPurchaseBookBinding>(),
        View.OnClickListener {

    /**
     * 101 and 102 map to fixed strings; any other value, including the default 0, is passed to the
     * auth API for its text.
     */
    var limitType: Int? = null
    /**
     * Passed to the view model when paying; it is invoked directly only from the login tip, with a
     * failed result.
     */
    var purchaseCallback: ((result: AppPurchaseResultInfo) -> Unit)? = null
    var bookGrant: String? = null

    /**
     * Stays false until initObserver runs, so the VIP button opens the purchase screen before
     * then.
     */
    var authorized = false

    override fun initView3() {
    }

    override fun initData() {
        dataBinding.let { item ->
            item.btnPurchaseBuy.setOnClickListener(this)
            item.btnPurchaseVip.setOnClickListener(this)
            item.ivClose.setOnClickListener(this)
            item.tvLoginTip.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.iv_close -> dismiss()
            R.id.btn_purchase_buy -> {
                // Payment starts only when bookGrant is non-null, but the dialog dismisses either
                // way.
                bookGrant?.let { viewModel.startPayWithGrant(activity as? BaseActivity, it, purchaseCallback) }
                dismiss()
            }
            R.id.btn_purchase_vip -> {
                // When authorized, the buy button is hidden, so this button becomes the grant
                // payment path; otherwise it opens the purchase screen.
                if (authorized) {
                    bookGrant?.let { viewModel.startPayWithGrant(activity as? BaseActivity, it, purchaseCallback) }
                    dismiss()
                } else {
                    startActivity(Intent(context, ProductPurchaseActivity::class.java))
                    dismiss()
                }
            }
            R.id.tv_login_tip -> {
                //登录
                BaseApplication.application
                // The last argument is true only in landscape orientation.
                WelderexAccountModuleApi.openWelderexAccountModule(activity, null, null, null, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // Reports a failed purchase right away, before any login outcome is known.
                purchaseCallback?.invoke(AppPurchaseResultInfo(null, false))
                dismiss()
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        // Width is the shorter screen side, as in the QR dialog.
        val w = resources.displayMetrics.run { if (widthPixels > heightPixels) heightPixels else widthPixels }
        return Triple(w, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate. limitType is 0 when the key is missing and null only when
        // there are no arguments.
        bookGrant = arguments?.getString("bundle_book_grant")
        limitType = arguments?.getInt("extra_limit_type", 0)
        super.onCreate(savedInstanceState)
    }

    override fun initObserver() {
        // Uses the stored order info for a fixed grant and the current user id.
        authorized = WelderexAppAuthApi.isAuthorize(DBOrderApi.getOrderInfo("2562560", WelderexAppAccountApi.getCurrentLoginUserUid()), false)
        DBHomeModuleApi.loadPriceInfo(bookGrant.orEmpty(), viewModel.gson).let { priceInfo ->
            dataBinding.tvLimitPrice.text = WelderexAppStringApi.text2Html(getString(R.string.purchase_book_price, priceInfo?.price.orEmpty(), priceInfo?.vip_price.orEmpty()))
            dataBinding.tvLimitContent.text =
                when (this.limitType) {
                    101 -> getString(R.string.purchase_lesson_limit)
                    102 -> getString(R.string.purchase_reading_limit)
                    else -> UserAuthApi.getPurchaseLimitText(this.limitType)
                }

            dataBinding.btnPurchaseBuy.visibility = if (authorized) View.GONE else View.VISIBLE
            dataBinding.btnPurchaseVip.text = getString(if (authorized) R.string.buy_vip else R.string.buy_as_vip)

            // The login hint is shown, with HTML text, only to logged-out users.
            val isLogin = WelderexAppAccountApi.isLogin()
            dataBinding.tvLoginTip.visibility = if (isLogin) View.GONE else View.VISIBLE
            if (!isLogin) {
                dataBinding.tvLoginTip.text = WelderexAppStringApi.text2Html(getString(R.string.get_member_right_info_with_login))
            }
        }
    }

    companion object

}
