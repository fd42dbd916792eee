/*
 * Shows a post-purchase dialog that lists purchased products with their titles and expiry dates,
 * and changes its wording depending on whether an account is logged in. onCreate reads the grant
 * from the fragment arguments. onInitView then builds either one row for that grant or one row per
 * grant from the user's order grants, looking each one up in the order and price databases. The
 * rows go to the inner BaseQuickAdapter. Dialog size depends on orientation and is applied again
 * on configuration changes. The awaitingLogin flag ties onResume to dismiss.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseSuccessBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.pojo.ProductPurchaseInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBOrderApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.user.UserAccountApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppResourceBuilder

class DialogPurchaseSuccess : BaseDbDialogFragment<LayoutDialogPurchaseSuccessBinding>(), View.OnClickListener {
    companion object {
        val TAG by lazy { "DialogPurchaseSuccess" }
    }

    /**
     * Taken from the "extra_grant" argument. When it is null or empty, onInitView lists every
     * grant the user holds instead of a single one.
     */
    var grant: String? = null
    /**
     * onResume checks this flag only when it is true. dismiss always resets it, so a reopened
     * dialog does not act on an earlier wait.
     */
    var awaitingLogin = false
    private val gsonLazy = lazy { AppResourceBuilder.gson }
    override fun dismiss() {
        super.dismiss()
        awaitingLogin = false
    }

    /**
     * Returns width, height and dim amount. In landscape on a 2400x1080 screen this gives 1440 x
     * 756 pixels, using integer division. In portrait the width fills the screen and the height
     * wraps its content. The dim amount is 0.7 in both cases.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val dialogWindow = resources.displayMetrics
        val orientation = resources.configuration.orientation
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Triple(dialogWindow.widthPixels * 6 / 10, dialogWindow.heightPixels * 7 / 10, 0.7f)
        } else {
            Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    /**
     * Applies the sizes again after rotation, so the dialog stays centred with the proportions
     * that match the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialogSize = getDialogSize()
        dialog?.window?.run {
            val windowParams = attributes
            windowParams.apply {
                gravity = Gravity.CENTER
                width = dialogSize.first
                height = dialogSize.second
                dimAmount = dialogSize.third
            }
            attributes = windowParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            grant = getString("extra_grant")
        }
        // grant is assigned before super.onCreate, so it is already set when the base class runs
        // its creation work.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // After returning to the dialog, it closes if an account is now logged in. Otherwise it
        // shows a "next time" text that also closes it.
        if (awaitingLogin) {
            if (WelderexAppAccountApi.isLogin()) {
                dismiss()
            } else {
                binding.tvBindNextTime.visibility = View.VISIBLE
                binding.tvBindNextTime.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onInitData() {
    }

    override fun onInitView() {
        val accountInfo = WelderexAppAccountApi.loginUserInfo
        // Comparing grant with this literal selects the member-variant strings in both branches
        // below.
        val isMemberPrice = grant == "2562561"
        if (WelderexAppAccountApi.isLogin(accountInfo)) {
            // 有已登录的账号
            binding.tvBindNextTime.visibility = View.GONE
            // The username is masked before it is placed into the status string.
            val loginStatus = UserAccountApi.maskAccount(accountInfo?.username)
            binding.tvAccountStatus.text = if (isMemberPrice) {
                getString(R.string.account_auth_success_member, loginStatus)
            } else {
                getString(R.string.account_auth_success, loginStatus)
            }
            binding.tvDialogTitle.setTextColor(WelderexAppUiApi.getCompatColor(R.color.theme_color))
            binding.tvBindInfo.setText(R.string.activate_hint_login)
            binding.btnCommit.setOnClickListener {
                dismiss()
            }
            isCancelable = true
        } else {
            //无已登录账号
            isCancelable = false
            binding.tvAccountStatus.setText(if (isMemberPrice) {
                R.string.message_has_activate_member
            } else {
                R.string.message_has_activate
            })
            binding.tvBindInfo.text = WelderexAppStringApi.text2Html(
                    getString(if (isMemberPrice) {
                        R.string.activate_finish_no_bind_member
                    } else {
                        R.string.activate_finish_no_bind
                    }))
            binding.tvDialogTitle.text = getString(R.string.trade_important_tip)
            binding.tvDialogTitle.setTextColor(WelderexAppUiApi.getCompatColor(R.color.main_red))
            binding.btnCommit.setText(R.string.activate_bind)
            binding.btnCommit.setOnClickListener {
                dismiss()
            }
        }
        var list = mutableListOf<ProductPurchaseInfo>()
        // The single-grant path builds exactly one row, even if no order or price record exists.
        // In that case the title or deadline stays null.
        if (!grant.isNullOrEmpty()) {
            val gson = gsonLazy.value
            grant!!.apply {
                val ettlInfo = DBOrderApi.getOrderInfo(this, null)
                val productPurchaseInfo = ProductPurchaseInfo()
                productPurchaseInfo.grant = grant
                ettlInfo?.let {
                    if (it.eperiod == true) {
                        // A deadline is set only for a positive ettl, in both branches. ettl is
                        // multiplied by 1000 before formatting, so 86400 is formatted as 86400000
                        // milliseconds.
                        if (it.ettl > 0) {
                            productPurchaseInfo.deadline = LocalTimeUtil.formatTime(
                                    it.ettl * 1000, "yyyy-MM-dd")
                        }
                    } else {
                        if (it.ettl > 0) {
                            productPurchaseInfo.deadline = LocalTimeUtil.formatTime(
                                    it.ettl * 1000, "yyyy-MM-dd")
                        }
                    }
                }
                var priceInfo = DBHomeModuleApi.loadPriceInfo(this, gson)
                productPurchaseInfo.title = priceInfo?.title
                list.add(productPurchaseInfo)
            }
        } else {
            val userOrderGrants = WelderexAppAuthApi.getUserOrderGrants(false)
            // With no grants to show, the dialog closes immediately and the adapter is never
            // attached.
            if (userOrderGrants.isNullOrEmpty()) {
                dismiss()
                return
            }
            val gson = gsonLazy.value
            // Only when the user holds this grant is the price record for the single-grant literal
            // loaded. Its dependence list is then used to hide the grants it covers.
            val hasMemberPrice = userOrderGrants.contains("2562560")
            val memberPriceInfo = if (hasMemberPrice) DBHomeModuleApi.loadPriceInfo("2562561", gson) else null
            // This loop variable shadows the grant property, so lookups inside the loop use each
            // listed grant.
            for (grant in userOrderGrants) {
                // Grants named in the loaded record's dependence list are skipped. Those products
                // are not listed separately next to it.
                if (memberPriceInfo != null && !memberPriceInfo.dependence.isNullOrEmpty()
                        && memberPriceInfo.dependence?.contains(grant) == true) {
                    continue
                }
                val productPurchaseInfo = ProductPurchaseInfo()
                val priceInfo = DBHomeModuleApi.loadPriceInfo(grant, gson)
                var ettlInfo = DBOrderApi.getOrderInfo(grant, null)
                ettlInfo?.let {
                    if (it.eperiod == true) {
                        if (it.ettl > 0) {
                            productPurchaseInfo.deadline = LocalTimeUtil.formatTime(
                                    it.ettl * 1000, "yyyy-MM-dd")
                        }
                    } else {
                        if (it.ettl > 0) {
                            productPurchaseInfo.deadline = LocalTimeUtil.formatTime(
                                    it.ettl * 1000, "yyyy-MM-dd")
                        }
                    }
                }
                productPurchaseInfo.title = priceInfo?.title
                list.add(productPurchaseInfo)
            }
        }
        // The adapter receives a copy of the list that was built above.
        val resultAdapter = PurchaseResultAdapter(R.layout.item_product_name, list.toMutableList())
        binding.recycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycleView.adapter = resultAdapter
        // Nested scrolling is turned off so the list scrolls together with the dialog content
        // instead of on its own.
        binding.recycleView.isNestedScrollingEnabled = false
    }

    /**
     * Binds each ProductPurchaseInfo to the item_product_name layout, showing its title and, when
     * present, a prefixed expiry date.
     */
    inner class PurchaseResultAdapter(layoutId: Int, dataList: MutableList<ProductPurchaseInfo>) :
            BaseQuickAdapter<ProductPurchaseInfo, BaseViewHolder>(layoutId, dataList) {
        override fun convert(baseViewHolder: BaseViewHolder, info: ProductPurchaseInfo) {
            baseViewHolder.run {
                info.let {
                    setText(R.id.tv_title, it.title)
                    // When deadline is null the deadline text view is left untouched, so a row
                    // without a date keeps the layout's default text.
                    if (it.deadline != null) {
                        setText(R.id.tv_deadline, "有效期至：${it.deadline}")
                    }
                }
            }
        }

    }
}
