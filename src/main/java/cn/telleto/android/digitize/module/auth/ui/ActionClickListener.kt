/*
 * Handles a click by dispatching on actionType to one of three purchase flows, casting target to
 * the host that flow expects. Types 1 and 0 act on a StudyVipPaymentFragment. They read its grant
 * and load that grant's module info from the local database, and they may first show its
 * buyConfirmText in a broadcast dialog. They then either call directPurchase or ask the fragment's
 * view model for a pay group, which WapPayHelper, AppPayHelper or both then launch. Any other type
 * acts on an AppDetailActivity: it asks signed-out users to sign in, shows VipOldAlertDialog to
 * users who already hold an authorization, and otherwise opens the purchase dialog for the onetime
 * price entry.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * target is typed Any and cast inside onClick, so the caller must pair actionType 0 or 1 with a
 * StudyVipPaymentFragment and every other value with an AppDetailActivity; a mismatch throws
 * ClassCastException at click time.
 */
class ActionClickListener(private val target: Any, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            1 -> {
                val fragment = target as StudyVipPaymentFragment
                // For type 1, nothing happens while grant is null; every branch below works on
                // that grant.
                if (fragment.grant != null) {
                    // 特殊处理, 5036设置为单独类型
                    if (fragment.dataType == "5036") {
                        // The 5036 case passes the literal category "1" instead of one from the
                        // module info, and it shows no confirmation text.
                        fragment.directPurchase(fragment.grant!!, "1")
                    } else if (fragment.isVip) {
                        // VIP users in type 1 go through the view model's pay-group flow, the same
                        // flow that type 0 uses for non-VIP users.
                        fragment.grant?.let { grant ->
                            val model =
                                DBHomeModuleApi.loadModuleInfoById(grant, fragment.viewModel.gson)
                            // isNullOrEmpty on the safe-call chain is also true when the module
                            // info or its introInfo is missing, so a grant with no stored module
                            // starts payment at once without a confirmation step.
                            if (model?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                                fragment.viewModel.startPayWithGrant(
                                    fragment.activity as? BaseActivity,
                                    grant
                                ) { payGroup ->
                                    payGroup ?: return@startPayWithGrant
                                    // The h5 and app checks are separate ifs, so a pay group
                                    // carrying both starts the WAP flow and then the in-app flow.
                                    if (payGroup.h5Group != null) {
                                        WapPayHelper.startWapPay(
                                            fragment.activity,
                                            payGroup.h5Group?.getH5Url(),
                                            grant,
                                            fragment.tag
                                        )
                                    }
                                    if (payGroup.appGroup != null) {
                                        // model may be null here and is passed to AppPayHelper as
                                        // it is.
                                        AppPayHelper.startPayOnApp(
                                            activity = fragment.activity,
                                            payGroup = payGroup.appGroup,
                                            grant = grant,
                                            model = model
                                        )
                                    }
                                }
                            } else {
                                // When confirmation text exists, the same pay-group flow runs
                                // inside the lambda handed to showBroadcastDialog, so payment
                                // starts only when that dialog invokes it.
                                DialogFactory.showBroadcastDialog(
                                    fragment.activity,
                                    model?.introInfo?.buyConfirmText ?: "",
                                    1
                                ) {
                                    fragment.viewModel.startPayWithGrant(
                                        fragment.activity as? BaseActivity,
                                        grant
                                    ) { payGroup ->
                                        payGroup ?: return@startPayWithGrant
                                        if (payGroup.h5Group != null) {
                                            WapPayHelper.startWapPay(
                                                fragment.activity,
                                                payGroup.h5Group?.getH5Url(),
                                                grant,
                                                fragment.tag
                                            )
                                        }
                                        if (payGroup.appGroup != null) {
                                            AppPayHelper.startPayOnApp(
                                                activity = fragment.activity,
                                                payGroup = payGroup.appGroup,
                                                grant = grant,
                                                model = model
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-VIP users in type 1 skip the pay-group flow and call the fragment's
                        // directPurchase with the category from the module info.
                        fragment.grant?.let { grant ->
                            val model =
                                DBHomeModuleApi.loadModuleInfoById(grant, fragment.viewModel.gson)
                            // Unlike the VIP branch, a missing module info does not start payment:
                            // model?.let below skips, so the click does nothing.
                            if (model == null || model.introInfo?.buyConfirmText.isNullOrEmpty()) {
                                model?.let {
                                    // With empty confirmation text, directPurchase runs even if
                                    // the category is null.
                                    fragment.directPurchase(grant, it.introInfo?.category)
                                }
                            } else {
                                DialogFactory.showBroadcastDialog(
                                    fragment.activity,
                                    model.introInfo?.buyConfirmText ?: "",
                                    1
                                ) {
                                    // Here a null category makes the confirmation do nothing,
                                    // whereas the no-text path above still calls directPurchase
                                    // with null.
                                    model.introInfo?.category?.let { category ->
                                        fragment.directPurchase(grant, category)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Type 0 mirrors the VIP path of type 1 but serves only non-VIP users; a VIP user's
            // click is ignored.
            0 -> {
                val fragment = target as StudyVipPaymentFragment
                if (!fragment.isVip) {
                    fragment.grant?.let { grant ->
                        val model =
                            DBHomeModuleApi.loadModuleInfoById(grant, fragment.viewModel.gson)
                        if (model?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                            fragment.viewModel.startPayWithGrant(
                                fragment.activity as? BaseActivity,
                                grant
                            ) { payGroup ->
                                payGroup ?: return@startPayWithGrant
                                if (payGroup.h5Group != null) {
                                    WapPayHelper.startWapPay(
                                        fragment.activity,
                                        payGroup.h5Group?.getH5Url(),
                                        grant,
                                        fragment.tag
                                    )
                                }
                                if (payGroup.appGroup != null) {
                                    AppPayHelper.startPayOnApp(
                                        activity = fragment.activity,
                                        payGroup = payGroup.appGroup,
                                        grant = grant,
                                        model = model
                                    )
                                }
                            }
                        } else {
                            DialogFactory.showBroadcastDialog(
                                fragment.activity, model?.introInfo?.buyConfirmText ?: "", 1
                            ) {
                                fragment.viewModel.startPayWithGrant(
                                    fragment.activity as? BaseActivity,
                                    grant
                                ) { payGroup ->
                                    payGroup ?: return@startPayWithGrant
                                    if (payGroup.h5Group != null) {
                                        WapPayHelper.startWapPay(
                                            fragment.activity,
                                            payGroup.h5Group?.getH5Url(),
                                            grant,
                                            fragment.tag
                                        )
                                    }
                                    if (payGroup.appGroup != null) {
                                        AppPayHelper.startPayOnApp(
                                            activity = fragment.activity,
                                            payGroup = payGroup.appGroup,
                                            grant = grant,
                                            model = model
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = target as AppDetailActivity
                // Users who are not logged in only get a sign-in prompt. The sign-on label is
                // passed as confirmTxt, so BUTTON_POSITIVE is the button that opens the account
                // module.
                if (!WelderexAppAccountApi.isLogin()) {
                    DialogFactory.showTitleMessageDialog(
                        activity.currentActivity,
                        null,
                        message = activity.getString(R.string.switch_to_v5_hint3),
                        confirmTxt = activity.getString(R.string.sign_on_now),
                        buttonClickCallback = { _, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                BaseApplication.getApplication().openAccountModule(activity = activity)
                            }
                        }
                    )
                    // Returning here keeps a signed-out user away from the authorization check and
                    // the purchase dialog below.
                    return
                } else if (UserVipViewModel.hasAnyAuthorization()) {
                    // Signed-in users who already hold some authorization get VipOldAlertDialog.
                    // Its buttons report BUTTON_POSITIVE for buy, BUTTON_NEUTRAL for continue and
                    // BUTTON_NEGATIVE for dismiss, and its close icon calls no listener.
                    val dialog = VipOldAlertDialog()
                    dialog.onButtonClickListener = onDialogButtonClickListener@{ d, button ->
                        when (button) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // 购买一次性按钮
                                activity.run {
                                    // activity.run makes priceInfo and purchaseSuccessCallback
                                    // resolve on the AppDetailActivity. first picks the first
                                    // quantity_subs entry whose payType is onetime, and a null
                                    // priceInfo or list skips the whole step.
                                    priceInfo?.quantity_subs?.first { it.payType == "onetime" }
                                        ?.let {
                                            // needLogin on the price entry decides whether a
                                            // signed-out user may still buy; when sign-in is
                                            // required, the account module opens instead of the
                                            // purchase dialog.
                                            if (!it.needLogin || WelderexAppAccountApi.isLogin()) {
                                                // 弹窗
                                                DialogFactory.showPurchaseDialog(
                                                    this,
                                                    998
                                                )?.apply {
                                                    // showPurchaseDialog may return null, in which case
                                                    // ?.apply skips. Otherwise the activity's
                                                    // purchaseSuccessCallback becomes the returned
                                                    // dialog's dismissAction.
                                                    dismissAction = purchaseSuccessCallback
                                                }
                                            } else {
                                                // 跳转登录页
                                                BaseApplication.getApplication().apply {
                                                    // this@run is the AppDetailActivity, not the
                                                    // Application that the inner apply receives.
                                                    openAccountModule(
                                                        this@run, null, null, null
                                                    )
                                                }
                                            }
                                        }
                                }
                            }
                            // VipOldAlertDialog calls its own dismiss right after this listener
                            // returns, so continuing only closes the dialog and leaves the
                            // activity open.
                            DialogInterface.BUTTON_NEUTRAL -> {
                                // 继续订阅
                                d?.dismiss()
                            }
                            else -> {
                                // Any other reported button, which from VipOldAlertDialog can only
                                // be BUTTON_NEGATIVE from btnDismiss, closes the detail screen.
                                activity.finish()
                            }
                        }
                    }
                    dialog.show(activity.supportFragmentManager, "oldPurchasedDialog")
                    // Returning right after show keeps the direct purchase block below from
                    // opening a second dialog alongside this one.
                    return
                }

                // Signed-in users with no authorization reach this block, which runs the dialog's
                // buy-button step directly.
                activity.run {
                    priceInfo?.quantity_subs?.first { it.payType == "onetime" }?.let {
                        if (!it.needLogin || WelderexAppAccountApi.isLogin()) {
                            // 弹窗
                            DialogFactory.showPurchaseDialog(
                                this,
                                998
                            )?.apply {
                                dismissAction = purchaseSuccessCallback
                            }
                        } else {
                            // 跳转登录页
                            BaseApplication.getApplication().apply {
                                openAccountModule(
                                    this@run, null, null, null
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
