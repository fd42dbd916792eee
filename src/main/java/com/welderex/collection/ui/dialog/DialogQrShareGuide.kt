/*
 * Shows a Compose help screen inside a dialog fragment. The secondary constructor stores the mode
 * in the arguments, and `mode` reads it back lazily. `onCreateView` builds a `ComposeView` tied to
 * the fragment's view lifecycle, view-model store and saved-state registry. It then renders
 * `QrScanHelpContent` with a flag for mode 1 and `dismiss` as its close action. `onStart` then
 * sizes the window to full width on a transparent background.
 */
package com.welderex.collection.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.welderex.collection.ui.components.QrScanHelpContent
import com.welderex.framework.base.AppBaseDialogFragment

class DialogQrShareGuide() : AppBaseDialogFragment() {

    // The mode is kept in the arguments, so the dialog that the system makes again after a
    // rotation or a process restore (with the empty constructor) still has it.
    constructor(mode: Int) : this() {
        arguments = Bundle().apply { putInt("extra_mode", mode) }
    }

    /**
     * Read on first use, after the arguments exist. `requireArguments` throws if none were set,
     * and a missing key reads as 0, so `mode == 1` is then false.
     */
    private val mode by lazy { requireArguments().getInt("extra_mode") }

    /**
     * These base-class hooks are given no content; the view comes from `onCreateView` below, which
     * does not call super.
     */
    override fun initLayout() = 0

    override fun initView() {}

    override fun onViewReady() {}

    override fun getDialogSize() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Compose looks up these owners from the view tree. Setting them on the `ComposeView`
            // itself ties the composition to the fragment's view lifecycle.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            setViewTreeViewModelStoreOwner(this@DialogQrShareGuide)
            setViewTreeSavedStateRegistryOwner(this@DialogQrShareGuide)
            setContent {
                // The same owners are also provided as composition locals, for composables that
                // read them directly.
                CompositionLocalProvider(
                    LocalLifecycleOwner provides viewLifecycleOwner,
                    LocalSavedStateRegistryOwner provides (this@DialogQrShareGuide),
                    LocalViewModelStoreOwner provides (this@DialogQrShareGuide)
                ) {
                    MaterialTheme {
                        // The second argument is true only for mode 1, and the close callback
                        // dismisses this dialog.
                        QrScanHelpContent(true, mode == 1) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Full-width dialog on a transparent background
        dialog?.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
        // With a transparent window background, only what the composable draws is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
