/*
 * Shows a Compose card for sharing a favorite category by QR code inside a dialog fragment. Once
 * the view is ready it checks the network, asks the view model for the category's share info and
 * QR image, and watches the view model's sync state. On an error, or when offline, it shows a
 * toast and closes. The card reads the view model's share info and bitmap states, so it redraws
 * when they arrive. Sharing hands the card bitmap to a channel picker.
 */
package com.welderex.collection.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cn.welderex.lib.welderex_lib_common_base.dialog.CommonShareChannelDialog
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.collection.R
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.components.CategoryShareDialog
import com.welderex.collection.vm.TextScanViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.framework.repo.extension.showFragmentToast
import com.welderex.request.repo.WelderexRequestUtil

class DialogQrShareCategory() : AppBaseDialogFragment() {

    // The category is kept in the arguments, so the dialog that the system makes again after a
    // rotation or a process restore (with the empty constructor) still has it.
    constructor(favoriteCategory: FavoriteCategory) : this() {
        arguments = Bundle().apply { putSerializable("extra_category", favoriteCategory) }
    }

    /**
     * Read lazily from the arguments. Only the one-argument constructor puts the category there,
     * so the dialog must be created through it.
     */
    private val favoriteCategory by lazy { requireArguments().getSerializable("extra_category") as FavoriteCategory }

    /**
     * Scoped to this fragment, so the share info and bitmap states survive a configuration change
     * along with the dialog.
     */
    private val vm by viewModels<TextScanViewModel>()

    override fun initLayout(): Int { return 0 }

    override fun getDialogSize(): Triple<Int, Int, Float>? { return null }

    override fun initView() {}

    @Composable
    private fun ComposeContent(
        shareInfo: State<Pair<String, String>>,
        qrCodeBitmap: State<Bitmap?>
    ) {
        MaterialTheme {
            val categoryName = favoriteCategory.name ?: ""
            val loginUserInfo = WelderexAppAccountApi.loginUserInfo
            // A display name exists only for a logged-in user whose auth is non-empty and not
            // "-1". Otherwise it is null and the fallback text on the accountName line is shown.
            val displayName = if (loginUserInfo != null && !loginUserInfo.auth.isNullOrEmpty() && !loginUserInfo.auth.equals("-1")) {
                // The order is a non-blank name first, then the nickname, then a masked username.
                // The name itself is shown untrimmed.
                if (!loginUserInfo.name?.trim().isNullOrEmpty()) {
                    loginUserInfo.name
                } else if (!loginUserInfo.nickname.isNullOrEmpty()) {
                    loginUserInfo.nickname
                } else {
                    val username = loginUserInfo.username
                    // For a phone number, the first 3 characters and everything from index 7 on
                    // are kept, e.g. "13812345678" becomes "138****5678".
                    if (!username.isNullOrEmpty()) {
                        // Hide the middle part of a phone number or e-mail address
                        if (AccountValidateApi.isMobileNumber(username)) {
                            "${username.substring(0, 3)}****${username.substring(7, username.length)}"
                        } else if (AccountValidateApi.isEmail(username)) {
                            if (username.length >= 8) {
                                "${username.substring(0, 3)}****${username.substring(username.length - 3, username.length)}"
                            } else {
                                "${username.substring(0, username.indexOf("@"))}****${username.substring(minOf(7, username.length), username.length)}"
                            }
                        } else {
                            username
                        }
                    } else {
                        // Here the username is null or empty. Null falls back to the default text,
                        // but an empty string is shown as an empty creator name.
                        username
                    }
                }
            } else {
                null
            }
            val accountName = displayName ?: "未登录"

            CategoryShareDialog(
                categoryName = categoryName,
                creatorName = accountName,
                wordCount = favoriteCategory.num.toString().plus(if (favoriteCategory.type == 1) getString(R.string.collect_unit_word) else getString(R.string.collect_unit_other)),
                qrCodeBitmap = qrCodeBitmap.value,
                expireDate = shareInfo.value.second,
                appName = getString(R.string.app_name),
                onShareClick = { bitmap ->
                    CommonShareChannelDialog(requireContext()).run {
                        // The chosen channel shares the card bitmap and then closes this dialog.
                        shareParams = ShareBitmapParams(this@DialogQrShareCategory, bitmap)
                        show()
                    }
                },
                onCloseClick = {
                    dismiss()
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val context = this.requireContext()
        val composeView = ComposeView(context)

        // Compose looks these owners up from the view tree. Setting them on the ComposeView lets
        // it find them while hosted in the dialog's window.
        composeView.setViewTreeLifecycleOwner(viewLifecycleOwner)
        composeView.setViewTreeViewModelStoreOwner(this)
        composeView.setViewTreeSavedStateRegistryOwner(this)

        // The State objects are passed down as they are. Reading their values inside the
        // composable makes the card recompose when new values arrive.
        val shareInfo = vm.shareInfo
        val qrCodeBitmap = vm.qrCodeBitmap

        composeView.setContent {
            CompositionLocalProvider(
                LocalLifecycleOwner provides viewLifecycleOwner,
                LocalSavedStateRegistryOwner provides this,
                LocalViewModelStoreOwner provides this
            ) {
                ComposeContent(shareInfo, qrCodeBitmap)
            }
        }

        return composeView

    }

    override fun onViewReady() {
        // When offline, no request is made; the dialog shows the no-network toast and closes at
        // once.
        if (WelderexRequestUtil.isNetworkAvailable(context)) {
            vm.getShareQrCodeInfo(fid = favoriteCategory.fid, type = favoriteCategory.type)
            // The collector is tied to the view's lifecycle. It runs only while the view is
            // started, restarts on each return to STARTED, and ends when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    vm.syncState.collect {
                        // Only Error is handled here. Any other state is ignored, and successful
                        // data reaches the card through the share info and bitmap states.
                        when(it) {
                            is TextScanViewModel.SyncState.Error -> {
                                showFragmentToast(this@DialogQrShareCategory, it.message)
                                dismiss()
                            }
                            else -> {}
                        }
                    }
                }
            }
        } else {
            showFragmentToast(this@DialogQrShareCategory, getString(R.string.error_no_network))
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width, with height set by the content. The transparent background means the window
        // draws nothing of its own around the composed card.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.base_transparent)
    }
}
