/*
 * Shows a bottom-sheet purchase dialog that embeds a member-info fragment, a limit message chosen
 * by a launch argument, and a login tip whose tap either opens the account module or switches the
 * environment type and restarts MainActivity. onCreate reads the limit type before super runs, so
 * initData can use it when the base class sets up the content. initData attaches the child
 * fragment and configures the sheet, and initObserver makes the child's result and pending events
 * close this dialog. Each dismiss call in this class goes through the override, which detaches the
 * sheet callback and queues a promotion dialog on the host activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogPurchaseBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.push.api.WelderexPushModuleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogPurchase : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogPurchaseBinding>(),
    View.OnClickListener {

    companion object {
        val TAG by lazy { "DialogPurchase" }
    }

    /**
     * Lazy, so the authorization is read once on first use and cached; onResume and onClick both
     * see that first value.
     */
    private val authV5 by lazy { WelderexAppAuthApi.isAuthorize("2562560", false) }
    private val appTypeDtype by lazy { WelderexAppEnvApi.getGtypeId() }
    /**
     * Stays null when the fragment has no arguments bundle, and becomes 0 when the bundle lacks
     * the key.
     */
    private var limitType: Int? = null
    private val userVipInfoFragment by lazy {
        ModuleUserVipInfoFragment.newInstance(isShowAccount = false, isShowMember = true)
    }
    /**
     * Runs only from the child fragment's result callback, just before the dialog dismisses
     * itself.
     */
    var dismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value exists before the base class reaches initData.
        limitType = arguments?.getInt("extra_limit_type", 0)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        when {
            WelderexAppAccountApi.isLogin() -> {
                dataBinding.tvLoginTip.isGone = true
            }
            else -> {
                dataBinding.tvLoginTip.isVisible = true
            }
        }

        when {
            // Runs after the login check above, so for a logged-in user with authV5 it re-shows
            // the tip and replaces its text with the downgrade message.
            authV5 && WelderexAppAccountApi.isLogin() -> {
                dataBinding.tvLoginTip.isVisible = true
                dataBinding.tvLoginTip.text =
                    WelderexAppStringApi.text2Html(getString(R.string.downgrade_to_v5))
            }
        }

        // Checked on every resume, so the dialog closes as soon as this authorization holds, even
        // after returning from another screen.
        if (WelderexAppAuthApi.isAuthorize(
                "2562561",
                false
            )
        ) {
            dismiss()
            return
        }
    }

    override fun initData() {
        dataBinding.ivClose.setOnClickListener(this)
        dataBinding.tvLoginTip.setOnClickListener(this)

        WelderexAppUiApi.addFragment(
            childFragmentManager,
            R.id.fragment_container,
            userVipInfoFragment,
            null
        )

        // When no text exists for the limit type, the layout's own text is kept.
        UserAuthApi.getPurchaseLimitText(limitType)?.let { text ->
            dataBinding.tvLimitContent.text = WelderexAppStringApi.text2Html(text)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(dataBinding.bottomSheet)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // The multiplication runs before the integer division: a 1920-pixel-high display gives
        // 1920 * 4 / 9 = 853 pixels.
        bottomSheetBehavior?.peekHeight = resources.displayMetrics.heightPixels * 4 / 9
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun initObserver() {
        userVipInfoFragment.onResultCallback = {
            dismissAction?.invoke()
            dismiss()
        }
        // Uses the dialog as lifecycle owner, and any event whose content is above zero closes the
        // dialog.
        userVipInfoFragment.pendingLiveData.observe(this) { event ->
            if (event.peekContent() > 0) {
                dismiss()
            }
        }
    }

    override fun initView3() {
    }

    override fun dismiss() {
        // Detached first so onSlide cannot touch the binding while the dialog is being torn down.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        // Offer the promotion dialog on the hosting activity once this dialog closes
        (activity as? BaseActivity)?.let { baseActivity ->
            launch(Dispatchers.IO) {
                WelderexPushModuleApi.pushPromotionDialog(baseActivity, 6) { _, info ->
                    PushApi.handlePushClick(baseActivity, info)
                }
            }
        }
        super.dismiss()
    }

    /**
     * A landscape layout gets a size taken from the screen height; returning null leaves portrait
     * sizing to the base class.
     */
    override fun getDialogSize(): Triple<Int, Int, Float>? {
        val displayMetrics = resources.displayMetrics
        return when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> Triple(
                displayMetrics.heightPixels,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0.7f
            )
            else -> null
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_login_tip -> {

                when {
                    // Uses the same condition that put the downgrade text on the tip in onResume.
                    authV5 && WelderexAppAccountApi.isLogin() -> {
                        WelderexAppEnvApi.setGtypeId(10010)
                        startActivity(
                            Intent(context, MainActivity::class.java)
                                .apply { putExtra("extra_restart", true) }
                        )
                        activity?.finish()
                    }
                    else -> {
                        // The tip's tag is passed only if it is a String, otherwise null.
                        BaseApplication.openAccountModule(
                            activity,
                            null,
                            dataBinding.tvLoginTip.tag as? String,
                            null
                        )
                    }
                }
                // Runs after either branch, so each tap on the tip also closes the dialog.
                dismiss()
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Hides the floating view the first time the sheet slides above its collapsed
            // position; the visibility check skips repeat updates.
            if (slideOffset > 0f && dataBinding.rlScrollFloat.isVisible) {
                dataBinding.rlScrollFloat.isGone = true
            }
        }
    }

    /**
     * Null until initData assigns it, which is why every use goes through ?.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
}
