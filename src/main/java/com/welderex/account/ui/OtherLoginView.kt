/*
 * Builds a login panel inside a FrameLayout that lists third-party login channels in a horizontal
 * RecyclerView and offers buttons for account, mobile and one-tap login. The init block wires the
 * privacy links and buttons, works out lastLoginChannel from the last user's thirdpart JSON, then
 * filters and reorders channels before attaching OtherLoginChannelAdapter. Channel taps and the
 * one-tap button first pass through onPrivacyRequest unless the device is educational.
 * openOtherLoginChannel and openSignOnPage start other activities, while performLogin either logs
 * in directly with flashmob and flashticket or hands off to OtherAccountApi.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welderex.account.R
import com.welderex.account.databinding.LayoutOtherLoginBinding
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * fromWelderexAuth chooses between two button layouts and is the only case in which performLogin
 * does anything beyond hiding a button; accountLogin only sets the starting visibility of the
 * account and mobile buttons when fromWelderexAuth is true; onPrivacyRequest must return true for
 * a click to go ahead.
 */
class OtherLoginView(
    private val fromWelderexAuth: Boolean,
    internal val activity: Activity,
    private val pageTitle: String?, private val accountId: String?,
    private val nextIntent: Intent?, val flashmob: String?, val flashticket: String?,
    accountLogin: Boolean,
    val onPrivacyRequest: () -> Boolean
) : FrameLayout(activity) {
    
    private val TAG by lazy { "OtherLoginView" }
    
    /**
     * Stored preference that defaults to 3; the adapter shows callouts only while it equals 3, and
     * a successful direct login in performLogin writes 2.
     */
    private var lastLoginType by AppSharedPreferenceApi("0019", 3)
    
    /**
     * Read-only preference, default false, that decides whether the channel list and its tip text
     * are shown at all.
     */
    private val isSupportOtherAccount by AppSharedPreferenceApi("0023", false)
    
    /**
     * Used both to filter channels and to decide whether the default callout on "wechat" appears.
     */
    private val supportHuaweiLogin by lazy { WelderexAppEnvApi.isSupportHuaweiHms() }
    
    private val supportHonorLogin by lazy { WelderexAppEnvApi.isSupportHonorHms() }
    
    /**
     * Inflated and attached to this view on first access; init touches it first, so the layout
     * exists before any listener is set.
     */
    private val binding by lazy {
        LayoutOtherLoginBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    /**
     * Logo padding, set to zero whenever an item shows a callout.
     */
    private val iconPadding: Int = WelderexAppUiApi.dip2px(2f)
    
    /**
     * A val without an initializer, so Kotlin requires init to assign it; its order is the display
     * order.
     */
    private val channels: ArrayList<String>?
    
    internal var lastLoginChannel: String? = null
    
    /**
     * The lateinit fields are assigned in onCreateViewHolder right after construction; reading one
     * earlier would throw UninitializedPropertyAccessException.
     */
    private inner class OtherLoginChannelHolder(view: View) : RecyclerView.ViewHolder(view) {
        
        internal lateinit var calloutView: TextView
        internal lateinit var logoView: ImageView
        internal lateinit var nameView: TextView
    }
    
    /**
     * Starts WelderexOtherLoginActivity for one channel key with request code 10004, so the
     * outcome comes back through the host activity's onActivityResult.
     */
    internal fun openOtherLoginChannel(channel: String) {
        // The delegate reads the "0018" flag now; when it is true the auth page is cleared after
        // an 800 ms delay rather than at once.
        val shanYanPreIntStatus by AppSharedPreferenceApi("0018", false)
        if (shanYanPreIntStatus) {
            postDelayed({ OtherAccountApi.clearAuthPage() }, 800L)
        }
        // Outside educational devices the privacy box is unticked, so it is shown unticked when
        // the user returns to this panel.
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            binding.llWelderexPrivacy?.privacyCheckBox?.isChecked = false
        }
        val intent = Intent(context, WelderexOtherLoginActivity::class.java)
        intent.apply {
            putExtra("extra_other_login_channel", channel)
            putExtra("action_next_intent", nextIntent)
            putExtra("extra_is_from_welderex_auth", fromWelderexAuth)
        }
        activity.startActivityForResult(intent, 10004)
    }
    
    /**
     * Opens WelderexSignOnActivity with a fade transition, and isMobileLogin asks it to start in
     * mobile mode; when fromWelderexAuth, this panel's buttons are flipped too, e.g. true shows
     * tvLoginWithAccount and hides tvLoginWithMobile.
     */
    fun openSignOnPage(isMobileLogin: Boolean) {
        val shanYanPreIntStatus by AppSharedPreferenceApi("0018", false)
        if (shanYanPreIntStatus) {
            postDelayed({ OtherAccountApi.clearAuthPage() }, 800L)
        }
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            binding.llWelderexPrivacy?.privacyCheckBox?.isChecked = false
        }
        if (fromWelderexAuth) {
            binding.tvLoginWithAccount.visibility =
                if (isMobileLogin) View.VISIBLE else View.GONE
            binding.tvLoginWithMobile.visibility =
                if (isMobileLogin) View.GONE else View.VISIBLE
        }
        activity.apply {
            val intent = Intent(this, WelderexSignOnActivity::class.java)
            intent.apply {
                putExtra("extra_page_title", pageTitle)
                putExtra("extra_account_id", accountId)
                putExtra("action_next_intent", nextIntent)
                putExtra("action_switch_mobile_login", isMobileLogin)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.account_fade_in, R.anim.account_fade_out)
        }
        // Unlike openOtherLoginChannel, the auth page is also cleared immediately here, on top of
        // the delayed clear when "0018" is set.
        OtherAccountApi.clearAuthPage()
    }
    
    /**
     * With fromWelderexAuth and both flashmob and flashticket non-empty, it logs in directly; if
     * either is null or empty it falls back to signInWithAliyun and finishes the activity; without
     * fromWelderexAuth it only hides the one-tap button.
     */
    internal fun performLogin() {
        val mobile = flashmob
        if (fromWelderexAuth) {
            if (!mobile.isNullOrEmpty()) {
                // Shadowing the property with a local lets isNullOrEmpty smart-cast it to
                // non-null.
                val flashticket = flashticket
                if (!flashticket.isNullOrEmpty()) {
                    (activity as WelderexSignOnActivity).showLoadingDialog(
                        activity.getString(R.string.logining_mobile, mobile),
                        cancelable = false
                    )
                    // The request runs through executeTask; the loading dialog cannot be
                    // cancelled, so it stays until success finishes the activity or failure
                    // dismisses it.
                    WelderexAppThreadApi.executeTask {
                        // accountType falls back to 6 when OtherAccountApi holds none; apart from
                        // it, only openId, flashmob and flashticket are passed.
                        val loginResult = AccountRequestApi.loginAndAuth(
                            null,
                            null,
                            null,
                            OtherAccountApi.accountType ?: 6,
                            null,
                            OtherAccountApi.openId,
                            null,
                            null,
                            flashmob,
                            flashticket
                        )
                        // State 1 counts as success; any other state shows loginResult.msg and
                        // leaves the user on the page.
                        if (loginResult.state == 1) {
                            lastLoginType = 2
                            AccountRequestApi.updateLoginUserInfo()
                            WelderexAppUiApi.showToast(R.string.login_success)
                            if (nextIntent != null) {
                                context.startActivity(nextIntent)
                            }
                            OtherAccountApi.clearAuthPage()
                            activity.finish()
                        } else {
                            (activity as WelderexSignOnActivity).dismissLoadingDialog()
                            WelderexAppUiApi.showToast(loginResult.msg)
                        }
                    }
                    // Returning here skips the fallback below, so the activity is not finished
                    // while the request is still pending.
                    return
                }
            }
            OtherAccountApi.apply {
                // The flag is raised before the hand-off and before this activity finishes.
                loginInProgress = true
                signInWithAliyun(activity, pageTitle, accountId, nextIntent, false)
            }
            activity.finish()
        } else {
            binding.tvLoginWithShanyan.visibility = View.GONE
        }
    }
    
    private inner class OtherLoginChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // A null list counts as empty.
            return if (channels != null) channels.size else 0
        }
        
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as OtherLoginChannelHolder
            val nameView = viewHolder.nameView
            val calloutView = viewHolder.calloutView
            // Each bind starts from a hidden callout and a padded logo, because a recycled view
            // may still carry a shown callout and zero padding from an earlier binding.
            calloutView.visibility = View.INVISIBLE
            val logoView = viewHolder.logoView
            logoView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            // An unmatched key leaves the name and logo from the view's previous binding.
            when (channels!![position]) {
                "wechat" -> {
                    nameView.text = context.getString(R.string.login_weixin)
                    logoView.setImageResource(R.drawable.ic_account_weixin)
                }
                "qq" -> {
                    nameView.text = context.getString(R.string.login_qq)
                    logoView.setImageResource(R.drawable.ic_account_qq)
                }
                "weibo" -> {
                    nameView.text = context.getString(R.string.login_weibo)
                    logoView.setImageResource(R.drawable.ic_account_weibo)
                }
                "huawei" -> {
                    nameView.text = context.getString(R.string.login_huawei)
                    logoView.setImageResource(R.drawable.ic_account_huawei)
                }
                " honor" -> {
                    nameView.text = context.getString(R.string.login_honor)
                    logoView.setImageResource(R.drawable.ic_account_honor)
                }
            }
            
            // Only when lastLoginType is 3: if a last channel is known, only its item gets the
            // "last" callout; if not, "wechat" gets the "default" callout, visible only when
            // neither huawei nor honor login is supported. E.g. lastLoginChannel "qq" marks only
            // the qq item.
            if (lastLoginType == 3) {
                if (!lastLoginChannel.isNullOrEmpty()) {
                    if (lastLoginChannel == channels[position]) {
                        calloutView.visibility = View.VISIBLE
                        calloutView.text = context.getText(R.string.other_login_last)
                        logoView.setPadding(0, 0, 0, 0)
                    }
                } else if ("wechat".equals(channels[position])) {
                    calloutView.visibility =
                        if (!supportHuaweiLogin && !supportHonorLogin) View.VISIBLE else View.INVISIBLE
                    calloutView.text = context.getText(R.string.other_login_default)
                    logoView.setPadding(0, 0, 0, 0)
                }
            } else {
                calloutView.visibility = View.INVISIBLE
            }
            // The key is stored as the item tag, so the listener reads the channel of the current
            // binding rather than a captured position.
            holder.itemView.tag = channels[position]
            holder.itemView.setOnClickListener {
                val channel = it.tag as String
                if (WelderexAppEnvApi.isEducationalDevices()) {
                    // 幼教版本点击第三方登录渠道默认为同意隐私协议
                    openOtherLoginChannel(channel)
                } else if (onPrivacyRequest.invoke()) {
                    openOtherLoginChannel(channel)
                }
            }
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = OtherLoginChannelHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_layout_other_login_channel, parent, false
                )
            )
            // Child views are looked up once per holder, not on every bind.
            holder.calloutView = holder.itemView.findViewById(R.id.tv_callout)
            holder.logoView = holder.itemView.findViewById(R.id.iv_channel_logo)
            holder.nameView = holder.itemView.findViewById(R.id.tv_channel_name)
            return holder
        }
    }
    
    /**
     * Runs after the property initializers above, so binding, iconPadding and the preference
     * delegates are ready here.
     */
    init {
        val privacyView = binding.llWelderexPrivacy
        if (privacyView != null) {
            privacyView.userProtocol.setOnClickListener {
                // The link is accountFullDomain plus a fixed path, opened in AccountApi's browser
                // with a localized title.
                val protocolUrl = AccountRequestApi.accountFullDomain + "/user/protocol.html"
                AccountApi.openBrowser(activity,
                                       protocolUrl,
                                       activity.getString(R.string.account_term_of_service),
                                       null)
            }
            privacyView.secretProtocol.setOnClickListener {
                val protocolUrl = AccountRequestApi.accountFullDomain + "/user/secretProtocol.html"
                AccountApi.openBrowser(activity,
                                       protocolUrl,
                                       activity.getString(R.string.account_secrete_protocol),
                                       null)
            }
        }
        // On educational devices the privacy checkbox is pre-ticked and its row hidden; any
        // exception is logged instead of thrown, so building the panel carries on.
        runCatching {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val tv_privacy_check = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                val privacyLayout = findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                tv_privacy_check?.isChecked = true
                if (privacyLayout != null) {
                    privacyLayout.setVisible(false)
                }
            }
        }.exceptionOrNull()?.let {
            WelderexLogApi.exception(TAG, it)
        }
        
        binding.recycleView.layoutManager =
            object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
        binding.recycleView.visibility = if (isSupportOtherAccount) VISIBLE else GONE
        binding.tvOtherLoginTips.visibility = if (isSupportOtherAccount) VISIBLE else GONE
        // Read once, so the one-tap button reflects the flag and network state only at
        // construction time.
        val shanYanPreIntStatus by AppSharedPreferenceApi("0018", false)
        if (fromWelderexAuth) {
            val isNetworkAvailable = WelderexAppRequestApi.isNetworkAvailable(context)
            binding.tvLoginWithShanyan.visibility =
                if (shanYanPreIntStatus && isNetworkAvailable) View.VISIBLE else View.GONE
            binding.tvLoginWithAccount.visibility =
                if (accountLogin) View.VISIBLE else View.GONE
            binding.tvLoginWithMobile.visibility =
                if (accountLogin) View.GONE else View.VISIBLE
        } else {
            binding.tvLoginWithShanyan.visibility = View.GONE
            binding.tvLoginWithAccount.visibility = View.VISIBLE
            binding.tvLoginWithMobile.visibility = View.VISIBLE
        }
        // Same privacy gate as the channel items.
        binding.tvLoginWithShanyan.setOnClickListener {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                performLogin()
            } else if (onPrivacyRequest.invoke()) performLogin()
        }
        binding.tvLoginWithAccount.setOnClickListener {
            openSignOnPage(false)
        }
        binding.tvLoginWithMobile.setOnClickListener {
            openSignOnPage(true)
        }
        
        // The channel counts only if accountType matches it and thirdpart marks it with 1, e.g.
        // accountType 0 with {"qq":1} gives "qq"; if "qq" is missing, optInt returns 0 and
        // lastLoginChannel stays null.
        val userInfo = WelderexAppAccountApi.lastLoginUserInfo
        if (!userInfo?.thirdpart.isNullOrEmpty()) {
            val jsonObject = JSONObject(userInfo!!.thirdpart)
            val huawei = jsonObject.optInt("huawei")
            val honor = jsonObject.optInt(" honor")
            val wechat = jsonObject.optInt("wechat")
            val weibo = jsonObject.optInt("weibo")
            val qq = jsonObject.optInt("qq")
            // account types: 0 QQ, 1 Weibo, 2 WeChat, 3 Huawei, 7 Honor
            when (userInfo.accountType) {
                2 -> if (wechat == 1) {
                    lastLoginChannel = "wechat"
                }
                0 -> if (qq == 1) {
                    lastLoginChannel = "qq"
                }
                1 -> if (weibo == 1) {
                    lastLoginChannel = "weibo"
                }
                3 -> if (huawei == 1) {
                    lastLoginChannel = "huawei"
                }
                7 -> if (honor == 1) {
                    lastLoginChannel = " honor"
                }
            }
        }
        
        // Copies the constant array into a mutable list so entries can be removed and moved.
        channels = ArrayList(listOf(*OTHER_LOGIN_CHANNELS))
        
        if (!supportHuaweiLogin) {
            channels?.remove("huawei")
        }
        if (!supportHonorLogin) {
            channels?.remove(" honor")
        }
        // "wechat" is also dropped when wxSecret is empty, even if sharing is available.
        if (!WelderexAppShareApi.isShareChannelAvailable("wechat_friends") ||
            OtherAccountApi.wxSecret.isEmpty()
        ) {
            channels?.remove("wechat")
        }
        if (!WelderexAppShareApi.isShareChannelAvailable("qq")) {
            channels?.remove("qq")
        }
        if (!WelderexAppShareApi.isShareChannelAvailable("sina_weibo")) {
            channels?.remove("weibo")
        }
        // Moves the last-used channel to the front only if it is present and not already first;
        // indexOf gives -1 when it was filtered out, and then nothing changes.
        channels?.let { list ->
            if (!lastLoginChannel.isNullOrEmpty()) {
                if (list.indexOf(lastLoginChannel!!) > 0) {
                    list.remove(lastLoginChannel!!)
                    list.add(0, lastLoginChannel!!)
                }
            }
        }
        // huawei and honor are then put in front whatever was last used, with honor ending first:
        // with everything available and "qq" last, the order becomes " honor", "huawei", "qq",
        // "wechat", "weibo".
        channels?.remove("huawei")
        if (supportHuaweiLogin) channels?.add(0, "huawei")
        channels?.remove(" honor")
        if (supportHonorLogin) channels?.add(0, " honor")
        // The adapter is attached only after the list is final, because it reads channels
        // directly.
        binding.recycleView.adapter = OtherLoginChannelAdapter()
        
        // Overrides the earlier visibility setting: the tip shows only when the feature is on and
        // at least one channel remains.
        binding.tvOtherLoginTips.setVisible(isSupportOtherAccount && (channels?.size ?: 0) > 0)
    }
    
    companion object {
        /**
         * Starting order and full key set, before filtering and reordering.
         */
        private val OTHER_LOGIN_CHANNELS = arrayOf(
            "huawei",
            " honor",
            "wechat",
            "qq",
            "weibo"
        )
    }
}
