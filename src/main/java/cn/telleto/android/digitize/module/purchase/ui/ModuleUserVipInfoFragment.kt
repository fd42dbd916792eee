/*
 * Shows the membership purchase screen: the current account and its membership state, a horizontal
 * list of price options, a payment-channel picker and the buy button. The view model loads price
 * options into purchaseOptions, and the observer hands them to PurchaseOptionsAdapter. Its
 * setNewInstance picks a selected option and calls bindPayType, which builds that option's channel
 * list, stores it in selectPayTypeLayout's tag and selects the first entry through selectPayType.
 * The chosen channel lives in selectPayTypeView's tag and the chosen option in the adapter items'
 * select flags, and onClick reads both to start payment. refreshOnResume lets a buy click skip the
 * reload that onResume otherwise performs once.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.utils.Event
import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBinding
import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.user.UserAccountApi
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.SpacingItemDecoration
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.clearUnderlinedStyle
import com.welderex.framework.repo.extension.visibleOrGone
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.appendStrByLineFeed

/**
 * Acts as its own click listener: initView registers it on four views, and onClick routes each
 * click by view id.
 */
class ModuleUserVipInfoFragment : BaseVmDbFragment<UserVipViewModel, FragmentLayoutVipMemberBinding>(), View.OnClickListener {
    /**
     * Invoked when startPayDirectly reports back, on both the confirm-dialog path and the direct
     * path; while null, nothing runs.
     */
    var onResultCallback: (() -> Unit)? = null
    val purchaseResultLiveData = MutableLiveData<Any?>()
    // Pending purchases; a positive count closes the hosting purchase dialog.
    val pendingLiveData = MutableLiveData<Event<Int>>()
    /**
     * The buy click sets this to false so that the next onResume skips loadPurchaseInfo; that
     * onResume sets it back to true, so only one reload is skipped.
     */
    var refreshOnResume = true

    /**
     * Every view below is resolved lazily from dataBinding, so none of them may be touched before
     * the binding has been created.
     */
    private val accountInfoLayout by lazy { dataBinding.rlAccountInfo }
    /**
     * Its tag holds the channel list built by bindPayType; onClick reads the tag to decide whether
     * the channel picker may open.
     */
    private val selectPayTypeLayout by lazy { dataBinding.llSelectPayType }//支付方式布局
    private val purchaseCommitView by lazy { dataBinding.tvPurchaseCommit }
    private val memberPrivacyView by lazy { dataBinding.tvMemberServerPrivacy }//权益&协议
    internal val payContentLayout by lazy { dataBinding.llPayContent } //支付内容布局

    internal val promotionContainer2 = lazy { dataBinding.ivPurchasePromotionContainer }

    private val payTypeArrowView by lazy { dataBinding.ivPayTypeArrow }
    private val copyrightTitleView by lazy { dataBinding.tvCopyrightTitle }
    /**
     * Its tag holds the currently chosen channel key, which onClick passes to the payment call as
     * ctype.
     */
    private val selectPayTypeView by lazy { dataBinding.tvSelectPayType }//支付方式
    private val selectPayTypeIcon by lazy { dataBinding.ivSelectPayType }
    private val vipLogoView by lazy { dataBinding.ivVipLogo }

    private val userMobileView by lazy { dataBinding.tvUserMobile }
    private val userInfoView by lazy { dataBinding.tvUserInfo }
    private val memberRightLayout by lazy { dataBinding.llMemberRight }

    private val userVipInfoView by lazy { dataBinding.tvUserVipInfo }
    private val userVipDeadlineView by lazy { dataBinding.tvUserVipDeadline }

    private val userIconView by lazy { dataBinding.ivUserIcon }

    /**
     * Starts empty; the purchaseOptions observer fills it through setNewInstance, which also
     * drives the channel binding.
     */
    internal val purchaseOptionsAdapter by lazy { PurchaseOptionsAdapter(ArrayList()) }

    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same instance.
     */
    internal val homeStructViewModel: HomeStructViewModel by activityViewModels()

    /**
     * Read from the view model once, on first use; addQrPayIfSupported offers "qrpay" only when
     * this is non-empty.
     */
    private val qrPayCtype: String? by lazy { viewModel.getQrPayChannel() }

    /**
     * Persisted under "purchase_survey_alert" with a default of false; showSurveyIfNeeded sets it
     * to true, so the survey check runs at most once per stored value.
     */
    private var surveyShown by DBPreferenceApi("purchase_survey_alert", false)

    /**
     * Maps a channel key to its icon and label and records the key in the view's tag before
     * branching. Several keys share one look: "alipay", "alipay_agreement" and "vivoalipay" all
     * show the same icon and label, and so do the four wx-style keys.
     */
    fun selectPayType(select: String?) {
        selectPayTypeView.tag = select
        when (select) {
            "alipay_agreement" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_zfb)
                selectPayTypeView.setText(R.string.alipay)
            }

            "huaweipay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_hw)
                selectPayTypeView.setText(R.string.huawei_pay)
            }

            "alipay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_zfb)
                selectPayTypeView.setText(R.string.alipay)
            }

            "vivoalipay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_zfb)
                selectPayTypeView.setText(R.string.alipay)
            }

            "qrpay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_scan)
                selectPayTypeView.setText(R.string.qr_pay)
            }

            "wxpay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_wx)
                selectPayTypeView.setText(R.string.wx_pay)
            }

            "vivowxpay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_wx)
                selectPayTypeView.setText(R.string.wx_pay)
            }

            "wxpay_agreement" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_wx)
                selectPayTypeView.setText(R.string.wx_pay)
            }

            "nowwxpay" -> {
                selectPayTypeIcon.setImageResource(R.drawable.ic_buy_wx)
                selectPayTypeView.setText(R.string.wx_pay)
            }

            else -> {
                // An unknown or null key clears both tags afterwards; the buy click then logs and
                // returns, and the picker no longer opens because its channel list is gone.
                selectPayTypeIcon.setImageBitmap(null)
                selectPayTypeView.text = null
                selectPayTypeLayout.tag = null
                selectPayTypeView.tag = null
            }
        }
    }

    /**
     * The survey URL comes from the bundled asset json/price_detail.json parsed with Gson, not
     * from the loaded options. The dialog is shown only when that URL is non-empty.
     */
    fun showSurveyIfNeeded() {
        if (surveyShown == false) {
            val localPriceData = FileStorageApi.readAssetText(BaseApplication.application, "json/price_detail.json")
            val priceInfo = Gson().fromJson(localPriceData, HomeModulePriceRequestInfo::class.java)
            if (!priceInfo.purchase_survey_url.isNullOrEmpty()) {
                val activity = requireActivity()
                val dialog = DialogUserSurveyWebShow().apply {
                    url = priceInfo.purchase_survey_url
                    cancelable = true
                }
                dialog.show(activity.supportFragmentManager, "DialogUserSurveyWebShow")
            }
            // Set even when no URL was found, so the asset is never read again once the flag has
            // been stored.
            surveyShown = true
        }
    }

    override fun initData2() {
        // Loads the price options; when they arrive, the observer fills the adapter and then picks
        // the default channel.
        viewModel.loadPurchaseInfo()
        bindUserInfo()

        //所有数据和view 准备就绪后 ：检查是否需要更新用户账号
        if (arguments?.getBoolean(EXTRA_SHOW_ACCOUNT_VIEW, true) == false && arguments?.getBoolean(EXTRA_SHOW_MEMBER_RIGHT, false) == true) {
            (activity as? BaseActivity)?.let {
                launch(Dispatchers.IO) {
                    // The batch query runs on the IO dispatcher; the helper is called only when
                    // the query returns LOAD_SUCCESS.
                    val batchQueryAuth = WelderexAppAuthApi.syncBatchQueryAuth()
                    if (batchQueryAuth == WelderexAppAuthApi.LOAD_SUCCESS) {
                        BuyVipHelper.reAuthAfterLoginSuccess(it)
                    }
                }
            }
        }
    }

    /**
     * Runs updateUserInfoView inside a coroutine launched from the fragment's own scope; it is
     * internal so other code in the module can refresh the header.
     */
    internal fun bindUserInfo() {
        launch {
            updateUserInfoView()
        }
    }

    /**
     * Called from every onResume; it does nothing when the host is not a BaseActivity.
     */
    private fun reAuth() {
        launch {
            (activity as? BaseActivity)?.let { BuyVipHelper.reAuthAfterLoginSuccess(it) }
        }
    }

    private fun updateUserInfoView() {
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        // Logged in means a user object exists whose auth is neither null, empty nor "-1".
        val isLogin = loginUserInfo != null && !loginUserInfo.auth.isNullOrEmpty() && loginUserInfo.auth != "-1"
        /**
         * 强制认证数据 用于查看是否是会员信息
         */
        val orderInfo = WelderexAppAuthApi.getOrderInfo("2562561")
        // ettl is in seconds and becomes milliseconds here, for example 1700000000 becomes
        // 1700000000000; a missing order gives 0.
        val expiredMillis = (orderInfo?.ettl ?: 0L) * 1000L
        LocalTimeUtil.isExpired(expiredMillis)

        val isAllAuth = WelderexAppAuthApi.isAuthorize(orderInfo, false)
        // Permanent means authorized with an ettl of exactly 0, that is, no expiry time.
        val isPermanent = isAllAuth && orderInfo != null && orderInfo.ettl == 0L
        // An order with status 3 is treated as pending; the pending texts take priority over every
        // other deadline text below.
        val isPendingAuth = orderInfo != null && orderInfo.status == 3

        vipLogoView.visibility = if (isAllAuth) View.VISIBLE else View.GONE

        // The date stays empty unless ettl is positive; the non-null assertion holds because a
        // positive ettl implies that orderInfo exists.
        val dateStr = if ((orderInfo?.ettl ?: 0L) > 0L) WelderexAppEnvApi.getDateFormat(orderInfo!!.ettl * 1000L, "yyyy-MM-dd") else ""
        dataBinding.tvUserVipDeadline.visibility = View.VISIBLE
        val vipAuthTitle = getString(R.string.vip_upgrade_hint)
        // This check is made by id string rather than with the orderInfo fetched above.
        val vipAuthName = if (WelderexAppAuthApi.isAuthorize("2562561", false)) {
            "${getString(R.string.unlimited_pre)} ${getString(R.string.app_name_v6)} 会员"
        } else {
            vipAuthTitle
        }
        // With an expiry, the tail carries the formatted date; otherwise, including when not
        // authorized, it uses the unlimited tail, although vipAuthText is only displayed on
        // authorized or permanent paths.
        val vipAuthTail = if (isAllAuth && expiredMillis > 0L) getString(R.string.limited_tail, dateStr) else getString(R.string.unlimited_tail)
        val vipAuthText = vipAuthName.appendStrByLineFeed(vipAuthTail)
        // The if-expression yields the icon URL when logged in and null otherwise; the value is
        // then passed to loadNetImage together with the default user icon.
        val userIcon = if (isLogin) {
            val accountInfo = loginUserInfo!!
            val mobile = accountInfo.mobile
            val name = accountInfo.name ?: accountInfo.nickname
            // The masked mobile line appears only when both a display name and a mobile exist.
            userMobileView.visibility = if (!name.isNullOrEmpty() && !mobile.isNullOrEmpty()) View.VISIBLE else View.GONE
            userMobileView.text = UserAccountApi.maskAccount(mobile)
            // Falls through name, then nickname, then the masked username, skipping empty strings
            // as well as nulls, and ends at "".
            userInfoView.text = accountInfo.name.takeUnless { it.isNullOrEmpty() } ?: accountInfo.nickname.takeUnless { it.isNullOrEmpty() } ?: UserAccountApi.maskAccount(accountInfo.username) ?: ""
            val iconUrl = accountInfo.iconUrl
            userVipInfoView.visibility = View.GONE
            // Order of choice: a pending order shows its expiry text, then a user who is not
            // authorized sees the not-purchased text, and an authorized user sees vipAuthText.
            userVipDeadlineView.text = WelderexAppStringApi.text2Html(if (isPendingAuth) {
                getString(R.string.vip_purchase_deadline_expired_login, dateStr)
            } else if (!isAllAuth) {
                //尚未购买会员
                getString(R.string.vip_purchase_deadline_not_purchase)
            } else {
                vipAuthText
            })
            iconUrl
        } else {
            userMobileView.visibility = View.GONE
            // Logged out, the VIP info line is shown only to an authorized user.
            userVipInfoView.visibility = if (isAllAuth) View.VISIBLE else View.GONE
            userInfoView.text = getString(R.string.title_sign_on)
            userVipDeadlineView.text = WelderexAppStringApi.text2Html(if (isPendingAuth) {
                getString(R.string.vip_purchase_deadline_expired_no_login, dateStr, getString(R.string.app_name))
            } else if (!isAllAuth) {
                //尚未购买会员
                getString(R.string.vip_purchase_deadline_not_purchase_no_login)
            } else {
                // Logged out and authorized: a dated deadline when an expiry date exists, else the
                // composed membership text.
                if (!dateStr.isNullOrEmpty()) {
                    getString(R.string.vip_purchase_deadline, dateStr)
                } else {
                    vipAuthText
                }
            })
            null
        }
        // Runs after both branches, so a permanent grant overwrites the deadline text chosen above
        // and hides the payment area; this method never sets that area back to visible.
        if (isPermanent) {
            //有至少一项永久权益 显示权益内容
            userVipDeadlineView.text = vipAuthText
            payContentLayout.visibility = View.GONE
        }

        WelderexAppUiApi.loadNetImage(userIconView, userIcon, R.drawable.icon_user_default)
        // Shows "buy now" only when the user is neither authorized nor pending; every other state
        // shows "renew".
        purchaseCommitView.text = getString(if (!isAllAuth && !isPendingAuth) {
            R.string.vip_purchase_now
        } else {
            R.string.vip_renewal_now
        })
    }

    override fun createObserver() {
        // Null or empty lists are ignored, so the adapter keeps its previous options. Each
        // non-empty list resets the selection through setNewInstance and then checks the survey.
        viewModel.purchaseOptions.observe(viewLifecycleOwner, Observer { purchaseInfo ->
            if (!purchaseInfo.isNullOrEmpty()) {
                purchaseOptionsAdapter.setNewInstance(purchaseInfo.toMutableList())
                showSurveyIfNeeded()
            }
        })
        // A change in defaultQuantity re-renders the account header.
        viewModel.defaultQuantity.observe(viewLifecycleOwner, Observer {
            updateUserInfoView()
        })
    }

    override fun initView() {
        arguments?.let {
            // postValue delivers asynchronously on the main thread. The member-rights default here
            // is true, while initData2 reads the same key with a default of false.
            viewModel.showAccountView.postValue(it.getBoolean(EXTRA_SHOW_ACCOUNT_VIEW, true))
            viewModel.showMemberRight.postValue(it.getBoolean(EXTRA_SHOW_MEMBER_RIGHT, true))
        }

        dataBinding.let {
            it.vm = viewModel
            it.adapter = purchaseOptionsAdapter

            val purchaseableTabView = it.includePurchaseableTab

            //价格适配器
            purchaseableTabView.rvPurchaseItems.adapter = purchaseOptionsAdapter
            purchaseableTabView.rvPurchaseItems.addItemDecoration(SpacingItemDecoration(30, 0))

            //价格tab
            purchaseableTabView.tvTabVipOne.text = getString(R.string.title_purchase_tab_one)
            purchaseableTabView.tvTabVipTwo.text = getString(R.string.title_purchase_tab_two)

            // Tab one only switches the position, while tab two also reloads the options with
            // argument 1.
            purchaseableTabView.tvTabVipOne.setClickAction {
                viewModel.tabPosition.postValue(0)
            }

            purchaseableTabView.llTabVipTwo.setClickAction {
                viewModel.tabPosition.postValue(1)
                viewModel.loadPurchaseInfo(1)
            }
        }

        accountInfoLayout.setOnClickListener(this)
        selectPayTypeLayout.setOnClickListener(this)
        purchaseCommitView.setOnClickListener(this)
        memberPrivacyView.setOnClickListener(this)
        // On every layout pass, the member-rights layout gets a bottom padding equal to the pay
        // area's current measured height.
        payContentLayout.viewTreeObserver.addOnGlobalLayoutListener {
            memberRightLayout.setPadding(0, 0, 0, payContentLayout.measuredHeight)
        }
    }

    /**
     * 绑定支付类型
     */
    private fun bindPayType(priceInfo: HomeModulePriceSubInfo?) {
        // Builds the payment channels for the given option, selects the first one, shows the
        // auto-renewal link for autopay options and posts the option to the view model. A null
        // option changes nothing.
        if (priceInfo == null) {
            return
        }
        // Autopay options take their channels verbatim from the option's ctype list, while other
        // options choose channels by build channel.
        val isAutoPay = priceInfo.payType == "autopay"
        // Read from the "wx_pay_support" preference with a default of false; a missing value
        // therefore hides "wxpay".
        val isSupportWeiXin by DBOpenPreferenceApi("wx_pay_support", false)
        val payTypeList = ArrayList<String>()
        // 未获得授权且有扫码类型时 支持扫码支付
        fun addQrPayIfSupported() {
            if (!WelderexAppAuthApi.isAuthorize("2562561", false) && !qrPayCtype.isNullOrEmpty()) {
                payTypeList.add("qrpay")
            }
        }
        if (isAutoPay) {
            priceInfo.ctype?.let { payTypeList.addAll(it) }
        } else {
            // Example: on "zhy" without HMS support, with wx support and a QR channel configured,
            // the list is alipay, wxpay, qrpay; the arrow is shown and "alipay" is preselected.
            when (WelderexAppEnvApi.getChannel()) {
                "google" -> {
                    // The "google" build gets a single entry, so the arrow stays hidden and that
                    // entry is fixed.
                    payTypeList.add("huaweipay")
                }

                "zhy" -> {
                    if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                        payTypeList.add("huaweipay")
                    } else {
                        payTypeList.add("alipay")
                        if (isSupportWeiXin) {
                            payTypeList.add("wxpay")
                        }
                        addQrPayIfSupported()
                    }
                }

                "vivo" -> {
                    if (WelderexAppEnvApi.isSupportVivoHms()) {
                        payTypeList.add("vivoalipay")
                        payTypeList.add("vivowxpay")
                    } else {
                        payTypeList.add("alipay")
                        if (isSupportWeiXin) {
                            payTypeList.add("wxpay")
                        }
                        addQrPayIfSupported()
                    }
                }

                "bbk", "mzy", "yxppb" -> {
                    // This group adds QR first, so QR becomes the preselected channel whenever it
                    // is allowed.
                    addQrPayIfSupported()
                    payTypeList.add("alipay")
                    if (isSupportWeiXin) {
                        payTypeList.add("wxpay")
                    }
                }

                else -> {
                    payTypeList.add("alipay")
                    if (isSupportWeiXin) {
                        payTypeList.add("wxpay")
                    }
                    addQrPayIfSupported()
                }
            }
        }
        // Stored for onClick, which opens the picker only when the list has more than one entry.
        selectPayTypeLayout.tag = payTypeList
        val size = payTypeList.size
        //显示支付选项
        payTypeArrowView.visibility = if (size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // An empty list, for example an autopay option with a null ctype, leaves the previously
        // selected channel and its tag untouched.
        if (size > 0) {
            //选择支付类型
            selectPayType(payTypeList[0])
        }
        copyrightTitleView.visibility = if (isAutoPay) View.VISIBLE else View.GONE
        // The link text is built only while the title is empty, so repeated calls do not append
        // the agreement span twice.
        if (copyrightTitleView.text.isNullOrEmpty()) {
            copyrightTitleView.text = getString(R.string.automatic_renewal_agreement)
            val agreementText = SpannableString(getString(R.string.automatic_renewal_agreement_file))
            agreementText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WelderexUserPolicyApi.showWebPage(activity, RequestUrlFactory.AUTO_RENEWAL_URL, null, "10010")
                }
            }, 0, agreementText.length, 33)
            agreementText.setSpan(ForegroundColorSpan(Color.parseColor("#636C9A")), 0, agreementText.length, 33)
            agreementText.setSpan(BackgroundColorSpan(Color.parseColor("#FFFFFF")), 0, agreementText.length, 17)
            copyrightTitleView.append(agreementText)
            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            copyrightTitleView.movementMethod = LinkMovementMethod.getInstance()
        }
        viewModel.priceInfoData.postValue(priceInfo)
        dataBinding.contentMemberServicePolicy.visibleOrGone(true)
        val policyView = dataBinding.contentMemberServicePolicy
        val activity = requireActivity()
        // The activity is captured before posting; bindPolicyType runs later from the view's
        // message queue.
        policyView.post {
            policyView.bindPolicyType(isAutoPay, activity)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_account_info -> {
                BaseApplication.application.openAccountModule(activity, null, null, null)
            }
            R.id.ll_select_pay_type -> {
                // The picker opens only for two or more channels, with the current key
                // preselected, or "" when none is selected.
                val payTypeList = selectPayTypeLayout.tag as? List<*>
                if ((payTypeList?.size ?: 0) > 1) {
                    DialogFactory.showPayCtypeSelectorDialog(
                        activity, payTypeList?.filterIsInstance<String>(),
                        { text ->
                            selectPayType(text)
                        },
                        (selectPayTypeView.tag as? String) ?: ""
                    )
                }
            }
            R.id.tv_member_server_privacy -> {
                WelderexUserPolicyApi.showWebPage(activity, RequestUrlFactory.MEMBER_SERVICE_URL, null, "10010")
            }
            R.id.tv_purchase_commit -> {
                // Cleared before the checks below, so even an aborted click skips the next reload
                // on resume.
                refreshOnResume = false
                val ctype = selectPayTypeView.tag as? String
                if (ctype.isNullOrEmpty()) {
                    WelderexLogApi.eLog("startPay() failed tv_purchase_commit click ctype=$ctype is null!")
                    return
                }

                //先检查服务权协议
                if (dataBinding.contentMemberServicePolicy.visibility == View.VISIBLE && !dataBinding.contentMemberServicePolicy.checkIsSelect()) {
                    return
                }
                // The selected option is found through the item's select flag; when no item is
                // selected, the click does nothing further.
                val selectPriceInfo = purchaseOptionsAdapter.data.find { info ->
                    info.select
                }

                if (selectPriceInfo != null) {

                    // Coupon upgrades require login, which opens the account screen with a hint,
                    // and authorization for that id; failing either check stops the purchase.
                    if (selectPriceInfo.upcoupon) {
                        if (!WelderexAppAccountApi.isLogin()) {
                            BaseApplication.application.openAccountModule(activity, null, null, null)
                            showToast(getString(R.string.buy_v5_preferential_hint_login))
                            return
                        } else if (!WelderexAppAuthApi.isAuthorize("2562560", true)) {
                            showToast(getString(R.string.play_no_have_v5_auth))
                            return
                        }
                    }

                    when {
                        //需要二次确认
                        !selectPriceInfo.buyConfirmText.isNullOrEmpty() -> {
                            DialogFactory.showConfirmPayment(
                                activity, selectPriceInfo.buyConfirmText ?: String(), 0
                            ) {
                                if (selectPriceInfo.needLogin && !WelderexAppAccountApi.isLogin()) {
                                    BaseApplication.application.openAccountModule(activity, null, null, null)
                                } else {
                                    // Quantity is passed as a string and a null grant as "".
                                    BaseViewModel.startPayDirectly(
                                        requireActivity(),
                                        selectPriceInfo.priceText,
                                        selectPriceInfo.quantity.toString(),
                                        selectPriceInfo.grant.orEmpty(), ctype, selectPriceInfo.unlimited, selectPriceInfo.upcoupon, selectPriceInfo.upcouponCert
                                    ) {
                                        onResultCallback?.invoke()
                                    }
                                }
                            }
                        }
                        else -> {
                            //购买时首先检查是否购买时需要登录
                            if (selectPriceInfo.needLogin && !WelderexAppAccountApi.isLogin()) {
                                BaseApplication.application.openAccountModule(activity, null, null, null)
                            } else {
                                BaseViewModel.startPayDirectly(
                                    requireActivity(),
                                    selectPriceInfo.priceText,
                                    selectPriceInfo.quantity.toString(),
                                    selectPriceInfo.grant.orEmpty(), ctype, selectPriceInfo.unlimited, selectPriceInfo.upcoupon, selectPriceInfo.upcouponCert
                                ) {
                                    onResultCallback?.invoke()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-auth runs on every resume, while the options reload is skipped once after a buy
        // click.
        reAuth()
        if (refreshOnResume) {
            viewModel.loadPurchaseInfo()
        } else {
            refreshOnResume = true
        }
    }

    /**
     * An inner class, so it can call bindPayType and read the fragment's views.
     */
    inner class PurchaseOptionsAdapter(purchaseOptions: ArrayList<HomeModulePriceSubInfo>) :
        BaseQuickAdapter<HomeModulePriceSubInfo, BaseDataBindingHolder<ItemLayoutPurchaseOptionsBinding>>(R.layout.item_layout_purchase_options, purchaseOptions) {

        override fun setNewInstance(list: MutableList<HomeModulePriceSubInfo>?) {
            if (list != null) {
                // Default choice: a logged-in user authorized for that id gets the first upcoupon
                // option, others get the first autopay option, and either falls back to the first
                // item. For example, a logged-out user with autopay option A and coupon option B
                // gets A.
                val defaultSelectPriceInfo = if (WelderexAppAccountApi.isLogin() && WelderexAppAuthApi.isAuthorize("2562560", true)) {
                    list.find { it.upcoupon }
                } else {
                    list.find { it.payType == "autopay" }
                } ?: list.first()

                // A selection already present in the incoming list wins over the default.
                val selectPriceInfo = if (list.any { it.select }) {
                    list.first { it.select }
                } else {
                    list.forEach { info -> info.select = false }
                    defaultSelectPriceInfo.select = true
                    defaultSelectPriceInfo
                }
                // Binding happens before super stores the list, so channels are ready when the
                // rows render.
                bindPayType(selectPriceInfo)
            }
            super.setNewInstance(list)
        }

        /**
         * Binds one price row: price text and styling from the item's optional fields, corner
         * badges, selection background, a click handler that moves the selection, and a width that
         * depends on the item count.
         */
        override fun convert(helper: BaseDataBindingHolder<ItemLayoutPurchaseOptionsBinding>, item: HomeModulePriceSubInfo) {
            helper.dataBinding?.apply {
            llPricesContent.clearUnderlinedStyle()
            // Shows price as an Int minus limitTimePurchaseCouponPrice; for example, a price of 30
            // with a coupon of 5 displays 25.
            tvPurchasePrice.text = WelderexAppStringApi.text2Html((item.price.toInt() - item.limitTimePurchaseCouponPrice).toString())
            if (!item.priceOriginalText.isNullOrEmpty()) {
                // The strike-through flag is OR-ed into the existing paint flags.
                tvPurchaseOriginalPrice.paint.flags = tvPurchaseOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvPurchaseOriginalPrice.text = item.priceOriginalText
            } else {
                tvPurchaseOriginalPrice.text = null
            }
            // Colors come from the item with a red fallback; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            tvPurchasePrice.setTextColor(Color.parseColor(item.priceColor ?: "#FF1100"))
            tvPurchaseOriginalPrice.setTextColor(Color.parseColor(item.priceColor ?: "#FF1100"))
            tvPurchasePrice.textSize = item.priceFontSize ?: 30f

            tvPurchasePrice.paint.run {
                // "bold" and "italic" map to those styles, and any other value, including null,
                // maps to normal; the same mapping repeats for every text below.
                typeface = when (item.priceStyle) {
                    "bold" -> {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    "italic" -> {
                        Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    else -> {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            tvPurchaseOriginalPrice.textSize = item.priceUnitFontSize ?: 12f
            tvPurchaseOriginalPrice.paint.run {
                typeface = when (item.priceUnitStyle) {
                    "bold" -> {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    "italic" -> {
                        Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    else -> {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            // A null, empty or "right" type places the unit on the right, and any other value
            // places it on the left; the unused side is cleared so recycled rows keep no stale
            // text.
            if (item.priceUnitType.isNullOrEmpty() || item.priceUnitType == "right") {
                tvPurchasePriceUnitRight.text = item.priceUnitText ?: ""
                tvPurchasePriceUnitLeft.text = ""
                tvPurchasePriceUnitRight.setTextColor(Color.parseColor(item.priceUnitColor ?: "#FF1100"))
                tvPurchasePriceUnitRight.textSize = item.priceUnitFontSize ?: 12f
                tvPurchasePriceUnitRight.paint.run {
                    typeface = when (item.priceUnitStyle) {
                        "bold" -> {
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        "italic" -> {
                            Typeface.defaultFromStyle(Typeface.ITALIC)
                        }
                        else -> {
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                }
            } else {
                tvPurchasePriceUnitRight.text = ""
                tvPurchasePriceUnitLeft.text = item.priceUnitText ?: ""
                tvPurchasePriceUnitLeft.setTextColor(Color.parseColor(item.priceUnitColor ?: "#FF1100"))
                tvPurchasePriceUnitLeft.textSize = item.priceUnitFontSize ?: 12f
                tvPurchasePriceUnitLeft.paint.run {
                    typeface = when (item.priceUnitStyle) {
                        "bold" -> {
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        "italic" -> {
                            Typeface.defaultFromStyle(Typeface.ITALIC)
                        }
                        else -> {
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                }
            }
            tvPurchaseName.text = item.priceName ?: ""
            tvPurchaseName.setTextColor(Color.parseColor(item.priceNameColor ?: "#93631A"))
            tvPurchaseName.textSize = item.priceNameFontSize ?: 12f
            tvPurchaseName.paint.run {
                typeface = when (item.priceNameStyle) {
                    "bold" -> {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    "italic" -> {
                        Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    else -> {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            // With a non-empty priceInfo, the text shows two lines; otherwise it shows only the
            // time-limited text, or "".
            if (item.priceInfo.isNullOrEmpty()) {
                tvPurchasePriceInfo.text = item.limitTimePurchaseInfo ?: ""
            } else {
                tvPurchasePriceInfo.text = "${item.priceInfo ?: ""}\n${item.limitTimePurchaseInfo ?: ""}"
            }
            // The info color follows the selection state, so a selection change needs a rebind of
            // every row.
            tvPurchasePriceInfo.setTextColor(
                if (item.select) {
                    Color.parseColor(item.priceInfoSelectedColor ?: "#DF8032")
                } else {
                    Color.parseColor(item.priceInfoColor ?: "#888888")
                }
            )
            tvPurchasePriceInfo.textSize = item.priceInfoFontSize ?: 12f
            tvPurchasePriceInfo.paint.run {
                typeface = when (item.priceInfoStyle) {
                    "bold" -> {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    "italic" -> {
                        Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    else -> {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            //设置角标
            tvPurchaseSubscriptLeft.visibility = if (item.priceTip.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvPurchaseSubscriptLeft.text = item.priceTip
            tvPurchaseSubscriptRight.visibility = if (item.priceRecommend.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvPurchaseSubscriptRight.text = item.priceRecommend
            if (item.select) {
                rlPurchaseView.setBackgroundResource(R.drawable.drawable_bg_purchase_options_selected)
            } else {
                rlPurchaseView.setBackgroundResource(R.drawable.drawable_bg_purchase_options_unselected)
            }
            root.setOnClickListener {//选择某个选项时进行
                // Tapping the selected row does nothing; otherwise the any loop clears the first
                // selected item and stops there.
                if (item.select) {
                    return@setOnClickListener
                } else {
                    data.any { info ->
                        if (info.select) {
                            info.select = false
                            return@any true//找到为true的项目
                        }
                        false
                    }
                }
                //高亮选中
                item.select = true
                //绑定支付方式
                bindPayType(item)
                //刷新适配器
                notifyDataSetChanged()
            }
            // Captured after the selection background is set, so the multi-item branch puts that
            // same background back.
            val contentBg = rlPurchaseView.background
            //只显示一个价格
            if (itemCount == 1) {
                rlPurchaseView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                rlOptionRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                rlPurchaseView.setBackgroundResource(R.drawable.base_transparent)
                tvPurchaseName.setTextColor(Color.parseColor("#FE5B00"))
                tvPurchaseName.textSize = 18f
                viewCenter.visibility = View.INVISIBLE
            } else {
                rlPurchaseView.layoutParams.width = (ScreenUtils.getScreenWidth(context) / 3.2f).toInt()
                rlOptionRoot.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                rlPurchaseView.background = contentBg
                tvPurchaseName.setTextColor(Color.parseColor(item.priceNameColor ?: "#93631A"))
                tvPurchaseName.textSize = 14f
                viewCenter.visibility = View.VISIBLE
            }
        }
    }
}

    companion object {
        /**
         * Argument keys shared by newInstance, initView and initData2.
         */
        private const val EXTRA_SHOW_ACCOUNT_VIEW = "extra_show_account_view"
        private const val EXTRA_SHOW_MEMBER_RIGHT = "extra_show_member_right"//是否展示会员权益

        /**
         * Both flags go into arguments; initView and initData2 read them with their own defaults
         * when absent.
         */
        fun newInstance(isShowAccount: Boolean, isShowMember: Boolean): ModuleUserVipInfoFragment = ModuleUserVipInfoFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_ACCOUNT_VIEW, isShowAccount)
                putBoolean(EXTRA_SHOW_MEMBER_RIGHT, isShowMember)
            }
        }
    }
}
